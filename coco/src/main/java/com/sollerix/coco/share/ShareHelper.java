/*
 * Builds and sends share and invite messages to QQ, WeChat or the clipboard from a server reply
 * that describes a link. inviteGroupMember starts an InviteCalendarTask, which fetches the reply
 * and a thumbnail and returns them to a ShareProvider; BaseShareHandler parses the reply with
 * parseResponse and routes on the invite's target. The purpose field set by inviteGroupMember
 * stays set for the life of the helper and becomes the WeChat transaction prefix in sendWebpage;
 * before any invite it is null and "web" is used.
 */
package com.sollerix.coco.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * Fixed description of one invite: target picks the channel in handleResult ("qq", "weixin" or
     * "link"), url is where InviteCalendarTask sends its request, and calendarId is posted with
     * it.
     */
    public class InviteInfo {

        private String target;
        private String url;
        private long calendarId;

        public InviteInfo(String target, String url, long calendarId) {
            this.target = target;
            this.url = url;
            this.calendarId = calendarId;
        }

        public String getTarget() {
            return target;
        }

        public String getUrl() {
            return url;
        }

        public long getCalendarId() {
            return calendarId;
        }
    }

    /**
     * Supplies the invite to InviteCalendarTask and receives its ShareResult once the task
     * finishes.
     */
    public interface ShareProvider {
        InviteInfo getInfo();

        void handleResult(ShareResult result);
    }

    /**
     * Fields read from the server reply by parseResponse; title, desc and url are filled only when
     * state is "ok".
     */
    public class ShareResponse {
        public String state;
        public String title;
        public String reason;
        public String desc;
        public String url;
    }

    /**
     * Raw server reply and local thumbnail path from InviteCalendarTask; handleResult treats a
     * null in either as a failure.
     */
    public class ShareResult {
        String json;
        String imagePath;
    }

    /**
     * Also read directly by InviteShareListener for its toast and analytics calls.
     */
    Activity activity;
    private IWXAPI wxApi;
    private String purpose;

    public ShareHelper(Activity activity, Intent intent) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Never returns null: a JSON error is printed and the partly filled object is returned. For
     * {"state":"fail","reason":"expired"} the result has state "fail", reason "expired" and null
     * title, desc and url, because those three are read only when state equals "ok" ignoring case,
     * while reason is read whether or not state is present.
     */
    private ShareResponse parseResponse(String json) {

        ShareResponse shareResponse = new ShareResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("state")) {
                String state = jsonObject.getString("state");

                shareResponse.state = jsonObject.getString("state");
                if (state.equalsIgnoreCase("ok")) {
                    if (jsonObject.has("title")) {
                        shareResponse.title = jsonObject.getString("title");
                    }

                    if (jsonObject.has("desc")) {
                        shareResponse.desc = jsonObject.getString("desc");
                    }

                    if (jsonObject.has("url")) {
                        shareResponse.url = jsonObject.getString("url");
                    }
                }
            }
            if (jsonObject.has("reason")) {
                shareResponse.reason = jsonObject.getString("reason");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shareResponse;
    }

    public void inviteGroupMember(Context context, ShareProvider shareCallback){
        purpose = "purpose_invite_group_member";
        InviteInfo info = shareCallback.getInfo();
        new InviteCalendarTask(this, context, info, context, shareCallback).setMessage(R.string.creating_link).execute();
    }

    /**
     * Always returns false; the outcome arrives later through InviteShareListener. imgUrl goes
     * under the local-image key, matching the cached file path that InviteCalendarTask supplies.
     */
    public boolean shareToQQ(String title, String summary, String targetUrl, String imgUrl) {

        Bundle params = new Bundle();
        params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgUrl);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SITE, "https://www.calendar.example");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, activity.getResources().getString(R.string.app_name));

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        com.tencent.connect.share.QQShare share = new com.tencent.connect.share.QQShare(activity, tencent.getQQToken());
        share.shareToQQ(activity, params, new InviteShareListener(this));

        return false;
    }

    /**
     * Makes a per-request id by appending the current time in milliseconds: type "web" at time
     * 12345 gives "web12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns true only when WeChat is installed and supports the API, the reply's state is
     * exactly "ok" (case-sensitive, unlike handleResult), the image decodes, and desc, title and
     * url are all present; any exception is swallowed and yields false.
     */
    public boolean shareToWeChat(String response, String imagePath){
        if( !wxApi.isWXAppInstalled() ) {
            Toast.makeText(activity, R.string.no_weixin_client_installed, Toast.LENGTH_SHORT).show();
            return false;
        }

        else if( !wxApi.isWXAppSupportAPI() ) {
            Toast.makeText( activity, R.string.wx_not_supports_share_api, Toast.LENGTH_SHORT ).show();
            return false;
        }

        try{
            JSONObject jsonObject = new JSONObject(response);
            String state = jsonObject.getString("state");
            if (!state.equals("ok"))
                return false;
            // decodeFile returns null for a missing or unreadable file, which stops the share
            // without any message.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            if (bmp == null)
                return false;
            sendWebpage(jsonObject.getString("desc"), bmp, jsonObject.getString("title"), jsonObject.getString("url"));
            return true;
        }catch (Exception e){
        }
        return false;
    }

    private void sendWebpage(String webpageDesc, Bitmap bitmap, String title, String webpageUrl) {

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = webpageDesc;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        msg.mediaObject = webpage;
        msg.thumbData = compressThumbnail(bitmap);

        String transactionType = (purpose == null) ? "web" : purpose;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(transactionType);
        req.message = msg;
        // WXSceneSession sends the page to a single chat rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 压缩缩略图，将图片宽度缩放到150，同时保持比例不变；质量逐步降低直到数据大小小于32KB
     * @param bitmap 原始图形
     * @return 压缩后的图像
     */
    static byte[] compressThumbnail(Bitmap bitmap){
        /**
         * 将原始图像变换为宽度为150的新的图像
         */
        int height=bitmap.getHeight();
        // Scaling keeps the aspect ratio with integer arithmetic, so the source width must be
        // non-zero: a 600x400 image becomes 150 wide and 400*150/600 = 100 high.
        int width=bitmap.getWidth();
        height=height*150/width;
        width=150;
        Bitmap tmp=Bitmap.createScaledBitmap(bitmap,width,height,true);

        int quality=90;//从高质量开始递减
        // The limit is 32 * 1000 = 32000 bytes, and quality steps down 90, 80, ..., 10, so at most
        // nine encodings are tried.
        int size=32*1000;

        byte[] result=null;
        while(quality>0) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            tmp.compress(Bitmap.CompressFormat.JPEG, quality, os);
            result = os.toByteArray();
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If even quality 10 is not under the limit, the loop ends with that last, still
            // oversized encoding as the result.
            if (result.length<size)//数据大小小于32KB
                break;
            quality -= 10;
        }
        tmp.recycle();
        return result;
    }


    /**
     * Adapter for QQ SDK callbacks: onComplete casts the response to JSONObject and forwards it to
     * onSuccess, while onSuccess, onCancel and onError do nothing unless a subclass overrides
     * them.
     */
    class BaseQQListener implements IUiListener {


        @Override
        public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
            onSuccess(jsonObject);
        }

        protected void onSuccess(JSONObject jsonObject) {
        }

        public void onCancel() {
        }

        public void onError(UiError uiError) {
        }

    }


    /**
     * Default ShareProvider: subclasses only decide what onFailure does, while handleResult checks
     * the task's result and dispatches on the invite target.
     */
    public abstract class BaseShareHandler implements ShareProvider {

        private InviteInfo info;
        private Context context;
        public BaseShareHandler(Context context, InviteInfo info) {
            this.info = info;
            this.context = context;
        }

        @Override
        public InviteInfo getInfo() {
            return info;
        }

        public void shareWebpage(ShareResult result) {
            ShareResponse shareResponse = parseResponse(result.json);
            shareToQQ(shareResponse.title, shareResponse.desc, shareResponse.url, result.imagePath);
        }

        public void shareWeixin(ShareResult result) {
            shareToWeChat(result.json, result.imagePath);
        }

        @Override
        public void handleResult(ShareResult result) {

            // A missing reply or thumbnail stops here with a generic error toast, before
            // parseResponse is called.
            if (result.json == null || result.imagePath == null) {
                Toast.makeText(context, R.string.create_link_error, Toast.LENGTH_SHORT).show();
                return ;
            }

            ShareResponse shareResponse = parseResponse(result.json);

            // A reply with no "state" leaves state null, which is treated as a failure.
            if ("ok".equalsIgnoreCase(shareResponse.state) == false) {
                onFailure(shareResponse);
                return ;
            }

            // Targets other than "qq", "weixin" and "link" fall through with no action or message.
            switch (info.getTarget()) {
                case "qq":
                    shareWebpage(result);
                    break;
                case "weixin":
                    shareWeixin(result);
                    break;
                case "link":
                    copyToClipboard(shareResponse);
                    break;
            }
        }

        public abstract void onFailure(ShareResponse shareResponse);

        public void copyToClipboard(ShareResponse shareResponse) {
            // hasText is checked after setText to choose between the success and failure toasts.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(shareResponse.url);
            if (clipboard.hasText())
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "复制到剪贴板失败", Toast.LENGTH_SHORT).show();
        }

    }
}
