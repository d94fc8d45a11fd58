package com.valbelix.redconnect.ui.components.timken.dashboard

/**
 * No-argument callback that asks the dashboard presenter to log out (fetchOffers sends the logout request).
 */
class LogoutAction(private val activity: DashboardActivity) : () -> Unit {

    override fun invoke() {
        activity.getDashboardPresenter().fetchOffers()
    }
}
