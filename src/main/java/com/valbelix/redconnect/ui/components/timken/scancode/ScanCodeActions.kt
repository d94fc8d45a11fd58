/*
 * Two no-op callbacks that satisfy the scan screen's action and intent interfaces.
 */
package com.valbelix.redconnect.ui.components.timken.scancode

import android.content.Intent
import functions.ActivityAction
import functions.IntentConfigurer

/**
 * The close, cancel and button action of the coupon result dialogs (success, and the scan error's
 * Rescan / Re-enter): the dialog dismisses itself, and the scan screen stays as it is.
 */
object ScanDialogCloseAction : ActivityAction {
    /**
     * No state changes here, so calling it more than once does nothing further.
     */
    override fun invoke() {
    }
}

/** Scan history opens with a plain intent. */
object ScanHistoryIntentNoOp : IntentConfigurer<Intent> {
    /**
     * Leaves the intent as given, with no extras.
     */
    override fun invoke(intent: Intent) {
    }
}
