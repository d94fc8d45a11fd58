package app.transport

import kotlin.jvm.internal.Ref
import app.concurrent.Task

internal class ApplySettingsTask(name: String, val reader: ConnectionReader, val settingsRef: Ref.ObjectRef<Settings>)
    : Task(name, true) {
    /**
     * Reads settingsRef.element when run, after SettingsTask has filled it in.
     */
    override fun runOnce(): Long {
        val connection = reader.connection
        connection.listener.onSettings(connection, settingsRef.element)

        return -1L
    }
}
