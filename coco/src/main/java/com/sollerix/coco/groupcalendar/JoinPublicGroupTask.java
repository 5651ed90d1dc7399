/*
 * Posts the calendar id to the public-group join endpoint in the background behind a
 * ProgressDialogTask, then parses the JSON reply when done. On state "ok" it rebuilds the
 * fragment's groupInfo from the reply, shows the member button, hides the join button, shows a
 * success dialog and broadcasts a calendar-update intent. Otherwise, and on a JSON error, it shows
 * a failure toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class JoinPublicGroupTask extends ProgressDialogTask<Void, Void, String> {
    final GroupCalendarViewFragment fragment;

    JoinPublicGroupTask(GroupCalendarViewFragment aFragment, Context context) {
        super(context);
        this.fragment = aFragment;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String result = "";
        List<HttpParams.NameValuePair> params = new ArrayList<HttpParams.NameValuePair>();
        params.add(new HttpParams.NameValuePair("calendarID", String.valueOf(fragment.calendarId)));
        // Only calendarID is sent; the raw reply string goes to dismissDialog unparsed.
        result = NetUtils.httpPost(fragment.context,
                "https://service.example/coco/joinPublicGroupCalendar.do",
                params);

        return result;
    }

    /**
     * dismissDialog is the completion hook here. It hands off to handleJoinResult, which calls
     * super.dismissDialog first so the base class's dismissal runs before any toast or dialog
     * appears.
     */
    @Override
    protected void dismissDialog(String result) {
        handleJoinResult(result);
    }

    protected void handleJoinResult(String result) {
        super.dismissDialog(result);
        // If this check on the raw reply returns true, the failure toast is shown and parsing is
        // skipped.
        if (com.funambol.util.r.a(result)) {
            Toast.makeText(fragment.context, "加入失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when "state" is missing; that is caught below and the
            // user sees the failure toast.
            String state = jsonObject.getString("state");
            if (state.equals("ok")) {
                // A fresh GroupCalendar replaces the old one, and only keys present in the reply
                // are copied, so missing keys keep the new object's defaults. The mapping is cid
                // to id, title to titleText, desc to subtitle, bgu to title, access_type to count
                // and enroll to location.
                fragment.groupInfo = new GroupCalendar();
                if (jsonObject.has("cid"))
                    fragment.groupInfo.setId((long) jsonObject.getInt("cid"));
                if (jsonObject.has("title"))
                    fragment.groupInfo.setTitleText(jsonObject.getString("title"));
                if (jsonObject.has("desc"))
                    fragment.groupInfo.setSubtitle(jsonObject.getString("desc"));
                if (jsonObject.has("bgu"))
                    fragment.groupInfo.setTitle(jsonObject.getString("bgu"));
                if (jsonObject.has("access_type"))
                    fragment.groupInfo.setCount(jsonObject.getInt("access_type"));
                if (jsonObject.has("enroll"))
                    fragment.groupInfo.setLocation(jsonObject.getString("enroll"));

                if (fragment.groupInfo != null) {
                    // The white back view and member button are shown and the join button removed,
                    // so a second join cannot be started from this screen.
                    fragment.findView(R.id.white_back).setVisibility(View.VISIBLE);
                    fragment.memberButton.setVisibility(View.VISIBLE);
                    fragment.joinButton.setVisibility(View.GONE);
                    CustomDialog.Builder builder = new CustomDialog.Builder(fragment.context);
                    builder.setMessage("已成功加入共享日历！");
                    builder.setMessageColor(Color.parseColor("#464b4f"));
                    builder.setMessageSize(18);
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                    // The coco.action.calendar.update broadcast goes out only after a successful
                    // join.
                    fragment.context.sendBroadcast(new Intent("coco.action.calendar.update"));
                }
            } else
                Toast.makeText(fragment.context, "加入失败", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Malformed JSON is logged and the failure toast is shown.
            e.printStackTrace();
            Toast.makeText(fragment.context, "加入失败", Toast.LENGTH_SHORT).show();
        }
    }
}
