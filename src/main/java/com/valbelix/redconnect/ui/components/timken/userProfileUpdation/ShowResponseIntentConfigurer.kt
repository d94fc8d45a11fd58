/*
 * The Intent configurer ShowResponseFinishAction applies; it leaves the intent unchanged.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.content.Intent

internal object ShowResponseIntentConfigurer : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
    }
}
