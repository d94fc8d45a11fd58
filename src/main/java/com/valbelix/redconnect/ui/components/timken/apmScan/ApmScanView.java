/*
 * Marks the view that APMscanPresenter drives; it adds nothing to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import app.ui.base.BaseView;

public interface ApmScanView extends BaseView {
}
