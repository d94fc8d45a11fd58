/*
 * Adds no members to BaseView; OtpPresenter and OtpConsumer cast it to OTPVerificationActivity.
 */
package com.valbelix.redconnect.ui.components.timken.otpVerification;

import app.ui.base.BaseView;

public interface OtpView extends BaseView {
}
