package com.valbelix.redconnect.ui.components.timken.cashRedemption

/**
 * Does nothing when invoked. It fills a () -> Unit slot that needs no action.
 */
object ShowResponseNoOpAction : () -> Unit {
    override fun invoke() {}
}
