/*
 * Sends a request to apply for the manager role on the calendar whose id is the fragment's
 * scheduleId, then reports the outcome with a toast. doInBackground does the GET through NetUtils
 * and returns the raw response. dismissDialog first calls the parent, then checks the response and
 * reads its state field.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyManagerTask extends ProgressDialogTask<Void, Void, String> {
    final GroupCalendarLatestFragment fragment;

    ApplyManagerTask(GroupCalendarLatestFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    protected String doInBackground(Void... params) {
        String url = "https://api.example/group/applyToBeManager.do?cid=" + this.fragment.scheduleId;
        return NetUtils.get(this.fragment.context, url);
    }

    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        // When com.funambol.util.r.a is true for the response, the load-failed toast is shown and
        // no parsing is attempted.
        if (com.funambol.util.r.a(response)) {
            Toast.makeText(this.fragment.context, R.string.load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Only the exact state "ok" counts as sent and any other state shows the failure
            // toast; a missing state or a non-JSON body ends up in the catch.
            if (new JSONObject(response).getString("state").equals("ok")) {
                Toast.makeText(this.fragment.context, "申请已发出...", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.fragment.context, "申请失败...", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.context, R.string.load_failed, Toast.LENGTH_SHORT).show();
        }
    }


}
