/*
 * Returns the App itself as the Context, so every caller gets the application context.
 */
package modules

import android.content.Context
import com.valbelix.redconnect.App

/** Provides the application context. */
class AppModule(private val app: App) {
    fun provideContext(): Context = app
}
