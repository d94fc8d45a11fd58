package d5

import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase's RemoteMessage under its optimised name (the real class is final, so this wraps it):
 * L() is getNotification() with a/b for its title/body, K() is getData().
 */
class u_2(@JvmField val message: RemoteMessage) {

    /** The notification payload: a is the title, b the body. */
    class Notification(@JvmField val a: String?, @JvmField val b: String?)

    fun L(): Notification? = message.notification?.let { Notification(it.title, it.body) }

    fun K(): Map<String, String> = message.data
}
