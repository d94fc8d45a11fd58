package scanhistory;

import app.ui.base.BaseView;

/**
 * The scan-history screen as its presenter sees it; the presenter and its consumer treat it as a
 * ScanHistoryActivity.
 */
public interface ScanHistoryView extends BaseView {
}
