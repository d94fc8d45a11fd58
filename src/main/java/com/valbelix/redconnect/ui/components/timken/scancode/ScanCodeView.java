/*
 * Marks the coupon entry view type for ScanCodePresenter and adds no methods to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.scancode;

import app.ui.base.BaseView;

public interface ScanCodeView extends BaseView {
}
