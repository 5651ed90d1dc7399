/*
 * Runs the account login screen: password login, phone login and registration, Weibo sign-in, and
 * logins returned through a callback URL. On success, LoginTask, RegisterTask and
 * finishWithLoginSuccess each write the "login" flag to the "logined" preferences, request a full
 * sync, set RESULT_OK and finish. Password logins and callback logins share the account, password
 * and sourceTag fields. validateInput or parseLoginCallback fills those fields, then
 * startLoginTask runs LoginTask, whose doLogin sends them to AccountManager and records the login
 * mode. onActivityResult routes results from the phone screens, the Weibo SSO handler and callback
 * logins.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sync.adapter2.SyncRequester;

import com.funambol.util.c_2;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.FirstGuidePrefs;
import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LoginActivity extends BaseActivity {
    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox agreementCheckBox;
    RelativeLayout loginContainer;
    SsoHandler ssoHandler;
    AuthInfo weiboAuthInfo;

    private String account;
    private String password;
    private String sourceTag;

    private AccountManager accountService;

    private TextView registerLink;

    private Oauth2AccessToken weiboToken;

    private String loginType = "unknown";
    long loginStartMillis;
    long loginEndMillis;

    private Tencent tencentApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_submit_content);
        // Set first so that leaving the screen without a successful login reports a cancel to the
        // caller.
        setResult(RESULT_CANCELED);
        accountService = new AccountManager(this);

        // 创建微博实例
        weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://www.calendar.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");

        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // The order matters: initViews assigns rightLoginButton and passwordInput, which
        // bindNextClick and the editor listener below dereference.
        initActions();
        initViews();
        bindNextClick();

        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));

        // 用户协议
        View uagTv = findViewById(R.id.tv_user_agreement);
        // The agreement and privacy links may be absent from the layout, so each is bound only
        // when found.
        if (uagTv != null) {
            uagTv.setOnClickListener(new UserAgreementClickListener(this, this));
        }

        // 隐私政策
        View pltv = findViewById(R.id.tv_privacy_policy);
        if (pltv != null) {
            pltv.setOnClickListener(new PrivacyPolicyClickListener(this, this));
        }
    }

    /**
     * Built at construction, before onCreate runs, and attached to loginContainer in initViews.
     */
    View.OnClickListener rootClickListener = new LoginSubmitListener(this);

    private FrameLayout leftLoginButton;
    private FrameLayout rightLoginButton;

    /**
     * For weibo, baidu, qq and qz, the first login binds the source, sets logged-in and calls
     * clear; a login with an already-bound source, or any other tag such as "365", clears the
     * logged-in flag.
     */
    final void handleThirdPartyLogin(String sourceTag) {
        LoginPrefs prefs = new LoginPrefs(this);
        if (sourceTag.equals("weibo")) {
            if (!prefs.isWeiboBound()) {
                prefs.setWeiboBound(true);
                prefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                prefs.setLoggedIn(false);
            }
        } else if (sourceTag.equals("baidu")) {
            if (!prefs.isBaiduBound()) {
                prefs.setBaiduBound(true);
                prefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                prefs.setLoggedIn(false);
            }
        } else if (sourceTag.equals("qq")) {
            if (!prefs.isQqBound()) {
                prefs.setQqBound(true);
                prefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                prefs.setLoggedIn(false);
            }
        } else if (sourceTag.equals("qz")) {
            if (!prefs.isQzBound()) {
                prefs.setQzBound(true);
                prefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                prefs.setLoggedIn(false);
            }
        } else {
            prefs.setLoggedIn(false);
        }
    }

    private void initViews() {
        // The left button opens mobile login; the right one receives the Weibo listener in
        // bindNextClick.
        leftLoginButton = (FrameLayout) findViewById(2131231093);
        rightLoginButton = (FrameLayout) findViewById(2131231095);

        leftLoginButton.setOnClickListener(new LoginMobileClickListener(this));

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loginContainer = (RelativeLayout) findViewById(R.id.login_input_submit_layout);
        loginContainer.setOnClickListener(rootClickListener);

        accountInput = (EditText) findViewById(R.id.login_account_edit);
        passwordInput = (EditText) findViewById(R.id.login_password_edit);
        passwordInput.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        registerLink = (TextView) findViewById(R.id.tv_recover);
        registerLink.setOnClickListener(new LoginRecoverChooserClickListener(this));
    }

    private void initActions() {
        Button title = (Button) findViewById(R.id.title_text);
        title.setText(getResources().getString(R.string.login_title));

        findViewById(R.id.btn_title_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.btn_title_right)).setText(R.string.login_register_hint);
        // Color value 0 is fully transparent, which clears the button's background.
        findViewById(R.id.btn_title_right).setBackgroundColor(0x00000);


        findViewById(R.id.btn_title_right).setOnClickListener(new LoginPhoneRegClickListener(this));

        findViewById(R.id.btn_title_left).setOnClickListener(new LoginCancelClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the SSO handler first, whatever the request code, so a Weibo
        // authorization started here can receive its result.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (requestCode == 20) {// 手机登录
            // Phone login and phone registration finish with RESULT_OK directly, without writing
            // the login flag here.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 5) {// 手机注册登录
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 21) {// 验证码确认
            if (resultCode == RESULT_OK) {
                // The confirmed phone number and the raw password come back in the result, and
                // RegisterTask uses them to log in.
                String phone = data.getStringExtra("phone");
                String password = data.getStringExtra("password");
                new RegisterTask(this).setTitle(R.string.please_wait)
                        .setMessage(R.string.loading).execute(phone, password);
            }
        } else if (resultCode == 1 && parseLoginCallback(requestCode, data.getStringExtra("url"))) {
            startLoginTask();
        }
    }

    final boolean validateInput() {
        // Raw input is checked for emptiness before encoding; the account is checked first, so
        // when both fields are empty only the account message shows.
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();

        if (account.length() == 0) {
            Toast.makeText(this, R.string.login_error_empty_account,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() == 0) {
            Toast.makeText(this, R.string.login_error_empty_password,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the encoded password is kept; "365" is the source that saveLoginMode records for
        // this path.
        password = PasswordEncoder.encode(password);
        sourceTag = "365";
        return true;
    }

    final void startLoginTask() {
        // Network type and start time are recorded here and paired with loginEndMillis, which is
        // set on completion. The dialog cannot be cancelled while the task runs.
        loginType = NetworkHelper.getNetworkTypeName(this);
        loginStartMillis = System.currentTimeMillis();
        new LoginTask(this).setMessage(R.string.login_submiting).setCancelable(Boolean.valueOf(false)).setShowDialog(true)
                .execute();
    }

    class LoginTask extends ProgressDialogTask<String, Void, Boolean> {
        String errorMessage = null;

        public LoginTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            return doLogin(arg0);
        }

        /**
         * Calls the superclass dismissDialog itself. dismissDialog below is overridden to call
         * this method, so the result is handled where the dialog closes, without recursion.
         */
        protected void onLoginResult(Boolean r) {
            super.dismissDialog(r);

            loginEndMillis = System.currentTimeMillis();
            if (r) {
                getSharedPreferences("logined", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
                new SyncRequester(LoginActivity.this).syncAll();
                Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(LoginActivity.this, "5'9_LoginActivity", "登录成功");
                setResult(RESULT_OK);
                finish();
            } else {
                // On failure, errorMessage is whatever signUp returned; it is shown as it is and
                // appended to the analytics label.
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(LoginActivity.this, "5'9_LoginActivity", "登录失败：" + errorMessage);
            }
        }

        @Override
        protected void dismissDialog(Boolean r) {
            onLoginResult(r);
        }

        protected Boolean doLogin(String... p) {
            // Reads the fields that validateInput or parseLoginCallback filled in; the varargs are
            // ignored. Only an exact "ok" reply counts as success, after which the login mode is
            // saved and handleThirdPartyLogin updates the binding flags.
            errorMessage = accountService.signUp(
                    getContext(), account, password, false);
            if (errorMessage != null && errorMessage.equals("ok")) {
                AccountHelper.saveLoginMode(sourceTag, getContext());
                handleThirdPartyLogin(sourceTag);
                return true;
            } else
                return false;
        }
    }

    private void bindNextClick() {
        rightLoginButton.setOnClickListener(new LoginWeiboListener(this));
    }

    final void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for both fields' window tokens; a null service is only logged.
        if (mgr != null) {
            LogUtils.print("hide?");
            mgr.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
        } else
            LogUtils.print("hide failed");
    }

    class WeiboLoginListener implements WeiboAuthListener {
        final LoginActivity loginActivity = LoginActivity.this;
        @Override
        public void onComplete(Bundle values) {

            // 从 Bundle 中解析 Token
            String token = values.getString("access_token");
            // The token is built from access_token and expires_in. Only a valid session starts
            // WeiboLoginTask; an invalid session, an exception or a cancel leaves the screen as it
            // is.
            String expires_in = values.getString("expires_in");
            weiboToken = new Oauth2AccessToken(token, expires_in);
            if (weiboToken.isSessionValid()) {
                new WeiboLoginTask(this, LoginActivity.this, values).setMessage(R.string.retrieving_account_information)
                        .setCancelable(Boolean.valueOf(false)).setShowDialog(true).execute(new String[0]);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
        }

        @Override
        public void onCancel() {
        }
    }

    final boolean checkAgreement() {
        // Looks up the checkbox once and keeps it. A layout without the checkbox returns false
        // with no message. An unchecked box shows a centered toast, 200 px lower, asking the user
        // to accept both documents.
        if (agreementCheckBox == null) {
            agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
        }
        if (agreementCheckBox != null) {
            if (agreementCheckBox.isChecked()) {
                return true;
            } else {
                Toast toast = Toast.makeText(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 200);
                toast.show();
                return false;
            }
        }
        return false;
    }

    final void finishWithLoginSuccess() {
        // The same success steps as LoginTask, without the analytics event.
        getSharedPreferences("logined", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
        new SyncRequester(this).syncAll();
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean parseLoginCallback(int callbackRequestCode, String callbackUrl) {
        String pathName = AccountHelper.getRedirectPath(callbackRequestCode);
        // Keeps what follows the last occurrence of the redirect path for this request code, then
        // what follows the first '='. For a path "/cb" and the URL "x/cb?t=a%2Bb", that leaves
        // "a%2Bb", which decodes to "a+b".
        int index = callbackUrl.lastIndexOf(pathName);
        if (index == -1) {
            return false;
        }
        String query = callbackUrl.substring(index + pathName.length());
        index = query.indexOf('=');
        if (index == -1) {
            return false;
        }
        query = query.substring(index + 1);
        try {
            query = URLDecoder.decode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // URLDecoder turns '+' into a space, so spaces are turned back into '+' before the bytes
        // go to c_2.a. If decoding fails, the raw text stays in place.
        query = query.replace(' ', '+');

        String decoded;
        try {
            decoded = c_2.a(query.getBytes(), "utf-8");
        } catch (Exception e) {
            // Any exception from c_2.a rejects the callback.
            return false;
        }

        String[] parts = decoded.split(":");
        // The decoded text must split on ':' into exactly two parts, account then password: "u:p"
        // passes, while "u:p:q" and "u" fail.
        if (parts == null || parts.length != 2) {
            return false;
        }

        // sourceTag comes from the request code, so handleThirdPartyLogin applies that source's
        // binding rule.
        sourceTag = AccountHelper.getLoginModeName(callbackRequestCode);
        account = parts[0];
        password = parts[1];
        return true;
    }

    class RegisterTask extends ProgressDialogTask<String, Void, String> {
        public RegisterTask(Context context) {
            super(context);
        }

        @Override
        protected String doInBackground(String... params) {
            return doRegister(params);
        }

        protected void onRegisterResult(String result) {
            super.dismissDialog(result);
            // A null or empty reply shows the generic failure, "ok" completes the login, and any
            // other text is shown as the error.
            if (result == null) {
                Toast.makeText(LoginActivity.this, R.string.register_failed,
                        Toast.LENGTH_SHORT).show();
            } else if (result.equals("ok")) {
                getSharedPreferences("logined", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
                Toast.makeText(LoginActivity.this, R.string.register_login,
                        Toast.LENGTH_SHORT).show();
                new SyncRequester(LoginActivity.this).syncAll();
                LoginActivity.this.setResult(RESULT_OK);
                finish();
            } else if (result.length() > 0) {
                Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(LoginActivity.this, R.string.register_failed,
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void dismissDialog(String result) {
            onRegisterResult(result);
        }

        protected String doRegister(String... params) {
            String phone = params[0];
            String password = params[1];
            // The password is encoded only here; onActivityResult passes it raw.
            return accountService.loginByPhone(LoginActivity.this, phone,
                    PasswordEncoder.encode(password));
        }
    }


}
