/*
 * Marker type for the cash-redemption screen, used as the presenter's view type; it adds nothing
 * to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import app.ui.base.BaseView;

public interface CashRedemptionView extends BaseView {
}
