/*
 * Resends schedule images that are still stored only locally. When the network is up and the user
 * is logged in, it reads a JSON object from LocalPicsPrefs that maps schedule UUIDs to arrays of
 * image entries. For each schedule, the entries containing the encoded user id are sent in an
 * upload broadcast. Schedules whose arrays are empty are removed from the object, and the prefs
 * are rewritten.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.LocalPicsPrefs;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.PasswordEncoder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 重新发送本地尚未上传的日程图片。
 */
public class ScheduleImgReceiver extends BroadcastReceiver {
    /**
     * Holds the encoded user id used as a substring filter, recomputed on every receive.
     */
    String filterText = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkHelper.isNetworkAvailable(context) || !AccountHelper.isLoginEnabled(context))
            return;

        filterText = PasswordEncoder.encode(String.valueOf(new AccountManager(context).getAccount().getUserId()));
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        long calendarID = store.getPrimaryCalendarId();
        // Zero means there is no primary calendar, so there is nothing to attach images to and
        // nothing is sent.
        if (calendarID == 0) {
            return;
        }

        try {
            LocalPicsPrefs prefs = new LocalPicsPrefs(context);
            String localPicsUrl = prefs.getLocalPicsUrl();

            JSONObject object;
            // A null or empty stored value becomes an empty object, so the loop below does not
            // run.
            if (localPicsUrl == null || localPicsUrl.equals(""))
                object = new JSONObject();
            else {
                object = new JSONObject(localPicsUrl);
            }
            Iterator<?> it = object.keys();       //遍历JSONObject

            while (it.hasNext()) {
                String key = it.next().toString();
                String temp = object.getString(key);
                ArrayList<String> list = new ArrayList<>();

                // Each value must itself be JSON array text. Any parse error ends the whole pass
                // at the outer catch, and later schedules are not processed.
                JSONArray array = new JSONArray(temp);

                if(array.length()>0){
                    for(int g = 0; g < array.length(); g++){
                        if(array.getString(g) != null && array.getString(g).contains(filterText)){
                            list.add(array.getString(g));
                        }
                    }

                    // 发送图片
                    if(list.size() > 0 ){
                        // The broadcast is limited to this app's package. It carries the calendar
                        // id as a string, the schedule UUID, the matching entries, an empty delete
                        // value and a start of 0.
                        Intent uploadIntent = new Intent();
                        uploadIntent.putExtra("calendarID", calendarID + "");
                        uploadIntent.putExtra("scheduleUUID", key);
                        uploadIntent.putStringArrayListExtra("list", list);
                        uploadIntent.putExtra("delete", "");
                        uploadIntent.putExtra("start",0);
                        uploadIntent.setAction("coco.action.schedule.upload_image");
                        uploadIntent.setPackage(context.getPackageName());
                        context.sendBroadcast(uploadIntent);
                    }
                }else{
                    // Removing through the iterator is allowed while iterating the keys. The prefs
                    // are rewritten right away, so the removal persists even if a later schedule
                    // fails to parse.
                    it.remove();
                    if (!object.equals("")) {
                        prefs.setLocalPicsUrl(object.toString());
                    }else{
                        prefs.setLocalPicsUrl("");
                    }
                }
            }

        } catch (Exception e) {
            Log.e("ScheduleImgReceiver", "Failed to resend local schedule images", e);
        }
    }
}
