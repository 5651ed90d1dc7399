/*
 * Downloads a contact's schedule list in the background and hands the outcome to a LoadCallback.
 * doInBackground appends the user id to the base URL and performs a GET. dismissDialog then parses
 * the text with Gson and formats each entry through the model. It sorts the entries by start time
 * and reports the schedules followed by the cover image URL, or reports a failure code.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Context;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sollerix.coco.mvp.group.data.ContactSchedule;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.Collections;
import java.util.List;

class ContactScheduleLoader extends ProgressDialogTask<Void, Void, String> {
    final ContactScheduleModel.LoadCallback callback;
    final ContactScheduleModel model;
    final String baseUrl;
    final long userId;

    ContactScheduleLoader(ContactScheduleModel model, Context context, String baseUrl, long userId, ContactScheduleModel.LoadCallback callback) {
        super(context);
        this.model = model;
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.callback = callback;
    }

    // The base task works with untyped parameters and results

    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        // When r.a(response) is true, the text is not parsed and failure code 1 is reported
        // instead.
        if (!r.a(response)) {
            Gson gson = new Gson();
            GroupDataResponse<List<ContactSchedule>> schedulesResponse;
            try {
                schedulesResponse = gson.fromJson(response, new ScheduleListTypeToken(this).getType());
            } catch (JsonParseException e) {
                schedulesResponse = null;
            }
            // Only state "ok" with data counts as success; an unparsable or null parse result,
            // missing data or other state reports failure code 2.
            if (schedulesResponse != null && "ok".equals(schedulesResponse.getState())
                    && schedulesResponse.getData() != null) {
                List<ContactSchedule> data = schedulesResponse.getData();
                // Formatting runs before sorting; it fills only the icon, summary and end text and
                // leaves start times untouched, so the sort order is unaffected.
                model.formatSchedules(data);
                Collections.sort(data, new StartTimeComparator(this));
                callback.onSchedulesLoaded(data);
                // The cover URL is reported only on success, and only after the list.
                callback.onCoverUrlLoaded(schedulesResponse.getBgUrl());
            } else {
                callback.onFailure(2);
            }
        } else {
            callback.onFailure(1);
        }
    }


    protected String doInBackground(Void... params) {
        // baseUrl must already end with a query separator, because "userId=" is appended to it
        // directly.
        String url = baseUrl + "userId=" + userId;
        return NetUtils.httpGet(model.context, url);
    }
}
