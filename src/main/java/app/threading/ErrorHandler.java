package app.threading;

import heartbeat.HeartbeatPool;

public interface ErrorHandler {
    /**
     * Handles the given error.
     */
    void report(Throwable t);

    /**
     * Interface fields are implicitly public static final, so every user shares this one instance.
     */
    HeartbeatPool pool = new HeartbeatPool(16);
}
