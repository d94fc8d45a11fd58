/*
 * Handles the reply to the token request in the bank-validation flow. It carries the six bank form
 * values captured when that request was made. When the reply message equals "Token generated",
 * ignoring case, it builds a BankValidationRequest from the account number, IFSC, holder name, the
 * stored user's mobile number and the new token, then sends it through the presenter's
 * disposables. The validation result goes to BankValidationConsumer2 with all six form values and
 * the user id, so the later share step can reuse them. Any other message is shown as a toast
 * instead.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.models.BankValidationRequest;
import com.valbelix.redconnect.models.JwtTokenResponse;
import com.valbelix.redconnect.models.User;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;
import app.network.ApiClient;
import app.platform.ToastUtils;
import app.ui.UserStore;

public final class BankTokenConsumer implements Consumer {

    public final BankValidationPresenter presenter;
    /**
     * bName, branchName and branchCity are not part of the validation request; they are held only
     * so they can be passed on to BankValidationConsumer2 for the share-details request.
     */
    public final String bName, acNo, acHolderName, ifscCode, branchName, branchCity;


    public BankTokenConsumer(BankValidationPresenter presenter, String bName, String acNo, String acHolderName, String ifscCode, String branchName, String branchCity) {
        this.presenter = presenter;
        this.bName = bName;
        this.acNo = acNo;
        this.acHolderName = acHolderName;
        this.ifscCode = ifscCode;
        this.branchName = branchName;
        this.branchCity = branchCity;
    }

    @Override
    public final void accept(Object o) {
        // The cast assumes the upstream emits a JwtTokenResponse; a null reply skips everything
        // below.
        JwtTokenResponse jwtTokenResponse = (JwtTokenResponse) o;
        BankValidationPresenter presenter = this.presenter;
        String bName = this.bName;
        String acNo = this.acNo;
        String acHolderName = this.acHolderName;
        String ifscCode = this.ifscCode;
        String branchName = this.branchName;
        String branchCity = this.branchCity;

                if (jwtTokenResponse != null) {
                    // Only the message is logged, the response carries the token
                    System.out.println("From token generation it =====>  " + jwtTokenResponse.getMessage());

                    // Because ignoreCase is true, "token generated" also matches, but a message
                    // with any extra text goes to the toast branch.
                    if (StringsKt.equals(jwtTokenResponse.getMessage(), "Token generated", true)) {
                        String acToken =jwtTokenResponse.getToken();

                        r3_2.g(acToken);
                        // The user id and mobile number come from the stored user at this moment,
                        // not from the form, and the id is forwarded for the share step.
                        User user = UserStore.getUser();
                        Long userId = user.getIntuserID();
                        String mobileNo = user.getMobileNo();

                        BankValidationRequest request = new BankValidationRequest();
                        request.setBankAccount(acNo);
                        request.setIfsc(ifscCode);
                        request.setName(acHolderName);
                        request.setPhone(mobileNo);
                        request.setToken(acToken);


                        CompositeDisposable compositeDisposable = presenter.disposables;
                        // If the presenter has no disposables, no request is sent and no toast
                        // appears, so the flow ends without feedback.
                        if (compositeDisposable != null) {
                            // Validate the account with the fresh token, then share the details on success
                            compositeDisposable.add(RxSchedulers.ioToMain(ApiClient.getService().validateBankFunc(request))
                                    .doOnSubscribe(new BankValidationConsumer(presenter, 2))
                                    .doFinally(new BankValidationAction(presenter, 1))
                                    .subscribe(new BankValidationConsumer2(presenter, bName,acNo,acHolderName,ifscCode,branchName,branchCity,userId), new BankValidationConsumer(presenter, 3)));
                        }
                    }
                    else {
                        // The view is null once the screen has detached, and in that case the
                        // failure message is dropped.
                        BankValidationView view = (BankValidationView) presenter.getView();
                        if (view != null) {
                            // String.valueOf turns a null message into the text "null", so the
                            // toast call always receives a string.
                            String message = String.valueOf(jwtTokenResponse.getMessage());
                            ToastUtils.showToast(((BankValidationActivity) view), message);
                        }
                    }

                }
    }
}
