/*
 * Loads the follower list for the repository's calendarId and uuid. doInBackground makes a GET
 * request, and onPostExecute parses the reply on the main thread into a ScheduleContacts that is
 * passed to onSuccess.
 */
package com.sollerix.coco.data.schedule.repository;

import android.os.AsyncTask;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

class ScheduleFollowersTask extends AsyncTask<String, String, String> {
    final RemoteScheduleRepository model;
    final ScheduleCallback callback;

    ScheduleFollowersTask(final RemoteScheduleRepository model, final ScheduleCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(final String... strings) {
        final String url = "https://api.calendar.example/schedule/getFollowers.do?cid="
                + model.calendarId
                + "&uuid="
                + model.uuid;
        return NetUtils.httpGet(model.context, url);
    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        final ScheduleContacts scheduleContacts = new ScheduleContacts();
        // Only a non-null reply whose state is ok, in any letter case, calls the callback. A null
        // reply, another state, or any exception while parsing leaves the callback uncalled.
        if (result != null) {
            try {
                final JSONObject json = new JSONObject(result);
                if (json.getString("state")
                        .equalsIgnoreCase("ok")) {
                    scheduleContacts.parseJson(json.toString());
                    callback.onSuccess(scheduleContacts);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
