package com.valbelix.redconnect.ui.components.timken.dashboard

/**
 * No-argument callback that asks the dashboard presenter to fetch offers.
 */
class LogoutAction(private val activity: DashboardActivity) : () -> Unit {

    override fun invoke() {
        activity.getDashboardPresenter().fetchOffers()
    }
}
