/*
 * Background request made behind a progress dialog. doInBackground sends a GET for the calendar id
 * and returns the reply text. dismissDialog then turns that text into a short toast: a data error,
 * sent, or failed.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyManagerTask extends ProgressDialogTask<Void, Void, String> {
    final MyGroupModel model;
    final long cid;

    ApplyManagerTask(MyGroupModel m, Context a, long cid) {
        super(a);
        model = m;
        this.cid = cid;
    }

    @Override
    protected void dismissDialog(String isSuccess) {
        super.dismissDialog(isSuccess);
        // When r.a accepts the reply, the data-error toast is shown and no parsing is tried.
        if (com.funambol.util.r.a(isSuccess)) {
            Toast.makeText(model.context, R.string.dataerror, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A reply that is not JSON, or that lacks a state key, throws JSONException. That
                // exception is only printed, so no toast appears.
                JSONObject json = new JSONObject(isSuccess);
                if (json.getString("state").equals("ok")) {
                    Toast.makeText(model.context, "申请已发出...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(model.context, "申请失败...", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String doInBackground(Void[] objects) {
        // The calendar id is sent as the cid query parameter.
        String url = "https://calendar-service.example/group/applyToBeManager.do?cid=" + cid;
        return NetUtils.get(model.context, url);
    }
}
