/*
 * Marks the support screen's view type, adding nothing to BaseView; SupportPresenter and
 * SupportDataConsumer cast it to SupportActivity.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import app.ui.base.BaseView;

public interface SupportView extends BaseView {
}
