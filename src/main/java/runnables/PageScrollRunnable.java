/*
 * Moves the vpHome pager of the activity it holds forward one page per run, using a counter shared
 * between runs and wrapping to the first page; kind is stored but not read.
 */
package runnables;

import android.app.Activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valbelix.redconnect.R;

import kotlin.jvm.internal.Ref;

/**
 * Shows the next banner of the screen's vpHome pager (kind 7 APM dashboard, 8 dashboard), starting
 * again at the first after the last. pageIndex is shared by the ticks of one auto-scroll.
 */
public final class PageScrollRunnable implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Ref.IntRef pageIndex;

    public PageScrollRunnable(Activity activity, int kind, Ref.IntRef pageIndex) {
        this.activity = activity;
        this.kind = kind;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void run() {
        ViewPager pager = activity.findViewById(R.id.vpHome);
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // With no pager, no adapter or no pages there is nothing to scroll, and the counter is
        // left as it is.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (pageIndex.element >= adapter.getCount()) {
            pageIndex.element = 0;
        }
        // Shows the counter's page with smooth scrolling, then increments it: with 3 pages, runs
        // show 0, 1 and 2, after which the counter is 3, is reset, and page 0 is shown.
        pager.setCurrentItem(pageIndex.element++, true);
    }
}
