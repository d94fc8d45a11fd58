/*
 * Names the dashboard uses for the shared progress dialog and AppHelper's two dialogs.
 */
package dialogs

import android.view.LayoutInflater
import app.ui.base.BaseActivity
import app.util.AppHelper

/** The progress dialog under the name the dashboard declares it with. */
typealias LoadingDialog = widgets.LoadingDialog

/** The dashboard's names for AppHelper's message and yes/no dialogs. */
object DialogHelper {
    @JvmStatic
    fun showMessageDialog(inflater: LayoutInflater, activity: BaseActivity, title: String?, message: String, onClose: () -> Unit) =
        AppHelper.showMessageDialog(inflater, activity, title, message, onClose)

    /**
     * Forwards to AppHelper.showYesNoDialog; onYes is passed unchanged.
     */
    @JvmStatic
    fun showConfirmation(inflater: LayoutInflater, activity: BaseActivity, message: String, onYes: () -> Unit) =
        AppHelper.showYesNoDialog(inflater, activity, message, onYes)
}
