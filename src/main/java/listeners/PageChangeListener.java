/*
 * Fills the ViewPager page-change listener slot with three callbacks that all do nothing, so
 * registering it has no effect on paging.
 */
package listeners;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager's page listener on the dashboards (kind 1 APM dashboard, kind 2 dashboard). The
 * indicator follows the pager by itself; the screens need nothing more from a page change.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Stored for subclasses and callers; no callback in this class reads activity or kind.
     */
    public final Activity activity;
    public final int kind;

    public PageChangeListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
