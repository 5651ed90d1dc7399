/*
 * Sends the schedule being edited in a ContactScheduleFragment to the server as one form post,
 * then acts on the JSON reply. doInBackground builds the form from the fragment's schedule, alarms
 * and participants and posts it. The reply comes back through the dismissDialog override into
 * handleResult. A reply whose state is "ok" requests a sync and finishes the hosting activity;
 * every other outcome cancels the fragment's progress dialog and shows a failure toast. The
 * fragment's fields are read on the background thread, so they should hold the final edit when
 * execute is called.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.adapter2.SyncRequester;

class SaveScheduleTask extends ProgressDialogTask {
    /**
     * Source of every value sent, and owner of the activity and of the separate progress dialog
     * that handleResult closes.
     */
    final ContactScheduleFragment fragment;

    @Override
    protected Object doInBackground(Object[] params) {
        return sendSchedule((String[]) params);
    }

    protected void handleResult(String result) {
        // The superclass always gets the result first; the fragment's own progressDialog is closed
        // further down, and only on failure paths.
        super.dismissDialog(result);
        // When r.a returns true for the reply, no JSON parsing is tried and the failure toast is
        // shown straight away.
        if (r.a(result)) {
            // Checking both null and isShowing means cancel is only called on a dialog that is
            // actually up.
            if ((fragment.progressDialog != null)
                    && (fragment.progressDialog.isShowing()))
                fragment.progressDialog.cancel();
            Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Malformed text falls to the JSONException handler, which shows the same toast as
                // a non-ok state.
                JSONObject json = new JSONObject(result);
                // getString throws when "state" is absent, which lands in the catch below and
                // shows the same failure toast.
                if (json.getString("state").equals("ok")) {
                    // the returned id and uuid are read but not used
                    Long.valueOf(json.getLong("sid"));
                    json.optString("uuid", "");
                    // A calendar sync is requested before finishing so the calling screen gets
                    // the schedule from the server.
                    new SyncRequester(fragment.getActivity())
                            .requestSync(true, false, false, false);
                    // finish runs only after the sync request, and the return skips the failure
                    // handling below.
                    fragment.getActivity().finish();
                    return;
                }
                // Reached when state is present but is not "ok".
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing()))
                    fragment.progressDialog.cancel();
                Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing()))
                    fragment.progressDialog.cancel();
                Toast.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    SaveScheduleTask(ContactScheduleFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Redirects the result into handleResult, which still passes it to the superclass version
     * before doing anything else.
     */
    @Override
    protected void dismissDialog(Object result) {
        handleResult((String) result);
    }

    protected String sendSchedule(String... params) {
        // One formatter serves both startTime and repeatStopTime, giving 24-hour, second-precision
        // text in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        List formParams = new ArrayList();
        // An id above zero marks an existing schedule; zero or a negative id sends an empty
        // scheduleId. For example, id 42 sends "42" and id 0 sends "".
        if (fragment.schedule.getId() > 0L)
            formParams.add(new NameValuePair("scheduleId", ""
                    + fragment.schedule.getId()));
        else
            formParams.add(new NameValuePair("scheduleId", ""));
        // The loop body ends in a return, so it runs exactly once.
        while (true) {
            // fromDate and toDate are always sent as empty values.
            formParams.add(new NameValuePair("fromDate", ""));

            formParams.add(new NameValuePair("toDate", ""));
            formParams.add(new NameValuePair("schTitle", fragment.schedule.getTitle()));
            // Booleans and numbers become text through string concatenation, so true is sent as
            // "true".
            formParams.add(new NameValuePair("alldayEvent", ""
                    + fragment.schedule.isAllDayEvent()));
            formParams.add(new NameValuePair("calendarId", ""
                    + fragment.schedule.getCalendarId()));
            // A null start time is sent as an empty string rather than left out, so the key is
            // always present.
            if (fragment.schedule.getStartTime() != null)
                formParams.add(new NameValuePair(
                        "startTime", dateFormat.format(fragment.schedule
                        .getStartTime())));
            else
                formParams.add(new NameValuePair("startTime", ""));
            formParams.add(new NameValuePair("timeZone", fragment.schedule.getTimezone()));
            formParams.add(new NameValuePair("duration", ""
                    + fragment.schedule.getDuration()));
            formParams.add(new NameValuePair("description", fragment.schedule.getDescription()));
            formParams.add(new NameValuePair("repeatType", ""
                    + fragment.schedule.getRepeatType()));
            formParams.add(new NameValuePair("calendarType", fragment.schedule
                    .getCalendarType()));


            // Alarm offsets are joined with commas in list order, with no leading comma on the
            // first. For example, alarms [10, 30] give "10,30".
            String beforeMinutes = "";
            if (fragment.alarms.size() > 0)
                for (int i = 0; i < fragment.alarms.size(); i++) {

                    Integer minutes = fragment.alarms.get(i);
                    if (i == 0) {
                        beforeMinutes = beforeMinutes + minutes.toString();
                    } else if (i > 0) {
                        beforeMinutes = beforeMinutes + "," + minutes.toString();
                    }
                }
            // Both branches add before_minutes, so the key is sent even when there are no alarms.
            if (r.a(beforeMinutes))
                formParams.add(new NameValuePair("before_minutes", ""));
            else
                formParams.add(new NameValuePair("before_minutes", beforeMinutes));
            formParams.add(new NameValuePair("extend", fragment.schedule.getExtension()));


            // A repeatCount of zero is sent as an empty value rather than "0", while 3 sends "3".
            // repeatFrequency below follows the same rule.
            if (fragment.schedule.getRepeatCount() == 0) {
                formParams.add(new NameValuePair("repeatCount", ""));
            } else {
                formParams.add(new NameValuePair("repeatCount", ""
                        + fragment.schedule.getRepeatCount()));
            }


            if (fragment.schedule.getRepeatFrequency() == 0) {
                formParams.add(new NameValuePair("repeatFrequency", ""));
            } else {
                formParams.add(new NameValuePair("repeatFrequency", ""
                        + fragment.schedule.getRepeatFrequency()));
            }


            formParams.add(new NameValuePair("repeatDay", fragment.schedule.getRepeatDay()));
            formParams.add(new NameValuePair("repeatMonth", fragment.schedule.getRepeatMonth()));
            formParams.add(new NameValuePair(
                    "repeatMonthDay", fragment.schedule.getRepeatMonthDay()));
            // Same null handling as startTime: a missing stop time is sent as an empty string.
            if (fragment.schedule.getRepeatStopTime() != null)
                formParams.add(new NameValuePair("repeatStopTime",
                        dateFormat.format(fragment.schedule
                                .getRepeatStopTime())));
            else
                formParams.add(new NameValuePair("repeatStopTime", ""));
            formParams.add(new NameValuePair("linked_url", fragment.schedule.getUrl()));
            formParams.add(new NameValuePair("location", fragment.schedule.getLocation()));


            // comma-separated ids of checked users that are not yet selected
            StringBuilder builder = new StringBuilder();

            // Only users that are checked and not yet selected are invited. For example, checked,
            // unselected ids 5 and 8 build "5,8,".
            for (ScheduleUser scheduleUser : fragment.participants) {
                if (scheduleUser.isCheck()) {
                    if (!scheduleUser.isSelected()) {
                        builder.append(scheduleUser.getUserId());
                        builder.append(",");
                    }
                }
            }
            // Every id is followed by a comma, so the last comma is the trailing one. Removing it
            // turns "5,8," into "5,8".
            int index = builder.lastIndexOf(",");
            if (index != -1)
                builder.deleteCharAt(index);

            // With no new invitees the invitees key is left out entirely, unlike the other fields,
            // which are sent empty.
            if (!TextUtils.isEmpty(builder.toString())) {
                formParams.add(new NameValuePair("invitees", String.valueOf(builder)));
            }

            // Returns the reply as text; handleResult expects JSON with a state field and, on
            // success, sid and uuid.
            return NetUtils.post(
                    fragment.getActivity(),
                    "https://api.example/schedule/createScheduleShareWithContact.do",
                    formParams);
        }
    }


}
