/*
 * Drives the bank validation screen through the view BasePresenter holds: onStart prepares the
 * loading dialog and buttons, and validateBank starts the first of the chained requests. The
 * callbacks are small classes given this presenter and a number, and they read the view and
 * context from it when they run. Requests join the presenter's CompositeDisposable, so disposing
 * it cancels them.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import android.content.Context;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;

import app.network.ApiClient;
import io.reactivex.disposables.CompositeDisposable;
import navigation.ApmRepository;
import widgets.LoadingDialog;

/**
 * Presenter for the bank validation screen. It wires the form on start; a submitted account is
 * validated in three calls: a token (here), the validation with that token (BankTokenConsumer) and,
 * for a VALID account, sharing the details (BankValidationConsumer2).
 */
public final class BankValidationPresenter extends BasePresenter<BankValidationView> {
    /**
     * Read by BankValidationConsumer for the generic error text.
     */
    public final Context context;
    public final ApmRepository repository;
    public final ApmRepository dependencies;

    public BankValidationPresenter(Context context, ApmRepository repository, ApmRepository dependencies) {
        this.context = context;
        this.repository = repository;
        this.dependencies = dependencies;
    }

    @Override
    public final void onStart() {
        BankValidationView view = getView();
        if (view != null) {
            BankValidationActivity activity = (BankValidationActivity) view;
            // Set before any request can start, so the subscribe callbacks find a dialog to show.
            activity.setLoadingDialog(new LoadingDialog(activity));
            ((TextView) activity.findViewById(R.id.toolbar_title)).setText(activity.getString(R.string.bank_validation));
            // 0 submits the form, 1 goes back.
            activity.findViewById(R.id.btnSubmit).setOnClickListener(new BankValidationClickListener(activity, 0));
            activity.findViewById(R.id.ivBack).setOnClickListener(new BankValidationClickListener(activity, 1));
        }
    }

    /**
     * Requests a token for the validation; BankTokenConsumer carries the account details on to the
     * validation itself. The dialog shows on subscribe and hides when the call ends either way.
     */
    public final void validateBank(String bName, String acNo, String acHolderName, String ifscCode, String branchName, String branchCity) {
        CompositeDisposable compositeDisposable = this.disposables;
        // With no CompositeDisposable the request is skipped and nothing is shown.
        if (compositeDisposable != null) {
            // doFinally also runs when the subscription is disposed, so the dialog hides then too.
            // The six strings reach BankTokenConsumer in this order; as all are String, a swapped
            // pair would still compile.
            compositeDisposable.add(RxSchedulers.ioToMain(ApiClient.getService().getBankToken())
                    .doOnSubscribe(new BankValidationConsumer(this, 0))
                    .doFinally(new BankValidationAction(this, 0))
                    .subscribe(new BankTokenConsumer(this, bName, acNo, acHolderName, ifscCode, branchName, branchCity),
                            new BankValidationConsumer(this, 1)));
        }
    }
}
