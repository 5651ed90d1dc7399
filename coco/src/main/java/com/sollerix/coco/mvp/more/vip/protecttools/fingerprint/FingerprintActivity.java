/*
 * Asks the user to verify a fingerprint and returns RESULT_OK to the caller on success. A password
 * check in ValidationPwdActivity (request code 1) also counts as success. The "is_support_pwd"
 * extra controls whether the password button is shown and the title bar hidden. onStart checks for
 * hardware and enrolled fingerprints and shows a blocking dialog if either is missing; otherwise
 * it starts authentication with a CancellationSignal, which onStop cancels. The password listeners
 * set awaitingPasswordResult and onActivityResult clears it, so onStop does not finish this
 * activity while the password screen is on top.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.view.CustomDialog;

public class FingerprintActivity extends Activity{

    private FingerprintManagerCompat fingerprintManager;
    private TextView statusText;
    private MyAuthCallback authCallback;
    ImageView avatarView;
    private PowerManager powerManager;
    /**
     * Refreshed on every onStop from PowerManager and then used to decide whether to finish.
     */
    public boolean screenActive = true;
    /**
     * Created only when null and nulled in onStop, so every onStart authenticates with a fresh
     * signal.
     */
    private CancellationSignal cancellationSignal;
    private Dialog dialog;
    private boolean supportsPassword;
    boolean awaitingPasswordResult;

    /**
     * Reports every sensor outcome through statusText; only a success ends the activity.
     */
    private class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback{
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            // Lockout gets its own message. Every other error, including the cancellation
            // triggered in onStop, shows the text supplied by the system.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                statusText.setText("尝试次数过多，请稍后重新进入");
            } else {
                statusText.setText(errString);
            }

        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            statusText.setText("识别失败，请重试");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            statusText.setText(helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            statusText.setText("识别成功");
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
            // The fade transition is used only in password-capable mode.
            if(supportsPassword) {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the password check started by both password listeners. Any other code
        // or result only clears the waiting flag.
        if(requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Cleared for every result, so that a later onStop can finish the activity again.
        awaitingPasswordResult = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // If the extra is missing it defaults to false, which hides the password button.
        supportsPassword = getIntent().getBooleanExtra("is_support_pwd", false);
        fingerprintManager = FingerprintManagerCompat.from(this);

        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        TextView titleText = title.findViewById(R.id.title_text);
        titleText.setText("验证指纹");

        statusText = findViewById(2131233157);
        avatarView = findViewById(R.id.avatar);
        title.findViewById(R.id.title_back).setOnClickListener(new FingerprintBackListener(this));

        Button pwdBtn = findViewById(R.id.btn_pwd);
        pwdBtn.setOnClickListener(new PasswordClickListener(this));

        // In password mode the title bar, including its back button, is made invisible rather than
        // removed.
        if(!supportsPassword) {
            pwdBtn.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.INVISIBLE);
        }

        loadAvatar();
        MobclickAgent.onEvent(this, "681_FingerprintActivity_PV");
    }

    @Override
    protected void onStart() {
        super.onStart();
        statusText.setText("请输入指纹");

        // Without hardware, authentication never starts. The non-cancelable dialog's only button
        // finishes the activity.
        if(!fingerprintManager.isHardwareDetected()){
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("您的设备不支持指纹识别");
            builder.setPositiveButton("知道了", new FinishDialogListener(this));
            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        // With no enrolled fingerprints, password mode offers Cancel or password verification.
        // Without password support, that dialog is replaced by one that only finishes the
        // activity. Either way the dialog is kept in the field so onStop can dismiss it.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            final CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("你的指纹信息发生变更，请在手机中重新添加指纹后返回解锁或直接使用密码验证");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("密码验证", new PasswordDialogListener(this));
            dialog = builder.create();
            if (!supportsPassword) {
                final CustomDialog.Builder builder1 = new CustomDialog.Builder(this);
                builder1.setMessage("请去系统设置添加指纹");
                builder1.setPositiveButton("知道了", new FinishOnClickListener(this));
                dialog = builder1.create();
            }
            dialog.setCancelable(false);
            dialog.show();
            statusText.setText("请去系统设置添加指纹");
            return;
        }
        try {
            authCallback = new MyAuthCallback();
            if(cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // Authenticates with no crypto object, flags 0 and no handler. Any exception is caught
            // and reported as a toast instead of crashing.
            fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, null);
            statusText.setText("请输入指纹");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "初始化错误，请检查指纹设置!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the sensor listening while the activity is hidden, and nulling the
        // signal makes onStart create a new one.
        if(cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // isInteractive exists from API 20; older devices fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= 20) {
            screenActive = powerManager.isInteractive();
        } else {
            screenActive = powerManager.isScreenOn();
        }
        // Leaving while the screen is on and no password check is pending, in password mode with
        // CocoApp.isEnabled(), finishes with Integer.MIN_VALUE, which is neither RESULT_OK nor
        // RESULT_CANCELED. When the screen turns off, the activity stays alive and authentication
        // restarts on the next onStart.
        if(screenActive && !awaitingPasswordResult){
            if(supportsPassword && CocoApp.isEnabled()) {
                setResult(Integer.MIN_VALUE);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }

    }

    /**
     * The "365", "auto" and "wx" login modes, and any account not auto-registered, load the logo
     * through FingerprintBitmapCallback. All other accounts get the bundled person drawable.
     */
    private void loadAvatar() {
        Account account = new AccountManager(this).getAccount();
        String accountType = AccountHelper.getLoginMode(this);
        if (accountType.equals("365") || accountType.equals("auto") || (!account.isAutoReg()) || accountType.equals("wx")) {
            AccountUtils.loadLogo(this, new FingerprintBitmapCallback(this));
        } else {
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.person)).getBitmap();
            avatarView.setImageBitmap(bitmap);
        }
    }
}
