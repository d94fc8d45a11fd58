/*
 * Used as an Rx Action, so run fires once when a request ends by success, error or disposal. It
 * reads the presenter's current view rather than one captured earlier.
 */
package com.valbelix.redconnect.ui.components.timken.apmScancode

import com.valbelix.redconnect.ui.base.BasePresenter
import com.valbelix.redconnect.ui.components.timken.notification.NotificationActivity
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryActivity
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryActivity
import com.valbelix.redconnect.ui.components.timken.scancode.ScanCodeActivity
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity
import com.valbelix.redconnect.ui.components.timken.support.SupportActivity
import com.valbelix.redconnect.ui.components.timken.updatePAN.UpdatePANActivity
import io.reactivex.functions.Action

/**
 * The end of a request (doFinally): hides the screen's progress dialog. The kind names the screen:
 * 3 notifications, 5 redemption history, 6 scan history, 7 coupon scan, 8 splash, 9 support,
 * 10 PAN update. Nothing happens once the view is gone.
 */
class ProgressHideAction(private val presenter: BasePresenter<*>, private val kind: Int) : Action {
    override fun run() {
        // A null view means the screen has detached; returning here avoids any cast.
        val view = presenter.view ?: return
        // The kind must match the view's class: kind 3 with a SupportActivity view throws
        // ClassCastException. Kinds that are not listed, such as 4, do nothing.
        when (kind) {
            3 -> (view as NotificationActivity).progress?.dismiss()
            5 -> (view as RedemptionHistoryActivity).progress?.dismiss()
            6 -> (view as ScanHistoryActivity).progress?.dismiss()
            7 -> (view as ScanCodeActivity).progress?.dismiss()
            // The splash keeps its dialog in progressHelper rather than progress, and a null
            // dialog is skipped.
            8 -> (view as SplashActivity).progressHelper?.dismiss()
            9 -> (view as SupportActivity).progress?.dismiss()
            10 -> (view as UpdatePANActivity).progress?.dismiss()
        }
    }
}
