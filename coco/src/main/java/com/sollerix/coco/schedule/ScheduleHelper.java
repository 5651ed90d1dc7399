/*
 * Manages schedule images, which exist in two forms. Local file paths are kept in LocalPicsPrefs
 * as a JSON map from schedule uuid to a path array, and remote picture names are listed in the
 * schedule's extend pics. syncSchedulePics moves unprefixed local files for a logged-in user and
 * records them in both places, and loadSchedulePics builds ScheduleImage lists from either source.
 * saveSchedulePics reconciles an edited list against the old one, deletes dropped local files,
 * rewrites the map and broadcasts an upload request, while showPic renders one item from a local
 * file or by URL.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import app.common.utils.storage.CacheDirHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.preferences.LocalPicsPrefs;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.IdGenerator;
import com.sollerix.coco.utils.ObjectFileStore;
import com.sollerix.coco.utils.PasswordEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleHelper {
    /**
     * Name of the file most recently created by syncSchedulePics. This is shared static state,
     * overwritten on every successful copy.
     */
    static String lastPicName = "";
    /**
     * Encoded user id set by syncSchedulePics. A path that already contains it is treated as
     * migrated and is left alone.
     */
    static String picPrefix = "";

    /**
     * 日程的本地图片以json形式存储在偏好设置中，用户登录之后，将不带用户id前缀的图片加上前缀，并移到coco_schedule文件夹
     */
    public static void syncSchedulePics(Context activity) {
        // Returns at once unless login is enabled, leaving files and preferences untouched.
        boolean isLoggedIn = AccountHelper.isLoginEnabled(activity);
        if (isLoggedIn == false) {
            return;
        }
        picPrefix = PasswordEncoder.encode(String.valueOf(new AccountManager(activity).getAccount().getUserId()));
        LocalPicsPrefs prefs;
        try {
            prefs = new LocalPicsPrefs(activity);
            JSONObject allJson;
            String str = prefs.getLocalPicsUrl();
            // A missing or empty preference value is treated as an empty map, so the loop below
            // has no keys to visit.
            if (str == null ||
                    str.equals("")) {
                allJson = new JSONObject();
            } else {
                allJson = new JSONObject(str);
            }

            Iterator<?> it = allJson.keys();
            JSONObject uuidJson = new JSONObject();
            while (it.hasNext()) {
                String uuid = it.next().toString();
                // uuidJson is rebuilt for each uuid. When the schedule has no extension or it
                // fails to parse, uuidJson stays an empty object and only "pics" is written back
                // below.
                uuidJson = new JSONObject();
                String uuidStr = allJson.getString(uuid);
                JSONArray newArray = new JSONArray();
                JSONArray urls = new JSONArray(uuidStr);
                // Uuids whose path array is empty are skipped without touching the schedule store
                // or the map.
                if (urls.length() > 0) {
                    CalendarScheduleStore css = new CalendarScheduleStore(activity);
                    JSONArray csArray = new JSONArray();
                    Schedule schedule = css.getScheduleByUuid(uuid);
                    if (schedule != null) {
                        String jsonStr = schedule.getExtension();
                        if (jsonStr != null && !jsonStr.equals("")) {
                            try {
                                uuidJson = new JSONObject(jsonStr);
                                if (uuidJson.has("pics")) {
                                    csArray = uuidJson.getJSONArray("pics");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    for (int i = 0; i < urls.length(); i++) {
                        // Only paths without picPrefix get a new name of the form
                        // picPrefix_<generated id>.jpg. Prefixed paths are copied into newArray
                        // unchanged.
                        if (urls.getString(i) != null && !urls.getString(i).contains(picPrefix)) {
                            lastPicName = picPrefix + "_" + IdGenerator.generate() + ".jpg";
                            String path = CacheDirHelper.getDir(activity, "coco_schedule").getPath() + "/";
                            // The source file is deleted only after a successful copy. The new
                            // name is recorded only when the copy succeeds; otherwise the original path is kept.
                            if (BitmapUtils.copyFile(urls.getString(i), path, lastPicName)) {
                                ObjectFileStore.deleteFile(new File(urls.getString(i)));
                                // The schedule's pics array stores the bare file name, while the
                                // preference map stores the full path inside coco_schedule.
                                csArray.put(lastPicName);
                                newArray.put(path + lastPicName);
                            } else {
                                newArray.put(urls.getString(i));
                            }
                        } else {
                            newArray.put(urls.getString(i));
                        }
                    }
                    // The schedule is rewritten only when one exists for the uuid; the preference
                    // map is updated either way.
                    if (schedule != null) {
                        uuidJson.put("pics", csArray);
                        schedule.setExtension(uuidJson.toString());
                        css.updateSchedule(schedule);
                    }
                    // finishJson is the same object as allJson, so the map is updated in place. It
                    // is saved after each uuid, which keeps the progress of earlier uuids if a
                    // later one throws.
                    JSONObject finishJson = allJson;
                    finishJson.put(uuid, newArray);
                    prefs.setLocalPicsUrl(finishJson.toString());
                } else {
                    continue;
                }
            }
            // Any exception jumps to the catch below, so this flag is set only after every uuid
            // was processed.
            prefs.setReviseLocalPicsName(true);// 设置已经本地修改过本地图片名字
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a null schedule or one with id 0; otherwise it returns a possibly empty
     * list sorted by ScheduleImage's natural ordering. For a logged-in user, extend pics become
     * remote items (visible 0) whose title is the download URL. If there are none, and always when
     * logged out, the stored local paths become visible-1 items. sortOrder is the position in the
     * source list, so the third entry gets 2.
     */
    public static ArrayList<ScheduleImage> loadSchedulePics(Context activity, Schedule schedule) {
        if (schedule == null ||
                schedule.getId() == 0) {
            return null;
        }
        ArrayList<ScheduleImage> hr = new ArrayList<ScheduleImage>();
        String picUrl;
        String path = CacheDirHelper.getDir(activity, "coco_schedule").getPath() + "/";
        boolean isLoggedIn = AccountHelper.isLoginEnabled(activity);
        if (isLoggedIn == true) {
            List<String> pics = schedule.getExtend().getPics();
            if (pics.size() > 0) {
                int index = 0;
                for (String pic : pics) {
                    ScheduleImage imageItem = new ScheduleImage();
                    imageItem.visible = 0;
                    picUrl = "http://images.example/schedule_pics/default/";
                    picUrl = picUrl + pic;
                    imageItem.title = picUrl;
                    // Points at the coco_schedule directory that syncSchedulePics copies into, so
                    // showPic can try the local file before downloading.
                    imageItem.imageUrl = path + pic;
                    imageItem.sortOrder = index;
                    hr.add(imageItem);
                    index++;
                }
            } else {
                try {
                    LocalPicsPrefs prefs = new LocalPicsPrefs(activity);
                    JSONObject allJson;
                    String str = prefs.getLocalPicsUrl();
                    if (str == null ||
                            str.equals("")) {
                        allJson = new JSONObject();
                    } else {
                        allJson = new JSONObject(str);
                    }
                    if (allJson.has(schedule.getUuid())) {
                        JSONArray xq = allJson.getJSONArray(schedule.getUuid());
                        if (xq.length() > 0) {
                            int index = 0;
                            for (int i = 0; i < xq.length(); i++) {
                                ScheduleImage imageItem = new ScheduleImage();
                                imageItem.visible = 1;
                                imageItem.imageUrl = xq.getString(i);
                                imageItem.sortOrder = index;
                                hr.add(imageItem);
                                index++;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Uses the same preference lookup as the logged-in fallback. Any exception here is
            // swallowed silently and the items read so far are returned.
            try {
                LocalPicsPrefs prefs = new LocalPicsPrefs(activity);
                JSONObject allJson;
                String str = prefs.getLocalPicsUrl();
                if (str == null ||
                        str.equals("")) {
                    allJson = new JSONObject();
                } else {
                    allJson = new JSONObject(str);
                }
                if (allJson.has(schedule.getUuid())) {
                    JSONArray xq = allJson.getJSONArray(schedule.getUuid());
                    if (xq.length() > 0) {
                        int index = 0;
                        for (int i = 0; i < xq.length(); i++) {
                            ScheduleImage imageItem = new ScheduleImage();
                            imageItem.visible = 1;
                            imageItem.imageUrl = xq.getString(i);
                            imageItem.sortOrder = index;
                            hr.add(imageItem);
                            index++;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        if (hr.size() > 0) {
            Collections.sort(hr);
        }
        return hr;
    }

    /**
     * Local items (visible 1) supply paths both for the preference map and for the upload list.
     * Old local paths that no current item contains are deleted from disk and dropped from the
     * map. Old remote items with no matching title in the current list are collected for deletion.
     * The map entry is removed when imageItems is null or empty.
     */
    public static void saveSchedulePics(Context context,
                                        List<ScheduleImage> imageItems, List<ScheduleImage> oldItems, Schedule schedule) {

        // allArray holds the current local paths, array the old local paths being removed, and xq
        // the schedule's stored path list.
        JSONArray allArray = new JSONArray();
        JSONArray array = new JSONArray();
        JSONArray xq = new JSONArray();

        ArrayList<String> paths = new ArrayList<String>();
        int nextIndex = 0;
        if (imageItems != null) {
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).visible == 1) {
                    paths.add(imageItems.get(i).imageUrl);
                    allArray.put(imageItems.get(i).imageUrl);
                }
                // nextIndex tracks the highest sortOrder over all current items. With sortOrders
                // 0, 1 and 4 it ends as 5 after the increment, and as 1 when the list is null or
                // empty.
                nextIndex = Math.max(nextIndex, imageItems.get(i).sortOrder);
            }
        }
        nextIndex = nextIndex + 1;
        JSONArray delete = new JSONArray();
        if (oldItems != null) {
            for (int i = 0; i < oldItems.size(); i++) {
                if (oldItems.get(i).visible == 1) {
                    String deletePath = oldItems.get(i).imageUrl;
                    boolean flag = false;
                    if (imageItems != null &&
                            imageItems.size() > 0) {
                        for (int j = 0; j < imageItems.size(); j++) {
                            // This is a substring match, so an old path survives if any current
                            // imageUrl contains it.
                            if (imageItems.get(j).imageUrl != null && imageItems.get(j).imageUrl.contains(deletePath)) {
                                flag = true;
                            }
                        }
                    }
                    if (!flag) {
                        array.put(deletePath);
                        ObjectFileStore.deleteFile(new File(deletePath));
                    }
                } else {
                    // containsPic returns true when no current item shares the old item's title,
                    // so this collects remote pictures that were removed. A null imageItems
                    // collects all of them.
                    if (imageItems == null || containsPic(imageItems, oldItems.get(i))) {
                        try {
                            // Each title is put at the old item's own index, so the array follows
                            // oldItems positions. The JSONArray pads any skipped indexes with
                            // null.
                            delete.put(i, oldItems.get(i).title);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        LocalPicsPrefs prefs;
        // Any failure while rewriting the map is swallowed by the empty catch, and the broadcast
        // below still runs.
        try {
            prefs = new LocalPicsPrefs(context);
            JSONObject allJson;
            String str = prefs.getLocalPicsUrl();
            if (str == null ||
                    str.equals("")) {
                allJson = new JSONObject();
            } else {
                allJson = new JSONObject(str);
            }
            if (allJson.has(schedule.getUuid())) {
                xq = allJson.getJSONArray(schedule.getUuid());
            }
            // When there are current local paths they replace the stored list in order; otherwise
            // the stored list is kept as it is.
            if (allArray.length() > 0) {
                if (xq != null &&
                        xq.length() > 0) {
                    xq = new JSONArray("[]");
                    for (int i = 0; i < allArray.length(); i++) {
                        xq.put(allArray.getString(i));
                    }
                } else {
                    for (int i = 0; i < allArray.length(); i++) {
                        xq.put(allArray.getString(i));
                    }
                }
            }
            JSONArray dels = new JSONArray();
            // The stored entries that contain none of the removed paths are copied into
            // dels.
            if (array.length() > 0) {
                for (int l = 0; l < xq.length(); l++) {
                    boolean removed = false;
                    for (int k = 0; k < array.length(); k++) {
                        String del = array.getString(k);
                        if (del != null && xq.getString(l).contains(del)) {
                            removed = true;
                        }
                    }
                    if (!removed) {
                        dels.put(xq.getString(l));
                    }
                }
            } else {
                dels = xq;
            }
            // A null or empty imageItems removes the schedule's entry instead of saving an empty
            // array.
            if (imageItems != null &&
                    imageItems.size() != 0) {
                allJson.put(schedule.getUuid(), dels);
            } else {
                if (allJson.has(schedule.getUuid())) {
                    allJson.remove(schedule.getUuid());
                }
            }
            prefs.setLocalPicsUrl(allJson.toString());
        } catch (Exception e) {

        }

        // 上传图片
        boolean isLoggedIn = AccountHelper.isLoginEnabled(context);
        if (isLoggedIn == true
                && (paths.size() > 0 || delete.length() > 0)) {
            // Carries the calendar id as a string, the schedule uuid, the new local paths, the
            // removed titles as a JSON string, and nextIndex as the starting sort position.
            Intent in = new Intent();
            in.putExtra("calendarID", "" + schedule.getCalendarId());
            in.putExtra("scheduleUUID", schedule.getUuid());
            in.putStringArrayListExtra("list", paths);
            in.putExtra("delete", delete.toString());
            in.putExtra("start", nextIndex);
            in.setAction("coco.action.schedule.upload_image");
            // Restricting the intent to this app's package limits delivery to its own receivers.
            in.setPackage(context.getPackageName());
            context.sendBroadcast(in);
        }
    }

    /**
     * Returns false as soon as any image has a non-null title equal to item.title, and true
     * otherwise, including for an empty list. Images with a null title are skipped.
     */
    public static boolean containsPic(List<ScheduleImage> images, ScheduleImage item) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).title == null) {

            } else {
                if (images.get(i).title.equals(item.title)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Local items (visible 1) are decoded from imageUrl and shown as a width-by-height thumbnail;
     * if decoding fails, the view is left unchanged. Other items first try the file at imageUrl.
     * Failing that, they load title as a URL through Universal Image Loader with memory and disk
     * caching and RGB_565 bitmaps.
     */
    public static void showPic(Context context, ScheduleImage item, ImageView imageView, int width, int height) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(2131165487);
        builder.showImageOnFail(2131166085);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions options;
        options = builder.build();

        if (item.visible == 1) {
            Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(context, item.imageUrl);
            if (bitmap != null) {
                Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                // The full-size bitmap is recycled only when extractThumbnail returned a different
                // object, so the bitmap set on the view was not recycled.
                if (newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        } else {
            Bitmap bitmap = null;
            if (item.imageUrl != null) {
                bitmap = BitmapUtils.decodeRotatedBitmap(context, item.imageUrl);
            }
            if (bitmap != null) {
                Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                if (newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                // Reached when imageUrl is null or its file could not be decoded.
                imageLoader.displayImage(item.title, imageView, options, new ImageViewLoadListener(imageView));
            }
        }
    }

}
