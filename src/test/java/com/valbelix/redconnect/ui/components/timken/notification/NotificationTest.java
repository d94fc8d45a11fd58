/*
 * Logs a seeded member in through SupportFixture, opens the notification screen from the
 * dashboard, and inspects the rows of its list together with the read flags the ApiStub keeps.
 * open() waits for the progress dialog to close, then measures and lays out the RecyclerView,
 * because rows exist as child views only after data has arrived and layout has run. bold() treats
 * a title as bold if its typeface has the bold style or its paint draws fake bold.
 */
package com.valbelix.redconnect.ui.components.timken.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Notification;
import com.valbelix.redconnect.ui.components.timken.support.SupportFixture;

import apistub.ApiStub;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;

/** The notification list, unread ones in bold; a tap marks one read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * One stub for the class; the notifications it holds are the objects whose read flag changes
     * after a tap.
     */
    static ApiStub stub;

    @BeforeClass
    public static void startStub() {
        stub = ApiStub.start();
    }

    static RecyclerView open(String mobileNo) {
        SupportFixture.login(mobileNo);
        NotificationActivity screen = SupportFixture.openFromDashboard(R.id.ic_notification, NotificationActivity.class);
        assertEquals("Notifications", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        Await.until(() -> !screen.progress.isShowing());
        RecyclerView list = screen.findViewById(R.id.rvNotifications);
        // A fixed 1080x1920 layout gives the list room to create every row, so getChildAt can
        // reach each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static boolean bold(RecyclerView list, int row) {
        TextView title = list.getChildAt(row).findViewById(R.id.tvNotTitle);
        // A null typeface counts as not bold unless the paint draws fake bold; && binds tighter
        // than ||, so either test alone is enough.
        Typeface typeface = title.getTypeface();
        // a style the typeface lacks is drawn as fake bold
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0 || title.getPaint().isFakeBoldText();
    }

    @Test
    public void unreadInBoldAndTapMarksRead() {
        RecyclerView list = open("9876543210");
        assertEquals(3, list.getChildCount());
        assertEquals("Double points week", ((TextView) list.getChildAt(0).findViewById(R.id.tvNotTitle)).getText().toString());
        assertTrue(bold(list, 0));
        assertFalse(bold(list, 2));

        // The tap sends a read mark, which is awaited on the stub's own Notification object.
        list.getChildAt(0).performClick();
        Notification first = stub.support.notifications.get("9876543210").get(0);
        Await.until(() -> "true".equals(first.getRead()));
        assertFalse(bold(list, 0));
        // Only the tapped row is marked; the second notification keeps "false".
        assertEquals("false", stub.support.notifications.get("9876543210").get(1).getRead());
    }

    @Test
    public void noNotificationsShowsAnEmptyList() {
        RecyclerView list = open("9876543211");
        // A member with no notifications gets an adapter with zero items, and so no child rows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }
}
