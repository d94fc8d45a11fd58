/*
 * Turns the outcomes of the screen's three requests into UI changes, with kind telling which
 * request and which stage a consumer serves. Kinds 0, 3 and 6 run on subscribe, kinds 1, 4 and 7
 * take successful results, and kinds 2, 5 and 8 take errors, for the user-type, APM search and
 * visit-user requests in that order. Each branch checks that the presenter still has a view before
 * touching it.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.content.Context;
import android.widget.Spinner;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.StringData;

import spinner.SpinnerValueAdapter;
import app.platform.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class ApmScanConsumer implements Consumer<Object> {
    public final int kind;
    public final APMscanPresenter presenter;

    public ApmScanConsumer(APMscanPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
            case 3:
            case 6: {
                // A request has started: show the progress dialog.
                ApmScanView view = presenter.getView();
                if (view != null) {
                    ((APMscanActivity) view).progress.showProgress();
                }
                return;
            }
            case 1: {
                // The received list is changed in place: a "Select" entry with id 0 is put at
                // index 0, so the spinner's first choice is a placeholder ahead of the real user
                // types.
                ArrayList list = (ArrayList) t;
                ApmScanView view = presenter.getView();
                if (view != null) {
                    APMscanActivity activity = (APMscanActivity) view;
                    StringData data = new StringData();
                    data.setId(0);
                    data.setName("Select");
                    list.add(0, data);
                    Spinner spinner = (Spinner) activity._$_findCachedViewById(R.id.spUserType);
                    if (spinner != null) {
                        spinner.setAdapter(new SpinnerValueAdapter(activity, list));
                    }
                }
                return;
            }
            // The user-type request shows the generic error text whatever the failure was.
            case 2: {
                ApmScanView view = presenter.getView();
                if (view != null) {
                    String string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast((APMscanActivity) view, string);
                }
                return;
            }
            case 4:
            case 7: {
                List list = (List) t;
                // A null result list leaves the shown rows unchanged.
                if (list != null) {
                    ApmScanView view = presenter.getView();
                    if (view != null) {
                        ((APMscanActivity) view).showUsers(list);
                    }
                }
                return;
            }
            case 5:
            default: {
                Throwable error = (Throwable) t;
                // A null message becomes "null", so requireNonNull never fails here and the "401"
                // test is simply false, which gives the generic error text.
                String message = String.valueOf(error.getMessage());
                Objects.requireNonNull(message);
                // A 401 response means the OTP was rejected.
                boolean unauthorized = StringsKt.contains(message, "401", false);
                ApmScanView view = presenter.getView();
                Context context = presenter.context;
                String string;
                // Both branches return without a toast when the view is gone, so an error that
                // arrives after the screen has closed is dropped.
                if (unauthorized) {
                    if (view == null) {
                        return;
                    }
                    string = context.getString(R.string.invalid_otp);
                } else {
                    if (view == null) {
                        return;
                    }
                    string = context.getString(R.string.something_wrong);
                }
                ToastUtils.showToast((APMscanActivity) view, string);
                return;
            }
        }
    }
}
