/*
 * Lets a signed-in user either change the account password or, after switching to unregister mode,
 * delete the account, all on one screen. onCreate builds the views and closes the screen if the
 * stored account has no positive user id. updateLayout then shows either the three-field password
 * form or the single-field unregister form, depending on unregisterMode. Submitting runs
 * validateForm and then ChangePasswordTask, while unregistering asks for confirmation and runs
 * LogoutTask; both tasks read password strings that the UI thread stored before starting them. The
 * activity result stays RESULT_CANCELED unless a task succeeds and sets RESULT_OK before
 * finishing.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.ScheduleImporter;
import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.preferences.DayListPrefs;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.ThemeCachePrefs;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CalendarAccountEdit extends BaseActivity {

    /**
     * Input widgets found inside the three included rows of the layout; set once in initViews and
     * read by validateForm and confirmUnregister.
     */
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    /**
     * Values captured on the UI thread before a task starts and read later by the background
     * tasks; in unregister mode oldPassword holds the text typed into the new-password row.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    /**
     * False shows the change-password form; set to true only by the top-bar unregister button,
     * after which updateLayout switches the screen to the unregister form.
     */
    private boolean unregisterMode = false;
    private boolean isValidName(String name) {
        if (name.contains("_")) {
            return false;
        } else {
            Pattern p = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,20}$");
            Matcher m = p.matcher(name);
            return m.matches();
        }
    }

    private void bindBackButton() {
        ((Button) findViewById(R.id.topbar_cancel)).setOnClickListener(view -> finish());
    }

    /**
     * Copies all three fields into the instance strings and checks them in order, showing a dialog
     * for the first failure only and returning false. The old password only has to be non-empty.
     * The new and confirm values must each be 6 to 20 characters and pass isValidName, and then be
     * equal. For example, new 'abc12' fails the length rule with reg_invalid_password, while new
     * 'abc123' with confirm 'abc124' passes that rule but fails the match check.
     */
    private boolean validateForm() {
        oldPassword = oldPasswordInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();

        if (oldPassword.length() == 0) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setTitle(R.string.tip);
            b.setMessage(R.string.old_password_input_empty);
            b.setPositiveButton(R.string.ok, (arg0, arg1) -> {
            });
            b.create().show();
            return false;
        }
        if (newPassword.length() == 0) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setTitle(R.string.tip);
            b.setMessage(R.string.new_password_input_empty);
            b.setPositiveButton(R.string.ok, (arg0, arg1) -> {
            });
            b.create().show();

            return false;
        }
        if (confirmPassword.length() == 0) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setTitle(R.string.tip);
            b.setMessage(R.string.confirm_password_input_empty);
            b.setPositiveButton(R.string.ok, (arg0, arg1) -> {
            });
            b.create().show();
            return false;
        }
        // The 6-character minimum here is stricter than the 2-character minimum inside
        // isValidName, so both bounds must hold.
        if (newPassword.length() < 6 || newPassword.length() > 20 || confirmPassword.length() < 6
                || confirmPassword.length() > 20 || !isValidName(confirmPassword)
                || !isValidName(newPassword)) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setTitle(R.string.tip);
            b.setMessage(R.string.reg_invalid_password);
            b.setPositiveButton(R.string.ok, (arg0, arg1) -> {
            });
            b.create().show();

            return false;
        }
        if (!confirmPassword.equals(newPassword)) {
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setTitle(R.string.tip);
            b.setMessage(R.string.password_same_tip);
            b.setPositiveButton(R.string.ok, (arg0, arg1) -> {
            });
            b.create().show();
            return false;
        }
        return true;
    }

    /**
     * Wipes the per-user data kept on the device: two named SharedPreferences files, cleared with
     * commit so they are written synchronously, plus the theme cache, day list, links, stored
     * messages and default view settings. Called only after the server has accepted the account
     * removal.
     */
    private void clearLocalData() {
        getSharedPreferences("calendarList", Context.MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().clear().commit();
        new ThemeCachePrefs(this).clear();
        new DayListPrefs(this).clear();
        new LinkPrefs(this).clearLinks();
        new MessageManager(this).deleteAll();
        new DefaultViewPrefs(this).clear();
    }

    private void confirmUnregister() {
        // Unregister mode hides the old and confirm rows and relabels the new-password row as the
        // password field, so the password is read from newPasswordInput. It is trimmed, so a blank
        // entry counts as empty and shows a toast.
        oldPassword = newPasswordInput.getText().toString().trim();
        if (oldPassword.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hides the keyboard before the confirmation dialog; getSystemService can return null,
        // hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(newPasswordInput.getWindowToken(), 0);
        }
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener and only closes the dialog. LogoutTask runs on the thread pool executor rather
        // than the serial executor that execute() uses.
        new AlertDialog.Builder(this)
                .setMessage("您确定要注销吗？注销后您的数据不可进行恢复")
                .setNegativeButton("我再想想", null)
                .setPositiveButton("马上注销", (dialog, which) -> new LogoutTask(CalendarAccountEdit.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR))
                .show();
    }

    /**
     * Requires a signed-in account: a user id of zero or less closes the screen at once, otherwise
     * the account name is shown after the username label.
     */
    private void loadUserInfo() {
        Account account = new AccountManager(this).getAccount();
        if (account.getUserId() > 0) {
            ((TextView) findViewById(R.id.info_account_name)).setText(getString(R.string.reg_form_username) + account.getAccountName());
        } else {
            finish();
        }
    }

    /**
     * The click listener is reattached on each updateLayout call, replacing the previous one. The
     * analytics event is sent on every click, whether or not validation passed.
     */
    private void setupSubmitButton() {
        Button passwordButton = (Button) findViewById(R.id.register_submit);
        passwordButton.setOnClickListener(view -> {
            if (validateForm()) {
                new ChangePasswordTask(CalendarAccountEdit.this).execute();
            }
            MobclickAgent.onEvent(CalendarAccountEdit.this, "5'9_CalendarAccountEdit", "改密码");   //统计
        });

        // Only one of the two submit buttons is visible at a time; the unregister submit button
        // gets its listener only in unregister mode.
        if (unregisterMode) {
            passwordButton.setVisibility(View.GONE);
            findViewById(R.id.logout_submit).setVisibility(View.VISIBLE);
            findViewById(R.id.logout_submit).setOnClickListener(view -> confirmUnregister());
        } else {
            passwordButton.setVisibility(View.VISIBLE);
            findViewById(R.id.logout_submit).setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the input field and label inside each of the three included rows, which share the
     * same child ids. The old-password field is a visible single-line text field, while the new
     * and confirm fields mask their input. updateLayout runs after the labels and hints are set,
     * so in unregister mode its own label and hint for the password row replace them.
     */
    private void initViews() {
        setResult(RESULT_CANCELED);
        View old_password = findViewById(R.id.password_old);
        View new_password = findViewById(R.id.password_new);
        View confirm_password = findViewById(R.id.password_confirm);
        oldPasswordInput = (EditText) old_password.findViewById(R.id.input);
        newPasswordInput = (EditText) new_password.findViewById(R.id.input);
        confirmPasswordInput = (EditText) confirm_password.findViewById(R.id.input);

        ((TextView) old_password.findViewById(R.id.input_name)).setText(R.string.old_password_input_name);
        ((TextView) new_password.findViewById(R.id.input_name)).setText(R.string.new_password_input_name);
        ((TextView) confirm_password.findViewById(R.id.input_name)).setText(R.string.confirm_password_input_name);

        oldPasswordInput.setHint(R.string.old_password_input_hint);
        newPasswordInput.setHint(R.string.new_password_input_hint);
        oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        oldPasswordInput.setTransformationMethod(SingleLineTransformationMethod.getInstance());

        confirmPasswordInput.setHint(R.string.confirm_password_input_hint);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        setResult(RESULT_CANCELED);

        bindBackButton();
        loadUserInfo();
        updateLayout();
    }


    /**
     * Applies unregisterMode to the screen: submit buttons, title, which rows are visible and the
     * top-bar button. In unregister mode the password row is cleared and relabeled and the top-bar
     * button is hidden; otherwise that button's listener flips the mode and calls this method
     * again.
     */
    private void updateLayout() {
        setupSubmitButton();
        Button titleButton = (Button) findViewById(R.id.topbar_mid);
        Button unregisterButton = (Button) findViewById(R.id.topbar_right);

        if (unregisterMode) {
            titleButton.setText("注销账户");
            findViewById(R.id.password_old).setVisibility(View.GONE);
            findViewById(R.id.password_confirm).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.password_new).findViewById(R.id.input_name)).setText("密码：");
            ((EditText) findViewById(R.id.password_new).findViewById(R.id.input)).setHint("请输入密码");
            ((EditText) findViewById(R.id.password_new).findViewById(R.id.input)).setText("");
            unregisterButton.setVisibility(View.GONE);
        } else {
            titleButton.setText("修改账号密码");
            unregisterButton.setVisibility(View.VISIBLE);
            unregisterButton.setText("注销");
            unregisterButton.setOnClickListener(view -> {
                unregisterMode = true;
                updateLayout();
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar_account_edit);
        initViews();
    }

    //改密码
    class ChangePasswordTask extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        ProgressDialog progressDialog = null;
        Context context;

        public ChangePasswordTask(Context context) {
            this.context = context;
        }

        /**
         * Sends the user id, the three passwords each run through PasswordEncoder, and the device
         * id to the change-password endpoint with a signed post. Returns the literal 'ok' on
         * success and a localized message otherwise: err_server for a null or empty reply, the
         * wrong-old-password message for state 'wrongpass', and err_internal for any other state
         * or a JSON error.
         */
        @Override
        protected String doInBackground(String... arg0) {
            List<HttpParams.NameValuePair> params = new ArrayList<>();

            Account account = new AccountManager(CalendarAccountEdit.this).getAccount();
            params.add(new HttpParams.NameValuePair("userId", "" + account.getUserId()));
            params.add(new HttpParams.NameValuePair("password", PasswordEncoder.encode(oldPassword)));
            params.add(new HttpParams.NameValuePair("newPwd", PasswordEncoder.encode(newPassword)));
            params.add(new HttpParams.NameValuePair("newPwd2", PasswordEncoder.encode(confirmPassword)));
            params.add(new HttpParams.NameValuePair("deviceId", new DeviceManager(CalendarAccountEdit.this).getDeviceId()));
            String url = "https://calendar.example/account/m-changePwdV3.do";
            String result = NetUtils.postSigned(context, url, params);
            if (result == null || result.length() == 0) {
                return context.getString(R.string.err_server);
            }
            try {
                JSONObject jStatus = new JSONObject(result);
                String state = jStatus.getString("state");
                if (state.equals("wrongpass")) {
                    return context.getString(R.string.change_password_wrong_old_password);
                } else if (state.equals("ok")) {
                    // On success the reply carries new HTTP and HTTPS tokens, which replace the
                    // stored ones. If either key is missing, getString throws before
                    // saveToPreferences, so nothing is saved and the method returns err_internal.
                    Account accountUpdated = new AccountManager(CalendarAccountEdit.this).getAccount();
                    accountUpdated.setHttpToken(jStatus.getString("x-365-http-key"));
                    accountUpdated.setHttpsToken(jStatus.getString("x-365-https-key"));
                    accountUpdated.saveToPreferences(CalendarAccountEdit.this);
                    return "ok";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return context.getString(R.string.err_internal);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(context.getString(R.string.progress_submit_changes));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Any string other than 'ok' is an error message shown as a toast, and the screen
            // stays open for another try.
            if (result != null && result.equals("ok")) {
                Toast.makeText(context, R.string.msg_password_changed, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //注销
    class LogoutTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        Context context;

        public LogoutTask(Context context) {
            this.context = context;
        }

        /**
         * Builds the removal request from the username, the encoded password, a nonce taken from
         * the current time in milliseconds, and a token that encodes the user id, encoded password
         * and nonce joined by colons. For user id 42, encoded password E and nonce 5000, the token
         * is PasswordEncoder.encode('42:E:5000'). Returns null on success, the server's msg for a
         * failed state when it is non-empty, err_server for a null or empty reply, and
         * err_internal otherwise.
         */
        @Override
        protected String doInBackground(String... params) {
            List<HttpParams.NameValuePair> nvps = new ArrayList<>();
            long nonce = System.currentTimeMillis();
            String pwdEncode = PasswordEncoder.encode(oldPassword);
            String result;
            String url;
            Account account;

            account = new AccountManager(CalendarAccountEdit.this).getAccount();
            nvps.add(new HttpParams.NameValuePair("username", account.getAccountName()));
            nvps.add(new HttpParams.NameValuePair("password", pwdEncode));
            nvps.add(new HttpParams.NameValuePair("nonce", "" + nonce));
            // pwdEncode is reused here: the encoded password was already added above, so
            // reassigning it only affects the token.
            pwdEncode = PasswordEncoder.encode(account.getUserId() + ":" + pwdEncode + ":" + nonce);
            nvps.add(new HttpParams.NameValuePair("token", pwdEncode));

            url = "https://calendar.example/account/break.do";
            result = NetUtils.postSigned(context, url, nvps);
            if (result == null || result.length() == 0) {
                return context.getString(R.string.err_server);
            } else {
                try {
                    JSONObject j = new JSONObject(result);
                    String state = j.getString("state");
                    if (state.equals("ok")) {
                        return null;
                    } else {
                        String msg = j.optString("msg");
                        if (null != msg && !msg.isEmpty()) {
                            return msg;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return context.getString(R.string.err_internal);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("正在注销账户");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // Null means the server accepted the removal. The local account is logged out, alarms
            // are rescheduled, and a logout broadcast limited to this package by setPackage is
            // sent. Then local data is cleared and a schedule import is started, after which the
            // screen closes with RESULT_OK.
            if (result == null) {
                new AccountManager(CalendarAccountEdit.this).logout(true);
                AlarmScheduler.setNextAlarm(CalendarAccountEdit.this);

                //发送注销的广播
                Intent intent = new Intent("coco.action.after.logout");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                clearLocalData();

                new ScheduleImporter(CalendarAccountEdit.this).startBackgroundTask();
                setResult(RESULT_OK);
                finish();
            } else {
                // Error messages are toasted at the screen centre, and the unregister form stays
                // open.
                Toast toast = Toast.makeText(context, result, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
