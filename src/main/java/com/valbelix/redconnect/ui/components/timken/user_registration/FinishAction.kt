/*
 * Wraps the registration activity's finish() as an ActivityAction, so invoking it closes that
 * screen.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

import functions.ActivityAction

private class FinishAction(private val activity: NewUserRegistrationActivity) :
    ActivityAction {
    override fun invoke() {
        activity.finish()
    }
}
