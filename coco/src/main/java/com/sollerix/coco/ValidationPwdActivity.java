package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.PasswordEncoder;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks for the account password before a protected change. The "extra_validate_purpose" extra
 * (kept in loginType) says what follows: 2 a new email (NickActivity in mail mode), 3 the unlock
 * check of the fingerprint and gesture screens, 4 and 5 unbinding QQ or WeChat, 6 a new email
 * from ValidateEmailActivity; without it the bound phone number ("phone_num") is changed
 * (ModifyPhoneNumActivity). The screen that follows reports back through this one, so its result
 * and data reach the caller unchanged.
 */
public class ValidationPwdActivity extends BaseActivity {
    /** The purpose from the intent; 0 when none was given. */
    int loginType;
    String password;
    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_pwd);
        setResult(RESULT_CANCELED);
        loginType = getIntent().getIntExtra("extra_validate_purpose", 0);

        Button backButton = (Button) findViewById(R.id.title_left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tipText = (TextView) findViewById(R.id.validation_tip);
        String nick = getIntent().getStringExtra("nick_name");
        if (nick != null) {
            tipText.setText(nick);
        }
        passwordInput = (EditText) findViewById(R.id.validation_password);
        Button confirmButton = (Button) findViewById(R.id.validation_confirm);
        if (loginType == 4 || loginType == 5) {
            confirmButton.setText(R.string.account_unbind);
            confirmButton.setOnClickListener(new ValidationPwdUnbindListener(this));
        } else {
            confirmButton.setOnClickListener(new ValidationPwdClickListener(this));
        }
    }

    /**
     * Checks the typed password with the server, then goes on as the purpose says.
     */
    final void verifyPassword() {
        password = passwordInput.getText().toString();
        if (password.length() == 0) {
            Toast.makeText(this, R.string.please_enter_pwd, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        MobclickAgent.onEvent(this, "690_ValidationPwdActivity", "验证密码");
        new CheckPasswordTask(this).executeTask(new Void[0]);
    }

    /**
     * Runs after the server accepted the password.
     */
    final void onPasswordChecked() {
        Intent intent = new Intent();
        if (loginType == 2) {
            intent.setClass(this, NickActivity.class);
            intent.putExtra("type", "mail");
            startActivityForResult(intent, 1);
        } else if (loginType == 0) {
            intent.setClass(this, ModifyPhoneNumActivity.class);
            intent.putExtra("phone_num", getIntent().getStringExtra("phone_num"));
            startActivityForResult(intent, 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Posts the password, encoded as at login, and returns the server's answer: null when there
     * is none, "ok" when accepted, else its message (or an empty string).
     */
    static String post(Context context, String url, List<NameValuePair> params) {
        String result = NetUtils.httpPost(context, url, params);
        if (result == null || result.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            if ("ok".equals(json.optString("state"))) {
                return "ok";
            }
            return json.optString("msg", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    final void showError(String message) {
        String text = (message == null || message.length() == 0)
                ? getString(R.string.alert_invalid_password) : message;
        new CustomDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(R.string.ok, new ValidationPwdDialogNoOpListener(this))
                .create().show();
    }

    class CheckPasswordTask extends ContextAsyncTask<Void, Void, String> {
        CheckPasswordTask(Context context) {
            super(context);
            setProgressMessage(R.string.please_wait);
            setShowDialog(true);
        }

        @Override
        protected String doTask(Void... params) {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new NameValuePair("password", PasswordEncoder.encode(password)));
            return post(ValidationPwdActivity.this, "https://api.example/account/p-check-password.do", nvps);
        }

        @Override
        protected void onResult(String result) {
            if ("ok".equals(result)) {
                onPasswordChecked();
            } else {
                showError(result);
            }
        }
    }

    /**
     * Unbinds QQ (loginType 4) or WeChat (5) with the typed password; on success ValidationHolder
     * tells the user and hands the tag back to ThirdAccountActivity.
     */
    class UnbindTask extends ContextAsyncTask<Void, Void, String> {
        UnbindTask(Context context) {
            super(context);
            setProgressMessage(R.string.please_wait);
            setShowDialog(true);
        }

        @Override
        protected String doTask(Void... params) {
            List<NameValuePair> nvps = new ArrayList<>();
            nvps.add(new NameValuePair("type", loginType == 4 ? "qq" : "weixin"));
            nvps.add(new NameValuePair("password", PasswordEncoder.encode(password)));
            return post(ValidationPwdActivity.this, "https://api.example/account/p-unbind.do", nvps);
        }

        @Override
        protected void onResult(String result) {
            if ("ok".equals(result)) {
                new ValidationHolder().show();
            } else {
                showError(result);
            }
        }
    }

    /**
     * The unbind success dialog: its only button returns the result, and back cannot close it.
     */
    class ValidationHolder {
        final ValidationPwdActivity outer = ValidationPwdActivity.this;

        void show() {
            CustomDialog.Builder builder = new CustomDialog.Builder(outer);
            builder.setMessage(R.string.unbind_success);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new ValidationPwdResultListener(this));
            CustomDialog dialog = builder.create();
            dialog.setOnKeyListener(new ValidationPwdKeyListener(this, builder));
            dialog.show();
        }
    }
}
