/*
 * Closes the profile screen and opens DashboardActivity. The negative request code means no result
 * comes back, so this acts like a plain start.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.content.Intent
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity
import functions.ActivityAction

internal class ShowResponseFinishAction(private val activity: ProfileUpdationActivity) : ActivityAction {
    override fun invoke() {
        activity.finish()
        activity.startActivityForResult(Intent(activity, DashboardActivity::class.java).apply(ShowResponseIntentConfigurer), -1, null)
    }
}
