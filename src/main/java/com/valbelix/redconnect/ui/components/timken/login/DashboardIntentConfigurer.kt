/*
 * Intent hook that changes nothing; any intent given stays exactly as it is.
 */
package com.valbelix.redconnect.ui.components.timken.login

import android.content.Intent

object DashboardIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
    }
}
