/*
 * Posts a new category for one group calendar and, on success, returns the chosen title to the
 * caller. doInBackground sends cid and category as form parameters through NetUtils.post.
 * dismissDialog parses the reply, and its super call runs last, after the toasts and any finish.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.RequestParam;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class SetCategoryTask extends ProgressDialogTask<Void, Void, String> {
    final long cid;
    final int category;
    final CalendarGroupTypeChoose typeChoose;

    SetCategoryTask(CalendarGroupTypeChoose typeChoose, Context context, long cid, int category) {
        super(context);
        this.typeChoose = typeChoose;
        this.cid = cid;
        this.category = category;
    }

    protected String doInBackground(Void... params) {
        List<RequestParam> nameValuePairs = new LinkedList();
        nameValuePairs.add(new RequestParam("cid", String.valueOf(this.cid)));
        nameValuePairs.add(new RequestParam("category", String.valueOf(this.category)));
        return NetUtils.post(this.typeChoose, "https://api.example/group/setCalendarCategory.do", nameValuePairs);
    }

    private void showToast(String msg) {
        Toast.makeText(this.typeChoose, msg, Toast.LENGTH_SHORT).show();
    }

    protected void dismissDialog(String s) {
        // A null or empty reply is treated as a network error and is never parsed.
        if (s == null || s.length() == 0) {
            showToast("网络异常，请稍后重试");
        } else {
            try {
                JSONObject result = new JSONObject(s);
                // Only state "ok" succeeds. Otherwise the server's reason text is shown, and a
                // missing reason or bad JSON falls into the catch.
                if ("ok".equals(result.getString("state"))) {
                    Toast.makeText(this.typeChoose, "日历类别修改成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("category_title", this.typeChoose.title);
                    // -1 is Activity.RESULT_OK. The title comes from the screen's current
                    // selection, not from the server reply.
                    this.typeChoose.setResult(-1, intent);
                    this.typeChoose.finish();
                } else {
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
