package com.sollerix.coco.mvp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.CalendarAbout;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The More tab (J24): the tab bar opens it from the start; its "about" entry opens the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Test
    public void moreTabOpensFromTheTabBarAndLeadsToAbout() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainTab tab = (MainTab) Robolectric.buildActivity(MainTab.class, launch).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_activity).performClick();
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tab).clearNextStartedActivities();

        tab.findViewById(R.id.bar_more).performClick();
        tab.getSupportFragmentManager().executePendingTransactions();
        Fragment more = tab.getSupportFragmentManager().findFragmentByTag("android:switcher:4");
        assertTrue(more instanceof MyMoreFragment && more.isAdded() && more.isVisible());

        ViewGroup about = more.getView().findViewById(R.id.n7f080007);
        assertEquals("关于Daybook", ((TextView) about.findViewById(R.id.text)).getText().toString());
        about.getChildAt(0).performClick();
        assertEquals(CalendarAbout.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
