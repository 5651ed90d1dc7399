/*
 * Background request that sends an apply-to-be-manager call for the calendar held in
 * fragment.calendarId, then reports the reply with a toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class ViewFragmentApplyManagerTask extends ProgressDialogTask<Void, Void, String> {
    final GroupCalendarViewFragment fragment;

    ViewFragmentApplyManagerTask(GroupCalendarViewFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }


    /**
     * If r.a returns true for the reply, it shows load_failed and stops. Otherwise a state of
     * exactly "ok" (case-sensitive) shows the request-sent toast, and any other state shows the
     * failure toast. A missing state or non-JSON reply raises JSONException, which is only
     * printed, so no toast appears.
     */
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        if (com.funambol.util.r.a(response)) {
            Toast.makeText(this.fragment.context, R.string.load_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (new JSONObject(response).getString("state").equals("ok")) {
                Toast.makeText(this.fragment.context, "申请已发出...",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.fragment.context, "申请失败...", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    protected String doInBackground(Void... params) {
        // calendarId is appended to the query string as is.
        String url = "https://api.calendar.example/group/applyToBeManager.do?cid=" + this.fragment.calendarId;
        return NetUtils.httpGet(this.fragment.context, url);
    }
}
