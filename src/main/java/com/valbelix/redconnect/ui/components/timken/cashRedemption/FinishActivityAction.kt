package com.valbelix.redconnect.ui.components.timken.cashRedemption

class FinishActivityAction(
    private val activity: CashRedemptionActivity
) : () -> Unit {
    /**
     * Finishes the activity unconditionally whenever invoked.
     */
    override fun invoke() {
        activity.finish()
    }
}
