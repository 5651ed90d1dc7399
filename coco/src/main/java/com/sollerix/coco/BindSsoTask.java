/*
 * Sends the openid and token from a finished third-party login to the server in the background,
 * then applies the server's answer to the ThirdAccountActivity reached through the callback.
 * bindAccount runs off the UI thread and returns the raw response body. The overridden
 * dismissDialog passes that body to handleResponse, which closes the progress dialog through the
 * superclass and then parses the JSON. A state of ok stores the bound fields on the activity's
 * account and redraws its views, confirm opens a web confirmation screen, and anything else shows
 * a failure toast.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BindSsoTask extends ProgressDialogTask<String, Void, String> {
    final ThirdAccountLoginCallback parentCallback;
    final String account;
    final String token;

    BindSsoTask(ThirdAccountLoginCallback parentCallback, Context context, String account, String token) {
        super(context);
        this.parentCallback = parentCallback;
        this.account = account;
        this.token = token;
    }

    @Override
    protected String doInBackground(String... strings) {
        return bindAccount(strings);
    }

    protected void handleResponse(String result) {
        // This must call super.dismissDialog and not dismissDialog, because the override below
        // calls back into this method and would recurse without end.
        super.dismissDialog(result);
        // An empty body counts as failure and is rejected before it reaches the JSON parser.
        if (result == null || result.length() == 0) {
            Toast.makeText(parentCallback.activity, R.string.qq_auth_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // If the state key is missing, getString throws, and the catch below shows the same
            // failure toast.
            String state = json.getString("state");
            if (state.equals("ok")) {
                parentCallback.activity.account.setQzBind("1");
                parentCallback.activity.account.setQzName(json.getString("screen_name"));
                parentCallback.activity.account.setQz(account);
                parentCallback.activity.account.setQzToken(token);
                // All fields are set before saveToPreferences and initViews, so both see the bound account.
                parentCallback.activity.account.saveToPreferences(parentCallback.activity);
                parentCallback.activity.initViews();
            } else if (state.equals("confirm")) {
                // binding has to be confirmed in a web page
                Intent intent = new Intent();
                // The web screen gets the page to load as starturl and a success path as succurl.
                intent.putExtra("starturl", "https://app.service.example/qz/mbind-goto-confirm.do");
                intent.putExtra("succurl", "/qz/m-success.do");
                intent.setClass(parentCallback.activity, ThirdPartyAccoutActivity.class);
                // The outcome returns to the activity under request code 6.
                parentCallback.activity.startActivityForResult(intent, 6);
            } else {
                Toast.makeText(parentCallback.activity, R.string.qq_auth_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(parentCallback.activity, R.string.qq_auth_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void dismissDialog(String result) {
        handleResponse(result);
    }

    /**
     * Builds the POST body from the account and token fields as openid and token pairs, and
     * returns the response string from NetUtils.httpPost.
     */
    protected String bindAccount(String... params) {
        List<HttpParams.NameValuePair> postParams = new ArrayList<>();
        postParams.add(new HttpParams.NameValuePair("openid", account));
        postParams.add(new HttpParams.NameValuePair("token", token));
        return NetUtils.httpPost(parentCallback.activity, "https://app.service.example/qz/coco/bind-sso.do", postParams);
    }
}
