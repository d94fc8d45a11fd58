/*
 * Marks the redemption history screen's view and adds nothing to BaseView.
 */
package app.redemption;

import app.ui.base.BaseView;


public interface RedemptionHistoryView extends BaseView {
}
