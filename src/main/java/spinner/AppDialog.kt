/*
 * Wraps a platform Dialog so that callers can close it through a single dismiss method.
 */
package spinner

import android.app.Dialog

/** The dialog the app.ui listeners dismiss: a thin wrapper of an (AlertDialog) Dialog. */
class AppDialog(private val dialog: Dialog) {
    fun dismiss() = dialog.dismiss()
}
