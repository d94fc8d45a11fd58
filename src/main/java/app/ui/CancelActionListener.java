/*
 * Cancel handler for an AppDialog that runs the given action and then dismisses the dialog. The
 * int variant picks the branch: variant 1 first deletes three Paper book keys, while every other
 * value, including 0, 2 and any unlisted one, only runs the action and dismisses.
 */
package app.ui;

import android.content.DialogInterface;

import functions.ActivityAction;

import io.paperdb.Paper;

import spinner.AppDialog;

public final class CancelActionListener implements DialogInterface.OnCancelListener {
    public final int variant;
    public final ActivityAction activityFinishListener;
    public final AppDialog dialog;

    public CancelActionListener(ActivityAction activityFinishListener, AppDialog dialog, int variant) {
        this.variant = variant;
        this.activityFinishListener = activityFinishListener;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (variant) {
            case 0:
                {
                    // The action is invoked before dismiss, in this and every other branch.
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    // Clears the stored Aadhaar OTP state before finishing
                    try {
                        Paper.book().delete("ref_id_aadhaar_otp");
                        Paper.book().delete("status_aadhaar_otp");
                        Paper.book().delete("message_aadhaar_otp");
                    } catch (Exception e) {}
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
