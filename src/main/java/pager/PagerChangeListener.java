/*
 * Listens to a DynamicHeightViewPager and acts only when a page is selected; scroll progress and
 * scroll-state changes are ignored.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

import com.valbelix.redconnect.custom.DynamicHeightViewPager;

/** Re-measures a DynamicHeightViewPager when another page is selected, so its height fits that page. */
public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final DynamicHeightViewPager pager;

    public PagerChangeListener(DynamicHeightViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Schedules a new measure and layout pass, so the pager's height is taken again once the
        // selection changes rather than during the swipe.
        pager.requestLayout();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
