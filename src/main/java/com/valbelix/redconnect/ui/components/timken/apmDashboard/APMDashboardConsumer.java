/*
 * Handles the events of the dashboard's network streams in one class, with kind choosing the
 * callback. Kinds 0, 3 and 6 show the loading dialog on subscribe, and 1 stores the server's app
 * version and may prompt for an update. Kind 7 shows the fetched user name, 4 and 5 handle a
 * status reply or failure and then log out, and 2 and any remaining kind toast a generic error.
 * Every branch reaches the screen through the presenter's weakly held view, cast to
 * APMDashboardActivity, and leaves the screen alone when that view is gone.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Status;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import app.platform.ToastUtils;

import app.ui.DialogButtonListener;

import widgets.LoadingDialog;

public final class APMDashboardConsumer implements Consumer {

    /**
     * Selects the branch. The presenter uses 0 to 2 for the app-version request and 6 to 8 for the
     * user-details request. Any value above 7 or below 0 falls to the default error toast.
     */
    public final int kind;

    public final APMDashboardPresenter presenter;

    public APMDashboardConsumer(APMDashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        int i = kind;
        APMDashboardPresenter presenter = this.presenter;
        switch (i) {
            case 0: {
                // The subscription itself is ignored; the branch only reacts to a request
                // starting.
                Disposable disposable = (Disposable) obj;
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    // progress is created in the presenter's onStart before it subscribes, so it
                    // is set by the time this runs.
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.show();
                    return;
                }
                return;
            }
            case 1: {
                String str = (String) obj;
                r3_2.j(presenter, "this$0");
                // A null version leaves the stored value unchanged, so the check below uses the
                // last stored one; a stored newer version still prompts.
                if (str != null) {
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // number, such as "1.2", so the server must send a plain integer.
                    int parseInt = Integer.parseInt(str);
                    // Stored with Paper, so the value is still there on later launches.
                    Paper.book().write("app_version", Integer.valueOf(parseInt));
                }
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    APMDashboardActivity activity2 = (APMDashboardActivity) view;
                    Integer num = (Integer) Paper.book().read("app_version");
                    // A stored version above the installed one shows the update prompt. One no
                    // higher, or none, shows nothing.
                    if (num != null && num.intValue() > activity2.getPackageManager().getPackageInfo(activity2.getPackageName(), 0).versionCode) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                        String string = activity2.getString(R.string.update);
                        builder.setMessage(string);
                        builder.setPositiveButton("OK", new DialogButtonListener(activity2, 1));
                        Dialog create = builder.create();
                        create.show();
                        // The dialog is made non-cancelable after show, so back presses and
                        // outside taps leave it up. The OK button, handled by DialogButtonListener
                        // kind 1, is the way out.
                        create.setCancelable(false);
                        create.setCanceledOnTouchOutside(false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                Throwable th = (Throwable) obj;
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    // The message text comes from the presenter's context, while the toast is
                    // shown on the activity.
                    String string = presenter.context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((APMDashboardActivity) view, string);
                    return;
                }
                return;
            }
            case 3: {
                Disposable disposable = (Disposable) obj;
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.show();
                    return;
                }
                return;
            }
            case 4: {
                Status status = (Status) obj;
                r3_2.j(presenter, "this$0");
                // A null status does nothing at all: there is no toast and no logout.
                if (status != null) {
                    // Code 200 logs out directly. Any other code toasts the generic error and then
                    // logs out anyway, so every non-null status ends in logout.
                    if (status.getCode() == 200) {
                        APMDashboardView view2 = (APMDashboardView) presenter.getView();
                        if (view2 != null) {
                            APMDashboardActivity activity4 = (APMDashboardActivity) view2;
                            activity4.logout();
                            return;
                        }
                        return;
                    }
                    APMDashboardView view2 = (APMDashboardView) presenter.getView();
                    if (view2 != null) {
                        String string2 = presenter.context.getString(R.string.something_wrong);
                        r3_2.i(string2, "context.getString(R.string.something_wrong)");
                        ToastUtils.showToast((APMDashboardActivity) view2, string2);
                    }
                    APMDashboardView view3 = (APMDashboardView) presenter.getView();
                    if (view3 != null) {
                        APMDashboardActivity activity4 = (APMDashboardActivity) view3;
                        activity4.logout();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                Throwable th2 = (Throwable) obj;
                r3_2.j(presenter, "this$0");
                // String.valueOf turns a null message into the text "null", so the contains check
                // below never sees null.
                String message = String.valueOf(th2.getMessage());
                r3_2.g(message);
                // A message containing 401 anywhere counts: "HTTP 401 Unauthorized" shows the
                // invalid-OTP toast, and other failures show the generic one.
                if (StringsKt.contains(message, "401", false)) {
                    APMDashboardView view2 = (APMDashboardView) presenter.getView();
                    if (view2 != null) {
                        String string2 = presenter.context.getString(R.string.invalid_otp);
                        r3_2.i(string2, "context.getString(R.string.invalid_otp)");
                        ToastUtils.showToast((APMDashboardActivity) view2, string2);
                    }
                } else {
                    APMDashboardView view2 = (APMDashboardView) presenter.getView();
                    if (view2 != null) {
                        String string2 = presenter.context.getString(R.string.something_wrong);
                        r3_2.i(string2, "context.getString(R.string.something_wrong)");
                        ToastUtils.showToast((APMDashboardActivity) view2, string2);
                    }
                }
                // Whichever toast was shown, the failure ends in logout as long as the view is
                // still present.
                APMDashboardView view3 = (APMDashboardView) presenter.getView();
                if (view3 != null) {
                    APMDashboardActivity activity4 = (APMDashboardActivity) view3;
                    activity4.logout();
                    return;
                }
                return;
            }
            case 6: {
                Disposable disposable = (Disposable) obj;
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.show();
                    return;
                }
                return;
            }
            case 7: {
                Status status = (Status) obj;
                r3_2.j(presenter, "this$0");
                if (status != null) {
                    // The fetched name replaces the one onStart bound from the activity's cached
                    // userName.
                    APMDashboardView view2 = (APMDashboardView) presenter.getView();
                    if (view2 != null) {
                        String userName = status.getUserName();
                        r3_2.g(userName);
                        ((APMDashboardActivity) view2).bindUser(userName);
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 8, the user-details error handler, lands here along with any other unlisted
            // kind.
            default: {
                Throwable th2 = (Throwable) obj;
                r3_2.j(presenter, "this$0");
                APMDashboardView view2 = (APMDashboardView) presenter.getView();
                if (view2 != null) {
                    String string2 = presenter.context.getString(R.string.something_wrong);
                    r3_2.i(string2, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((APMDashboardActivity) view2, string2);
                }
            }
        }
    }
}
