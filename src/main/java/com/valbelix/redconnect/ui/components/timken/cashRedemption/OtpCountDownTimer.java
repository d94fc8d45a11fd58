/*
 * Counts down 60 seconds in one-second ticks for the OTP resend wait. Each tick writes the
 * remaining seconds to the timer text. When the count ends, Resend is enabled and recolored and
 * the timer is hidden.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.valbelix.redconnect.R;

public final class OtpCountDownTimer extends CountDownTimer {

    public final CashRedemptionActivity activity;

    public OtpCountDownTimer(CashRedemptionActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.findViewCached(R.id.tvResendOTP).setEnabled(true);
        ((TextView)this.activity.findViewCached(R.id.tvResendOTP)).setTextColor(this.activity.getColor(R.color.colorPrimaryDark));
        this.activity.findViewCached(R.id.tvTimer).setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView)this.activity.findViewCached(R.id.tvTimer)).setText((CharSequence)String.format("in 00:%02d", millisUntilFinished / 1000L));
    }
}
