/*
 * Action that does nothing when invoked and takes no arguments.
 */
package com.valbelix.redconnect.ui.components.timken.login

object ShowResponseAction : () -> Unit {
    override fun invoke() {
    }
}
