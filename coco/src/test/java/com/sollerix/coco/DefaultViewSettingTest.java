package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.utils.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member picks the month view as the default view in the settings; the main screen switches to it and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DefaultViewSettingTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void memberPicksTheMonthViewAndTheMainScreenOpensOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "vic");
        loopback.server.setMember(new AccountManager(app).getAccount().getUserId(), "2999-12-31"); // by the test only
        assertEquals("ok", new AccountManager(app).signUp(app, "vic", PasswordEncoder.encode("secret1"), false));

        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).<ViewGroup>findViewById(R.id.n7f080817).getChildAt(0).performClick(); // 设置
        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        setup.findViewById(R.id.repeat).performClick();
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        SettingDefaultViewActivity screen = Robolectric.buildActivity(SettingDefaultViewActivity.class, pick).setup().get();
        screen.findViewById(R.id.ll_month_view).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("月视图", ((TextView) setup.findViewById(R.id.default_view_desc)).getText().toString());

        GroupServerSupport.await(() -> tab.currentTab == tab.monthTab); // the change notice reaches the main screen
        assertEquals(tab.monthTab, tab.currentTab);
        MainTab again = Robolectric.buildActivity(MainTab.class).setup().get();
        assertEquals(tab.monthTab, again.currentTab);
    }
}
