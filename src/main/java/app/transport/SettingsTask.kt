package app.transport

import java.io.IOException
import kotlin.jvm.internal.Ref
import app.concurrent.Task

internal class SettingsTask(name: String, val reader: ConnectionReader, val settings: Settings)
    : Task(name, true) {
    val replace = false

    override fun runOnce(): Long {
        // Write the new Settings frame and apply its values.
        var delta: Long = 0
        var streamsToNotify: Array<Stream>? = null
        val settingsRef = Ref.ObjectRef<Settings>()
        // Locks the writer, then the connection; the frame is written under the writer lock only.
        synchronized(reader.connection.writer) {
            reader.connection.let { connection ->
                synchronized(connection) {
                    val previousSettings = connection.settings
                    if (!replace) {
                        // Merge the previous settings with the new ones.
                        val newSettings = Settings()
                        // Previous flagged values (indices 0..9) are copied, then new flagged ones
                        // override: old {4} and new {4,7} take both 4 and 7 from the new settings.
                        for (i in 0 until 10) {
                            val existed = previousSettings.flags and (1 shl i) != 0
                            if (existed) {
                                newSettings[i] = previousSettings.values[i]
                            }
                        }
                        for (i in 0 until 10) {
                            val value = settings.flags and (1 shl i) != 0
                            if (value) {
                                newSettings[i] = settings.values[i]
                            }
                        }
                        settingsRef.element = newSettings
                    } else {
                        settingsRef.element = settings
                    }

                    // Streams are only adjusted when the size changed.
                    delta = settingsRef.element.size().toLong() - previousSettings.size().toLong()
                    streamsToNotify = if (delta == 0L || connection.streams.isEmpty()) {
                        null
                    } else {
                        // Copied to an array so the streams can be updated after the connection
                        // lock is released.
                        connection.streams.values.toTypedArray()
                    }

                    // Schedule a task that notifies the listener of the new settings.
                    connection.settings = settingsRef.element
                    connection.taskRunner.schedule(ApplySettingsTask(
                        "${connection.name} onSettings", reader, settingsRef
                    ), 0L
                    )
                }
            }

            // A write failure goes to onError; the new settings are already stored and the
            // listener task already scheduled.
            try {
                reader.connection.writer.write(settingsRef.element)
            } catch (e: IOException) {
                reader.connection.onError(e)
            }
        }

        streamsToNotify?.let { streams ->
            for (stream in streams) {
                synchronized(stream) {
                    stream.windowSize += delta
                    // Only a growing window wakes threads waiting on the stream.
                    if (delta > 0) (stream as Object).notifyAll()
                }
            }
        }

        return -1L
    }
}
