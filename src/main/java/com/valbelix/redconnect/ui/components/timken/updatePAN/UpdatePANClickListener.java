/*
 * Handles taps on the PAN update screen, with one listener class serving both buttons through the
 * action code it is built with. The back path closes the activity. The submit path reads the PAN
 * field, checks it against the PAN pattern and, when it matches, sends it through the API service
 * using the presenter's disposables. Subscription, result and completion callbacks are delegated
 * to UpdatePANResultConsumer and ProgressHideAction objects bound to the same presenter.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN;

import android.view.View;
import android.widget.EditText;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.StringData;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.regex.Pattern;

import app.network.ApiClient;
import app.platform.ToastUtils;

public final class UpdatePANClickListener implements View.OnClickListener {
    // 0: back button, otherwise: submit button
    public final int action;
    public final UpdatePANActivity activity;

    public UpdatePANClickListener(UpdatePANActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int i = UpdatePANActivity.REQUEST_CODE;
                r3_2.j(this.activity, "this$0");
                this.activity.finish();
                return;
            }
            default: {
                int i2 = UpdatePANActivity.REQUEST_CODE;
                r3_2.j(this.activity, "this$0");
                EditText editText = (EditText) this.activity.findCachedView(R.id.etPAN);
                String obj = editText.getText().toString();
                String str;
                // Empty input skips the pattern check and goes straight to the toast with the
                // "enter" message.
                if (obj.length() == 0) {
                    str = "Please Enter PAN Number";
                } else {
                    // The pattern needs exactly ten characters: five capital letters, four digits,
                    // then one capital letter. For example, "ABCDE1234F" matches and "ABCD12345F"
                    // fails at the fifth character; matches() tests the whole string, so
                    // surrounding spaces also fail.
                    Pattern compile = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                    // The check and the request below both use the upper-cased text, so "abcde1234f"
                    // passes and is submitted as "ABCDE1234F".
                    String upperCase = obj.toUpperCase();
                    r3_2.i(upperCase, "this as java.lang.String).toUpperCase()");
                    if (compile.matcher(upperCase).matches()) {
                        UpdatePANPresenter presenter = this.activity.updatePANPresenter;
                        if (presenter == null) {
                            r3_2.I("updatePANPresenter");
                            throw null;
                        }
                        StringData stringData = new StringData();
                        stringData.setName(upperCase);
                        CompositeDisposable compositeDisposable = presenter.disposables;
                        // Without a disposable container on the presenter, nothing is sent and no
                        // toast appears.
                        if (compositeDisposable != null) {
                            // Consumer code 0 runs on subscribe, 1 on success and 2 on error, and
                            // ProgressHideAction code 10 runs in doFinally after either outcome.
                            compositeDisposable.add(RxSchedulers.ioToMain(ApiClient.createApiService().updatePan(stringData))
                                    .doOnSubscribe(new UpdatePANResultConsumer(presenter, 0))
                                    .doFinally(new ProgressHideAction(presenter, 10))
                                    .subscribe(new UpdatePANResultConsumer(presenter, 1), new UpdatePANResultConsumer(presenter, 2)));
                        }
                        return;
                    }
                    str = "Please Enter Valid PAN Number";
                }
                // Reached only for empty or pattern-failing input, and the message differs between
                // the two.
                ToastUtils.showToast(this.activity, str);
                return;
            }
        }
    }
}
