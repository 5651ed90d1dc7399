/*
 * Fetches recommended group colours in the background for the create screen. When the reply's
 * state is ok, it appends the reply's data array to the activity's colorList. If the list is still
 * empty, as after bad JSON, a failed request or no data, the preset colours are used. That leaves
 * a first entry to take as the default groupColor and paint on the group logo.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Color;

import androidx.core.view.ViewCompat;

import com.sollerix.coco.R;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendColorsTask extends ProgressDialogTask<String, Void, String> {
    final CalendarGroupCreate createActivity;

    RecommendColorsTask(CalendarGroupCreate createActivity, Context context) {
        super(context);
        this.createActivity = createActivity;
    }


    /**
     * Runs after the request finishes. The parent's dismissDialog is called first, then the reply
     * is parsed; any parse error is printed and treated as no data.
     */
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("state").equals("ok")) {
                JSONArray dataArray = json.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); ++i) {
                    createActivity.colorList.add(dataArray.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (createActivity.colorList.isEmpty()) {
            for (int i = 0; i < GroupDetailActivity.PRESET_COLORS.length; ++i) {
                createActivity.colorList.add(GroupDetailActivity.PRESET_COLORS[i]);
            }
        }

        // For example, a reply whose data is ["#ff0000","#00ff00"] makes #ff0000 the default. Each
        // entry must be a string that Color.parseColor accepts.
        createActivity.groupColor = createActivity.colorList.get(0);

        ViewCompat.setBackground(createActivity.findViewById(R.id.group_logo), CalendarGroupCreate.createCircleDrawableFor(createActivity, Color.parseColor(createActivity.groupColor), 255));
    }


    protected String doInBackground(String... params) {
        String url = "https://app-server.example/coco/recommendColors.do";
        return NetUtils.doGet(createActivity, url);
    }
}
