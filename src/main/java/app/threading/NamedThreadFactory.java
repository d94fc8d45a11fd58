package app.threading;

import androidx.appcompat.widget.j_2;

import heartbeat.HeartbeatPool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names the threads it creates.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 0 and is read with getAndIncrement, so threads created at the same time still get
     * distinct numbers.
     */
    public final AtomicInteger threadCounter;

    public final String threadName;
    public final ThreadFactory delegate;
    public final ErrorHandler errorHandler;
    public final boolean daemon;

    /**
     * The counter is per factory, so two factories with the same threadName number their threads
     * independently.
     */
    public NamedThreadFactory(com.bumptech.glide.load.engine.a_2 delegate, String threadName, boolean daemon) {
        HeartbeatPool errorHandler = ErrorHandler.pool;
        this.threadCounter = new AtomicInteger();
        this.delegate = delegate;
        this.threadName = threadName;
        this.errorHandler = errorHandler;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result =
            delegate.newThread(
                new j_2(this, 5, runnable));
        // For threadName "disk", the first two threads are named "glide-disk-thread-0" and
        // "glide-disk-thread-1".
        result.setName("glide-" + threadName + "-thread-" + threadCounter.getAndIncrement());
        return result;
    }

}
