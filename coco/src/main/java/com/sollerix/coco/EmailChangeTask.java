/*
 * Sends a new email address to the server on a background thread while a progress dialog shows,
 * then maps the JSON reply to a toast or to finishing the activity. The address comes from the
 * constructor; the execute arguments are passed to sendEmail but never read. dismissDialog is
 * overridden to route the result into handleResult, which calls the parent dismissDialog last to
 * close the dialog.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class EmailChangeTask extends ProgressDialogTask {

    final NickSaveListener listener;
    final String email;

    EmailChangeTask(NickSaveListener listener, Context context, String email) {
        super(context);
        this.listener = listener;
        this.email = email;
    }

    private void showToast(String text) {
        Toast.makeText(listener.activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return sendEmail((String[]) args);
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResult((String)result);
    }

    /**
     * State "ok" returns RESULT_OK with the address in the "email" extra and finishes the
     * activity. "invalid_email" and "exist_email" each get their own toast. Any other state, or a
     * reply without "state" (getString throws), gets the change-failure toast.
     */
    protected void handleResult(String result) {
        // parse JSON here
        String state;
        if (result!=null && result.length()!=0) {
            try {
                JSONObject object = new JSONObject(result);
                state = object.getString("state");
                if (state.equals("ok")) {
                    Toast.makeText(listener.activity, R.string.toast_email_changed, Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    data.putExtra("email", this.email);
                    listener.activity.setResult(Activity.RESULT_OK, data);
                    listener.activity.finish();
                }
                else if (state.equals("invalid_email")){
                    showToast(listener.activity.getString(R.string.email_format_error));
                }
                else if (state.equals("exist_email")){
                    showToast(listener.activity.getString(R.string.email_reg));
                }
                else {
                    showToast(listener.activity.getString(R.string.toast_fail_change_email));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                showToast(listener.activity.getString(R.string.toast_fail_change_email));
            }
        }
        else {
            showToast(listener.activity.getString(R.string.gc_createEventError));
        }
        super.dismissDialog(result);
    }

    protected String sendEmail(String... params) {
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new NameValuePair("email", email));
        return NetUtils.post(listener.activity, "https://api.service.example/account/setEmail.do", postParams);
    }
}
