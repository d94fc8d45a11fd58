/*
 * Closes the login screen and opens OTP verification, and can be used wherever a no-argument
 * function is expected.
 */
package com.valbelix.redconnect.ui.components.timken.login

import android.content.Intent
import com.valbelix.redconnect.ui.components.timken.otpVerification.OTPVerificationActivity

class LaunchOtpAction(private val loginActivity: LoginActivity) : () -> Unit {
    override fun invoke() {
        loginActivity.finish()
        val intent = Intent(loginActivity, OTPVerificationActivity::class.java)
        // A negative request code means no result returns to onActivityResult.
        loginActivity.startActivityForResult(intent, -1, null)
    }
}
