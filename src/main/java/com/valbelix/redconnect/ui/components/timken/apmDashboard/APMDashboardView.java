/*
 * Dashboard view contract; it adds nothing to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import app.ui.base.BaseView;

public interface APMDashboardView extends BaseView {

}
