/*
 * Caches one city's traffic reply in the "traffic" preferences. refresh starts a TrafficFetchTask
 * at most once per calendar day unless forced. The task saves the reply together with today's date
 * when its state is "ok", then broadcasts an update. getTrafficForDate reads the saved reply back
 * and picks the entry for one day.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.funambol.util.r;
import com.sollerix.coco.entities.Traffic;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.preferences.SeeTodayPrefs;
import com.sollerix.coco.utils.NetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficManager {
   Context context;
   LocationPreferences cityHelper;
   String cityCode;
   /**
    * lastDate and cityCode are fixed when the object is built, so an instance kept past midnight
    * still uses the old date.
    */
   String lastDate = "";

   private SharedPreferences prefs;

   public TrafficManager(Context context) {
      this.context = context;
      cityHelper = new LocationPreferences(this.context);
      cityCode = cityHelper.getCityCode();
      prefs = context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
      // The date key uses the default locale and has the same yyyy-MM-dd shape as the keys read in
      // getTrafficForDate.
      lastDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
   }

   /**
    * Without force, it fetches only when no date is stored or the stored date differs from
    * lastDate. For example, a stored date equal to today's string means no request. A city code of
    * "0" never fetches, even when forced.
    */
   public void refresh(boolean force) {
      if (!force) {
         String date = getFirstDate();
         if (r.a(date)) {
            if (!cityCode.equals("0")) {
               new TrafficFetchTask().execute();
            }
         } else if (!lastDate.equals(date)) {
            if (!cityCode.equals("0")) {
               new TrafficFetchTask().execute();
            }
         }
      } else if (!cityCode.equals("0")) {
         new TrafficFetchTask().execute();
      }
   }

   public String getFirstDate() {
      return prefs.getString("traffic_today_first", "");
   }

   public void setFirstDate(String date) {
      prefs.edit().putString("traffic_today_first", date).commit();
   }

   public String getTrafficJson() {
      return prefs.getString("traffic_json", "");
   }

   public void setTrafficJson(String obj) {
      prefs.edit().putString("traffic_json", obj).commit();
   }

   /**
    * Returns null unless the saved reply is "ok" and its "data" has a key for the calendar's
    * yyyy-MM-dd date. desc and numbers are set only when present in that day's entry.
    */
   public Traffic getTrafficForDate(Calendar calendar) {
      String result = getTrafficJson();
      Traffic traffic = new Traffic();
      if (!r.a(result)) {
         try {
            JSONObject json = new JSONObject(result);
            if ("ok".equals(json.optString("state")) && json.has("data")) {
               JSONObject dataJson = json.optJSONObject("data");
               SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
               String date = dateFormat.format(calendar.getTime());
               if (dataJson != null && dataJson.has(date)) {
                  JSONObject dayData = dataJson.getJSONObject(date);
                  if (dayData.has("desc")) {
                     String desc = dayData.getString("desc");
                     if (!r.a(desc)) {
                        traffic.setDesc(desc);
                     }
                  }
                  if (dayData.has("number")) {
                     JSONArray numJson = dayData.getJSONArray("number");
                     if (numJson != null) {
                        ArrayList<Integer> numbers = new ArrayList<>();
                        for (int i = 0; i < numJson.length(); i++) {
                           // Each element is cast to Integer, so the array must hold whole
                           // numbers.
                           numbers.add((Integer) numJson.get(i));
                        }
                        traffic.setNumbers(numbers);
                     }
                  }
                  return traffic;
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   class TrafficFetchTask extends AsyncTask<Void, Void, String> {
      @Override
      protected String doInBackground(Void... args) {
         String url = "https://api.calendar.example/traffic/list.do?citycode="
               + cityCode;
         // Runs on the AsyncTask worker thread; onPostExecute then handles the reply on the main
         // thread.
         return NetUtils.get(context, url);
      }

      @Override
      protected void onPostExecute(String result) {
         super.onPostExecute(result);
         SeeTodayPrefs seeTodayPrefs = new SeeTodayPrefs(context);
         // The traffic flag is set before the reply is checked, so it is set even when the fetch
         // fails.
         seeTodayPrefs.setTraffic(true);
         if (!r.a(result)) {
            try {
               JSONObject jsonObject = new JSONObject(result);
               if ("ok".equals(jsonObject.optString("state"))) {
                  // The date and JSON are saved only for an "ok" reply, so a failed fetch keeps
                  // the old data and the next non-forced refresh tries again.
                  setFirstDate(lastDate);
                  setTrafficJson(result);
                  // Both branches send the same broadcast: it goes out when isFristRefresh,
                  // shouldRefresh or isWeather is true.
                  if (seeTodayPrefs.isFristRefresh() || seeTodayPrefs.shouldRefresh()) {
                     context.sendBroadcast(new Intent(
                           "com.coco.action.traffic.update"));
                  } else if (seeTodayPrefs.isWeather()) {
                     context.sendBroadcast(new Intent(
                           "com.coco.action.traffic.update"));
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
