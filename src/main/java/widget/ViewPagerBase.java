package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The AndroidX ViewPager under the name DynamicHeightViewPager extends (the banner pagers of both
 * dashboards).
 */
public class ViewPagerBase extends ViewPager {
    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
