/*
 * A TimerTask that runs on the Timer's background thread and posts a PageScrollRunnable to the
 * host's vpHome pager, so the page change itself happens on the UI thread. The same IntRef is
 * handed to every posted runnable, so any change one makes is seen by the next.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard

import app.ui.base.BaseActivity
import com.valbelix.redconnect.R
import com.valbelix.redconnect.custom.DynamicHeightViewPager
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import runnables.PageScrollRunnable

class PagerAutoScrollTask(
    private val host: BaseActivity,
    private val pageIndex: Ref.IntRef,
    private val mode: Int
) : TimerTask() {

    // Mode 0 scrolls the APM dashboard pager, any other mode the main dashboard pager.
    override fun run() {
        // A nonzero mode needs a DashboardActivity host and mode 0 needs an APMDashboardActivity;
        // any other host throws ClassCastException.
        if (mode != INITIAL_MODE) {
            val activity = host as DashboardActivity
            // A missing pager view skips this tick without error.
            val pager = activity.findViewById(R.id.vpHome) as DynamicHeightViewPager?
            if (pager != null) {
                pager.post(PageScrollRunnable(activity, 8, pageIndex))
            }
        } else {
            val activity = host as APMDashboardActivity
            val pager = activity.findViewById(R.id.vpHome) as DynamicHeightViewPager?
            if (pager != null) {
                pager.post(PageScrollRunnable(activity, 7, pageIndex))
            }
        }
    }
    companion object {
        const val INITIAL_MODE = 0
    }
}
