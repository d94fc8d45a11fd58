/*
 * Handles the bank validation result. When the account status is "VALID", ignoring case, it toasts
 * the response message and then posts a ShareBankDetailsRequest. That request is built from the
 * carried form values, the user id, the account status and the response status. Any other status
 * only toasts the message. Progress, success and failure of the share call are handed to
 * BankValidationConsumer with ids 4, 5 and 6, and BankValidationAction with id 2 runs when the
 * call ends.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import app.util.RxSchedulers;
import com.valbelix.redconnect.models.BankValidationResponse;
import com.valbelix.redconnect.models.ShareBankDetailsRequest;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;
import app.network.ApiClient;
import app.platform.ToastUtils;

public final class BankValidationConsumer2 implements Consumer {

    public final BankValidationPresenter presenter;
    /**
     * These values come unchanged from BankTokenConsumer, which captured them before the token
     * call, so they match what the user submitted.
     */
    public final String bName, acNo, acHolderName, ifscCode, branchName, branchCity;
    public final Long userId;

    public BankValidationConsumer2(BankValidationPresenter presenter, String bName, String acNo, String acHolderName,
                                   String ifscCode, String branchName, String branchCity, Long userId) {
        this.presenter = presenter;
        this.bName = bName;
        this.acNo = acNo;
        this.acHolderName = acHolderName;
        this.ifscCode = ifscCode;
        this.branchName = branchName;
        this.branchCity = branchCity;
        this.userId= userId;
    }

    @Override
    public final void accept(Object o) {
        BankValidationResponse bankValidationResponse = (BankValidationResponse) o;
        BankValidationPresenter presenter = this.presenter;
        String bName = this.bName;
        String acNo = this.acNo;
        String acHolderName = this.acHolderName;
        String ifscCode = this.ifscCode;
        String branchName = this.branchName;
        String branchCity = this.branchCity;
        Long userId = this.userId;

        // A null result does nothing, not even a toast.
        if (bankValidationResponse != null) {
            System.out.println("From token generation it =====>  " + bankValidationResponse);
            System.out.println("From token generation it =====>  " + bankValidationResponse.getStatus());

            // Only the account status decides success; the separate status field is copied into
            // the share request but is not checked.
            if (StringsKt.equals(bankValidationResponse.getAccountStatus(), "VALID", true)) {
                BankValidationView view = (BankValidationView) presenter.getView();
                if (view != null) {
                    String message = String.valueOf(bankValidationResponse.getMessage());
                    ToastUtils.showToast(((BankValidationActivity) view), message);
                }

                // String.valueOf turns a null field into the text "null", which would then be
                // stored in the request as is.
                String accStatus = String.valueOf(bankValidationResponse.getAccountStatus());
                String responde = String.valueOf(bankValidationResponse.getStatus());

                ShareBankDetailsRequest shareBankDetailsRequest = new ShareBankDetailsRequest();
                shareBankDetailsRequest.setBankName(bName);
                shareBankDetailsRequest.setAccNo(acNo);
                shareBankDetailsRequest.setAccHolderName(acHolderName);
                shareBankDetailsRequest.setIfscCode(ifscCode);
                shareBankDetailsRequest.setBranchName(branchName);
                shareBankDetailsRequest.setBranchCity(branchCity);
                // The Long id is sent as text, for example 42 becomes "42", and a null id becomes
                // "null".
                shareBankDetailsRequest.setUId(String.valueOf(userId));
                shareBankDetailsRequest.setAccStatus(accStatus);
                shareBankDetailsRequest.setResponse(responde);

                System.out.println("Share Bank Details =====> "+shareBankDetailsRequest);

                // The success toast has already been shown, so if the presenter has no disposables
                // the user sees success but the share request is never sent.
                CompositeDisposable compositeDisposable = presenter.disposables;
                if (compositeDisposable != null) {
                    compositeDisposable.add(RxSchedulers.ioToMain(ApiClient.getService().shareBankDetails(shareBankDetailsRequest))
                            .doOnSubscribe(new BankValidationConsumer(presenter, 4))
                            .doFinally(new BankValidationAction(presenter, 2))
                            .subscribe(new BankValidationConsumer(presenter, 5), new BankValidationConsumer(presenter, 6)));
                }
            } else {
                // Reached for any status other than VALID, including null, since the
                // case-insensitive comparison fails for null.
                BankValidationView view = (BankValidationView) presenter.getView();
                if (view != null) {
                    String message = String.valueOf(bankValidationResponse.getMessage());
                    ToastUtils.showToast(((BankValidationActivity) view), message);
                }
            }

        }
    }
}
