package com.valbelix.redconnect.extensions

import android.content.Intent

/**
 * Leaves the intent unchanged; fits wherever an (Intent) -> Unit is expected.
 */
object NoOpLaunchConfigurer1 :
    (Intent) -> Unit {
    /**
     * Invokes the action on the given object.
     */
    override fun invoke(intent: Intent) {
    }

}
