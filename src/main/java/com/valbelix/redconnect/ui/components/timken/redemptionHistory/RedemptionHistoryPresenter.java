/*
 * Sets up the redemption history screen when the presenter starts and loads its first page of
 * data. onStart casts the attached view to RedemptionHistoryActivity and gives it a title, a
 * LoadingDialog, a fresh adapter and a default date range ending today. It wires the from-date,
 * to-date, search and back views to HistoryClickListener with codes 0 to 3, then calls
 * fetchHistory on the activity's own presenter field. fetchHistory ties the service call to three
 * RedemptionHistoryConsumer steps: 0 on subscribe, 1 on success and 2 on error. It also attaches a
 * ProgressHideAction that RxJava's doFinally runs after either outcome.
 */
package com.valbelix.redconnect.ui.components.timken.redemptionHistory;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.redemption.HistoryClickListener;
import app.redemption.RedemptionHistoryAdapter;
import app.redemption.RedemptionHistoryConsumer;
import app.redemption.RedemptionHistoryView;

import app.ui.DateUtils;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;

import app.network.ApiClient;

import navigation.ApmRepository;

import widgets.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class RedemptionHistoryPresenter extends BasePresenter<RedemptionHistoryView> {

    public final Context context;

    public final ApmRepository interactor;

    public RedemptionHistoryPresenter(Context context, ApmRepository interactor) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public final void onStart() {
        // Nothing happens while no view is attached. The view must be a RedemptionHistoryActivity,
        // or the cast fails with a ClassCastException.
        RedemptionHistoryView view = (RedemptionHistoryView) this.getView();
        if (view != null) {
            RedemptionHistoryActivity activity = (RedemptionHistoryActivity) view;
            ((TextView) activity.getCachedView(R.id.toolbar_title)).setText((CharSequence) activity.getString(R.string.check_red_history));
            activity.progress = new LoadingDialog(activity);
            // A new adapter is created on every start, so anything the previous one held is
            // dropped.
            activity.redemptionHistoryAdapter = new RedemptionHistoryAdapter();
            Date currentTime = new Date();
            Calendar to = Calendar.getInstance();
            to.setTime(currentTime);
            Calendar from = Calendar.getInstance();
            from.setTime(currentTime);
            // the default range starts three months back
            from.add(2, -3);
            SimpleDateFormat dateFormat = DateUtils.yearMonthDayFormat;
            // Calendar.add with field 2 (Calendar.MONTH) clamps the day of the month. Starting on
            // day 31, the from date lands on the last day of the month three back, for example the
            // 30th or the 28th.
            Date fromTime = from.getTime();
            r3_2.i(fromTime, "from.time");
            activity.fromDate = DateUtils.formatYearMonthDay(fromTime);
            Date toTime = to.getTime();
            r3_2.i(toTime, "to.time");
            activity.toDate = DateUtils.formatYearMonthDay(toTime);

            ((LinearLayout) activity.getCachedView(R.id.llFromDate)).setOnClickListener(new HistoryClickListener(activity, 0));
            ((LinearLayout) activity.getCachedView(R.id.llToDate)).setOnClickListener(new HistoryClickListener(activity, 1));
            ((Button) activity.getCachedView(R.id.btnSearch)).setOnClickListener(new HistoryClickListener(activity, 2));
            ((ImageView) activity.getCachedView(R.id.ivBack)).setOnClickListener(new HistoryClickListener(activity, 3));
            // The fetch goes through the activity's presenter field, not through this, so that
            // field must already be set. The throw null checks below raise a NullPointerException
            // on a null presenter or date.
            RedemptionHistoryPresenter presenter = activity.redemptionHistoryPresenter;
            if (presenter == null) {
                r3_2.I("redemptionHistoryPresenter");
                throw null;
            }

            String fromDate = activity.fromDate;
            if (fromDate == null) {
                r3_2.I("fromDate");
                throw null;
            }

            String toDate = activity.toDate;
            if (toDate == null) {
                r3_2.I("toDate");
                throw null;
            }

            // The two strings just set are the same ones the date pickers later edit, so the first
            // request uses the default range.
            presenter.fetchHistory(fromDate, toDate);
        }
    }

    public final void fetchHistory(String fromDate, String toDate) {

        CompositeDisposable disposable = this.disposables;
        // If disposables is null, no request is made and nothing reports it.
        if (disposable != null) {
            // The subscription joins disposables, so it shares that container's lifetime. ioToMain
            // is given the raw service call before the doOnSubscribe and doFinally hooks are
            // chained on.
            disposable.add(RxSchedulers.ioToMain(ApiClient.getService().getRedemptionHistory(fromDate, toDate)).doOnSubscribe(new RedemptionHistoryConsumer(this, 0))
                    .doFinally(new ProgressHideAction(this, 5))
                    .subscribe(new RedemptionHistoryConsumer(this, 1), new RedemptionHistoryConsumer(this, 2)));
        }

    }


}
