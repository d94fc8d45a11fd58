/*
 * An intent callback whose invoke does nothing, leaving the intent unchanged.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import android.content.Intent

object PopupPanNoOpIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {}
}
