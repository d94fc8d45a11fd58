/*
 * A no-op Intent configurer; applying it changes nothing in the intent.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.content.Intent

internal object SetClicksSecondIntentConfigurer : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
    }
}
