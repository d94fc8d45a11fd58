/*
 * Cancel handler that dismisses the AppDialog it holds, not the DialogInterface passed in, and
 * does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

import spinner.AppDialog;

public final class DialogDismissOnCancel implements DialogInterface.OnCancelListener {
    public final AppDialog dialog;

    public DialogDismissOnCancel(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
