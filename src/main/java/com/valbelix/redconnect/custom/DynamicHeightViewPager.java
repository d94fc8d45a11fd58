/*
 * A ViewPager whose height follows its tallest child. onMeasure measures each child at the pager's
 * inner width with no height limit, then forces the pager to that height. The constructor also
 * registers a PagerChangeListener on the pager.
 */
package com.valbelix.redconnect.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pager.PagerChangeListener;

import androidx.viewpager.widget.ViewPager;

public class DynamicHeightViewPager extends ViewPager {

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnPageChangeListener(new PagerChangeListener(this));
    }

    // Sizes the pager to the height of its tallest child
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lets ViewPager attach its pages so they can be measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight());
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        int maxHeight = 0;
        int count = this.getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // A height spec of 0 is UNSPECIFIED with size 0, which lets each child report its
            // natural height.
            child.measure(childWidthMeasureSpec, 0);
            int i1 = child.getMeasuredHeight();
            if (i1 > maxHeight) {
                maxHeight = i1;
            }
        }

        // With no children, or only zero-height ones, the parent's height spec is kept. Children
        // of 300 and 450 px make the pager exactly 450 px.
        if (maxHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
