/*
 * Reacts to the stages of the redemption history request, picked by the action code. Code 0
 * receives the subscription's Disposable and shows the activity's loading dialog. Code 1 receives
 * the result list and binds it to the activity's RecyclerView. Any other code receives the error
 * and shows a toast. Each handler reaches the screen through the presenter's current view cast to
 * RedemptionHistoryActivity and does nothing when that view is null, so events that arrive with no
 * view attached are dropped.
 */
package app.redemption;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryActivity;
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryPresenter;

import app.platform.ToastUtils;
import widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Handles the subscription, result and error of the redemption history request; {@code action} selects the handler.
 */
public final class RedemptionHistoryConsumer implements Consumer {

    /**
     * 0 handles the subscribe event, 1 the result, and any other value the error.
     */
    public final int action;
    public final RedemptionHistoryPresenter presenter;

    public RedemptionHistoryConsumer(RedemptionHistoryPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }


    @Override
    public void accept(Object value) {
        RedemptionHistoryPresenter historyPresenter = presenter;
        switch (action) {
            case 0:
                // The Disposable is not stored; its arrival only serves as the signal to show the
                // dialog.
                Disposable disposable = (Disposable) value;
                RedemptionHistoryView loadingView = (RedemptionHistoryView) historyPresenter.getView();
                if (loadingView != null) {
                    RedemptionHistoryActivity activity = (RedemptionHistoryActivity) loadingView;
                    LoadingDialog progress = activity.progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }

                    progress.show();
                }
                break;
            case 1:
                List list = (List) value;
                r3_2.j(historyPresenter, "this$0");
                // A null list leaves the screen unchanged; an empty list still goes through and
                // ends up showing the no-data text.
                if (list != null) {
                    RedemptionHistoryView historyView = (RedemptionHistoryView) historyPresenter.getView();
                    if (historyView != null) {
                        RedemptionHistoryActivity activity = (RedemptionHistoryActivity) historyView;
                        ((RecyclerView) activity.getCachedView(R.id.rcvRedemptionHistory)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // The layout manager and adapter are set again on every result, but the
                        // adapter is the same activity-owned instance each time.
                        RecyclerView recyclerView = (RecyclerView) activity.getCachedView(R.id.rcvRedemptionHistory);
                        RedemptionHistoryAdapter adapter = activity.redemptionHistoryAdapter;
                        if (adapter == null) {
                            r3_2.I("redemptionHistoryAdapter");
                            throw null;
                        }

                        recyclerView.setAdapter(adapter);
                        RedemptionHistoryAdapter listAdapter = activity.redemptionHistoryAdapter;
                        if (listAdapter == null) {
                            r3_2.I("redemptionHistoryAdapter");
                            throw null;
                        }

                        // The adapter's list reference is replaced by the result and then redrawn
                        // by notifyDataSetChanged below.
                        listAdapter.redemptions = list;
                        // The text is hidden first and then shown only for an empty list, so a
                        // no-data message left over from an earlier empty result is cleared.
                        activity.getCachedView(R.id.tvNoData).setVisibility(View.GONE);
                        if (list.isEmpty()) {
                            activity.getCachedView(R.id.tvNoData).setVisibility(View.VISIBLE);
                        }

                        RedemptionHistoryAdapter notifiedAdapter = activity.redemptionHistoryAdapter;
                        if (notifiedAdapter == null) {
                            r3_2.I("redemptionHistoryAdapter");
                            throw null;
                        }

                        notifiedAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                Throwable e = (Throwable) value;
                r3_2.j(historyPresenter, "this$0");
                // String.valueOf turns a null message into the text "null", so the contains check
                // below always has a string to search.
                String errMessage = String.valueOf(e.getMessage());
                r3_2.g(errMessage);
                RedemptionHistoryView errorView;
                Context context;
                String message;
                // When the message contains "401", the invalid_otp text is
                // used. Any other error gets the generic something_wrong text.
                if (StringsKt.contains(errMessage, "401", false)) {
                    // With no view attached, the error is dropped without a toast.
                    errorView = (RedemptionHistoryView) historyPresenter.getView();
                    context = historyPresenter.context;
                    if (errorView == null) {
                        return;
                    }
                    message = context.getString(R.string.invalid_otp);
                    r3_2.i(message, "context.getString(R.string.invalid_otp)");
                } else {
                    errorView = (RedemptionHistoryView) historyPresenter.getView();
                    context = historyPresenter.context;
                    if (errorView == null) {
                        return;
                    }
                    message = context.getString(R.string.something_wrong);
                    r3_2.i(message, "context.getString(R.string.something_wrong)");
                }

                // The toast is shown on the activity itself, which is why the early returns above
                // skip it when no view is attached.
                RedemptionHistoryActivity errorActivity = (RedemptionHistoryActivity) errorView;
                ToastUtils.showMessage(errorActivity, message);
        }
    }
}
