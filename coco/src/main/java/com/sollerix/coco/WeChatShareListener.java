/*
 * Share handler on PrintActivity. It closes the action dialog and creates the WeChat API object on
 * first use. When canShareToWeChat allows it, it sends the bitmap as an image message with a
 * thumbnail built by ShareActivity.toThumbData.
 */
package com.sollerix.coco;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollerix.coco.share.ShareActivity;

class WeChatShareListener implements View.OnClickListener {
    final PrintActivity activity;
    final Bitmap bitmap;

    WeChatShareListener(PrintActivity printActivity, Bitmap bitmap) {
        this.activity = printActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        this.activity.actionDialog.dismiss();
        if (this.activity.wxApi == null) {
            // The API object is stored on the activity, so later clicks reuse it.
            this.activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        }
        if (this.activity.canShareToWeChat()) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = new WXImageObject(bitmap);
            msg.thumbData = ShareActivity.toThumbData(bitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "share";
            req.message = msg;
            // Scene 0 is the SDK's session scene, which sends the image to a chat.
            req.scene = 0;
            this.activity.wxApi.sendReq(req);
        }
    }
}
