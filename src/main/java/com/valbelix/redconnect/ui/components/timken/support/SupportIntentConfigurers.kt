/*
 * Configurers the support screen applies to its launch intents.
 */
package com.valbelix.redconnect.ui.components.timken.support

import android.content.Intent
import functions.IntentConfigurer

/**
 * The toolbar back arrow's dashboard launch: like system back (SupportActivity.onBackPressed), it
 * marks the launch as coming from support, so the dashboard skips its banner request, and closes
 * this screen.
 */
class SupportBackIntentConfigurer(private val activity: SupportActivity) : IntentConfigurer<Intent> {
    override fun invoke(intent: Intent) {
        // The value is the string "true", not a boolean, so it reads back with getStringExtra, not
        // getBooleanExtra.
        intent.putExtra("support_activity", "true")
        // finish only marks this screen to close; the launch that follows still runs from it.
        activity.finish()
    }
}

/** The delete-account launch needs no extras: leaves the intent unchanged. */
object DeleteAccountIntentConfigurer : IntentConfigurer<Intent> {
    override fun invoke(intent: Intent) {
    }
}
