/*
 * Plays the push service's host: calls MyFirebaseMessagingService.onMessageReceived with a
 * RemoteMessage built from a Bundle, then takes the notification posted with id 0 from the shadow
 * NotificationManager. The logged-in flag is written to preferences before the service is built,
 * and it decides whether the notification's PendingIntent targets DashboardActivity or
 * LoginActivity. Two payload shapes are covered: plain data keys "title" and "message", and the
 * gcm.n.* keys that RemoteMessage reads as its notification part.
 */
package com.valbelix.redconnect.ui.components.timken.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message shows a notification whose tap opens the dashboard when logged in, the
 * login screen otherwise. The test plays the host: it hands the service a message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The Robolectric application context, whose preferences and notification service the service
     * under test shares.
     */
    final Context context = RuntimeEnvironment.getApplication();

    Notification receive(boolean loggedIn, Bundle message) {
        // commit() makes the flag visible before the service runs, since the target screen depends
        // on it.
        context.getSharedPreferences("Minda", 0).edit().putBoolean("is_logged_in", loggedIn).commit();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification posted with id 0, or null if nothing was posted under that id.
        return shadowOf(manager).getNotification(0);
    }

    static String target(Notification notification) {
        // The shadow keeps the Intent the PendingIntent wraps, so its component names the screen a
        // tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void dataMessageOpensTheDashboardWhenLoggedIn() {
        Bundle data = new Bundle();
        data.putString("title", "Double points");
        data.putString("message", "Scan this week for double points");
        Notification shown = receive(true, data);
        assertEquals("Double points", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Scan this week for double points", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DashboardActivity.class.getName(), target(shown));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting on a channel that was never created shows nothing on newer Android versions, so
        // the channel must exist.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void notificationPayloadOpensLoginWhenLoggedOut() {
        Bundle payload = new Bundle();
        // "gcm.n.e" set to "1" flags the bundle as carrying a notification payload, so the title
        // and body come from the gcm.n.* keys.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Offer");
        payload.putString("gcm.n.body", "New offer for you");
        Notification shown = receive(false, payload);
        assertEquals("Offer", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New offer for you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LoginActivity.class.getName(), target(shown));
    }
}
