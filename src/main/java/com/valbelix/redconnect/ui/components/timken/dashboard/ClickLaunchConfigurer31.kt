package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Intent

/**
 * Leaves the intent unchanged; it adds no extras or flags.
 */
object ClickLaunchConfigurer31 : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
