/*
 * An ActivityAction whose invoke does nothing when it is called.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import functions.ActivityAction

object ShowResponseNoOpAction : ActivityAction {
    override fun invoke() {}
}
