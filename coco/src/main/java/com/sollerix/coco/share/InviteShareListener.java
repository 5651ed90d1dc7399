/*
 * Reacts to the outcome of a QQ invite share: on success it shows a long toast saying the invite
 * was sent and logs an analytics event, while cancel and error are ignored with no feedback to the
 * user.
 */
package com.sollerix.coco.share;

import android.widget.Toast;

import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

class InviteShareListener extends ShareHelper.BaseQQListener {
    final ShareHelper shareHelper;

    InviteShareListener(ShareHelper shareHelper) {
        shareHelper.super();
        this.shareHelper = shareHelper;
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) {
        Toast.makeText(shareHelper.activity, "发送邀请成功，对方接受邀请后将自动加入日历", Toast.LENGTH_LONG).show();
        MobclickAgent.onEvent(shareHelper.activity, "650_ShareController", "QQ邀请成员发送成功");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError uiError) {
    }
}
