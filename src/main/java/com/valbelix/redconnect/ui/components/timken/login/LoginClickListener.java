/*
 * Routes the login screen's two buttons by the kind given at construction: one path goes through
 * the presenter, the other starts an activity directly.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import android.content.Intent;
import android.view.View;

import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity;

/**
 * Click handler of the login screen: kind 0 (Get OTP) checks the number and requests the OTP, 1
 * (new user) opens the registration, which returns here when it finishes.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 opens the registration, not only 1.
        if (this.kind == 0) {
            activity.loginPresenter.submitMobile();
        } else {
            Intent intent = new Intent(activity, NewUserRegistrationActivity.class);
            // ClickIntentConfigurer prepares the intent before the launch.
            ClickIntentConfigurer.INSTANCE.invoke(intent);
            // Request code -1 means no result comes back: a plain start.
            activity.startActivityForResult(intent, -1, null);
        }
    }
}
