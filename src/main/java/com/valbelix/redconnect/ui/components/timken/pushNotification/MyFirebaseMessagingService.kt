package com.valbelix.redconnect.ui.components.timken.pushNotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valbelix.redconnect.R
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity

import notifications.ChannelSetup

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Received message handler.
     *
     * Shows the message as a notification, using the notification payload when present and
     * otherwise the "title" and "message" entries of the data payload.
     *
     * @param remoteMessage the received message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            // When notification is non-null its title and body are shown, even if they are null; only
            // otherwise are the "title" and "message" entries of data used.
            if (remoteMessage.notification != null) {
                showNotification(
                    remoteMessage.notification?.title,
                    remoteMessage.notification?.body
                )
            } else {
                showNotification(
                    remoteMessage.data["title"], remoteMessage.data["message"]
                )
            }
        } catch (e: Exception) {
            // Any failure while reading the message or posting the notification is printed and
            // dropped, so that message produces no notification.
            println(e.localizedMessage)
        }
    }

    /**
     * Builds and shows a notification with the given title and message. Tapping it opens the
     * dashboard when the user is logged in, otherwise the login screen.
     *
     * @param title representation of title from the remoteMessage.
     * @param message representation of message from the remoteMessage.
     */
    fun showNotification(title: String?, message: String?) {
        val mDashBoardIntent: Intent
        val prefs: SharedPreferences =
            getSharedPreferences("Minda", Context.MODE_PRIVATE)
        // The login state is read when the notification is built, not when it is tapped. A missing
        // key counts as logged out, so the login screen opens.
        val isLoggedIn = prefs.getBoolean("is_logged_in", false)
        if (isLoggedIn) {
            mDashBoardIntent = Intent(this, DashboardActivity::class.java)
        } else {
            mDashBoardIntent = Intent(this, LoginActivity::class.java)
        }

        // If the target activity is already in the task, the activities above it are cleared
        // instead of stacking a new copy.
        mDashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent fire only once. FLAG_IMMUTABLE stops the receiver
        // from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            mDashBoardIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // These channel steps run on every notification, in this order, before the channel is
            // registered.
            ChannelSetup.prepare()
            val channel = ChannelSetup.newChannel()
            ChannelSetup.configure(channel)
            ChannelSetup.finishSetup(channel)
            notificationManager.createNotificationChannel(channel)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "ChannelId")
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification_icon)
        notificationBuilder.setColor(resources.getColor(R.color.primary))
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        // The fixed ID 0 makes each new notification replace the one already shown instead of
        // adding another.
        notificationManager.notify(
            0 /* ID of notification */,
            notificationBuilder.build()
        )
    }
}
