/*
 * Uploads a schedule's local pictures on a background thread and records the results in two JSON
 * lists: the "pics" array of uploaded names in the schedule's extension, and a preference map from
 * schedule uuid to local paths still pending. It first drops entries named in the delete list,
 * then gets one signature per file, compresses and uploads each file, and finally rereads and
 * saves the schedule. Files that fail collect in failedList, which onPostExecute sends back to
 * UploadReceiver as a retry a minute later.
 */
package com.sollerix.coco.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.upyun.api.Uploader;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.preferences.LocalPicsPrefs;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ObjectFileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadImageTask extends AsyncTask<String, Integer, String> {
    String deleteJson = null;
    final UploadReceiver receiver;
    final Context context;
    final String scheduleUuid;
    final String deleteIds;
    final List uploadList;
    /**
     * Filled during doInBackground and read in onPostExecute. Each entry is a local path to send
     * again.
     */
    final ArrayList failedList;
    final String calendarId;
    final int startIndex;

    UploadImageTask(UploadReceiver receiver, Context context, String scheduleUuid, String deleteIds, List uploadList, ArrayList failedList, String calendarId, int startIndex) {

        this.receiver = receiver;
        this.context = context;
        this.scheduleUuid = scheduleUuid;
        this.deleteIds = deleteIds;
        this.uploadList = uploadList;
        this.failedList = failedList;
        this.calendarId = calendarId;
        this.startIndex = startIndex;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONArray finalArray = new JSONArray();
            JSONArray procArray = new JSONArray();
            CalendarScheduleStore mCalendarScheduleStore = new CalendarScheduleStore(this.context);
            Schedule schedule = mCalendarScheduleStore.getScheduleByUuid(this.scheduleUuid);
            // An unknown uuid ends the task with nothing uploaded and an empty failedList, so no
            // retry is scheduled.
            if (schedule == null) {
                return "";
            }else {
                JSONObject json;
                if (schedule.getExtension() != null && !schedule.getExtension().equals("")) {
                    json = new JSONObject(schedule.getExtension());
                } else {
                    json = new JSONObject();
                }
                LocalPicsPrefs csPrefs = new LocalPicsPrefs(context);
                String cstring = csPrefs.getLocalPicsUrl();
                JSONObject jObject = null;
                // The preference holds one JSON object for all schedules, e.g. {"uuid":
                // ["/dir/a.jpg"]}. Only this schedule's key is read here and later rewritten.
                if (cstring != null && !cstring.equals("")) {
                    jObject = new JSONObject(cstring);
                } else {
                    jObject = new JSONObject();
                }
                if (json.has("pics")) {
                    finalArray = json.getJSONArray("pics");
                }
                if (jObject.has(scheduleUuid)) {
                    procArray = jObject.getJSONArray(scheduleUuid);
                }
                // Progress -2 marks the start before any file. Later values are the index of the
                // file being sent.
                Integer temp = new Integer(-2);
                publishProgress(new Integer[]{temp});
                // 去掉已删除的图片
                if (this.deleteIds != null && !this.deleteIds.equals("") && new JSONArray(this.deleteIds).length() > 0) {
                    JSONArray deJsonArray = new JSONArray();
                    for (int i = 0; i < finalArray.length(); i++) {
                        if (!this.deleteIds.contains(finalArray.getString(i))) {
                            deJsonArray.put(finalArray.getString(i));
                        }
                    }

                    finalArray = deJsonArray;

                    deJsonArray = new JSONArray();
                    for (int i = 0; i < procArray.length(); i++) {
                        if (!this.deleteIds.contains(procArray.getString(i))) {
                            deJsonArray.put(procArray.getString(i));
                        }
                    }
                    procArray = deJsonArray;
                    new JSONArray("[]");
                }
                // The signature request runs here on the background thread because it makes a
                // network call.
                List<UploadReceiver.UploadSignature> signatures = receiver.requestSignatures(this.context, this.uploadList);
                // A missing or mismatched signature list fails the whole batch: 3 files with 2
                // signatures puts all 3 in failedList. This early return also skips saving the
                // schedule.
                if (signatures == null || signatures.size() != uploadList.size()) {
                    failedList.addAll(this.uploadList);
                    return "";
                }
                for (int i = 0; i < uploadList.size(); i++) {
                    temp = i;
                    publishProgress(new Integer[]{temp});
                    // The i-th signature is paired with the i-th file, so the server's order must
                    // match the order of the names sent.
                    String picName = signatures.get(i).filename;
                    try {
                        String file = BitmapUtils.compressToCache(context, (String) uploadList.get(i));
                        if (file != null) {
                            String uploadResult = Uploader.upload(signatures.get(i).policy, signatures.get(i).signature,
                                    signatures.get(i).bucket, file);

                            if (uploadResult != null) {
                                // The file returned by compression is deleted after a successful
                                // upload.
                                ObjectFileStore.deleteFile(new File(file));
                                // Quoting the name matches a whole array element, so "a.jpg" is
                                // not mistaken for part of "ba.jpg".
                                if (!finalArray.toString().contains(JSONObject.quote(picName))) {
                                    finalArray.put(picName);
                                }

                                // 上传成功的本地图片不再保留
                                JSONArray tmpArray = new JSONArray();
                                for (int j = 0; j < procArray.length(); j++) {
                                    // Any pending path that contains the uploaded local path is
                                    // dropped; the empty branch is the drop.
                                    if (uploadList.get(i) != null && procArray.getString(j).contains((CharSequence) uploadList.get(i))) {
                                    } else {
                                        tmpArray.put(procArray.getString(j));
                                    }
                                }
                                procArray = tmpArray;
                                new JSONArray("[]");
                            } else {
                                // A null upload result, a compression failure or any exception
                                // only marks this file failed and reports the error. The loop then
                                // continues with the next file.
                                failedList.add((String) uploadList.get(i));
                                NetworkHelper.reportError(context, "result is null!!!");
                            }
                        } else {
                            failedList.add((String) uploadList.get(i));
                            NetworkHelper.reportError(context, "compress error!!!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failedList.add((String) uploadList.get(i));
                        NetworkHelper.reportError(context, e.toString());
                    }
                }
                // Read again, so that other fields saved while the pictures were uploading are kept.
                schedule = mCalendarScheduleStore.getScheduleByUuid(this.scheduleUuid);
                if (schedule != null) {
                    // Only "pics" is replaced in the freshly read extension.
                    json = new JSONObject(schedule.getExtension());
                    json.put("pics", finalArray);
                    schedule.setExtension(json.toString());
                    mCalendarScheduleStore.updateSchedule(schedule);
                }
                // The pending paths are written even when the schedule disappeared during the
                // upload.
                jObject.put(scheduleUuid, procArray);
                csPrefs.setLocalPicsUrl(jObject.toString());
                return null;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The refresh broadcast goes out after every run, whatever the result.
        this.context.sendBroadcast(new Intent("coco.action.schedule.refresh_image"));
        if (result != null && result.equals("overflow")) {
            return;
        }
        // A retry is scheduled when any file failed.
        if (this.failedList.size() != 0 || this.deleteJson != null) {
            Intent intent = new Intent();
            intent.putExtra("calendarID", "" + this.calendarId);
            intent.putExtra("scheduleUUID", this.scheduleUuid);
            // Only the failed paths are sent again, not the whole original list.
            intent.putStringArrayListExtra("list", this.failedList);
            if (this.deleteJson == null) {
                this.deleteJson = "[]";
            }
            intent.putExtra("delete", this.deleteJson);
            // For example, startIndex 0 with 3 files gives 4.
            intent.putExtra("start", (this.startIndex + this.uploadList.size()) + 1);
            intent.setAction("coco.action.schedule.upload_image");
            intent.setClass(this.context, UploadReceiver.class);
            // The retry runs a minute later, so a lasting failure does not resend in a tight loop.
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake a sleeping device, so the retry can fire later than one minute.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 60 * 1000,
                    PendingIntent.getBroadcast(this.context, 1024, intent, 0));
        } else if (this.uploadList.size() > 0) {
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (this.uploadList != null && this.uploadList.size() == 0) {
        }
    }
}
