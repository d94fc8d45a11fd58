/*
 * Sends an edited Notification through the API's updateNotification call and ties the request to
 * the screen's presenter. Presenter callbacks run on subscribe and on error, and a progress-hide
 * action runs when the request ends in any way. The subscription joins the presenter's
 * disposables, so clearing them cancels a request still in flight.
 */
package com.valbelix.redconnect.ui.components.timken.notification

import app.util.RxSchedulers
import com.valbelix.redconnect.models.Notification
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction
import com.valbelix.redconnect.ui.components.timken.dashboard.ResultConsumer
import app.network.ApiClient
import functions.IntentConfigurer

class NotificationSubmitHandler(private val activity: NotificationActivity) : IntentConfigurer<Notification> {
    override fun invoke(notification: Notification) {
        val presenter = activity.notificationpresenter
        val disposables = presenter.compositeDisposable
        // If the presenter has no disposable container, nothing is sent and no callback runs.
        if (disposables != null) {
            disposables.add(
                    RxSchedulers.ioToMain(ApiClient.getApi().updateNotification(notification))
                            .doOnSubscribe(PresenterConsumer(presenter, 0))
                            .doFinally(ProgressHideAction(presenter, 3))
                            .subscribe(ResultConsumer(1), PresenterConsumer(presenter, 1))
            )
        }
    }
}
