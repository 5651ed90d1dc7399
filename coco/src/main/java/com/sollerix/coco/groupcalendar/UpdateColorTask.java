/*
 * Saves a new colour for a group calendar and applies it once the server accepts. doInBackground
 * posts the activity's groupId as calendarID together with the colour string. dismissDialog then
 * closes the progress dialog and parses the reply. On state "ok", and only while the activity is
 * alive, it tints the target view, closes the colour picker and confirms with a toast. It then
 * spreads the change through themeColor, a broadcast, the group sync preferences and an RxBus
 * event.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import app.event.bus.RxBus;

import com.kotlin.entity.GroupCalendarUpdate;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 更新颜色
 */
class UpdateColorTask extends ProgressDialogTask<String, Void, String> {
    final GroupDetailActivity activity;
    final String color;

    UpdateColorTask(GroupDetailActivity activity, Context context, String color) {
        super(context);
        this.activity = activity;
        this.color = color;
    }


    protected void dismissDialog(String response) {
        super.dismissDialog(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply that fails to parse or lacks state lands in the catch and falls through to
            // the network-failure toast.
            String state = jsonObject.getString("state");
            if (state.equals("ok")) {
                // An accepted change on a destroyed activity is dropped silently, because the
                // return below skips the failure toast.
                if (!this.activity.isDestroyed()) {
                    this.activity.tintView(this.activity.colorTargetView, this.color, 255);
                    this.activity.colorDialog.dismiss();
                    Toast.makeText(this.activity, "颜色设置成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("com.coco.action.group.detail.update");
                    intent.putExtra("color", this.color);
                    // themeColor is updated before the broadcast goes out, so the activity already
                    // holds the new colour when the broadcast is sent.
                    this.activity.themeColor = Color.parseColor(this.color);
                    this.activity.sendBroadcast(intent);
                    GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(this.activity);
                    prefs.setColor(this.activity.groupId, this.color);
                    RxBus.getDefault().post(new GroupCalendarUpdate(this.activity.groupId, null, this.color));


                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for any state other than "ok" as well as for exceptions.
        Toast.makeText(this.activity, R.string.network_fail, Toast.LENGTH_SHORT).show();
    }


    protected String doInBackground(String... arg) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("calendarID", this.activity.groupId + ""));
        params.add(new NameValuePair("color", this.color));
        return NetUtils.httpPost(this.activity, "https://api.groupcalendar.example/coco/updateCalendarColor.do", params);
    }
}
