/*
 * Runs when a request from this screen ends, whether by success, error or disposal, and hides the
 * loading dialog if the presenter still has a view.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import io.reactivex.functions.Action;

public final class ProgressDismissAction implements Action {
    public final int kind;
    public final APMscanPresenter presenter;

    public ProgressDismissAction(APMscanPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Every request kind hides the progress dialog once it finishes.
        ApmScanView view = presenter.getView();
        if (view != null) {
            ((APMscanActivity) view).progress.hideProgress();
        }
    }
}
