package v

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder under its optimised name. Its fields map to the builder's setters:
 * s.icon = setSmallIcon, o = setColor, e = setContentTitle, f = setContentText,
 * g = setContentIntent; c(Boolean) = setAutoCancel, e(Uri) = setSound, a() = build(),
 * static b(CharSequence) = limitCharSequenceLength (done by those setters).
 */
class r_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    /** The notification being built; only its small icon is set through it. */
    @JvmField
    val s = SmallIcon()

    inner class SmallIcon {
        var icon: Int = 0
            set(value) {
                field = value
                setSmallIcon(value)
            }
    }

    var o: Int = 0
        set(value) {
            field = value
            setColor(value)
        }

    var e: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    var f: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    var g: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    fun c(autoCancel: Boolean): r_2 = apply { setAutoCancel(autoCancel) }

    fun e(sound: Uri?): r_2 = apply { setSound(sound) }

    fun a(): android.app.Notification = build()

    companion object {
        /** The builder's setters already cut over-long text, so the text is handed on as it is. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = text
    }
}
