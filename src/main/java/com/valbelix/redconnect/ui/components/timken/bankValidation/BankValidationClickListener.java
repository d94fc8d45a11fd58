/*
 * Reads the six bank fields, checks them in a fixed sequence, and only then passes them to
 * BankValidationPresenter.validateBank; the presenter is never called while a check fails.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import android.view.View;
import android.widget.EditText;

import com.valbelix.redconnect.R;

import app.platform.ToastUtils;
import app.util.AppHelper;

/**
 * Clicks of the bank validation screen; id 0 submits the form, any other id goes back.
 */
public final class BankValidationClickListener implements View.OnClickListener {
    public final int id;
    public final BankValidationActivity activity;

    public BankValidationClickListener(BankValidationActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BankValidationActivity activity = this.activity;
        if (id != 0) {
            activity.onBackPressed();
            return;
        }
        // Values are trimmed, so a field holding only spaces counts as empty.
        String bName = text(R.id.etBankName);
        String acNo = text(R.id.etAccountNo);
        String acHolderName = text(R.id.etAccHolderName);
        // Upper-cased before both the check and the request, so "sbin0001234" becomes
        // "SBIN0001234". toUpperCase() with no argument follows the default locale, which
        // AppLocaleContract.updateLocale sets.
        String ifscCode = text(R.id.etIfsc).toUpperCase();
        String branchName = text(R.id.etBranchName);
        String branchCity = text(R.id.etBranchCity);
        // Empty fields are reported before the IFSC format is checked, so only one toast shows at
        // a time.
        if (bName.isEmpty() || acNo.isEmpty() || acHolderName.isEmpty() || ifscCode.isEmpty()
                || branchName.isEmpty() || branchCity.isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.enter_all_bank_details));
        } else if (!AppHelper.Companion.isValidIfsc(ifscCode)) {
            ToastUtils.showToast(activity, activity.getString(R.string.enter_valid_ifsc));
        } else {
            activity.bankValidationPresenter.validateBank(bName, acNo, acHolderName, ifscCode, branchName, branchCity);
        }
    }

    private String text(int viewId) {
        // Every id passed must be an EditText in the activity's layout, or the cast fails.
        return ((EditText) activity.findViewById(viewId)).getText().toString().trim();
    }
}
