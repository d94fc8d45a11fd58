/*
 * A shared intent callback whose invoke leaves the given intent unchanged.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Intent

object RefreshIntentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
