package com.sollerix.coco.mvp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.CalendarAbout;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab (J24): the tab bar opens it from the start; its "about" entry opens the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Test
    public void moreTabOpensFromTheTabBarAndLeadsToAbout() {
        MainTab tab = Launcher.startOnMoreTab();
        Fragment more = tab.getSupportFragmentManager().findFragmentByTag("android:switcher:4");
        assertTrue(more instanceof MyMoreFragment && more.isAdded() && more.isVisible());

        ViewGroup about = more.getView().findViewById(R.id.n7f080007);
        assertEquals("关于Daybook", ((TextView) about.findViewById(R.id.text)).getText().toString());
        about.getChildAt(0).performClick();
        assertEquals(CalendarAbout.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
