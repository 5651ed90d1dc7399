package com.sollerix.coco.push;

import android.content.Context;
import android.text.TextUtils;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.client.SyncStatus;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binds the device's push tokens to the signed-in account on the app's server, off the calling
 * thread. On an "ok" reply the account is recorded in SyncStatus, so the same account does not
 * bind again.
 */
public class TokenUploader {
    private final Context context;

    public TokenUploader(Context context) {
        this.context = context;
    }

    public void uploadTokens(final String[] tokens) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long userId = new AccountManager(context).getAccount().getUserId();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new NameValuePair("userid", String.valueOf(userId)));
                params.add(new NameValuePair("tokens", TextUtils.join(",", tokens)));
                String response = NetUtils.post(context, "https://api.example/coco/bindPushToken.do", params);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    if ("ok".equals(new JSONObject(response).optString("state"))) {
                        new SyncStatus(context).setLastAccountId(userId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
