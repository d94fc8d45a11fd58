/*
 * Sets up the scan history screen on the shared redemption history layout and loads the first
 * result set. onStart casts the attached view to ScanHistoryActivity and relabels the toolbar,
 * title and list header texts for scans. It creates the LoadingDialog and sets a default date
 * range ending today, then wires the from-date, to-date, search and back views to
 * ScanHistoryClickListener codes 0 to 3 and calls fetchHistory. fetchHistory subscribes to
 * getScanHistory with ScanHistoryConsumer steps 0 (subscribe), 1 (success) and 2 (error), plus a
 * ProgressHideAction run by doFinally after either outcome.
 */
package com.valbelix.redconnect.ui.components.timken.scanHistory;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;

import scanhistory.ScanHistoryClickListener;
import scanhistory.ScanHistoryConsumer;
import scanhistory.ScanHistoryView;

import app.ui.DateUtils;

import app.network.ApiClient;

import navigation.ApmRepository;

import widgets.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ScanHistoryPresenter extends BasePresenter<ScanHistoryView> {

    public final Context context;

    public final ApmRepository interactor;

    public ScanHistoryPresenter(Context context, ApmRepository interactor) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public final void onStart() {
        // This has no effect without an attached view. Any view that is not a ScanHistoryActivity
        // fails the cast.
        ScanHistoryView view = (ScanHistoryView) this.getView();
        if (view != null) {
            ScanHistoryActivity activity = (ScanHistoryActivity) view;
            ((TextView) activity.getCachedView(R.id.toolbar_title)).setText((CharSequence) activity.getString(R.string.check_scan_history));
            ((TextView) activity.getCachedView(R.id.tvtitle)).setText((CharSequence) activity.getString(R.string.search_scan_history));
            ((TextView) activity.getCachedView(R.id.tvlast10)).setText("Scan Details");
            // The adapter is not recreated here, unlike on the redemption screen. The activity
            // builds its own adapter once, as a field initializer.
            activity.progress = new LoadingDialog(activity);
            Date currentTime = new Date();
            Calendar to = Calendar.getInstance();
            to.setTime(currentTime);
            Calendar from = Calendar.getInstance();
            from.setTime(currentTime);
            // the default range starts three months back
            from.add(2, -3);
            SimpleDateFormat dateFormat = DateUtils.yearMonthDayFormat;
            // Field 2 is Calendar.MONTH. Subtracting three months from day 31 clamps to the target
            // month's last day, such as the 30th or the 28th.
            Date fromTime = from.getTime();
            r3_2.i(fromTime, "from.time");
            activity.fromDate = DateUtils.formatYearMonthDay(fromTime);
            Date toTime = to.getTime();
            r3_2.i(toTime, "to.time");
            activity.toDate = DateUtils.formatYearMonthDay(toTime);

            ((LinearLayout) activity.getCachedView(R.id.llFromDate)).setOnClickListener(new ScanHistoryClickListener(activity, 0));
            ((LinearLayout) activity.getCachedView(R.id.llToDate)).setOnClickListener(new ScanHistoryClickListener(activity, 1));
            ((Button) activity.getCachedView(R.id.btnSearch)).setOnClickListener(new ScanHistoryClickListener(activity, 2));
            ((ImageView) activity.getCachedView(R.id.ivBack)).setOnClickListener(new ScanHistoryClickListener(activity, 3));
            // This reads the presenter back from the activity. Null fields here reach throw null,
            // which raises a NullPointerException.
            ScanHistoryPresenter presenter = activity.scanHistoryPresenter;
            if (presenter == null) {
                r3_2.I("scanHistoryPresenter");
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

            presenter.fetchHistory(fromDate, toDate);
        }
    }

    public final void fetchHistory(String fromDate, String toDate) {
        // When disposables is null, no request is made.
        CompositeDisposable disposable = this.disposables;
        if (disposable != null) {
            // Adding the subscription to disposables gives it that container's lifetime. The hooks
            // run in order: progress on subscribe, result or error consumer, then doFinally.
            disposable.add(RxSchedulers.ioToMain(ApiClient.getService().getScanHistory(fromDate, toDate)).doOnSubscribe(new ScanHistoryConsumer(this, 0))
                    .doFinally(new ProgressHideAction(this, 6))
                    .subscribe(new ScanHistoryConsumer(this, 1), new ScanHistoryConsumer(this, 2)));
        }
    }


}
