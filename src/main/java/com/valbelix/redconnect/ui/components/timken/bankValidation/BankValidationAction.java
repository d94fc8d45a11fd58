/*
 * Runs after each bank validation request ends and reads the presenter's view at that moment, so a
 * detached screen is left alone.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import io.reactivex.functions.Action;
import widgets.LoadingDialog;

/**
 * Finally hook of the screen's calls (0 token, 1 validation, 2 share): every id hides the loading
 * dialog.
 */
public final class BankValidationAction implements Action {
    public final int id;
    public final BankValidationPresenter presenter;

    public BankValidationAction(BankValidationPresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BankValidationView view = presenter.getView();
        if (view != null) {
            // The view is cast to BankValidationActivity, and a missing dialog is skipped.
            LoadingDialog progress = ((BankValidationActivity) view).getLoadingDialog();
            if (progress != null) {
                progress.hide();
            }
        }
    }
}
