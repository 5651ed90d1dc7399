package com.sollerix.coco.groupcalendar;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.createGroup;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group members and admins: the owner's member screen lists who joined and makes one an admin, then removes them; an outsider applies to join on the group screen and the owner lets them in. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ownerMakesAJoinedMemberAdminThenRemovesThem() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        register(app, "bob");
        GroupCalendarViewFragment view = new GroupCalendarViewFragment();
        view.context = app;
        view.calendarId = cid;
        new JoinPublicGroupTask(view, app).doInBackground();
        new AccountManager(app).signUp(app, "alice", PasswordEncoder.encode("secret1"), false);

        GroupDetail detail = new GroupDetail();
        detail.setId(cid);
        detail.setAccessType(3);
        Intent intent = new Intent(app, GroupMemberActivity.class).putExtra("id", cid).putExtra("mGroupDetail", detail);
        GroupMemberActivity screen = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        await(() -> screen.users.size() == 2);
        assertEquals(2, screen.users.size());
        int bob = screen.users.get(0).getAccessType() == 3 ? 1 : 0;
        assertEquals(1L, screen.users.get(bob).getAccessType());

        screen.showMemberMenu(bob);
        ListView menu = screen.menuDialog.findViewById(R.id.group_menu_list);
        menu.performItemClick(null, 0, 0);
        await(() -> screen.users.size() == 2 && screen.users.get(bob).getAccessType() == 2);
        assertEquals(2L, screen.users.get(bob).getAccessType());

        // The owner removes the admin again: the list reloads with the owner alone.
        screen.showMemberMenu(bob);
        menu = screen.menuDialog.findViewById(R.id.group_menu_list);
        menu.performItemClick(null, 2, 2);
        await(() -> screen.users.size() == 1);
        assertEquals(1, screen.users.size());
        assertEquals(3L, screen.users.get(0).getAccessType());
    }

    @Test
    public void outsiderAppliesOnTheGroupScreenAndTheOwnerLetsThemIn() throws Exception {
        register(app, "alice");
        long cid = createGroup(app, "Choir", "approval", ""); // joined by approval
        register(app, "bob");
        // As a shared link opens it: the month tab, covered by the popup that offers to apply.
        Robolectric.buildActivity(GroupCalendarActivity.class, new Intent(app, GroupCalendarActivity.class).putExtra("id", cid)).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.apply_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.join_message_edit)).setText("bob here");
        ask.findViewById(R.id.n7f0806d7).performClick(); // the dialog's confirm button
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.apply_group_admin_execute_success), ShadowToast.getTextOfLatestToast());

        // The owner finds the request in the message box and grants it.
        new AccountManager(app).signUp(app, "alice", PasswordEncoder.encode("secret1"), false);
        JSONArray box = new JSONArray(new JSONObject(NetUtils.httpGet(app, "https://app.example/message/getMessageByType.do?ts=0")).getString("messages"));
        assertEquals(101, box.getJSONObject(0).getInt("type"));
        NetUtils.httpPost(app, "https://service.example/coco/grantPermission.do",
                Arrays.asList(new NameValuePair("messageID", box.getJSONObject(0).getString("id"))));
        new AccountManager(app).signUp(app, "bob", PasswordEncoder.encode("secret1"), false);
        JSONObject info = new JSONObject(NetUtils.httpGet(app, "https://calendar.example/coco/groupCalendarInfo.do?cid=" + cid));
        assertEquals(1, info.getInt("access_type"));
    }
}
