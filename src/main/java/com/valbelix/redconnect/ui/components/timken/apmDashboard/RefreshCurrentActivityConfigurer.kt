package com.valbelix.redconnect.ui.components.timken.apmDashboard

import android.content.Intent

/**
 * Leaves the intent unchanged; fits wherever an (Intent) -> Unit is expected.
 */
object RefreshCurrentActivityConfigurer :
    (Intent) -> Unit {
    /**
     * Invokes the action on the given object.
     */
    override fun invoke(intent: Intent) {
    }

}
