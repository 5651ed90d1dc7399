/*
 * Sets the primary calendar's logo on the server and stores the returned theme locally. When the
 * BackgroundInfo built from gotoUrl has no name, upload credentials are fetched and the image is
 * uploaded from the image loader's disk cache. The logo JSON is then posted with the calendar id,
 * and an "ok" reply saves the theme and moves the cached file.
 */
package com.sollerix.coco.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.background.BackgroundInfo;
import com.sollerix.coco.utils.http.NameValuePair;

import app.common.utils.storage.CacheDirHelper;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarLogoUploader {
    public static void uploadCalendarLogo(Context context, String gotoUrl) {
        if (gotoUrl == null) return; // a calendar without a logo has nothing to upload
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        CalendarData calendarData = store.getPrimaryCalendar();
        BackgroundInfo backgroundInfo = new BackgroundInfo(gotoUrl);
        String fileName;
        // A non-empty name is reused as the URL and no local file is involved, so fileName stays
        // null and the later rename is skipped.
        if (backgroundInfo.getName() != null && backgroundInfo.getName().length() > 0) {
            backgroundInfo.setUrl(backgroundInfo.getName());
            fileName = null;
        } else {
            Map<String, String> signature = fetchUploadSignature(context);
            // 从图片磁盘缓存中取文件
            File imageFile = ImageLoader.getInstance().getDiskCache().get(backgroundInfo.getUrl());
            // Without a cached copy nothing is posted at all.
            if (imageFile == null) {
                return;
            }
            fileName = imageFile.getPath();
            // The uploaded path is only tested for null. On success, both name and URL become the
            // server-issued filename; otherwise they keep their values while fileName stays set.
            if (imageFile.exists() && buildSignedUploadPath(signature, fileName) != null) {
                backgroundInfo.setName(signature.get("filename"));
                backgroundInfo.setUrl(signature.get("filename"));
            }
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("calendarID", String.valueOf(calendarData.getCalendarId())));
        params.add(new NameValuePair("logo", backgroundInfo.toJson()));
        String result = NetUtils.httpPost(context, "https://calendar.example/coco/setCalendarLogo.do", params);
        if (null != result) {
            try {
                JSONObject json = new JSONObject(result);
                // A missing state, extend or theme key throws JSONException, which the catch below
                // swallows, so nothing is stored locally.
                if (json.getString("state").equals("ok")) {
                    JSONObject themeJson = json.getJSONObject("extend").getJSONObject("theme");
                    calendarData.setThemeConfig(themeJson.toString());
                    if (fileName != null) {
                        // The cached image is moved into the coco_cache directory and named by
                        // PasswordEncoder.encode of the theme's bgu value.
                        String bgUrl = extractBgu(themeJson.toString(), context);
                        File newFile = new File(CacheDirHelper.getDir(context, "coco_cache")
                                + File.separator + PasswordEncoder.encode(bgUrl));
                        File temp = new File(fileName);
                        temp.renameTo(newFile);
                    }
                    store.updateCalendar(calendarData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses header as JSON and returns its bgu string. Any exception, such as malformed JSON or a
     * missing bgu key, yields null.
     */
    public static String extractBgu(String header, Context context) {
        try {
            JSONObject json = new JSONObject(header);
            return json.getString("bgu");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //为图片文件名添加签名
    private static String buildSignedUploadPath(Map<String, String> signature, String fileName) {
        // Uploads the file with the signature, policy and bucket from the map and returns
        // Uploader's path. A null map or an UpYunException gives null.
        if (signature != null) {
            String key = signature.get("signature");
            String policy = signature.get("policy");
            String bucket = signature.get("bucket");
            try {
                fileName = Uploader.upload(policy, key, bucket, fileName);
            } catch (UpYunException e) {
                fileName = null;
            }
        } else {
            fileName = null;
        }
        return fileName;
    }

    //获取签名字符串
    private static Map<String, String> fetchUploadSignature(Context context) {
        // Returns null for a null or empty response; otherwise the map holds only those of the
        // four keys that the reply contains.
        Map<String, String> result = null;
        String resultInfo = NetUtils.httpPost(context, "https://calendar.example/coco/signature.do", null);
        if (null != resultInfo && !resultInfo.equals("")) {
            try {
                // The map is created before parsing, so malformed JSON returns an empty or partial
                // map rather than null.
                result = new HashMap<String, String>();
                JSONObject infoJson = new JSONObject(resultInfo);
                if (infoJson.has("policy")) {
                    result.put("policy", infoJson.getString("policy"));
                }
                if (infoJson.has("bucket")) {
                    result.put("bucket", infoJson.getString("bucket"));
                }
                if (infoJson.has("signature")) {
                    result.put("signature", infoJson.getString("signature"));
                }
                if (infoJson.has("filename")) {
                    result.put("filename", infoJson.getString("filename"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
