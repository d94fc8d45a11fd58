/*
 * Lets callers pass a plain lambda and a Dialog. Each function wraps the lambda in ActivityAction,
 * reusing it when it already is one, and the dialog in AppDialog, then calls the overload that
 * takes those types.
 */
package app.ui

import android.app.Dialog
import functions.ActivityAction
import spinner.AppDialog

// The dialog listeners built on an AlertDialog (or any Dialog), as AppHelper and the screens pass it.

fun CancelActionListener(action: () -> Unit, dialog: Dialog, variant: Int) =
    CancelActionListener(action as? ActivityAction ?: ActivityAction(action), AppDialog(dialog), variant)

fun ClickActionListener(action: () -> Unit, dialog: Dialog, variant: Int) =
    ClickActionListener(action as? ActivityAction ?: ActivityAction(action), AppDialog(dialog), variant)

/**
 * Only the dialog is wrapped; this listener takes no action and no variant.
 */
fun DialogDismissOnCancel(dialog: Dialog) = DialogDismissOnCancel(AppDialog(dialog))
