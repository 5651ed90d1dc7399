/*
 * Refreshes a schedule's followers from the server after ScheduleRepository.loadParticipants has
 * already returned the stored list. doInBackground fetches the list with a GET by the schedule's
 * calendar id and uuid. onPostExecute runs on the main thread and fills localData, saves it in
 * LinkPrefs under the uuid, broadcasts an update when the list changed, and calls the callback.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

class SyncScheduleTask extends AsyncTask<String, String, String> {
    final ScheduleRepository model;
    final Schedule schedule;
    final ScheduleContacts localData;
    final ScheduleCallback callback;

    SyncScheduleTask(final ScheduleRepository model, final Schedule schedule, final ScheduleContacts localData, final ScheduleCallback callback) {
        this.model = model;
        this.schedule = schedule;
        this.localData = localData;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(final String... strings) {
        final String url = "https://api.calendar.example/schedule/getFollowers.do?cid="
                + schedule.getCalendarId()
                + "&uuid=" + schedule.getUuid();
        final String post = NetUtils.httpGet(model.context, url);

        return post;
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        // Outcomes: a state of ok, in any case, leads to onSuccess with localData. Any other state
        // leads to onFailure with that state and an empty reason. A null reply or any exception
        // leads to onFailure("error", "").
        if (result != null) {
            try {
                final JSONObject json = new JSONObject(result);
                if (json.getString("state")
                        .equalsIgnoreCase("ok")) {
                    // localData is filled in place. It is the same object
                    // ScheduleRepository.loadParticipants already passed to onSuccess, so the second
                    // onSuccess below carries the updated contents.
                    localData.parseJson(json.toString());

                    final LinkPrefs linkPrefs = new LinkPrefs(model.context);

                    // The stored list is read before putFollower overwrites it, because it is the
                    // old copy compared against below.
                    final ScheduleContacts offlineContacts = new ScheduleContacts();
                    offlineContacts.parseJson(linkPrefs
                            .getFollowers(schedule.getUuid()));

                    linkPrefs.putFollower(schedule.getUuid(), localData.toJson());
                    /**
                     * 如果联系人人数有变化及发送广播，通知列表界面刷新
                     */
                    if (offlineContacts.getCount() != localData.getSize()) {
                        final Intent i = new Intent("coco.action.schedule.update");
                        // setPackage limits delivery of the broadcast to receivers in this app's
                        // own package.
                        i.setPackage(model.context.getPackageName());
                        model.context.sendBroadcast(i);
                    } else {
                        /**
                         * 如果联系人人数没有变化-看看userid是否有变化
                         */
                        for (int n = 0; n < offlineContacts.getCount(); n++) {
                            if (offlineContacts.getUserId(n) != localData
                                    .getUserId(n)) {
                                final Intent i = new Intent(
                                        "coco.action.schedule.update");
                                i.setPackage(model.context.getPackageName());
                                model.context.sendBroadcast(i);
                                break;
                            }
                        }
                    }
                    callback.onSuccess(localData);

                } else {
                    callback.onFailure(json.getString("state"), "");
                }
            } catch (final Exception e) {
                callback.onFailure("error", "");
                e.printStackTrace();
            }

        } else {
            callback.onFailure("error", "");
        }
    }
}
