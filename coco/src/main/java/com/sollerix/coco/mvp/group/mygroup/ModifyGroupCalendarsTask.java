/*
 * Posts the IDs and stored timestamps of a list of group calendars to the server and records which
 * of them have changed. The background step writes the returned groupRedTs and the per-calendar
 * modified flags into model.messageBoxManager. onPostExecute then resets the group dynamic status
 * and broadcasts a message update. On success it also reapplies the flags to model.calendars
 * through updateNewDynamicFlags and then calls the callback.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ModifyGroupCalendarsTask extends AsyncTask<List<MyGroupCalendarItem>, Void, Boolean> {
    final MyGroupModel.CalendarsCallback callback;
    final MyGroupModel model;
    List<MyGroupCalendarItem> calendars;
    ModifyGroupCalendarsTask(MyGroupModel model, MyGroupModel.CalendarsCallback callback) {
        calendars = new ArrayList<MyGroupCalendarItem>();
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(List<MyGroupCalendarItem>... voids) {
        // Only the first list argument is used, and its items are copied into calendars before the
        // loop builds the request.
        calendars.addAll(voids[0]);
        String cids = "";
        String tss = "";
        for (MyGroupCalendarItem calendarItem: calendars) {
            // Every ID and timestamp is followed by a comma. For example, calendars 12 and 34 give
            // cids "12,34," and a ts value holding their two timestamps in the same order, each
            // with a trailing comma.
            cids += String.valueOf(calendarItem.getCalendarID()) + ",";
            tss += model.messageBoxManager.getTimestampFor(String.valueOf(calendarItem.getCalendarID())) + ",";
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("cids", cids));
        params.add(new NameValuePair("ts", tss));
        String url = "https://api.calendar.example/calendar/groupCalendarsModify.do";
        String result = NetUtils.httpPost(model.context, url, params);
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                String state = object.optString("state");
                if ("ok".equals(state)) {
                    // A missing or non-positive groupRedTs leaves the stored timestamp unchanged.
                    // It is written before datas is read, so it is kept even when a missing datas
                    // array throws and the task returns false.
                    long mGroupRedTs = object.optLong("groupRedTs", 0);
                    if (mGroupRedTs > 0) {
                        model.messageBoxManager.setGroupDynamicTimestamp(mGroupRedTs);
                    }
                    JSONArray array = object.getJSONArray("datas");
                    for (int i = 0 ; i < array.length(); i++) {
                        JSONObject calendarObject = array.getJSONObject(i);
                        long cid = calendarObject.optLong("calendar_id");
                        boolean isUpdate = calendarObject.optBoolean("modified");
                        model.messageBoxManager.setStatusFlag(cid, isUpdate);
                    }
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The status reset and the broadcast run whether or not the request succeeded. Only the
        // flag update and the callback depend on the result.
        if (model.messageBoxManager != null) {
            model.messageBoxManager.setGroupDynamicStatus(false);
        }

        if (model.context != null) {
            Intent intent = new Intent("coco.action.message.update");
            model.context.sendBroadcast(intent);
        }
        if (result) {
            model.updateNewDynamicFlags(model.calendars);
            if (callback != null) {
                callback.onCalendarsLoaded(model.calendars);
            }
        }
    }
}
