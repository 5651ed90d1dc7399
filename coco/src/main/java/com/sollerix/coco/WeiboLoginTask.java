/*
 * Finishes Weibo login. The background step posts the SDK's uid and access token plus the device
 * id to the server, stores the returned account, and yields "ok" or null. handleLoginResult,
 * reached through the overridden dismissDialog, logs an analytics event and either finishes the
 * login screen or shows a failure toast.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class WeiboLoginTask extends ProgressDialogTask {

    final LoginActivity.WeiboLoginListener owner;
    final Bundle bundle;

    WeiboLoginTask(LoginActivity.WeiboLoginListener owner, Context context, Bundle bundle) {
        super(context);
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return requestWeiboLogin((String[]) args);
    }

    @Override
    protected void dismissDialog(Object obj) {
        handleLoginResult((String)obj);
    }

    protected void handleLoginResult(String result) {
        if (result != null && result.equals("ok"))
        {
            MobclickAgent.onEvent(owner.loginActivity, "5'9_LoginActivity", "微博登录成功");
            owner.loginActivity.finishWithLoginSuccess();
        }
        else {
            MobclickAgent.onEvent(owner.loginActivity, "5'9_LoginActivity", "微博登录失败");
            Toast.makeText(owner.loginActivity, R.string.login_fail, Toast.LENGTH_SHORT).show();
        }
    }

    protected String requestWeiboLogin(String... params) {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // uid is read with get().toString(), so any value type in the Bundle is accepted.
        nvps.add(new NameValuePair("weiboId", bundle.get("uid").toString()));
        nvps.add(new NameValuePair("token", bundle.getString("access_token")));
        nvps.add(new NameValuePair("deviceId", new DeviceManager(owner.loginActivity)
                .getDeviceId()));
        String url = "https://api.service.example/weibo/coco/sso2.do";
        String result = NetUtils.post(
                owner.loginActivity,
                url,
                nvps);
        // Any letter case of "ok" counts here, and the task returns the literal "ok". Every other
        // path returns null, including a JSON error or missing key swallowed by the empty catch,
        // and handleLoginResult treats null as failure.
        if (result != null && result.length() > 0) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.has("state")) {
                    String state = object.getString("state");
                    if (state.equalsIgnoreCase("ok")) {
                        String username = object.getString("username");
                        Long userId = object.getLong("userid");

                        // The user name, id and both tokens are saved first; the detail fetch,
                        // login-mode record and after-login broadcast follow in that order.
                        Account account = new AccountManager(owner.loginActivity).getAccount();
                        account.setAccountName(username);
                        account.setUserId(userId);
                        account.setHttpToken(object.getString("x-365-http-key"));
                        account.setHttpsToken(object.getString("x-365-https-key"));
                        account.saveToPreferences(owner.loginActivity);
                        AccountUtils.fetchPersonDetail(owner.loginActivity);

                        AccountHelper.saveLoginMode("weibo", owner.loginActivity);
                        owner.loginActivity.handleThirdPartyLogin("weibo");

                        Intent intent = new Intent("coco.action.after.login");
                        // setPackage limits the broadcast to receivers in this app.
                        intent.setPackage(owner.loginActivity.getPackageName());
                        owner.loginActivity.sendBroadcast(intent);

                        return "ok";
                    }
                }
            } catch (Exception e) {

            }
        }
        return null;
    }
}
