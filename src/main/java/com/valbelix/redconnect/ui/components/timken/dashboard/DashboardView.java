package com.valbelix.redconnect.ui.components.timken.dashboard;

import app.ui.base.BaseView;

/**
 * The dashboard screen as its presenter and handlers call it. Presenters cast it to DashboardActivity.
 */
public interface DashboardView extends BaseView {
    void showToast(String toast);

    void showProgress();

    void hideProgress();

    void initViews();
}
