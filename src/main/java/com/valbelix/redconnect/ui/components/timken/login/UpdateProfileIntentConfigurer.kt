/*
 * Intent hook that stores the given app type as a string extra under the key "type".
 */
package com.valbelix.redconnect.ui.components.timken.login

import android.content.Intent

class UpdateProfileIntentConfigurer(private val appType: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("type", appType)
    }
}
