package com.valbelix.redconnect.ui.components.timken.bankValidation;

import app.ui.base.BaseView;

/**
 * View type for the bank validation screen; it adds nothing to BaseView.
 */
public interface BankValidationView extends BaseView {
}
