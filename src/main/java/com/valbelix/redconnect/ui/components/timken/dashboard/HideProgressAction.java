/*
 * Runs as the doFinally step of the presenter's requests and hides the dashboard's progress dialog
 * once the stream ends, whether it succeeded, failed or was disposed. Every kind branch does the
 * same thing. It reads the presenter's view, does nothing if the view is gone, and otherwise casts
 * the view to DashboardActivity and calls hideProgress. Callers pass kinds 0, 1, 2 and 4; kind 4
 * reaches the default branch.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import com.valbelix.redconnect.ui.base.BasePresenter;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
    /**
     * Only selects a switch branch; because all the branches match, the value has no effect on the
     * result.
     */
    public final int kind;
    public final DashboardPresenter presenter;

    public HideProgressAction(DashboardPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BasePresenter presenter = this.presenter;
        switch (kind) {
            case 0:
                {
                    // getView can return null once the screen is detached, so this check keeps a
                    // late finish from touching a destroyed activity.
                    DashboardView view = (DashboardView) presenter.getView();
                    if (view != null) {
                        ((DashboardActivity) view).hideProgress();
                    }
                    return;
                }
            case 1:
                {
                    DashboardView view = (DashboardView) presenter.getView();
                    if (view != null) {
                        ((DashboardActivity) view).hideProgress();
                    }
                    return;
                }
            case 2:
                {
                    DashboardView view = (DashboardView) presenter.getView();
                    if (view != null) {
                        ((DashboardActivity) view).hideProgress();
                    }
                    return;
                }
            case 3:
                {
                    DashboardView view = (DashboardView) presenter.getView();
                    if (view != null) {
                        ((DashboardActivity) view).hideProgress();
                    }
                    return;
                }
            default:
                {
                    // Covers kind 4 and every other value not listed above.
                    DashboardView view = (DashboardView) presenter.getView();
                    if (view != null) {
                        ((DashboardActivity) view).hideProgress();
                    }
                    return;
                }
        }
    }
}
