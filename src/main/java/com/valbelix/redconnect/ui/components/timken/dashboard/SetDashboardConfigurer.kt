/*
 * Puts the referenced user's userMode into an intent under the "type" extra. The Ref must hold a
 * user when invoked, or the !! throws.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Intent

import com.valbelix.redconnect.models.User

import kotlin.jvm.internal.Ref

class SetDashboardConfigurer(private val user: Ref.ObjectRef<User>) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("type", user.element!!.userMode)
    }
}
