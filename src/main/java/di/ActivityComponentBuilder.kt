/*
 * Both modules start null; nothing here checks that they are set before building.
 */
package di

import modules.AppModule
import modules.NetworkModule

/** The component builder: App sets the two modules, then builds di.ActivityComponent. */
class ActivityComponentBuilder {
    var appModule: AppModule? = null
    var networkModule: NetworkModule? = null
}
