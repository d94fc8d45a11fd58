/*
 * Serves as the subscribe, success and error callbacks of the scan-history request, chosen by
 * action. Each call first takes the presenter's view as a ScanHistoryActivity. Action 0 shows its
 * progress dialog; action 1 attaches the activity's adapter when needed and fills it with the
 * scans; any other action shows the something_wrong message, whatever the error was.
 */
package scanhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.CouponResponse;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryActivity;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryAdapter;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryPresenter;

import app.platform.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The scan-history request: 0 runs on subscribe (progress), 1 takes the list of scans, any other
 * value takes the error.
 */
public final class ScanHistoryConsumer implements Consumer {

    public final int action;
    public final ScanHistoryPresenter presenter;

    public ScanHistoryConsumer(ScanHistoryPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        ScanHistoryActivity activity = (ScanHistoryActivity) presenter.getView();
        // A detached view means the screen is gone: nothing is shown.
        if (activity == null) {
            return;
        }
        switch (action) {
            case 0:
                activity.progress.show();
                break;
            case 1: {
                // A null result changes nothing on screen.
                if (value == null) {
                    return;
                }
                List<CouponResponse> scans = (List<CouponResponse>) value;
                RecyclerView list = (RecyclerView) activity.getCachedView(R.id.rcvRedemptionHistory);
                ScanHistoryAdapter adapter = activity.adapter;
                // The layout manager and adapter are set only on the first result, so later
                // searches refill the same adapter.
                if (list.getAdapter() != adapter) {
                    list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    list.setAdapter(adapter);
                }
                // The adapter gets the new list, then tvNoData shows only for an empty one: zero
                // scans show it, any scans hide it.
                adapter.setScans(scans);
                ((TextView) activity.getCachedView(R.id.tvNoData)).setVisibility(scans.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                ToastUtils.showMessage(activity, presenter.context.getString(R.string.something_wrong));
                break;
        }
    }
}
