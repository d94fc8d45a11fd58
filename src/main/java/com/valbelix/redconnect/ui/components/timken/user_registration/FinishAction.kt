package com.valbelix.redconnect.ui.components.timken.user_registration

/**
 * Callback that closes the given registration screen when invoked.
 */
private class FinishAction(private val activity: NewUserRegistrationActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
