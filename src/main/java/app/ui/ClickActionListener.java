/*
 * Click handler that runs the given action and then dismisses the AppDialog, with the int variant
 * choosing the branch. Variant 2 first deletes the same three Paper book keys the cancel handler
 * clears, swallowing any exception, while variants 0, 1, 3, 4, 5 and any other value behave alike.
 */
package app.ui;

import android.view.View;

import functions.ActivityAction;

import io.paperdb.Paper;

import spinner.AppDialog;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Only 2 changes behaviour; the other listed values are kept as separate cases though each
     * does the same.
     */
    public final int variant;
    public final ActivityAction activityFinishListener;
    public final AppDialog dialog;

    public ClickActionListener(ActivityAction activityFinishListener, AppDialog dialog, int variant) {
        this.variant = variant;
        this.activityFinishListener = activityFinishListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every case except 2 falls to the same two calls, so adding a variant needs a new case
        // only if it must act differently.
        switch (variant) {
            case 0:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 2:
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
            case 3:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 4:
                {
                    activityFinishListener.invoke();
                    dialog.dismiss();
                    return;
                }
            case 5:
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
