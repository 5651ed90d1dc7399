/*
 * Account registration screen. Input is checked locally by validateInput and checkAgreement.
 * RegisterTask then posts username, password, email and device id to the register endpoint, signs
 * up the local account, marks the user as logged in, starts a full sync and finishes with
 * RESULT_OK. CheckUserInfoTask sends the same three fields to a basic-info endpoint and, on
 * success, updates the current account's name and email. Both tasks copy the field texts in
 * onPreExecute on the UI thread, so doInBackground works on plain strings.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.FirstGuidePrefs;
import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.CalendarLogoUploader;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.PasswordEncoder;
import app.sync.adapter2.SyncRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegActivity extends BaseActivity {
    private EditText userNameEdit;
    private EditText passwordEdit;
    private EditText emailEdit;
    private RelativeLayout inputLayout;
    public static boolean isValidUsername(String username) {
        if (username == null) {
            return false;
        }
        if (username.length() > 20 || username.length() < 2)
            return false;
        Pattern p = Pattern.compile("([a-z]|[A-Z]|[0-9]|[\\u4e00-\\u9fa5]|[_])+");
        Matcher m = p.matcher(username);
        return m.matches();
    }
    /**
     * Set in onCreate from the intent's "bind" extra, defaulting to false.
     */
    boolean bindMode;
    private CheckBox agreementCheckBox;


    /**
     * Network type name taken when registration starts and appended to the register analytics
     * value; it stays "unknown" until RegisterTask runs.
     */
    private String channel = "unknown";
    /**
     * Timestamps in milliseconds; their difference, cast to int, is reported as the register
     * event's value.
     */
    long registerStartTime;
    long registerEndTime;

    private View.OnClickListener layoutClickListener = new RegSubmitListener(this);

    /**
     * Null or empty input fails before the regex runs.
     */
    private boolean isValidEmail(String emailString) {
        if(emailString == null || emailString.length() <= 0) return false;

        String regex = "^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return matchesRegex(regex, emailString);
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a substring; the pattern is
     * compiled on every call.
     */
    public boolean matchesRegex(String regex, String email) {
        Pattern emailPattern = Pattern.compile(regex);
        return emailPattern.matcher(email).matches();
    }


    /**
     * Runs the server registration. resultMessage holds the text shown in the toast afterwards,
     * and the Boolean result picks between the success path and the failure analytics event.
     */
    class RegisterTask extends AsyncTask<String, String, Boolean> {
        Context context;
        ProgressDialog progressDialog;
        String resultMessage = null;
        AccountManager accountManager;
        String userName;
        String password;
        String email;

        public RegisterTask(Context context) {
            this.context = context;
            this.accountManager = new AccountManager(context);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            channel = NetworkHelper.getNetworkTypeName(RegActivity.this);
            registerStartTime = System.currentTimeMillis();


            List<HttpParams.NameValuePair> nvps = new ArrayList<HttpParams.NameValuePair>();
            nvps.add(new HttpParams.NameValuePair("username", userName));
            nvps.add(new HttpParams.NameValuePair("password", password));
            nvps.add(new HttpParams.NameValuePair("email", email));
            nvps.add(new HttpParams.NameValuePair("deviceId",
                    new DeviceManager(RegActivity.this).getDeviceId()));
            // A null or empty response counts as no network; other failures come from the JSON
            // state below.
            String result = NetUtils.post(context, "https://api.calendar.example/account/m-register2.do", nvps);
            if (result == null || result.length() == 0) {
                resultMessage = getString(R.string.alert_no_network);
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws when "state" is missing, which lands in the catch and reports
                // unknown_error.
                String state = jsonObject.getString("state");
                if (state.equals("ok")) {
                    // The primary calendar's logo URL is read before signUp and is used for the logo
                    // upload afterwards.
                    String calendarUrl = new CalendarScheduleStore(context).getPrimaryCalendar().getLogo();
                    // signUp returns "ok" on success; any other value, null included, stays in
                    // resultMessage and becomes the failure toast.
                    resultMessage = accountManager.signUp(context, userName, PasswordEncoder.encode(password), true);
                    if (resultMessage == null || !resultMessage.equals("ok"))
                        return false;
                    AccountHelper.saveLoginMode("365", context);
                    // The success message replaces signUp's "ok" before the toast, and the logo
                    // upload uses the URL read before signUp.
                    resultMessage = getResources().getString(R.string.register_ok);
                    CalendarLogoUploader.uploadCalendarLogo(context, calendarUrl);
                    return true;
                } else if (state.equals("exist_email"))
                    resultMessage = getString(R.string.alert_dup_email);
                else if (state.equals("exist_username"))
                    resultMessage = getString(R.string.alert_dup_account);
                else if (state.equals("wrongpass"))
                    resultMessage = getString(R.string.alert_invalid_password);
                else if (state.equals("invalid_username"))
                    resultMessage = getString(R.string.alert_invalid_account);
                else if (state.equals("invalid_email"))
                    resultMessage = getString(R.string.alert_invalid_email);
            } catch (Exception e) {
                e.printStackTrace();
                resultMessage = getString(R.string.unknown_error);
            }
            // Reached by every state other than "ok" and by parse errors; a state not listed above
            // leaves resultMessage as it was.
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            userName = userNameEdit.getText().toString();
            password = passwordEdit.getText().toString();
            email = emailEdit.getText().toString();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context
                    .getString(R.string.registering));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
            // The measured span runs from the start of doInBackground to here, covering the
            // network call and sign-up.
            registerEndTime = System.currentTimeMillis();

            if (result) {

                Map<String, String> registerMap = new HashMap<String, String>();
                registerMap.put("success", "success" + "_" + channel);
                MobclickAgent.onEventValue(RegActivity.this, "register", registerMap, (int) (registerEndTime - registerStartTime));

                // Login state is recorded twice, in LoginPrefs and in the "logined" preferences'
                // "login" flag, and the guide prefs are cleared before the sync starts.
                new LoginPrefs(RegActivity.this).setLoggedIn(true);
                FirstGuidePrefs firstGuidePrefs = new FirstGuidePrefs(RegActivity.this);
                firstGuidePrefs.clear();
                RegActivity.this.getSharedPreferences("logined", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
                SyncRequester syncRequester = new SyncRequester(RegActivity.this);
                syncRequester.syncAll();
                MobclickAgent.onEvent(RegActivity.this, "enter", getString(R.string.opt_register));
                // RESULT_OK replaces the RESULT_CANCELED set in onCreate.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Map<String, String> registerMap = new HashMap<String, String>();
                // Failure analytics carry the shown message joined to the network type by "_".
                registerMap.put("msg", resultMessage + "_" + channel);
                MobclickAgent.onEventValue(RegActivity.this, "register", registerMap, (int) (registerEndTime - registerStartTime));
            }
        }
    }

    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputLayout = (RelativeLayout) findViewById(2131232551);
        inputLayout.setOnClickListener(layoutClickListener);
        userNameEdit = (EditText) findViewById(2131230766);
        passwordEdit = (EditText) findViewById(2131232448);
        // Long press is disabled on the password field, and HideReturnsTransformationMethod shows
        // its characters as typed instead of masking them.
        passwordEdit.setLongClickable(false);
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        emailEdit = (EditText) findViewById(2131231307);
    }

    /**
     * Adapts the footer: the main button is relabelled, one footer view is hidden, and a text view
     * gets login_text, no background and RegToLoginClickListener.
     */
    private void initFooter() {
        Button btn = (Button) findViewById(2131233020);
        btn.setText(getResources().getString(R.string.mail_reg_text));
        findViewById(2131233010).setVisibility(View.GONE);

        ((TextView) findViewById(2131233006)).setText(getString(R.string.login_text));
        ((TextView) findViewById(2131233006)).setBackgroundColor(0);
        findViewById(2131233006).setOnClickListener(new RegToLoginClickListener(this));
    }

    /**
     * Returns the first problem as a user-facing message, or null when every field passes. Checks
     * run in field order, so an empty username is reported before any password or email issue.
     */
    final String validateInput() {
        if (userNameEdit.getText().toString().length() == 0)
            return getString(R.string.alert_empty_account);
        if (!isValidUsername(userNameEdit.getText().toString()))
            return getString(R.string.alert_invalid_account);
        if (passwordEdit.getText().length() == 0)
            return getString(R.string.alert_empty_password);
        // The password must be 6 to 20 characters: "12345" fails, "123456" passes; its content is
        // not checked.
        if (passwordEdit.getText().length() < 6 || passwordEdit.getText().length()>20)
            return getString(R.string.alert_invalid_password);
        if (emailEdit.getText().length() == 0)
            return getString(R.string.alert_empty_email);
        if (!isValidEmail(emailEdit.getText().toString()))
            return getString(R.string.alert_invalid_email);
        return null;
    }


    /**
     * The checkbox is looked up lazily and cached. If the layout has none, this returns false with
     * no toast; if it is unchecked, a centred toast offset 200 px down is shown and false is
     * returned.
     */
    final boolean checkAgreement() {
        if(agreementCheckBox == null)
            agreementCheckBox = (CheckBox) findViewById(R.id.checkbox);
        if(agreementCheckBox != null) {
            if(agreementCheckBox.isChecked()) {
                return true;
            }
            Toast toast = Toast.makeText(this, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 200);
            toast.show();
        }
        return false;
    }

    /**
     * A RESULT_OK from request code 10 is passed straight back to this activity's caller and the
     * screen closes; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10 && resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427776);
        findViewById(2131232461).setOnClickListener(new RegCloseListener(this));
        bindMode = this.getIntent().getBooleanExtra("bind", false);
        // Defaults the result to canceled, so leaving without a successful task reports
        // RESULT_CANCELED.
        this.setResult(RESULT_CANCELED);
        // In bind mode one view is hidden and the agreement links are left unwired; otherwise each
        // link is wired only if its view exists.
        if (bindMode) {
            findViewById(2131231127).setVisibility(View.GONE);
        } else {
            View agreementView1 = findViewById(2131233206);
            if(agreementView1 != null)
                agreementView1.setOnClickListener(new RegAgreementListener(this, this));
            View agreementView2 = findViewById(2131232485);
            if(agreementView2 != null)
                agreementView2.setOnClickListener(new RegAgreementListener2(this, this));
        }
        initFooter();
        initViews();
    }

    /**
     * Checks and stores basic account info on the server; the result string is null on success or
     * else the message to show.
     */
    class CheckUserInfoTask extends AsyncTask<String, String, String> {
        Context context;
        ProgressDialog progressDialog;
        String userName;
        String password;
        String email;

        public CheckUserInfoTask(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... params) {
            List<HttpParams.NameValuePair> nvps = new ArrayList<HttpParams.NameValuePair>();
            nvps.add(new HttpParams.NameValuePair("email", email));
            nvps.add(new HttpParams.NameValuePair("userName", userName));
            nvps.add(new HttpParams.NameValuePair("password", password));
            String result = NetUtils.request(context, "https://api.calendar.example/account/m-basicInfo.do", nvps);
            // Only null counts as a network failure here; an empty body fails JSON parsing and
            // ends at unknown_error.
            if (result == null) {
                return context.getString(R.string.network_fail);
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.getString("state");
                // Each known error state maps to its own message, "ok" returns null, and any other
                // state or parse error falls through to unknown_error.
                if (state.equals("invalid_new_password"))
                    return context.getString(R.string.password_format_error);
                else if (state.equals("invalid_email"))
                    return context.getString(R.string.email_format_error);
                else if (state.equals("exist_email"))
                    return context.getString(R.string.email_occupied);
                else if (state.equals("invalid_username"))
                    return context.getString(R.string.account_format_error);
                else if (state.equals("exist_username"))
                    return context.getString(R.string.account_occupied);
                else if (state.equals("ok"))
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return context.getString(R.string.unknown_error);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            userName = userNameEdit.getText().toString();
            password = passwordEdit.getText().toString();
            email = emailEdit.getText().toString();
            progressDialog.setMessage(getString(R.string.registering));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            progressDialog.dismiss();
            if (msg != null) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            // Success updates the existing account: name and email are replaced, autoReg is
            // cleared, and the account is saved before the person detail fetch and full sync.
            Account account = new AccountManager(RegActivity.this).getAccount();
            account.setAccountName(userName);
            account.setEmail(email);
            account.setAutoReg(false);
            account.saveToPreferences(RegActivity.this);
            Toast.makeText(context, R.string.operating_success, Toast.LENGTH_SHORT).show();
            AccountUtils.fetchPersonDetail(context);
            SyncRequester syncRequester = new SyncRequester(context);
            syncRequester.syncAll();
            setResult(RESULT_OK);
            finish();
        }
    }
}
