/*
 * An IntentConfigurer whose invoke does nothing, so any intent passed through it stays unchanged.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import android.content.Intent
import functions.IntentConfigurer

object CashRedemptionIntentNoOp : IntentConfigurer<Intent> {
    override fun invoke(intent: Intent) {}
}
