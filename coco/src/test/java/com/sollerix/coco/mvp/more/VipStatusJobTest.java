package com.sollerix.coco.mvp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.TextView;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.Login;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.IntroPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab offers a signed-in non-member the upgrade; once the server counts them a member, signing in shows their expiry. */
@RunWith(RobolectricTestRunner.class)
public class VipStatusJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void moreTabOffersTheUpgradeThenShowsTheMembersExpiry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "mia");
        MainTab tab = Launcher.startOnMoreTab();
        TextView status = Launcher.moreTab(tab).findViewById(R.id.n7f080993);
        assertEquals("升级成为会员 >", status.getText().toString());

        loopback.server.setMember(new AccountManager(app).getAccount().getUserId(), "2999-12-31"); // by the test only
        assertEquals("ok", new AccountManager(app).signUp(app, "mia", PasswordEncoder.encode("secret1"), false));
        // The sign-in's "coco.action.vip.update" reaches the main screen, which has the tab ask the server.
        GroupServerSupport.await(() -> status.getText().toString().contains("VIP到期"));
        assertEquals("2999-12-31 VIP到期 >", status.getText().toString());
    }

    /** At the start, the splash's boot information counts a membership that has ended as none. */
    @Test
    public void anEndedMembershipIsNoVipAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "ned");
        loopback.server.setMember(new AccountManager(app).getAccount().getUserId(), "2000-01-31"); // by the test only
        new DefaultViewPrefs(app).saveDefaultState(2);    // a member's default view, which a non-member loses
        new IntroPrefs(app).hideIntro();    // a later start
        Launcher.start();
        Robolectric.buildActivity(Login.class).create().start();    // the splash that the launcher's start opens
        GroupServerSupport.await(() -> new DefaultViewPrefs(app).getDefaultState() == 1);
        assertFalse(new VipPrefs(app).isTimezone());
        assertEquals(1, new DefaultViewPrefs(app).getDefaultState());
    }
}
