package com.sollerix.coco;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binds the WeChat account whose auth code WXEntryActivity passed back (transaction "bind") to the
 * logged-in account. The code goes to the server the same way BindSsoTask sends the QQ token; on
 * "ok" the profile is fetched again, so the WeChat name comes from the server, and the screen is
 * redrawn before a full resync is started (DelayedRefreshRunnable).
 */
class WeChatBindTask extends ProgressDialogTask<String, Void, String> {
    final ThirdAccountActivity activity;
    final String code;

    WeChatBindTask(ThirdAccountActivity activity, Context context, String code) {
        super(context);
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected String doInBackground(String... params) {
        List<HttpParams.NameValuePair> postParams = new ArrayList<>();
        postParams.add(new HttpParams.NameValuePair("code", code));
        String result = NetUtils.httpPost(activity, "https://app.service.example/wx/coco/bind-sso.do", postParams);
        try {
            if (result != null && result.length() > 0
                    && "ok".equals(new JSONObject(result).getString("state"))) {
                AccountUtils.fetchPersonDetail(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void dismissDialog(String result) {
        super.dismissDialog(result);
        String message = null;
        try {
            if (result != null && result.length() > 0) {
                JSONObject json = new JSONObject(result);
                if ("ok".equals(json.getString("state"))) {
                    new Handler().post(new DelayedRefreshRunnable(activity));
                    return;
                }
                message = json.optString("msg", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message != null && message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
