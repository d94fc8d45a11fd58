/*
 * Dismisses the dashboard's loading dialog when an Rx stream ends. It is passed to doFinally, so
 * it runs after success, failure or disposal. Every kind takes the same path: it gets the
 * presenter's view, which is null once the weakly held activity is gone, casts it to
 * APMDashboardActivity and dismisses its progress dialog.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.ui.base.BasePresenter;

import io.reactivex.functions.Action;

import widgets.LoadingDialog;

public final class APMDashboardAction implements Action {

    /**
     * Selects the switch branch. 0, 1 and any other value all behave alike; the presenter passes 0
     * for the version request and 2 for the user-details request.
     */
    public final int kind;

    public final APMDashboardPresenter presenter;

    public APMDashboardAction(APMDashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        int i = kind;
        BasePresenter presenter = this.presenter;
        switch (i) {
            case 0: {
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                // A null view means the activity was released, so there is no dialog to dismiss.
                if (view != null) {
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    // progress is assigned in the presenter's onStart before either request
                    // subscribes.
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.dismiss();
                    return;
                }
                return;
            }
            default: {
                r3_2.j(presenter, "this$0");
                APMDashboardView view = (APMDashboardView) presenter.getView();
                if (view != null) {
                    LoadingDialog progress = ((APMDashboardActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.dismiss();
                    return;
                }
            }
        }
    }
}
