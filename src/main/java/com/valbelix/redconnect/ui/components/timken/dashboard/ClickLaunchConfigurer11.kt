/*
 * A shared IntentConfigurer whose invoke leaves the given intent unchanged.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Intent
import functions.IntentConfigurer

object ClickLaunchConfigurer11 : IntentConfigurer<Intent> {
    override fun invoke(intent: Intent) {

    }
}
