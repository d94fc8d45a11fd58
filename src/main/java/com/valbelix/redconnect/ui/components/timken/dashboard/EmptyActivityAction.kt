/*
 * A shared no-argument callback whose invoke does nothing.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

object EmptyActivityAction : () -> Unit {
    override fun invoke() {

    }
}
