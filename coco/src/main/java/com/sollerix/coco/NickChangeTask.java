/*
 * Posts a new nickname on a background thread under a progress dialog and applies it locally when
 * the server accepts it. The nickname comes from the constructor, not from the execute arguments.
 * dismissDialog is redirected to handleResult, which calls the parent dismissDialog at the end to
 * close the dialog after the outcome is handled.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class NickChangeTask extends ProgressDialogTask {

    final NickSaveListener listener;
    final String nick;

    NickChangeTask(NickSaveListener listener, Context context, String nick) {
        super(context);
        this.listener = listener;
        this.nick = nick;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return sendNick((String[]) args);
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResult((String)result);
    }

    /**
     * Unlike the email task, every failure shares one toast: a null or empty reply, a state other
     * than "ok", or JSON without "state".
     */
    protected void handleResult(String result) {
        // parse JSON here
        String state;
        if (result != null && result.length()!=0) {

            try
            {
                JSONObject object = new JSONObject(result);
                state = object.getString("state");
                if (state.equals("ok")) {
                    Toast.makeText(listener.activity, R.string.toast_nick_changed, Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    data.putExtra("nick", this.nick);
                    listener.activity.setResult(Activity.RESULT_OK, data);
                    // On success the stored account gets the new nickname and is saved. An
                    // account-update broadcast then goes out before the activity finishes, and the
                    // nickname also goes back in the "nick" result extra.
                    Account account = new AccountManager(listener.activity).getAccount();
                    account.setNickname(nick);
                    account.saveToPreferences(listener.activity);
                    listener.activity.sendBroadcast(new Intent("com.coco.action.account.update"));
                    listener.activity.finish();
                }
                else {
                    showFailure();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                showFailure();
            }
        }
        else {
            showFailure();
        }
        super.dismissDialog(result);
    }

    protected String sendNick(String... params) {
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new NameValuePair("nick", nick));
        return NetUtils.post(listener.activity, "https://api.service.example/account/setNick.do", postParams);
    }

    private void showFailure() {
        Toast.makeText(listener.activity, R.string.toast_fail_group_nick_set, Toast.LENGTH_SHORT).show();
    }
}
