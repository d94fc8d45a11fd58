/*
 * A subclass that passes activity and kind straight to PageChangeListener and changes none of its
 * callbacks.
 */
package listeners;

import android.app.Activity;

/** The dashboard's name for {@link PageChangeListener}. */
public final class IndicatorOnPageChangeListener extends PageChangeListener {
    public IndicatorOnPageChangeListener(Activity activity, int kind) {
        super(activity, kind);
    }
}
