/*
 * Intent hook that changes nothing; any intent given stays exactly as it is.
 */
package com.valbelix.redconnect.ui.components.timken.otpVerification

import android.content.Intent

object HomeIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
