/*
 * Starts a timed banner auto-scroll on a BaseActivity: each run makes its own daemon Timer, a
 * fresh page counter and a PagerAutoScrollTask whose mode comes from kind, then cancels the timer
 * when the activity is destroyed. Calling run twice starts two independent timers.
 */
package runnables;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.ui.base.BaseActivity;

import com.valbelix.redconnect.ui.components.timken.apmDashboard.PagerAutoScrollTask;

import java.util.Timer;

import kotlin.jvm.internal.Ref;

/**
 * Runnables picked by kind, run on the UI thread: 12 (APM dashboard) and 13 (dashboard) start the
 * banner auto-scroll, a PagerAutoScrollTask every 3 seconds on a daemon timer that stops when the
 * screen is destroyed.
 */
public final class AutoScrollStarter implements Runnable {
    /** Delay before the first scroll and between scrolls, in milliseconds. */
    public static final long SCROLL_PERIOD = 3000;

    public final int kind;
    public final Activity activity;

    public AutoScrollStarter(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 scrolls the APM dashboard's pager, 1 the dashboard's.
        int mode = kind == 12 ? PagerAutoScrollTask.INITIAL_MODE : 1;
        BaseActivity host = (BaseActivity) activity;
        // A daemon timer thread does not keep the process alive on its own.
        Timer timer = new Timer(true);
        // Delay and period are equal, so ticks fall 3000, 6000, 9000 ms and so on after run; the
        // new IntRef means each run keeps its own page count.
        timer.schedule(new PagerAutoScrollTask(host, new Ref.IntRef(), mode), SCROLL_PERIOD, SCROLL_PERIOD);
        // Without this observer the timer would keep firing after the screen is destroyed.
        host.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                timer.cancel();
            }
        });
    }
}
