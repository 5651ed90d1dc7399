/*
 * Removes one participant from a schedule on the server, then mirrors the removal on the list
 * screen. requestRemoveFollower runs in the background and yields true or false, and the
 * overridden dismissDialog passes that to onRemoveFollowerResult, which dismisses the dialog
 * before touching the UI.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveFollowerTask extends ProgressDialogTask {
    final RemoveFollowerConfirmListener listener;
    RemoveFollowerTask(RemoveFollowerConfirmListener listener, Context context) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestRemoveFollower((Void[]) params);
    }

    protected void onRemoveFollowerResult (Boolean result) {
        super.dismissDialog(result);
        if (result) {
            listener.activity.setResult(Activity.RESULT_OK);
            // The label uses peopleNum - 1 before the decrement, so with 5 people it shows 4 and
            // peopleNum then becomes 4.
            listener.activity.actionButton.setText("参与者(" + (listener.activity.peopleNum - 1) + "人)");
            listener.activity.peopleNum--;
            // The follower list stored locally for this uuid is rewritten, with the same position
            // deleted, only when source is 1.
            if(listener.activity.source==1) {
                LinkPrefs linkPrefs = new LinkPrefs(listener.activity);
                ScheduleContacts contacts = new ScheduleContacts();
                contacts.parseJson(linkPrefs.getFollowers(listener.activity.uuid));
                contacts.delete(listener.position);
                linkPrefs.putFollower(listener.activity.uuid, contacts.toJson());
            }
            Intent intent = new Intent("coco.action.schedule.update");
            // setPackage limits the update broadcast to receivers in this app.
            intent.setPackage(listener.activity.getPackageName());
            listener.activity.sendBroadcast(intent);
            // position must still point at the same user in users; removing it and notifying the
            // adapter drops that row.
            listener.activity.users.remove(listener.position);
            listener.activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(listener.activity, "请检查网络连接",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void dismissDialog(Object o) {
        onRemoveFollowerResult((Boolean)o);
    }

    protected Boolean requestRemoveFollower (Void... params) {
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        formparams.add(new NameValuePair("cid", String.valueOf(listener.activity.cid)));
        formparams.add(new NameValuePair("uuid", listener.activity.uuid));
        formparams.add(new NameValuePair("fuid", String.valueOf(listener.user.getUserId())));
        String resultStr = NetUtils.httpPost(listener.activity, "https://api.calendar.example/schedule/removeFollower.do", formparams);
        // Success needs a state of "ok" in any letter case, such as "OK"; a null response, bad
        // JSON or a missing state (optString gives "") all return false.
        if (resultStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(resultStr);
                String state = jsonObject.optString("state");
                if("ok".equalsIgnoreCase(state)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
