package com.valbelix.redconnect.ui.components.timken.notification

/** The notification request's consumer under the name NotificationSubmitHandler uses. */
typealias PresenterConsumer = NotificationConsumer
