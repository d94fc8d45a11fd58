/*
 * Handles the search screen's two buttons: kind 0 checks the typed text and starts a search, and
 * any other kind goes back. In scan mode it sends the text to the repository's searchApm. In visit
 * mode it needs a chosen user type in activity.source and at least 5 characters, then posts both
 * as a StringData to getVisitUsers. A failed check ends in a toast, and results and errors reach
 * ApmScanConsumer kinds 4 and 5 or 7 and 8.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.view.View;
import android.widget.EditText;

import app.util.RxSchedulers;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.StringData;

import app.network.ApiClient;
import app.platform.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

public final class ApmScanButtonListener implements View.OnClickListener {
    public final int kind;
    public final APMscanActivity activity;

    public ApmScanButtonListener(APMscanActivity aPMscanActivity, int i) {
        this.kind = i;
        this.activity = aPMscanActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        APMscanActivity aPMscanActivity = this.activity;
        switch (i) {
            case 0: {
                String obj = ((EditText) aPMscanActivity._$_findCachedViewById(R.id.etDisdetails)).getText().toString();
                String message;
                // Empty text stops here in both modes, before callFrom is looked at.
                if (obj == null || obj.length() == 0) {
                    message = "Please enter search details.";
                } else {
                    String callFrom = aPMscanActivity.callFrom;
                    // Scan mode has no length or user-type check, so any non-empty text is sent.
                    if (callFrom.equals("scan")) {
                        APMscanPresenter presenter = aPMscanActivity.apMscanPresenter;
                        CompositeDisposable disposables = presenter.compositeDisposable;
                        if (disposables != null) {
                            disposables.add(RxSchedulers.ioToMain(presenter.repository.searchApm(obj))
                                    .doOnSubscribe(new ApmScanConsumer(presenter, 3))
                                    .doFinally(new ProgressDismissAction(presenter, 1))
                                    .subscribe(new ApmScanConsumer(presenter, 4), new ApmScanConsumer(presenter, 5)));
                        }
                        return;
                    }
                    String callFrom2 = aPMscanActivity.callFrom;
                    // A callFrom other than scan or visit, such as the "null" set when no extra
                    // was passed, makes the button do nothing and shows no toast.
                    if (!callFrom2.equals("visit")) {
                        return;
                    }
                    String str = aPMscanActivity.source;
                    if (str == null || str.length() == 0) {
                        message = "Please select user type.";
                    } else {
                        // For example, "ABCD" (4 characters) falls through to the minimum-length
                        // toast, while "ABCDE" starts the request.
                        if (obj.length() >= 5) {
                            APMscanPresenter presenter = aPMscanActivity.apMscanPresenter;
                            String userType = aPMscanActivity.source;
                            StringData data = new StringData();
                            data.setType(userType);
                            data.setName(obj);
                            CompositeDisposable disposables = presenter.compositeDisposable;
                            if (disposables != null) {
                                disposables.add(RxSchedulers.ioToMain(ApiClient.getApi().getVisitUsers(data))
                                        .doOnSubscribe(new ApmScanConsumer(presenter, 6))
                                        .doFinally(new ProgressDismissAction(presenter, 2))
                                        .subscribe(new ApmScanConsumer(presenter, 7), new ApmScanConsumer(presenter, 8)));
                            }
                            return;
                        }
                        message = "Please type search text with minimum length 5.";
                    }
                }
                // Reached only when a check failed, because each path that starts a request
                // returns before this.
                ToastUtils.showToast(aPMscanActivity, message);
                return;
            }
            // Kind 1, the back arrow, and any other kind close the screen through the activity's
            // back handling.
            default:
                aPMscanActivity.onBackPressed();
                return;
        }
    }
}
