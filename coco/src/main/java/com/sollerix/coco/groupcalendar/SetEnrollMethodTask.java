/*
 * Posts a new join method for a group calendar and, on success, updates the join-way screen before
 * leaving through handleBack. doInBackground builds the form from calendarID and newMethod, adding
 * code only in code mode with a non-empty code. dismissDialog parses the reply, logs an analytics
 * event and shows a toast naming the new mode, then calls super last.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.RequestParam;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class SetEnrollMethodTask extends ProgressDialogTask<Void, Void, String> {
    final String code;
    final long calendarId;
    final GroupJoinWayActivity activity;
    final String newMethod;

    SetEnrollMethodTask(GroupJoinWayActivity activity, Context context, long calendarId, String newMethod, String code) {
        super(context);
        this.activity = activity;
        this.calendarId = calendarId;
        this.newMethod = newMethod;
        this.code = code;
    }

    protected String doInBackground(Void... params) {
        List<RequestParam> nameValuePairs = new LinkedList();
        nameValuePairs.add(new RequestParam("calendarID", String.valueOf(this.calendarId)));
        nameValuePairs.add(new RequestParam("newMethod", this.newMethod));
        // A public or approval request never carries a code, even when one is set. Code mode with
        // an empty code sends no code parameter.
        if (this.newMethod.equals("code") && !TextUtils.isEmpty(this.code)) {
            nameValuePairs.add(new RequestParam("code", this.code));
        }
        return NetUtils.post(this.activity, "https://api.example/calendar/setGroupCalendarEnrollMethod.do", nameValuePairs);
    }

    private void showToast(String msg) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void dismissDialog(String s) {
        // Null or empty replies are reported as network errors without parsing.
        if (s == null || s.length() == 0) {
            showToast("网络异常，请稍后重试");
        } else {
            try {
                JSONObject result = new JSONObject(s);
                if ("ok".equals(result.getString("state"))) {
                    CharSequence modeS = "";
                    // A method other than the three known names leaves modeS empty and logs
                    // nothing, so the toast shows only its prefix.
                    switch (this.newMethod) {
                        case "public":
                            modeS = "公开";
                            MobclickAgent.onEvent(this.activity, "650_GroupJoinWayActivity", "公开的确定点击");
                            break;
                        case "approval":
                            modeS = "申请加入";
                            MobclickAgent.onEvent(this.activity, "650_GroupJoinWayActivity", "申请加入的确定点击");
                            break;
                        case "code":
                            modeS = "密码加入";
                            MobclickAgent.onEvent(this.activity, "650_GroupJoinWayActivity", "密码加入的确定点击");
                            break;
                    }
                    Toast.makeText(this.activity, "已切换为" + modeS, Toast.LENGTH_LONG).show();
                    // Storing the new way as the original and greying out the button brings the
                    // screen back to its unmodified look. resultRequested is set before handleBack
                    // is called, so handleBack already sees it.
                    this.activity.originalWay = this.newMethod;
                    this.activity.confirmButton.setEnabled(false);
                    this.activity.confirmButton.setTextColor(Color.parseColor("#888e92"));
                    this.activity.resultRequested = true;
                    this.activity.handleBack();
                } else {
                    // A failed state shows the server's reason; a missing reason or bad JSON is
                    // caught and reported as a parse error.
                    showToast(result.getString("reason"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析数据出错");
            }
        }
        super.dismissDialog(s);
    }


}
