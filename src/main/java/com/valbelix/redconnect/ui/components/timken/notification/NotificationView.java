/*
 * Adds no members to BaseView; NotificationPresenter and NotificationConsumer cast it to
 * NotificationActivity.
 */
package com.valbelix.redconnect.ui.components.timken.notification;

import app.ui.base.BaseView;

public interface NotificationView extends BaseView {
}
