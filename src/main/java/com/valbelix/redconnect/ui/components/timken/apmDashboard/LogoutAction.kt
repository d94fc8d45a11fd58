/*
 * Calls the logout endpoint on an IO thread with results delivered on the main thread, reporting
 * subscribe, success, error and finish to the presenter through numbered callbacks.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard

import app.util.RxSchedulers
import app.network.ApiClient

class LogoutAction(private val activity: APMDashboardActivity) : () -> Unit {

    override fun invoke() {
        val presenter: APMDashboardPresenter = activity.apmDashboardPresenter as APMDashboardPresenter

        // With the safe call, a null disposables skips evaluating the argument, so no request is
        // made.
        presenter.disposables?.add(
            RxSchedulers.ioToMain(
                ApiClient.createApiService().logout()
            ).doOnSubscribe(PresenterCallback(presenter, 3))
                .doFinally(PresenterAction(presenter, 1))
                .subscribe(
                    PresenterCallback(presenter, 4),
                    PresenterCallback(presenter, 5)
                )
        )
    }
}
