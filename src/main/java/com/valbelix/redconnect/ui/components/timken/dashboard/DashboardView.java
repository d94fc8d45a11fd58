package com.valbelix.redconnect.ui.components.timken.dashboard;

import app.ui.base.BaseView;

/**
 * Marker type for the dashboard screen. Presenters cast it to DashboardActivity.
 */
public interface DashboardView extends BaseView {
    void showToast(String toast);

    void showProgress();

    void hideProgress();

    void initViews();

    void logout();
}
