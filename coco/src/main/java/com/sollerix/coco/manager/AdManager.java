/*
 * Stores ad lists in StartupPrefs and gets their images ready. saveAdData keeps the splash ad list
 * and its URL prefix, then starts AdCopyTask, whose cacheAdImages preloads images and reports
 * readiness to the listener. getCurrentAd later reads the same stored list and returns the first
 * running ad whose image is already on disk. applyAdData stores a separate corner ("cell") list
 * under its own keys, preloads its icons and broadcasts a change. The listener must be set before
 * saveAdData, because the background task reads it later.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.preferences.StartupPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
   /**
    * Shared by saveAdData and cacheAdImages; null means results are dropped.
    */
   private StartUpManager.ResultListener listener;

   public void saveAdData(Context context, String data) {
      if(!r.a(data)) {
         try {
            JSONObject json = new JSONObject(data);
            StartupPrefs prefs = new StartupPrefs(context);
            String prefix = json.optString("url_prefix");
            // getString throws when "data" is missing, which lands in the catch and reports false.
            // When both prefix and list match what is stored, the method returns without any
            // listener callback.
            if(prefix.equals(prefs.getPrefix()) && json.getString("data").equals(prefs.getList())) {
               return;
            }

            prefs.setPrefix(prefix);
            // The new list replaces the stored one whole, including any "hasDownloaded" flags,
            // before the background caching task starts. getCurrentAd therefore sees the new list
            // at once, even while its images are still loading.
            prefs.setList(json.optString("data"));
            (new AdCopyTask(this, context)).execute(new Void[0]);
         } catch (Exception e) {
            if(this.listener != null) {
               this.listener.onResult(false);
            }

            e.printStackTrace();
         }
      } else if(this.listener != null) {
         this.listener.onResult(false);
      }

   }

   /**
    * Runs on the calling thread and blocks while each icon loads. Any exception, such as a cell
    * without "icon", stops the loop and skips the broadcast, but the prefix and list written
    * before it stay stored.
    */
   public void applyAdData(Context context, String data) {
      if(!r.a(data)) {
         try {
            JSONObject json = new JSONObject(data);
            StartupPrefs prefs = new StartupPrefs(context);
            String prefix = json.optString("url_prefix");
            prefs.setCellprefix(prefix);
            // A missing "data" key stores "[]", so the loop below runs zero times and only the
            // broadcast happens.
            prefs.setCelllist(json.optString("data", "[]"));
            // Parses the stored copy, so the icons loaded are exactly those of the persisted list.
            JSONArray cells = new JSONArray(prefs.getCelllist());

            for(int i = 0; i < cells.length(); ++i) {
               String iconUrl = prefix + cells.getJSONObject(i).getString("icon");
               ImageLoader.getInstance().loadImageSync(iconUrl);
            }

            context.sendBroadcast(new Intent("coco.action.corner.ad.change"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   // Returns the running ad whose image is already cached; starts loading missing images.
   public static AdManager.AdItem getCurrentAd(Context context) {
      // When Account.hasLandray is true, no ad is ever returned.
      if(Account.hasLandray(context)) {
         return null;
      } else {
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
         StartupPrefs prefs = new StartupPrefs(context);
         String prefix = prefs.getPrefix();
         if(r.a(prefs.getList())) {
            return null;
         } else {
            try {
               JSONArray ads = new JSONArray(prefs.getList());

               // Ads are checked in stored order and the first match wins; "priority" is copied
               // into the item but plays no part in the choice.
               for(int i = 0; i < ads.length(); ++i) {
                  JSONObject ad = ads.getJSONObject(i);
                  String startTime = SplashAdManager.getStartTime(ad);
                  String endTime = SplashAdManager.getEndTime(ad);
                  Date start = format.parse(startTime);
                  Date end = format.parse(endTime);
                  Date now = new Date();
                  String image = ad.getString("image");
                  // Both bounds are exclusive, so an ad is not running at exactly its start or end
                  // time.
                  if (now.after(start) && now.before(end)) {
                     String imageUrl = prefix + image;
                     ImageLoader imageLoader = ImageLoader.getInstance();
                     File cached = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(imageUrl, imageLoader.getDiskCache());
                     // An uncached image starts an asynchronous load with no listener and the ad
                     // is skipped for this call, so a later call can pick it up once the file is
                     // on disk.
                     if(cached == null || !cached.exists()) {
                        imageLoader.loadImage(imageUrl, (ImageLoadingListener)null);
                        continue;
                     }

                     AdManager.AdItem item = new AdManager.AdItem();
                     // "click_url" wins over "linkurl"; with neither, clickUrl stays null.
                     if(ad.has("click_url")) {
                        item.clickUrl = ad.getString("click_url");
                     } else if(ad.has("linkurl")) {
                        item.clickUrl = ad.getString("linkurl");
                     }

                     if(ad.has("openwith")) {
                        item.openWith = ad.getInt("openwith");
                     }

                     if(ad.has("priority")) {
                        item.priority = ad.getInt("priority");
                     }

                     if(ad.has("duration")) {
                        item.duration = (long)ad.getInt("duration");
                     }

                     item.imageName = image;
                     // Keys that are absent keep the AdItem defaults, for example a duration of
                     // 1500.
                     item.scaleType = ad.optString("sc", "fit");
                     // BitmapFactory.decodeFile returns null for a file it cannot decode, so
                     // callers can get an item with a null bitmap.
                     item.bitmap = BitmapFactory.decodeFile(cached.getPath());
                     return item;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            return null;
         }
      }
   }

   // Preloads images of ads that have not ended yet and reports whether the running ad is ready.
   final void cacheAdImages(Context context) {
      StartupPrefs prefs = new StartupPrefs(context);
      if(r.a(prefs.getList())) {
         if(this.listener != null) {
            this.listener.onResult(false);
         }
         return;
      }

      try {
         // Times here are parsed only to the minute.
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
         boolean hasCurrent;
         if(prefs.getList() != null) {
            JSONArray ads = new JSONArray(prefs.getList());
            hasCurrent = false;

            for(int i = 0; i < ads.length(); ++i) {
               JSONObject ad = ads.getJSONObject(i);
               // The loop stops, rather than skips, at the first ad already marked downloaded, so
               // later ads are not visited in this run.
               if(ad.optBoolean("hasDownloaded")) {
                  break;
               }

               String startTime = SplashAdManager.getStartTime(ad);
               String endTime = SplashAdManager.getEndTime(ad);
               Date start = format.parse(startTime);
               Date end = format.parse(endTime);
               Date now = new Date();
               boolean isCurrent;
               if(now.after(start) && now.before(end)) {
                  isCurrent = true;
                  hasCurrent = true;
               } else {
                  isCurrent = false;
               }

               String image = ad.getString("image");
               // Every ad that has not yet ended is preloaded, including ones that start in the
               // future; ads that have ended are skipped.
               if(now.before(end)) {
                  Bitmap bitmap = ImageLoader.getInstance().loadImageSync(prefs.getPrefix() + image);
                  if(bitmap != null) {
                     try {
                        // The flag goes into the array and the whole list is rewritten after each
                        // success, so progress is kept even if the task stops midway.
                        ad.put("hasDownloaded", true);
                        prefs.setList(ads.toString());
                     } catch (JSONException e) {
                        e.printStackTrace();
                     }
                  }

                  // Each running ad reports once: with two running ads the listener is called
                  // twice, with true or false depending on its image.
                  if(isCurrent && this.listener != null) {
                     this.listener.onResult(bitmap != null);
                  }
               }
            }
         } else {
            hasCurrent = false;
         }

         // False is sent only when no running ad was reached, which includes the case where the
         // loop broke at a downloaded ad before reaching a running one.
         if(!hasCurrent && this.listener != null) {
            this.listener.onResult(false);
         }
      } catch (Exception e) {
         // An error reports false, possibly after a true has already been sent for an earlier ad.
         if(this.listener != null) {
            this.listener.onResult(false);
         }

         e.printStackTrace();
      }

   }

   public void setListener(StartUpManager.ResultListener listener) {
      this.listener = listener;
   }

   /**
    * Defaults apply when the ad JSON lacks a key: 1500 for duration, 1 for openWith, "fit" for
    * scaleType and 0 for priority.
    */
   public static class AdItem {
      public Bitmap bitmap = null;
      public String clickUrl = null;
      public long duration = 1500L;
      public String imageName = "";
      public int openWith = 1;
      public int priority;
      public String scaleType = "fit";
   }
}
