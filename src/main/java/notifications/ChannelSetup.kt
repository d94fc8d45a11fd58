/*
 * Creates the high-importance "ChannelId" channel, and configure and finishSetup then set its
 * description, vibration and badge. Both must run before the channel is handed to
 * NotificationManager, because Android ignores later changes to the vibration and badge settings
 * of a channel that already exists.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The push-message notification channel ("ChannelId"), built in four steps before it is registered. */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelSetup {
    const val CHANNEL_ID = "ChannelId"

    /** Nothing needs doing before the channel is made. */
    fun prepare() {}

    fun newChannel(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH)

    fun configure(channel: NotificationChannel) {
        channel.description = "Messages from the app"
        channel.enableVibration(true)
    }

    fun finishSetup(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
