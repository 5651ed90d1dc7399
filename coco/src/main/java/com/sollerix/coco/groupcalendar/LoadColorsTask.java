/*
 * Fetches recommended colors in the background behind a progress dialog and appends them to the
 * activity's colorOptions once the dialog is dismissed. If the JSON reply's state is "ok", each
 * string in its data array is added; any other state, or a reply that fails to parse, adds the
 * activity's PRESET_COLORS instead.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadColorsTask extends ProgressDialogTask<String, Void, String>{
    final GroupDetailActivity activity;
    LoadColorsTask(GroupDetailActivity activity,Context context){
        super(context);
        this.activity=activity;
    }
    @Override
    protected String doInBackground(String... params) {
        String url = "https://api.calendar.example/coco/recommendColors.do";
        return NetUtils.httpGet(activity, url);
    }

    @Override
    protected void dismissDialog(String result) {
        super.dismissDialog(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // colorOptions is only appended to and never cleared, so running the task twice adds
            // the colors twice.
            if (jsonObject.getString("state").equals("ok")) {
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                    activity.colorOptions.add(array.getString(i));
            } else {
                for (int i = 0; i < activity.PRESET_COLORS.length; i++)
                    activity.colorOptions.add(activity.PRESET_COLORS[i]);
            }
        } catch (Exception e) {
            // Any exception lands here, including a reply that is not JSON or has no state field,
            // and the presets are used instead.
            e.printStackTrace();
            for (int i = 0; i < activity.PRESET_COLORS.length; i++)
                activity.colorOptions.add(activity.PRESET_COLORS[i]);
        }
    }
}
