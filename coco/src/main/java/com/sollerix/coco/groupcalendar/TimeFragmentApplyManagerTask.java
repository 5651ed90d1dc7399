/*
 * Sends the fragment's apply-to-be-manager request in the background behind a progress dialog,
 * then reports the outcome with a toast once the dialog closes. doInBackground issues a GET with
 * the fragment's groupId as the cid parameter. dismissDialog reads the reply: state "ok" shows a
 * sent message, while any other state or a JSON error shows a failure message.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class TimeFragmentApplyManagerTask extends ProgressDialogTask<Void, Void, String> {
    final GroupCalendarTimeFragment fragment;
    TimeFragmentApplyManagerTask(GroupCalendarTimeFragment fragment,Context context){
        super(context);
        this.fragment=fragment;
    }

    @Override
    protected void dismissDialog(String data) {
        super.dismissDialog(data);
        // When r.a(data) returns true, the network-error toast is shown and the reply is not
        // parsed.
        if (r.a(data)) {
            Toast.makeText(fragment.context, R.string.network_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A reply without "state" throws and is logged and reported as a failure.
            String state = jsonObject.getString("state");
            if (state.equals("ok"))
                Toast.makeText(fragment.context, "申请已发出...", Toast.LENGTH_SHORT)
                        .show();
            else {
                Toast.makeText(fragment.context, "申请失败...", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.context, "申请失败...", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // groupId is appended to the query string as it is, with no encoding.
        String url = "https://api.calendar.example/group/applyToBeManager.do?cid="
                + fragment.groupId;
        return NetUtils.httpGet(fragment.context, url);
    }
}
