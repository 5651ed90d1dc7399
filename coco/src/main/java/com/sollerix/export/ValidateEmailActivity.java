/*
 * Screen where the user enters and verifies an email: for exporting schedules (purpose 1, the
 * default) or for other flows whose labels come from intent extras. The send button drives two
 * stages. First, SetEmailTask submits the address, after a password check when it differs from the
 * stored one, and a success locks the input. Then a second press runs EmailVerifyStatusTask, whose
 * "ok" calls gotoNextStep. The back key and the cancel button share one handler that finishes,
 * opens the main tab, or asks for confirmation.
 */
package com.sollerix.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.ValidationPwdActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.coco.utils.EmailUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.CustomScrollView;
import com.sollerix.coco.view.SizeChangedLayout;

public class ValidateEmailActivity extends BaseActivity {

    private Button leftButton;
    private Intent intent;
    private Resources resources;
    private String originalEmail;
    /**
     * fromRevise comes from the "isFromRevise" extra. verificationSent turns true only in
     * lockEmailInput, after a successful send.
     */
    private boolean fromRevise, verificationSent;
    // 导出的标签
    private String title, leftButtonText, rightButtonText, explainText, emailHint, sendButtonText;
    /**
     * Read from "extra_validate_purpose" with default 1. The code treats 2 as the data-statistics
     * email setup and 3 as changing the email, where success returns the email as a result.
     */
    int purpose;
    /**
     * Starts as the account's stored email and is replaced by the submitted address after a
     * successful send.
     */
    String email;
    /**
     * The cancel handler reads this: when it is true and nothing has been sent yet, cancelling
     * asks for confirmation instead of finishing.
     */
    boolean emailEdited;

    RelativeLayout rootLayout;
    CustomScrollView scrollView;
    EditText emailInput;
    Button sendButton;
    TextView statusView;

    private WindowManager.LayoutParams overlayParams;
    private WindowManager windowManager;
    private SizeChangedLayout overlayView;

    /**
     * Tracks whether overlayView is attached to the window manager; removals check it first so the
     * view is not removed twice.
     */
    private boolean overlayAdded;

    /**
     * One instance serves the left, right and send buttons and onKeyDown, and it dispatches on the
     * view id.
     */
    ButtonClickListener clickListener = new ButtonClickListener();

    /**
     * Runs SetEmailTask behind an indeterminate wait dialog; that task's reply handling may lock
     * the input and start the binding check.
     */
    private void sendVerifyEmail(String fromEmail) {
        SetEmailTask task = new SetEmailTask(this, this, fromEmail);
        task.setIndeterminate(true).setMessage(R.string.wait).setTitle(R.string.submit_data)
                .execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event ) {
        // Only the first back-key event is routed, so holding the key does not fire repeated
        // cancels. Passing leftButton makes the switch take the cancel branch, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clickListener.onClick(leftButton);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ButtonClickListener implements View.OnClickListener {

        private ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            String _email;
            switch (v.getId()) {
                case R.id.leftButton:
                    Log.i(ValidateEmailActivity.class.getName(), "leftButton");
                    // Revise entry: before any send it finishes with the push_buttom_out exit
                    // animation. After a send, purpose 1 opens the main tab without finishing, and
                    // any other purpose simply finishes.
                    if (fromRevise) {
                        if (!verificationSent) {
                            MobclickAgent.onEvent(ValidateEmailActivity.this,
                                    "640_ValidateEmailActivity", "取消——发送验证邮件之前,'修改'入口进来");
                            finish();
                            overridePendingTransition(R.anim.no_anim, R.anim.push_buttom_out);
                        } else if (purpose == 1) {
                            MobclickAgent.onEvent(ValidateEmailActivity.this,
                                    "640_ValidateEmailActivity", "取消——发送验证邮件之后,'修改'入口进来");
                            Intent i = new Intent(ValidateEmailActivity.this, MainTab.class);
                            startActivity(i);
                        } else {
                            finish();
                        }
                    } else {
                        // Other entry points ask for confirmation when a mail was sent or the
                        // address was edited; an untouched form finishes at once.
                        if (verificationSent) {
                            MobclickAgent.onEvent(ValidateEmailActivity.this,
                                    "640_ValidateEmailActivity", "取消——发送验证邮件之后");
                            showDiscardDialog();
                        } else {
                            if (emailEdited) {
                                MobclickAgent.onEvent(ValidateEmailActivity.this,
                                        "640_ValidateEmailActivity", "取消——发送验证邮件之前,邮箱已编辑");
                                showDiscardDialog();
                            } else {
                                MobclickAgent.onEvent(ValidateEmailActivity.this,
                                        "640_ValidateEmailActivity", "取消——发送验证邮件之前");
                                finish();
                            }
                        }
                    }
                    break;
                case R.id.rightButton:
                    MobclickAgent.onEvent(ValidateEmailActivity.this,
                            "640_ValidateEmailActivity", "记录");
                    intent = new Intent(ValidateEmailActivity.this, ExportRecordActivity.class);
                    // For purpose 2 the record screen is told to query VIP records and is given
                    // its own title.
                    if(purpose == 2) {
                        intent.putExtra("extra_validate_purpose", 2);
                        intent.putExtra("extra_title", "发送记录");
                    }
                    startActivity(intent);
                    break;
                case R.id.sendButton:
                    _email = emailInput.getText().toString().trim();
                    if (fromRevise && originalEmail != null && originalEmail.equals(_email)) {
                        // 邮箱已被绑定，请更换邮箱
                        showMessageDialog("此邮箱已被绑定，请更换邮箱。", null, false);
                    } else if (!verificationSent) {
                        if (EmailUtils.isValidEmail(_email)) {
                            MobclickAgent.onEvent(ValidateEmailActivity.this,
                                    "640_ValidateEmailActivity", "发送验证邮件");
                            if (!TextUtils.isEmpty(originalEmail)
                                    && _email != null && originalEmail.compareTo(_email) != 0) {
                                intent = new Intent(ValidateEmailActivity.this,
                                        ValidationPwdActivity.class);
                                intent.putExtra("extra_validate_purpose", 6);
                                startActivityForResult(intent, 999);
                            } else {
                                sendVerifyEmail(_email);
                            }
                        } else {
                            // 请输入正确格式的邮箱
                            showMessageDialog("请输入正确格式的邮箱", null, false);
                        }
                    } else {
                        // After a send, the same button works as "next step" and asks the server
                        // whether the address is verified.
                        MobclickAgent.onEvent(ValidateEmailActivity.this,
                                "640_ValidateEmailActivity", "下一步");
                        checkVerifyStatus();
                    }
                    break;
            }
        }

    }

    /**
     * Uses resources and the label fields, so it must run after both are set in onCreate. It also
     * assigns leftButton, which onKeyDown relies on.
     */
    private void initButtons() {
        Button headerView = findViewById(R.id.headerButton);
        leftButton = findViewById(R.id.leftButton);
        Button rightButton = findViewById(R.id.rightButton);

        headerView.setText(title);
        if (!TextUtils.isEmpty(leftButtonText)) {
            // A custom left label replaces the button's background drawable with text.
            leftButton.setBackgroundDrawable(null);
            leftButton.setText(leftButtonText);
        }
        leftButton.setOnClickListener(clickListener);

        // The right button gets the click listener only when it has a label, so with no label it
        // does nothing.
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setTextColor(resources.getColorStateList(R.color.red_button_text));
            rightButton.setText(rightButtonText);
            rightButton.setOnClickListener(clickListener);
        }
    }

    /**
     * The message depends on purpose; "放弃" finishes through FinishOnClickListener, and the
     * negative button has no listener.
     */
    private void showDiscardDialog() {
        String title = "是否放弃导出？";
        if (purpose == 2) {
            title = "是否放弃绑定邮箱";
        } else if (purpose == 3) {
            title = "是否放弃更换邮箱";
        }
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.setMessage(title);
        dialogBuilder.setPositiveButton("放弃", new FinishOnClickListener(this));
        dialogBuilder.setNegativeButton("取消", null);
        Dialog d = dialogBuilder.create();
        d.setOnShowListener(new ShowListener(this));
        d.setOnDismissListener(new DismissListener(this));
        d.show();
    }

    /**
     * Called after a successful send. It disables editing so the address checked later is the one
     * that was sent, and it relabels the send button as the next step.
     */
    final void lockEmailInput() {
        verificationSent = true;
        emailInput.setEnabled(false);
        sendButton.setText("下一步");
    }

    /**
     * Opens the next screen without finishing this one. Purpose 2 goes to the data-statistics
     * setup with the verified email, and any other purpose goes to the time-range export screen.
     */
    final void gotoNextStep() {
        // 数据统计邮箱设置成功
        if(purpose == 2) {
            Intent intent = new Intent(this, SetupDataStatisticsActivity.class);
            intent.putExtra("extra_is_verified_email", true);
            intent.putExtra("extra_email", email);
            startActivity(intent);
            Toast.makeText(this, "设置邮箱成功", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, ChooseTimeExportActivity.class));
        }
    }

    /**
     * Reads email, emailHint, explainText and purpose, so it runs last in onCreate.
     */
    private void initViews() {
        TextView explainView = findViewById(R.id.tvExplain);
        emailInput = findViewById(R.id.emailInput);
        sendButton = findViewById(R.id.sendButton);
        statusView = findViewById(R.id.ve_status);
        scrollView = findViewById(R.id.scroll_view);
        rootLayout = findViewById(R.id.root_layout);

        explainView.setText(explainText);
        // The cursor stays hidden until the first touch. The touch listener returns false, so the
        // EditText still handles the touch as usual.
        emailInput.setCursorVisible(false);
        emailInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                emailInput.setCursorVisible(true);
                return false;
            }
        });
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
            emailInput.setSelection(email.length());
        }
        // A hint from the extras wins over the prefilled address: the text set just above is
        // cleared so only the hint shows.
        if (!TextUtils.isEmpty(emailHint)) {
            emailInput.setText("");
            emailInput.setHint(emailHint);
        }
        emailInput.addTextChangedListener(new EditTextWatcher(this));
        emailInput.setOnEditorActionListener(new EditorActionListener(this));

        if (!TextUtils.isEmpty(sendButtonText)) {
            sendButton.setText(sendButtonText);
        }
        sendButton.setOnClickListener(clickListener);

        scrollView.setVerticalScrollBarEnabled(false);
        // A touch on the scroll view or the root layout hides the soft keyboard, and returning
        // false lets scrolling go on.
        scrollView.setOnTouchListener(new HideKeyboardTouchListener());
        rootLayout.setOnTouchListener(new HideKeyboardTouchListener());

        // 只有导出邮箱需要状态
        if (purpose != 1) {
            findViewById(R.id.layout_status).setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        // Purpose 1 ignores the label extras and uses fixed export labels. For other purposes a
        // missing extra comes back null: the left, right, hint and send labels are skipped when
        // empty, but the title is set as is.
        if (purpose == 1) {
            title = "导出";
            leftButtonText = "取消";
            rightButtonText = "记录";
            explainText = "说明：\n1.为了您的数据安全，"
                    + "请您绑定邮箱并进行验证\n2.我们会根据您选择的时间段为您导出相应时间段内的日程和待办"
                    + "\n3.导出的数据会以Excel的形式发送到您所绑定的邮箱中";
        }else {
            title = intent.getStringExtra("extra_title");
            leftButtonText = intent.getStringExtra("extra_left_button");
            rightButtonText = intent.getStringExtra("extra_right_button");
            explainText = intent.getStringExtra("extra_explain");
            emailHint = intent.getStringExtra("extra_email_hint");
            sendButtonText = intent.getStringExtra("extra_send_button");
        }
    }

    private class HideKeyboardTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            return false;
        }

    }

    // 零宽满高的覆盖层，用来感知窗口高度的变化
    private void addOverlay() {
        // The overlay takes no touches or focus, so it only reacts to size. Its height 0xFFFFFFFF
        // is -1 as an int, the MATCH_PARENT value.
        overlayParams = new WindowManager.LayoutParams(
                0, 0xFFFFFFFF,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager = getWindowManager();
        overlayView = new SizeChangedLayout(this);
        overlayView.setBackgroundColor(0xFF000000);
        windowManager.addView(overlayView, overlayParams);
        overlayAdded = true;

        // The size listener gets this activity, which is how ScrollToBottomRunnable reaches
        // scrollView.
        overlayView.setOnSizeChangedListener(new SizeChangeListener(this));
    }

    final void setOverlayVisible(boolean visible) {
        if (visible) {
            if (overlayAdded) {
                windowManager.removeView(overlayView);
                overlayAdded = false;
            }
        } else {
            if (!overlayAdded) {
                windowManager.addView(overlayView, overlayParams);
                overlayAdded = true;
            }
        }
    }

    /**
     * The tasks use this for one-button server messages; SetEmailTask passes EmailResultListener
     * so the button returns the email.
     */
    final void showMessageDialog(String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton("确定", listener);
        Dialog d = dialogBuilder.create();
        d.setOnShowListener(new ProgressShowListener(this));
        d.setOnDismissListener(new ProgressDismissListener(this));
        d.setCancelable(!cancelable);
        d.show();
    }

    /**
     * Called right after a successful send, with the task's progress dialog turned off.
     */
    final void checkEmailBinding() {
        new EmailBindingCheckTask(this, this).setShowDialog(false).execute();
    }

    /**
     * An indeterminate wait dialog runs while EmailVerifyStatusTask queries the server.
     */
    private void checkVerifyStatus() {
        EmailVerifyStatusTask task = new EmailVerifyStatusTask(this, this);
        task.setIndeterminate(true).setMessage(R.string.wait).setTitle(R.string.submit_data)
                .execute();
    }

    @Override
    public void finish() {
        // The overlay is its own window view, so it is removed before finishing. Clearing the flag
        // keeps onDestroy from removing it again.
        if (overlayAdded) {
            windowManager.removeView(overlayView);
            overlayAdded = false;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (overlayAdded) {
            windowManager.removeView(overlayView);
            overlayAdded = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the password-check request. The address is read again from the input, which is
        // still editable because nothing has been sent yet.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            String fromEmailNew = emailInput.getText().toString().trim();
            sendVerifyEmail(fromEmailNew);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_schedule_validate_email);

        // Order matters: purpose and the labels must exist before the buttons and views are built.
        // email must also hold the stored address before initViews copies it into the input.
        intent = getIntent();
        fromRevise = intent.getBooleanExtra("isFromRevise", false);
        purpose = intent.getIntExtra("extra_validate_purpose", 1);
        readIntentExtras();

        resources = getResources();
        AccountManager accountManager = new AccountManager(this);
        originalEmail = accountManager.getAccount().getEmail();
        email = originalEmail;
        initButtons();
        addOverlay();
        initViews();
    }

}
