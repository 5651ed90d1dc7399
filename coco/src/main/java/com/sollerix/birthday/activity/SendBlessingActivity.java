/*
 * This screen lets the user write a birthday blessing and send it by WeChat or SMS. onCreate reads
 * the send way from the launching intent, then builds the title bar, the editor with its word
 * counter and template link, and the send button. The send button checks for text and picks a
 * route by sendWay: SMS goes through a cost-warning dialog to the system composer, and WeChat goes
 * through the WeChat SDK, or through a dialog offering its website if the app is missing. A chosen
 * template comes back through onActivityResult and replaces the editor text.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.view.LinedEditText;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class SendBlessingActivity extends BaseActivity {
    /**
     * This is the editor whose text is sent. It is set in initContentViews, so it is null until
     * initViews has run.
     */
    private LinedEditText contentEdit;
    /**
     * This counter is shown with the editor and starts at zero characters.
     */
    TextView wordCountView;

    /**
     * This is the send channel: 0 sends by WeChat and 1 by SMS. With any other value, the send
     * button does nothing once the empty check passes.
     */
    private int sendWay;

    private void initTitleBar() {
        TextView titleTextView = findViewById(2131233019);
        titleTextView.setText(R.string.birthday_send_blessing);
        Button button = findViewById(2131232606);
        // The title bar's right button is made INVISIBLE, so it is hidden but still takes up its
        // space in the layout.
        button.setVisibility(View.INVISIBLE);
        ImageView titleBack = findViewById(2131232122);
        // The back arrow logs an analytics event and finishes the screen; the typed text is not
        // kept.
        titleBack.setOnClickListener((view) -> {
            MobclickAgent.onEvent(this, "SendBlessingActivity", "回退");

            finish();
        });
    }

    private void readSendWay() {
        Intent intent = getIntent();
        // A missing extra defaults to 2, which matches neither channel in sendBlessing.
        sendWay = intent.getIntExtra("sendWay", 2);
    }

    private void initContentViews() {
        contentEdit = (LinedEditText)findViewById(R.id.content);

        contentEdit.setLineColor(Color.WHITE);

        wordCountView = (TextView)findViewById(2131231617);

        // The counter shows zero before the watcher is attached.
        wordCountView.setText(getString(R.string.birthday_input_char, 0));

        // The watcher is added before the setText call below, so setting the default blessing
        // already fires it.
        contentEdit.addTextChangedListener(new WordCountWatcher(this));

        contentEdit.setText(R.string.birthday_to_any_one_default);

        View moduleTextView = findViewById(2131231056);

        moduleTextView.setOnClickListener((view) -> {
            MobclickAgent.onEvent(this, "SendBlessingActivity", "打开生日祝福模版");

            Intent moduleActivity = new Intent();
            moduleActivity.setClass(this, BlessingTemplateActivity.class);
            // Request code 1 marks a template pick. onActivityResult copies the returned
            // blessingContentStr into the editor.
            startActivityForResult(moduleActivity, 1);
        });

        Button atFriendButton = (Button)findViewById(2131231053);
        // GONE hides the button and removes its space; no code in this class starts request code
        // 2.
        atFriendButton.setVisibility(View.GONE);
    }

    private void initSendButton() {
        View sendButton = findViewById(2131232782);
        sendButton.setOnClickListener((view) -> {
            MobclickAgent.onEvent(this, "SendBlessingActivity", "发送生日祝福");

            sendBlessing();
        });
    }

    private void initViews() {
        initTitleBar();

        initContentViews();

        initSendButton();
    }

    private void sendBlessing() {
        // Empty text stops the send here with a toast, before any channel is chosen.
        if (contentEdit.getText() == null || contentEdit.getText().length() == 0) {
            Toast.makeText(this, R.string.birthday_send_content_empty, Toast.LENGTH_SHORT).show();

            return;
        }
        // 0: WeChat, 1: SMS
        switch (sendWay) {
            case 0:
                sendByWeChat();

                return;
            case 1:
                sendBySms();

                return;
            default:
                return;
        }
    }

    private void sendBySms() {
        CustomDialog.Builder sendMessageDialogBuilder = new CustomDialog.Builder(this);

        sendMessageDialogBuilder.setTitle(R.string.birthday_share_sms);

        sendMessageDialogBuilder.setMessage(R.string.birthday_sms_expense);

        // Only the OK choice sends. It reads the editor text at that moment and passes it as
        // sms_body to an ACTION_SENDTO intent with a bare smsto: address, so the intent carries no
        // recipient number.
        sendMessageDialogBuilder.setPositiveButton(R.string.alert_dialog_ok, (dialog, which) -> {
            MobclickAgent.onEvent(this, "SendBlessingActivity", "短信费用提醒");

            dialog.dismiss();

            String message = contentEdit.getText().toString();

            Uri smsToUri = Uri.parse("smsto:");

            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);

            sendIntent.putExtra("sms_body", message);

            startActivity(sendIntent);
        });

        sendMessageDialogBuilder.setNegativeButton(R.string.alert_dialog_cancel, (dialog, which) -> {
            MobclickAgent.onEvent(this, "SendBlessingActivity", "不发短信");

            dialog.dismiss();
        });

        CustomDialog sendMessageDialog = sendMessageDialogBuilder.create();

        sendMessageDialog.show();
    }

    private void sendByWeChat() {
        // The text is read once and used for both the text object and the message description.
        String message = contentEdit.getText().toString();

        String appId = "YOUR_WECHAT_APP_ID";

        // The third argument asks the SDK to check the WeChat app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);

        // When WeChat is not installed, nothing is sent; instead a dialog offers to open the
        // WeChat website in a browser.
        if (!api.isWXAppInstalled()) {
            CustomDialog.Builder sendMessageDialogBuilder = new CustomDialog.Builder(this);

            sendMessageDialogBuilder.setTitle(R.string.birthday_share_weixin);

            sendMessageDialogBuilder.setMessage(R.string.birthday_weixin_not_installed);

            sendMessageDialogBuilder.setPositiveButton(R.string.alert_dialog_ok, (dialog, which) -> {
                MobclickAgent.onEvent(this, "SendBlessingActivity", "提示安装微信");

                Intent webIntent = new Intent(Intent.ACTION_VIEW);

                String wechatUrl = "https://weixin.qq.com/";

                webIntent.setData(Uri.parse(wechatUrl));

                startActivity(webIntent);

                dialog.dismiss();
            });

            sendMessageDialogBuilder.setNegativeButton(R.string.alert_dialog_cancel, (dialog, which) -> {
                MobclickAgent.onEvent(this, "SendBlessingActivity", "放弃安装微信");

                dialog.dismiss();
            });

            CustomDialog sendMessageDialog = sendMessageDialogBuilder.create();

            sendMessageDialog.show();
        } else {
            LogUtils.print("try to register to WX");

            // The app must be registered before sendReq. If registration fails, the method returns
            // with nothing sent and nothing shown to the user.
            boolean regSuccess = api.registerApp(appId);

            if (regSuccess) {
                LogUtils.print("registered to WX");

                WXTextObject textObject = new WXTextObject();

                textObject.text = message;

                WXMediaMessage msg = new WXMediaMessage();

                msg.mediaObject = textObject;

                msg.description = message;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string is "text" followed by the current time in milliseconds,
                // such as text12345, so each request gets its own identifier.
                req.transaction = "text" + System.currentTimeMillis();
                req.message = msg;

                // The send result is only logged; the user sees no message either way.
                boolean sendRes = api.sendReq(req);

                LogUtils.print("send to WX res : " + sendRes);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so data is read only for successful results.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                // Request 2 returns a list of screen names under the weiboFriends key, and each
                // name is added to the editor as an "@name " mention.
                ArrayList weiboFriendsArrayList = data.getStringArrayListExtra("weiboFriends");

                Iterator iterator = weiboFriendsArrayList.iterator();

                while (iterator.hasNext()) {
                    String screenName = (String)iterator.next();

                    int pos = contentEdit.getSelectionStart();

                    String atText = "@" + screenName + " ";

                    // A missing cursor (-1) or a cursor at the end appends the mention; otherwise
                    // it is inserted at the cursor. For example, text "Hi" with its cursor at the
                    // end and the name Ann gives "Hi@Ann ".
                    if (pos < 0 || pos >= contentEdit.length()) {
                        contentEdit.getText().append(atText);
                    } else {
                        contentEdit.getText().insert(pos, atText);
                    }
                }
                return;
            case 1:
                String blessingContentStr = data.getStringExtra("blessingContentStr");

                // The template text replaces the whole editor content, and the word-count watcher
                // fires on this change.
                contentEdit.setText(blessingContentStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because the findViewById calls depend on it.
        setContentView(2131427449);

        // sendWay is read here, before the views are built, but it is only used when sending.
        readSendWay();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
