/*
 * An ActivityAction that, when invoked, finishes the cash-redemption activity it was built with.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import functions.ActivityAction

class FinishActivityAction(
    private val activity: CashRedemptionActivity
) : ActivityAction {
    override fun invoke() {
        activity.finish()
    }
}
