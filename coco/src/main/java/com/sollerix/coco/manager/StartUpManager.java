/*
 * Runs the startup sync with blocking NetUtils.get calls. syncBootInfo first calls loadAds, which
 * passes any ads to AdManager, then fetches boot info since the stored "timestamp" and sends each
 * section present to its own store or manager. The listener hears true only through AdManager's
 * image caching. Failures in either request report false, so one run can call it more than once.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import app.ads.CachedAdManager;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.ScheduleImporter;
import com.sollerix.coco.d.a.a.FestivalDatabase;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.FestivalPrefs;
import com.sollerix.coco.preferences.HuangliAdPrefs;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StartUpManager {
   Context context;
   private ResultListener listener;
   SharedPreferences prefs;

   public StartUpManager(Context context) {
      this.context = context;
      // The "start_up" preferences file holds only "timestamp", the last updTS from the server.
      this.prefs = this.context.getSharedPreferences("start_up", Context.MODE_PRIVATE);
   }

   public void loadAds(String cityCode) {
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      // The request includes screen height and width in pixels and the given city code.
      String response = NetUtils.get(this.context, "https://api.calendar.example/tmpmessage/getAdByCategory.do?h=" + metrics.heightPixels + "&w=" + metrics.widthPixels + "&category=4" + "&citycode=" + cityCode);
      if(response != null && !response.isEmpty()) {
         try {
            JSONObject json = new JSONObject(response);
            // Ads are accepted only when the state is "ok" and the "advertisements" array is
            // non-empty.
            if("ok".equals(json.optString("state")) && json.has("advertisements") && json.getJSONArray("advertisements").length() > 0) {
               AdManager adManager = new AdManager();
               adManager.setListener(this.listener);
               JSONObject adData = new JSONObject();
               // The wrapper has no "url_prefix", so saveAdData stores an empty prefix and each
               // ad's "image" is used as the whole URL.
               adData.put("data", json.get("advertisements"));
               adManager.saveAdData(this.context, adData.toString());
               // Returning here skips the false report below; the result then comes from
               // AdManager.
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if(this.listener != null) {
         this.listener.onResult(false);
      }

   }

   public void clearTimestamp() {
      // Zero makes the next getBootInfo request send lastSyncTS=0, the same as when nothing was
      // ever stored.
      this.prefs.edit().putLong("timestamp", 0L).commit();
   }

   public void saveTimestamp(long timestamp) {
      this.prefs.edit().putLong("timestamp", timestamp).commit();
   }

   public void setListener(ResultListener listener) {
      this.listener = listener;
   }

   public void syncBootInfo() {
      LocationPreferences location = new LocationPreferences(this.context);
      // response first holds the city code for loadAds and is then reused for the boot info reply.
      String response = location.getCityCode();
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      loadAds(response);
      // lastSyncTS is the stored updTS, or 0 before the first successful sync.
      response = NetUtils.get(this.context, "https://api.calendar.example/tmpmessage/getBootInfo.do?h=" + metrics.heightPixels + "&w=" + metrics.widthPixels + "&lastSyncTS=" + this.prefs.getLong("timestamp", 0L) + "&citycode=" + location.getCityCode());
      if(!r.a(response)) {
         try {
            JSONObject json = new JSONObject(response);
            if("ok".equals(json.optString("state"))) {
               // Each section is applied only when its key is present, so absent sections leave
               // their stored data as it was.
               if(json.has("holidays")) {
                  HolidayManager.getInstance().updateHolidayData(this.context, json.optString("holidays", "{}"));
               }

               if(json.has("cells")) {
                  (new AdManager()).applyAdData(this.context, json.optString("cells", "{}"));
               }

               if(json.has("hotevent")) {
                  (new HotSpotManager(this.context)).saveItems(json.optString("hotevent", "{}"));
               }

               if(json.has("tabs")) {
                  BannerLoader.cacheBannerConfig(this.context, json.optString("tabs", "{}"));
               }

               if(json.has("boot_flash")) {
                  (new SplashAdManager(this.context)).saveConfig(json.optString("boot_flash", "{}"));
               }

               if(json.has("advertisement")) {
                  CachedAdManager.updateAds(this.context, json.optString("advertisement", "{}"));
               }

               if(json.has("config")) {
                  OnlineConfigPrefs.saveConfig(this.context, json.optString("config", "{}"));
               }

               if(json.has("festivals")) {
                  (new ScheduleImporter(this.context)).importSchedules(json.optString("festivals"));
               }

               if(json.has("huangli")) {
                  (new HuangliAdPrefs(this.context)).saveDataJson(json.optString("huangli", "[]"));
               }

               // The three VIP flags are overwritten on every "ok" reply, and a missing flag
               // counts as false.
               VipPrefs vipPrefs = new VipPrefs(this.context);
               boolean isVip = json.optBoolean("isVip", false);
               vipPrefs.setTimezone(isVip);
               boolean isMigo = json.optBoolean("isMigo", false);
               vipPrefs.setTimezoneMigu(isMigo);
               boolean isYhouse = json.optBoolean("isYhouse", false);
               vipPrefs.setShowYhouseVip(isYhouse);
               // When none of the three flags is set, the protect tools and default view
               // preferences are cleared.
               if(!isVip && !isMigo && !isYhouse) {
                  (new ProtectToolsPrefs(this.context)).clear();
                  (new DefaultViewPrefs(this.context)).clear();
               }

               FestivalPrefs festivalPrefs = new FestivalPrefs(this.context);
               // A present "update_festival" is saved and triggers a download when true. When it
               // is absent, the stored flag from an earlier reply decides, so the download is
               // tried again on later syncs while that flag stays true.
               if(json.has("update_festival")) {
                  // getBoolean throws on a non-boolean value. The catch then reports false, but
                  // the sections already applied stay applied.
                  boolean updateFestival = json.getBoolean("update_festival");
                  festivalPrefs.setNeedUpdate(updateFestival);
                  if(updateFestival) {
                     FestivalDatabase.getInstance(this.context).download((FestivalDatabase.FestivalCallback)null);
                  }
               } else if(festivalPrefs.isNeedUpdate()) {
                  FestivalDatabase.getInstance(this.context).download((FestivalDatabase.FestivalCallback)null);
               }

               long updateTimestamp = json.optLong("updTS", 0L);
               // updTS is saved only when non-zero; the next request sends it as lastSyncTS.
               if(updateTimestamp != 0L) {
                  this.saveTimestamp(updateTimestamp);
               }
            } else if(this.listener != null) {
               this.listener.onResult(false);
            }
         } catch (JSONException e) {
            if(this.listener != null) {
               this.listener.onResult(false);
            }

            e.printStackTrace();
         }
      } else if(this.listener != null) {
         this.listener.onResult(false);
      }

   }

   public interface ResultListener {
      void onResult(boolean success);
   }
}
