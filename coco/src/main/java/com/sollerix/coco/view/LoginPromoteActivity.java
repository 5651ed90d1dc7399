/*
 * Shows the sign-in options and finishes a login with a server request once a provider returns a
 * result. An intent carrying a "code" extra, at creation or through onNewIntent, is sent to the
 * WeChat or "landray" endpoint. A QQ result comes in through onActivityResult to QqLoginListener,
 * which posts the openid and token. Every request goes through postRequest, which runs a LoginTask
 * behind a waiting dialog with a tag naming the provider. onLoginSuccess records the login, starts
 * a full sync and returns RESULT_OK; it also opens MainTab when the "login_wx" extra started the
 * login.
 */
package com.sollerix.coco.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.preferences.FirstGuidePrefs;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import app.sync.adapter2.SyncRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginPromoteActivity extends BaseActivity{

    private View loginView;
    private static final String LOG_TAG = "LoginPromoteActivity";
    private View backView;
    /**
     * Read from the "login_wx" extra; onWindowFocusChanged uses it once to start WeChat login
     * without a tap.
     */
    private boolean pendingWxLogin;
    private CheckBox agreementCheckBox;
    private View thirdOptionView;
    private View firstOptionView;
    /**
     * Authorization code from the latest intent that had a "code" extra; both loginWithWx and
     * loginLandray send it.
     */
    private String code;
    Tencent tencent;

    /**
     * Set only on the automatic "login_wx" path; onLoginSuccess then starts MainTab before
     * finishing.
     */
    private boolean launchMainTab = false;

    /**
     * The first call for a type marks it bound and logged in and clears the first-guide
     * preferences. A call for a type that is already bound only sets logged-in to false. Types
     * other than "weibo", "baidu", "qq" and "qz" change nothing.
     */
    final void bindAccount(String type) {
        LoginPrefs loginPrefs = new LoginPrefs(this);
        if (type.equals("weibo")) {
            if (!loginPrefs.isWeiboBound()) {
                loginPrefs.setWeiboBound(true);
                loginPrefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                loginPrefs.setLoggedIn(false);
            }
        } else if (type.equals("baidu")) {
            if (!loginPrefs.isBaiduBound()) {
                loginPrefs.setBaiduBound(true);
                loginPrefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                loginPrefs.setLoggedIn(false);
            }
        } else if (type.equals("qq")) {
            if (!loginPrefs.isQqBound()) {
                loginPrefs.setQqBound(true);
                loginPrefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                loginPrefs.setLoggedIn(false);
            }
        } else if (type.equals("qz")) {
            if (!loginPrefs.isQzBound()) {
                loginPrefs.setQzBound(true);
                loginPrefs.setLoggedIn(true);
                new FirstGuidePrefs(this).clear();
            } else {
                loginPrefs.setLoggedIn(false);
            }
        }

    }

    private void initViews() {
        backView = findViewById(R.id.back);
        loginView = findViewById(R.id.weixin_login);
        firstOptionView = findViewById(R.id.browse_first_guide_mode);
        firstOptionView.setOnClickListener(new OtherLoginClickListener(this));

        backView.setOnClickListener(new CancelLoginClickListener(this));
        thirdOptionView = findViewById(R.id.phone_login);
        // The phone_login view gets the shared clickListener field, which is a
        // QqLoginClickListener.
        thirdOptionView.setOnClickListener(clickListener);
    }

    private void setupLoginButton() {
        loginView.setOnClickListener(new WeChatLoginClickListener(this));
    }

    // 检查是否同意条款
    final boolean checkAgreement() {
        // The checkbox is looked up once and cached; when the layout has none, the method returns
        // false without a toast.
        if (agreementCheckBox == null) {
            agreementCheckBox = findViewById(R.id.checkbox);
        }
        if (agreementCheckBox != null) {
            if (agreementCheckBox.isChecked()) {
                return true;
            }
            // When the box is unchecked, a centred short toast asks the user to read and accept
            // the user agreement and privacy policy, and the caller gets false.
            Toast toast = Toast.makeText(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        }
        return false;
    }

    IWXAPI wxApi;

    private void loginWithWx() {
        String url = "https://api.calendar-service.example/wx/coco/login2.do";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("code", code));
        // Every login request sends the device id along with the provider's credentials.
        params.add(new NameValuePair("deviceId", new DeviceManager(this).getDeviceId()));
        postRequest(url, params,"wx");
    }

    final void onLoginSuccess() {
        boolean isLogined = true;
        // commit writes synchronously, so the "login" flag is stored before the sync starts and
        // the activity finishes.
        getSharedPreferences("logined", MODE_PRIVATE).edit().putBoolean("login", isLogined).commit();
        new SyncRequester(this).syncAll();

        Toast.makeText(this, R.string.login_successful, Toast.LENGTH_SHORT).show();
        // -1 is RESULT_OK, which replaces the RESULT_CANCELED set in onCreate.
        setResult(-1);
        if (launchMainTab) {
            Intent intent = new Intent();
            intent.setClass(this, MainTab.class);
            startActivity(intent);
        }
        finish();
    }

    private void registerWxApi() {
        // unregisterApp runs before registerApp, so each creation registers the app id again with
        // the WeChat SDK.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.unregisterApp();
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the Tencent SDK first, whatever the request code, so a QQ login
        // reaches qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);

        // For request codes 100 to 103, a successful child result becomes this screen's RESULT_OK
        // and closes it. Other codes and unsuccessful results leave the screen open.
        switch (requestCode) {
            case 100:
            case 101:
            case 102:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel broadcast goes out before the default back handling finishes the activity.
        sendBroadcast(new Intent("coco.action.cancel.login"));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // "isFromWx" is checked first, so an intent with both it and from="landray" goes to WeChat
        // login. A code that matches neither case is ignored.
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code");
            String from = intent.getStringExtra("from");
            LogUtils.logDetailed(LOG_TAG, "onResume", "code=<hidden>");
            if(intent.getBooleanExtra("isFromWx",false)){
                loginWithWx();
            }else if ("landray".equalsIgnoreCase(from)) {
                String state = intent.getStringExtra("state");
                loginLandray(code,state);
            }
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        pendingWxLogin = intent.getBooleanExtra("login_wx", false);
        // The extra is removed from the held intent, so later getIntent() reads in this activity
        // don't see it again.
        intent.removeExtra("login_wx");
        setContentView(R.layout.activity_login_promote);
        initViews();
        // This is the default result until onLoginSuccess or onActivityResult sets RESULT_OK.
        setResult(RESULT_CANCELED);
        registerWxApi();
        String tip = intent.getStringExtra("hint");
        if (intent.hasExtra("zhuge_desc")) {
            zhugeDesc = intent.getStringExtra("zhuge_desc");
        }
        TextView tipView = (TextView) findViewById(R.id.tip);
        // The tip line shows only when the "hint" extra is non-empty; otherwise it takes no space.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        } else {
            tipView.setVisibility(View.GONE);
        }
        setupLoginButton();
        View serviceAgreementView = findViewById(R.id.service_agreement_lay);
        if (serviceAgreementView != null) {
            serviceAgreementView.setOnClickListener(new ServiceAgreementClickListener(this,this));
        }
        View userAgreementView = findViewById(R.id.content);
        if (userAgreementView != null) {
            userAgreementView.setOnClickListener(new UserAgreementClickListener(this,this));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent; the code dispatch below matches the
        // one in onCreate.
        setIntent(intent);
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code");
            String from = intent.getStringExtra("from");
            if(intent.getBooleanExtra("isFromWx",false)){
                LogUtils.logDetailed(LOG_TAG, "onResume", "code=<hidden>");
                loginWithWx();
            }else if ("landray".equalsIgnoreCase(from)) {
                String state = intent.getStringExtra("state");
                loginLandray(code,state);
            }
        }
    }

    String zhugeDesc = "";

    @Override
    protected void onResume() {
        super.onResume();
    }

    class QqLoginListener implements IUiListener {

        /**
         * Only ret == 0 sends the openid and token to the server. A non-zero ret sends nothing. A
         * missing key, or a null response, throws inside the try and is only printed.
         */
        public void handleQqResponse(JSONObject response) {
            try {
                int ret = response.getInt("ret");
                if (ret == 0) {
                    String openId = null;
                    openId = response.getString("openid");
                    String token = response.getString("access_token");
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new NameValuePair("openid", openId));
                    params.add(new NameValuePair("token", token));
                    params.add(new NameValuePair("deviceId",
                            new DeviceManager(LoginPromoteActivity.this).getDeviceId()));
                    String url = "https://api.calendar-service.example/qz/coco/sso2.do";
                    postRequest(url, params, "qz");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete(Object object) {
            JSONObject jsonObjResponse = (JSONObject) object;
            handleQqResponse(jsonObjResponse);
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

    }

    QqLoginListener qqLoginListener = new QqLoginListener();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Start the WeChat login requested via the "login_wx" extra once the window is visible
        if (hasFocus && pendingWxLogin) {
            // The flag is cleared before the click, so focus regained later can't start a second
            // login; launchMainTab makes a success also open MainTab.
            pendingWxLogin = false;
            launchMainTab = true;
            loginView.performClick();
        }
    }

    private void postRequest(String url, List<NameValuePair> params, String from) {
        LoginTask loginTask = new LoginTask(this, this, url, params, from);
        // The dialog shows R.string.waiting and can't be dismissed while the request runs; from is
        // "wx", "qz" or "landray".
        loginTask.setMessage(R.string.waiting).setCancelable(Boolean.valueOf(false)).setShowDialog(true)
                .execute(new String[0]);
    }


    View.OnClickListener clickListener = new QqLoginClickListener(this);

    private void loginLandray(String code,String state) {
        String url = "https://api.calendar-service.example/landray/login-callback.do";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("code", code));
        params.add(new NameValuePair("deviceId", new DeviceManager(this).getDeviceId()));
        params.add(new NameValuePair("state", state));
        postRequest(url, params,"landray");
    }
}
