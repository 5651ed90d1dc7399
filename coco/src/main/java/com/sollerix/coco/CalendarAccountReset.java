/*
 * Collects a username and password, checks their format, and posts them to the account basic-info
 * endpoint. initViews sets up the two input rows and the top-bar and submit buttons, whose
 * listeners are separate classes given this activity. CalendarAccountResetTask performs the
 * request. On success it writes the new name into the stored account, clears its auto-registration
 * flag and finishes with RESULT_OK; otherwise it shows the error and the screen stays open.
 */
package com.sollerix.coco;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.SingleLineTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CalendarAccountReset extends BaseActivity {
    /**
     * Field values are copied by validateInput and later read by the background task.
     */
    private EditText usernameInput;
    private EditText passwordInput;
    private String password;
    private String username;

    /**
     * Same rule as the account edit screen: 2 to 20 CJK ideographs or word characters, with
     * underscore rejected explicitly because \w matches it.
     */
    private boolean isValidName(String name) {
        if (name.contains("_")) {
            return false;
        } else {
            Pattern p = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,20}$");
            Matcher m = p.matcher(name);
            return m.matches();
        }
    }

    private void initButtons() {
        ((Button) findViewById(R.id.topbar_mid)).setText(R.string.next_step);
        findViewById(R.id.topbar_right).setVisibility(View.GONE);
        ((Button) findViewById(R.id.topbar_cancel)).setOnClickListener(new CalendarAccountResetCloseListener(this));

    }

    /**
     * Copies both fields and reports whether they are acceptable without showing any message. The
     * username must be 2 to 20 characters and the password 6 to 20, both passing isValidName. For
     * example, 'ab' with 'abc123' passes, while username 'a' or password 'abc12' fails. It is not
     * private, so other code in the package can call it.
     */
    final boolean validateInput() {
        password = passwordInput.getText().toString();
        username = usernameInput.getText().toString();

        if (username.length() < 2 || username.length() > 20 || password.length() < 6
                || password.length() > 20 || !isValidName(password)
                || !isValidName(username)) {
            return false;
        }
        return true;
    }

    private void bindSubmitButton() {
        ((Button) findViewById(R.id.register_submit)).setOnClickListener(new CalendarAccountResetClickListener(this));
    }

    /**
     * Both inputs are right-aligned, and the password field uses a visible single-line text type,
     * so it is shown as typed.
     */
    private void initViews() {
        setResult(RESULT_CANCELED);

        View username = findViewById(R.id.username);
        View password = findViewById(R.id.password_reset);
        usernameInput = (EditText) username.findViewById(R.id.input);
        usernameInput.setGravity(Gravity.RIGHT);
        passwordInput = (EditText) password.findViewById(R.id.input);
        passwordInput.setGravity(Gravity.RIGHT);

        ((TextView) username.findViewById(R.id.input_name)).setText(R.string.login_form_username);
        ((TextView) password.findViewById(R.id.input_name)).setText(R.string.reset_password_input_name);

        usernameInput.setHint(R.string.username_reg_input_hint);
        passwordInput.setHint(R.string.password_login_input_hint);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        passwordInput.setTransformationMethod(SingleLineTransformationMethod.getInstance());

        initButtons();
        bindSubmitButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar_account_reset);
        initViews();
    }

    /**
     * Returns null on success or a message to show, which onPostExecute uses to choose between
     * saving and toasting.
     */
    class CalendarAccountResetTask extends AsyncTask<String, String, String> {

        Context context;
        ProgressDialog progressDialog;

        public CalendarAccountResetTask(Context context) {
            this.context = context;
            // The dialog is built here, so onPreExecute only sets its text and shows it.
            progressDialog = new ProgressDialog(context);
        }

        /**
         * Posts an email parameter, the username and the password with NetUtils.post. A null reply
         * gives err_connect. An empty or malformed reply throws in the JSON parse and, like any
         * unknown state, ends in err_internal. Each known error state maps to its own localized
         * message.
         */
        @Override
        protected String doInBackground(String... arg0) {
            List<HttpParams.NameValuePair> params = new ArrayList<>();
            params.add(new HttpParams.NameValuePair("email", ""));
            params.add(new HttpParams.NameValuePair("userName", username));
            params.add(new HttpParams.NameValuePair("password", password));

            String url = "https://calendar.example/account/m-basicInfo.do";
            String result = NetUtils.post(context, url, params);
            if (result == null) {
                return context.getString(R.string.err_connect);
            } else {
                try {
                    JSONObject jRoot = new JSONObject(result);
                    String state = jRoot.getString("state");
                    if (state.equals("invalid_new_password"))
                        return context.getString(R.string.invalid_password);
                    else if (state.equals("invalid_email"))
                        return context.getString(R.string.invalid_email);
                    else if (state.equals("exist_email"))
                        return context.getString(R.string.exist_email);
                    else if (state.equals("invalid_username"))
                        return context.getString(R.string.invalid_username);
                    else if (state.equals("exist_username"))
                        return context.getString(R.string.exist_username);
                    else if (state.equals("ok"))
                        return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return context.getString(R.string.err_internal);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.msg_reseting_user));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
            } else {
                // Only the name and the auto-registration flag change; the rest of the stored
                // account is saved back as loaded.
                Account account = new AccountManager(CalendarAccountReset.this).getAccount();
                account.setAccountName(username);
                account.setAutoReg(false);
                account.saveToPreferences(CalendarAccountReset.this);

                Toast.makeText(context, R.string.msg_setting_user, Toast.LENGTH_SHORT).show();

                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
