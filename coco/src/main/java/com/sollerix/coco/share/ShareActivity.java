package com.sollerix.coco.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Share screen that the app's pages start with the text, link and image to share ("title",
 * "content", "link", "weibo_content", "image" a local path or "web_image" a remote one). With a
 * "channel" extra (see parseChannel) it shares there at once; otherwise it lists the targets.
 * With "load_info" the link is first created on the server for "eventId".
 */
public class ShareActivity extends BaseActivity {

    public static final int CHANNEL_WEIXIN = 0;
    public static final int CHANNEL_TIMELINE = 1;
    public static final int CHANNEL_QQ = 2;
    public static final int CHANNEL_WEIBO = 3;
    public static final int CHANNEL_OTHER = 4;

    Tencent tencent;
    IUiListener loginListener;
    IWXAPI wxApi;
    boolean requiresLink;
    List<NameValuePair> linkParams;
    Bitmap shareBitmap;
    String shareImagePath;

    private String title;
    private String content;
    private String weiboContent;
    private String link;
    private String purpose;
    private int channel;

    /**
     * Maps a channel name from a web page to its target, or -1 for an unknown name, which shows
     * the list of targets.
     */
    public static int parseChannel(String channel) {
        if (channel == null) {
            return -1;
        }
        switch (channel.toLowerCase()) {
            case "weixin":
            case "wechat":
                return CHANNEL_WEIXIN;
            case "timeline":
            case "pengyouquan":
            case "circle":
                return CHANNEL_TIMELINE;
            case "qq":
                return CHANNEL_QQ;
            case "weibo":
            case "sina":
                return CHANNEL_WEIBO;
            default:
                return -1;
        }
    }

    /** WeChat's thumbnail bytes: 150 pixels wide and under 32 KB. */
    public static byte[] toThumbData(Bitmap bitmap) {
        return ShareHelper.compressThumbnail(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        weiboContent = intent.getStringExtra("weibo_content");
        link = intent.getStringExtra("link");
        purpose = intent.getStringExtra("purpose");
        channel = intent.getIntExtra("channel", -1);
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("header");
        }

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        loginListener = new ShareCompleteListener(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        requiresLink = intent.getBooleanExtra("load_info", false) && TextUtils.isEmpty(link);
        linkParams = new ArrayList<NameValuePair>();
        if (intent.getStringExtra("eventId") != null) {
            linkParams.add(new NameValuePair("eventId", intent.getStringExtra("eventId")));
        }
        if (intent.getStringExtra("uuid") != null) {
            linkParams.add(new NameValuePair("uuid", intent.getStringExtra("uuid")));
        }
        if (intent.hasExtra("cid")) {
            linkParams.add(new NameValuePair("cid", String.valueOf(intent.getLongExtra("cid", 0))));
        }

        if (channel < 0) {
            showTargets(intent.getStringExtra("header"));
        }

        String imagePath = intent.getStringExtra("image");
        if (imagePath != null) {
            shareImagePath = imagePath;
            shareBitmap = BitmapFactory.decodeFile(imagePath);
            onImageReady();
        } else {
            new WebImageTask(this, this, intent) {
                @Override
                protected void dismissDialog(String result) {
                    super.dismissDialog(result);
                    onImageReady();
                }
            }.execute();
        }
    }

    private void showTargets(String header) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(header)) {
            TextView headerView = new TextView(this);
            headerView.setText(header);
            headerView.setGravity(Gravity.CENTER);
            layout.addView(headerView);
        }
        addTarget(layout, R.string.calendar_share_to_weixin, CHANNEL_WEIXIN);
        addTarget(layout, R.string.calendar_share_to_circle, CHANNEL_TIMELINE);
        addTarget(layout, R.string.calendar_share_to_qq, CHANNEL_QQ);
        addTarget(layout, R.string.calendar_share_to_sina, CHANNEL_WEIBO);
        addTarget(layout, R.string.long_share, CHANNEL_OTHER);
        setContentView(layout);
    }

    private void addTarget(LinearLayout layout, int textId, int target) {
        TextView item = new TextView(this);
        item.setText(textId);
        item.setPadding(32, 32, 32, 32);
        item.setTag(target);
        if (target == CHANNEL_QQ && !requiresLink) {
            item.setOnClickListener(new ShareLoginClickListener(this));
        } else {
            item.setOnClickListener(new ShareItemClickListener(this));
        }
        layout.addView(item);
    }

    /** With a channel given, sharing starts once the image is at hand. */
    void onImageReady() {
        if (channel < 0 || isFinishing()) {
            return;
        }
        View target = new View(this);
        target.setTag(channel);
        new ShareItemClickListener(this).onClick(target);
    }

    void shareTo(int target) {
        switch (target) {
            case CHANNEL_WEIXIN:
            case CHANNEL_TIMELINE:
                shareToWeChat(target == CHANNEL_WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
                break;
            case CHANNEL_QQ:
                new ShareLoginClickListener(this).onClick(null);
                break;
            case CHANNEL_WEIBO:
                shareToWeibo();
                break;
            default:
                shareToOther();
                break;
        }
    }

    private void shareToWeChat(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, R.string.no_weixin_client_installed, Toast.LENGTH_SHORT).show();
            finishIfDirect();
            return;
        }
        if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(this, R.string.wx_not_supports_share_api, Toast.LENGTH_SHORT).show();
            finishIfDirect();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = content;
        if (!TextUtils.isEmpty(link)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = link;
            msg.mediaObject = webpage;
        } else if (shareBitmap != null) {
            msg.mediaObject = new WXImageObject(shareBitmap);
        }
        if (shareBitmap != null) {
            msg.thumbData = toThumbData(shareBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXEntryActivity tells the answers apart by this prefix.
        req.transaction = (purpose == null ? "web" : purpose) + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
        finish();
    }

    /** With a channel given there is no list to go back to, so a target that fails ends here. */
    private void finishIfDirect() {
        if (channel >= 0) {
            finish();
        }
    }

    private void shareToWeibo() {
        IWeiboAPI weiboApi = WeiboSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY", false);
        if (!weiboApi.isWeiboAppInstalled()) {
            Toast.makeText(this, R.string.weibo_notinstalled_warning, Toast.LENGTH_SHORT).show();
            finishIfDirect();
            return;
        }
        weiboApi.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = (weiboContent != null ? weiboContent : (content == null ? "" : content))
                + (link == null ? "" : " " + link);
        message.textObject = text;
        if (shareBitmap != null) {
            ImageObject image = new ImageObject();
            image.setImageObject(shareBitmap);
            message.imageObject = image;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        weiboApi.sendRequest(this, request);
        finish();
    }

    private void shareToOther() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content) + (link == null ? "" : " " + link));
        startActivity(Intent.createChooser(send, getString(R.string.long_share)));
        finish();
    }

    /** Called once QQ has a session: shares the page, or the image alone when there is no link. */
    void afterQQLogin() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, link);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImagePath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        new QQShare(this, tencent.getQQToken()).shareToQQ(this, params, new ShareFinishListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * QQ answers: onSuccess gets the answer as JSON; a cancel or an error is shown as a toast.
     */
    class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            onSuccess((JSONObject) o);
        }

        protected void onSuccess(JSONObject jsonObject) {
        }

        @Override
        public void onCancel() {
            Toast.makeText(ShareActivity.this, R.string.share_canceled, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(ShareActivity.this, uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the share link on the server, then shares to the chosen target; a failed request
     * shows create_link_error.
     */
    class CreateLinkTask extends AsyncTask<Void, Void, String> {
        private final int target;
        private final List<NameValuePair> params;

        CreateLinkTask(int target, List<NameValuePair> params) {
            this.target = target;
            this.params = params;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return NetUtils.httpPost(ShareActivity.this, "https://api.calendar.example/schedule/shareScheduleToWeixin.do", params);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if ("ok".equals(json.optString("state")) && json.has("url")) {
                    link = json.getString("url");
                    requiresLink = false;
                    shareTo(target);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(ShareActivity.this, R.string.create_link_error, Toast.LENGTH_SHORT).show();
            finishIfDirect();
        }
    }
}
