package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.utils.PasswordEncoder;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user binds a phone from the profile page: code sent, code checked, binding done; the number then signs in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindJobTest {
    private final File data = new File(System.getProperty("java.io.tmpdir"), "coco-server-" + System.nanoTime() + ".json");
    @Rule public final LoopbackServer loopback = new LoopbackServer(data);

    private JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/api.calendar.example" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The code the server sent to phone, read from its data file; empty until it has sent one, or while the server rewrites the file. */
    private String codeFor(String phone) throws Exception {
        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        JSONObject codes = text.isEmpty() ? null : new JSONObject(text).optJSONObject("codes");
        return codes == null ? "" : codes.optString(phone);
    }

    /** Runs the looper until the activity has started the next screen; answers its intent. */
    private static Intent next(Activity a) throws InterruptedException {
        GroupServerSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void phoneBoundFromTheProfilePageSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        post("/account/m-register2.do", "username=alice&password=secret1&email=");
        assertEquals("ok", new AccountManager(app).signUp(app, "alice", PasswordEncoder.encode("secret1"), false));
        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).findViewById(R.id.n7f0805e5).performClick();
        ThirdAccountActivity page = Robolectric.buildActivity(ThirdAccountActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.n7f0806ce).findViewById(2131233082).performClick();    // the phone row
        Intent regIntent = next(page);
        PhoneRegActivity reg = Robolectric.buildActivity(PhoneRegActivity.class, regIntent).setup().get();
        ((EditText) reg.findViewById(R.id.number)).setText("13800000009");
        reg.findViewById(R.id.title_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick();    // "send"
        Intent verifyIntent = next(reg);
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, verifyIntent).setup().get();
        ((EditText) verify.findViewById(R.id.verify_code)).setText(codeFor("13800000009"));
        verify.findViewById(R.id.verify_start).performClick();
        Intent profileIntent = next(verify);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();
        profile.nickEdit.setText("Alice");
        profile.passwordEdit.setText("secret1");
        profile.findViewById(R.id.login_button).performClick();
        GroupServerSupport.await(profile::isFinishing);

        shadowOf(verify).receiveResult(profileIntent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        shadowOf(reg).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        shadowOf(page).receiveResult(regIntent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13800000009", new AccountManager(app).getAccount().getPhone());
        assertEquals("ok", post("/account/p-login2.do", "phoneNumber=13800000009&password=" + PasswordEncoder.encode("secret1")).getString("state"));
    }

    /** From the profile page, the bound phone is changed after the password check (a wrong one is refused); a code goes to the new number. */
    @Test
    public void boundPhoneIsChangedAfterTheRightPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        post("/account/p-register.do", "phoneNumber=13800000011");
        post("/account/p-register-done2.do", "phoneNumber=13800000011&nick=Bob&password=secret1&code=" + codeFor("13800000011"));
        assertEquals("ok", new AccountManager(app).signUp(app, "m13800000011", PasswordEncoder.encode("secret1"), false));
        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).findViewById(R.id.n7f0805e5).performClick();
        ThirdAccountActivity page = Robolectric.buildActivity(ThirdAccountActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.n7f0806ce).findViewById(2131233082).performClick();    // the phone row
        Intent checkIntent = next(page);
        ValidationPwdActivity check = Robolectric.buildActivity(ValidationPwdActivity.class, checkIntent).setup().get();
        ((EditText) check.findViewById(R.id.validation_password)).setText("wrong12");
        check.findViewById(R.id.validation_confirm).performClick();
        GroupServerSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(com.kwad.sdk.R.id.message) instanceof TextView);
        assertEquals(app.getString(R.string.alert_invalid_password),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(com.kwad.sdk.R.id.message)).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());

        ((EditText) check.findViewById(R.id.validation_password)).setText("secret1");
        check.findViewById(R.id.validation_confirm).performClick();
        Intent modifyIntent = next(check);
        assertEquals("13800000011", modifyIntent.getStringExtra("phone_num"));
        ModifyPhoneNumActivity screen = Robolectric.buildActivity(ModifyPhoneNumActivity.class, modifyIntent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13900000001");
        screen.findViewById(R.id.get_code).performClick();
        for (int i = 0; i < 500 && codeFor("13900000001").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        ((EditText) screen.findViewById(R.id.code)).setText(codeFor("13900000001"));
        screen.findViewById(R.id.submit).performClick();
        GroupServerSupport.await(screen::isFinishing);
        shadowOf(check).receiveResult(modifyIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(page).receiveResult(checkIntent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("13900000001", new AccountManager(app).getAccount().getPhone());
        assertEquals("ok", post("/account/p-login2.do", "phoneNumber=13900000001&password=" + PasswordEncoder.encode("secret1")).getString("state"));
    }
}
