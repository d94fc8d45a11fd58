package com.google.gson.internal

import modules.AppModule
import modules.NetworkModule

/** The component builder under its optimised name: App sets the two modules, then builds di.ActivityComponent. */
class b_2 {
    var a: AppModule? = null
    var b: NetworkModule? = null
}
