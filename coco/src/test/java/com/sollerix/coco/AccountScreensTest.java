package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.sync.SyncLock;
import app.sync.adapter2.SyncRequester;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

/** Account screens against the loopback server: login refusals, password reset, profile and nickname, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final File data = new File(System.getProperty("java.io.tmpdir"), "coco-server-" + System.nanoTime() + ".json");
    @Rule public final LoopbackServer loopback = new LoopbackServer(data);
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    // ---- input made by the test: a request to the server as another device would send it ----

    private JSONObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/api.calendar.example" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The verification code that the server sent to a phone (it keeps it in its data file). */
    private String codeFor(String phone) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("codes").getString(phone);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The clock moves on too: a paused Choreographer (see Launcher.start) draws only then.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does, opens the More tab and taps its user row; returns what that starts. */
    private Intent moreTabUserRow() {
        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).findViewById(R.id.n7f0805e5).performClick();
        return shadowOf(tab).getNextStartedActivity();
    }

    private LoginActivity loginScreen(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    /** The last step of phone registration or reset, as VerifyActivity starts it. */
    private ProfileActivity profileScreen(String phone, boolean reset, String nick, String password) throws Exception {
        Intent i = new Intent(app, ProfileActivity.class).putExtra("number", phone).putExtra("code", codeFor(phone))
                .putExtra("password", reset).putExtra("bind", false);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, i).setup().get();
        profile.nickEdit.setText(nick);
        profile.passwordEdit.setText(password);
        return profile;
    }

    // ---- (1) refusals ----

    @Test
    public void loginRefusesEmptyFieldsBeforeAnyRequest() {
        LoginActivity login = loginScreen("", "secret1");
        login.findViewById(R.id.login_input_submit_layout).performClick();
        assertEquals(app.getString(R.string.login_error_empty_account), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_account_edit)).setText("alice");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("");
        login.findViewById(R.id.login_input_submit_layout).performClick();
        assertEquals(app.getString(R.string.login_error_empty_password), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(0, new AccountManager(app).getAccount().getUserId());
    }

    @Test
    public void loginRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        post("/account/m-register2.do", "username", "alice", "password", "secret1", "email", "");
        // Signed out, the More tab's user row offers the sign-in choices; "other ways" opens the login screen.
        Intent promoteIntent = moreTabUserRow();
        assertEquals(LoginPromoteActivity.class.getName(), promoteIntent.getComponent().getClassName());
        Activity promote = Robolectric.buildActivity(LoginPromoteActivity.class, promoteIntent).setup().get();
        promote.findViewById(R.id.browse_first_guide_mode).performClick();
        Intent loginIntent = shadowOf(promote).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText("alice");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("wrong12");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_input_submit_layout).performClick();
        await(() -> ShadowToast.showedToast(app.getString(R.string.err_wrongpass)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.err_wrongpass)));
        assertFalse(login.isFinishing());
        assertEquals(0, new AccountManager(app).getAccount().getUserId());

        ((EditText) login.findViewById(R.id.login_password_edit)).setText("secret1");
        login.findViewById(R.id.login_input_submit_layout).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(new AccountManager(app).getAccount().getUserId() > 0);
        shadowOf(promote).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertTrue(promote.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promote).getResultCode());
    }

    @Test
    public void passwordResetByPhoneSetsTheNewPassword() throws Exception {
        post("/account/p-register.do", "phoneNumber", "13800000001");
        ProfileActivity reg = profileScreen("13800000001", false, "Alice", "secret1");
        reg.findViewById(R.id.login_button).performClick();
        await(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

        assertEquals("ok", post("/account/p-resetpwd.do", "phoneNumber", "13800000001").getString("state"));
        ProfileActivity reset = profileScreen("13800000001", true, "Alice", "newpass1");
        reset.findViewById(R.id.login_button).performClick();
        await(reset::isFinishing);
        Intent back = shadowOf(reset).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // "Forgot password" on the login screen, by phone: what the reset screen hands back logs in.
        LoginActivity login = loginScreen("", "");
        login.findViewById(R.id.tv_recover).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneRegActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, back);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000001", new AccountManager(app).getAccount().getPhone());
        assertEquals("wrongpass", post("/account/p-login2.do", "phoneNumber", "13800000001", "password", "secret1").getString("state"));
    }

    @Test
    public void profileRefusesABadNickAndAShortPassword() throws Exception {
        post("/account/p-register.do", "phoneNumber", "13800000002");
        ProfileActivity profile = profileScreen("13800000002", false, "a_b", "secret1");
        profile.findViewById(R.id.login_button).performClick();
        assertEquals(app.getString(R.string.nick_require), ShadowToast.getTextOfLatestToast());
        profile.nickEdit.setText("Alice");
        profile.passwordEdit.setText("12345");
        profile.findViewById(R.id.login_button).performClick();
        assertEquals(app.getString(R.string.alert_invalid_password), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertEquals("nouser", post("/account/p-login2.do", "phoneNumber", "13800000002", "password", "12345").getString("state"));
    }

    // ---- (2) profile page and nickname ----

    /** Logs in through the login screen's AccountManager, then opens the profile page as the More tab does. */
    private ThirdAccountActivity accountPage() throws Exception {
        post("/account/m-register2.do", "username", "alice", "password", "secret1", "email", "");
        assertEquals("ok", new AccountManager(app).signUp(app, "alice",
                PasswordEncoder.encode("secret1"), false));
        return openAccountPage();
    }

    private ThirdAccountActivity openAccountPage() throws Exception {
        Intent started = moreTabUserRow();
        assertEquals(ThirdAccountActivity.class.getName(), started.getComponent().getClassName());
        ThirdAccountActivity page = Robolectric.buildActivity(ThirdAccountActivity.class, started).setup().get();
        await(() -> false == (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return page;
    }

    private NickActivity nickScreen(ThirdAccountActivity page, String nick) {
        page.findViewById(R.id.n7f08067c).performClick();
        Intent started = shadowOf(page).peekNextStartedActivity();
        assertEquals(NickActivity.class.getName(), started.getComponent().getClassName());
        NickActivity screen = Robolectric.buildActivity(NickActivity.class, started).setup().get();
        screen.nickEdit.setText(nick);
        return screen;
    }

    @Test
    public void nicknameEditedFromTheProfilePage() throws Exception {
        ThirdAccountActivity page = accountPage();
        NickActivity nick = nickScreen(page, "Bobby");
        nick.findViewById(R.id.btn_more).performClick();
        await(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("Bobby", new AccountManager(app).getAccount().getNickname());
        assertEquals("Bobby", post("/account/signup4clientV4.do", "username", "alice", "password", "secret1").getString("nick"));

        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        View row = page.findViewById(R.id.n7f08067c);
        assertEquals("Bobby", ((TextView) row.findViewById(R.id.n7f0801dd)).getText().toString());
    }

    @Test
    public void nicknameOfWrongFormIsRefused() throws Exception {
        ThirdAccountActivity page = accountPage();
        NickActivity nick = nickScreen(page, "a_b");
        nick.findViewById(R.id.btn_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nick.isFinishing());
        assertTrue(TextUtils.isEmpty(new AccountManager(app).getAccount().getNickname()));
        assertFalse(post("/account/signup4clientV4.do", "username", "alice", "password", "secret1").has("nick"));
    }

    @Test
    public void emailSetFromTheProfilePageAfterABadOneIsRefused() throws Exception {
        ThirdAccountActivity page = accountPage();
        View contact = page.findViewById(R.id.n7f0806ce);
        contact.findViewById(R.id.n7f08015d).performClick();
        Intent started = shadowOf(page).peekNextStartedActivity();
        assertEquals("mail", started.getStringExtra("type"));
        NickActivity mail = Robolectric.buildActivity(NickActivity.class, started).setup().get();
        mail.nickEdit.setText("alice.mail.example");
        mail.findViewById(R.id.btn_more).performClick();
        assertEquals(app.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        assertFalse(mail.isFinishing());

        mail.nickEdit.setText("alice@mail.example");
        mail.findViewById(R.id.btn_more).performClick();
        await(mail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mail).getResultCode());
        assertEquals("alice@mail.example", post("/account/signup4clientV4.do", "username", "alice", "password", "secret1").getString("email"));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(mail).getResultIntent());
        assertEquals("alice@mail.example", new AccountManager(app).getAccount().getEmail());
        assertEquals("alice@mail.example", ((TextView) contact.findViewById(R.id.n7f080658)).getText().toString());
    }

    @Test
    public void logoutFromTheProfilePageDropsTheAccountAndTheLocalData() throws Exception {
        ThirdAccountActivity page = accountPage();
        new DefaultViewPrefs(app).saveDefaultState(2);    // page data that only the page's clearLocalData drops
        // Logout refuses while SyncHandler says a sync runs. Sync threads (the login's, or one an earlier test left)
        // free SyncLock at their end, but one that failed leaves the handler's flag set until a sync ends:
        // wait for the lock, then run a sync on this thread to its end.
        await(() -> !SyncLock.getInstance().isLocked());
        assertTrue(new SyncRequester(app).requestSyncAndWait(false, false, true, false));
        page.findViewById(R.id.n7f0805e6).performClick();    // log out
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick();    // CustomDialog: 退出
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(AccountHelper.isLoginEnabled(app));
        assertEquals(1, new DefaultViewPrefs(app).getDefaultState());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "coco.action.after.logout".equals(i.getAction())));
    }

    // ---- (3) third-party sign-in and binding ----

    @Test
    public void bindingQqOrWeChatOnTheProfilePageEndsInCancelOrNotInstalled() throws Exception {
        ThirdAccountActivity page = accountPage();
        View binding = page.findViewById(R.id.n7f080707);
        assertEquals(app.getString(R.string.weixin), ((TextView) binding.findViewById(R.id.n7f08065a)).getText().toString());
        binding.findViewById(R.id.n7f08015d).performClick();    // QQ: the stand-in answers cancelled
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        binding.findViewById(R.id.n7f08093a).performClick();    // WeChat (the row under its title): not installed
        assertEquals("请安装微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(new AccountManager(app).getAccount().getWeixinId()));
    }

    @Test
    public void unbindingAsksThePasswordForTheRowTapped() throws Exception {
        ThirdAccountActivity page = accountPage();
        // The server replacement keeps no QQ/WeChat binding (its answers clear them), so the bound
        // rows are drawn from an account bound on this device.
        com.sollerix.coco.account.Account bound = new AccountManager(app).getAccount();
        bound.setWeixinId("wx-7");
        bound.setWeixinName("Alice W");
        bound.setQz("qq-9");
        bound.setQzName("Alice Q");
        bound.saveToPreferences(app);
        page.bindAccountData();
        View binding = page.findViewById(R.id.n7f080707);
        assertEquals("Alice W", ((TextView) binding.findViewById(R.id.n7f080657)).getText().toString());

        binding.findViewById(R.id.n7f08093a).performClick();    // WeChat row
        Intent wx = shadowOf(page).getNextStartedActivity();
        assertEquals(ValidationPwdActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals(5, wx.getIntExtra("extra_validate_purpose", 0));
        assertEquals("Alice W", wx.getStringExtra("nick_name"));
        ValidationPwdActivity check = Robolectric.buildActivity(ValidationPwdActivity.class, wx).setup().get();
        assertEquals(app.getString(R.string.account_unbind),
                ((TextView) check.findViewById(R.id.validation_confirm)).getText().toString());
        binding.findViewById(R.id.n7f08015d).performClick();    // QQ row
        Intent qq = shadowOf(page).getNextStartedActivity();
        assertEquals(4, qq.getIntExtra("extra_validate_purpose", 0));
        assertEquals("Alice Q", qq.getStringExtra("nick_name"));
    }

    @Test
    public void weChatAnswerOfACancelledSignInClosesItsEntry() {
        WXEntryActivity entry =
                Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = "login";
        entry.onResp(resp);
        assertEquals(app.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("coco.action.wx.share.success", sent.getAction());
        assertEquals(-2, sent.getIntExtra("errCode", 0));
    }

    @Test
    public void loginChoiceScreenSignInsEndInCancelOrNotInstalled() {
        LoginPromoteActivity promote =
                Robolectric.buildActivity(LoginPromoteActivity.class).setup().get();
        promote.findViewById(R.id.weixin_login).performClick();
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) promote.findViewById(R.id.checkbox)).setChecked(true);
        promote.findViewById(R.id.weixin_login).performClick();
        assertEquals("请安装微信！", ShadowToast.getTextOfLatestToast());
        promote.findViewById(R.id.phone_login).performClick();         // QQ: cancelled
        promote.findViewById(R.id.browse_first_guide_mode).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(promote).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.n7f080177).performClick();             // Weibo: cancelled
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promote.isFinishing() || login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, new AccountManager(app).getAccount().getUserId());
    }

    @Test
    public void detailsWithANullEnterpriseMarkLeaveAnOrdinaryUser() throws Exception {
        // The personal details of a user of no enterprise may carry "landray" as JSON null (Mend Account.java).
        com.sollerix.coco.account.Account account = new AccountManager(app).getAccount();
        assertTrue(account.updateFromJson(new JSONObject("{\"landray\":null}")));
        account.saveToPreferences(app);
        assertFalse(com.sollerix.coco.account.Account.isEnterpriseMode(app));
    }

    @Test
    public void bindingConfirmPageKeepsTheHttpTokenOnItsNextPage() {
        com.sollerix.coco.account.Account account = new AccountManager(app).getAccount();
        account.setToken("account-key");
        account.setHttpToken("http-key");
        account.saveToPreferences(app);
        ThirdPartyAccoutActivity page = Robolectric.buildActivity(ThirdPartyAccoutActivity.class, new Intent(app, ThirdPartyAccoutActivity.class)
                .putExtra("starturl", "https://app.service.example/qz/mbind-goto-confirm.do").putExtra("succurl", "/qz/m-success.do")).setup().get();
        android.webkit.WebView view = page.getWebView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://app.service.example/qz/mbind-confirm.do");
        assertEquals("http-key", shadowOf(view).getLastAdditionalHttpHeaders().get("X365-Token"));
    }
}
