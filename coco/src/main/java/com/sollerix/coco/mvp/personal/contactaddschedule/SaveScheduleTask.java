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

import app.sync.adapter.SyncRequester;

/**
 * Posts a schedule shared with contacts and closes the hosting activity once the server answers
 * with state "ok".
 */
class SaveScheduleTask extends ProgressDialogTask {
    final ContactScheduleFragment fragment;

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return sendSchedule((String[]) paramArrayOfObject);
    }

    /**
     * Runs on the UI thread via dismissDialog; an empty or null reply and any reply whose state is
     * not "ok" both show the same failure toast.
     */
    protected void handleResult(String paramString) {
        super.dismissDialog(paramString);
        // r.a is taken here as the empty-reply check, so a missing network answer never reaches
        // the JSON parser.
        if (r.a(paramString)) {
            if ((fragment.progressDialog != null)
                    && (fragment.progressDialog.isShowing()))
                fragment.progressDialog.cancel();
            Toast.makeText(fragment.getActivity(), "保存失败", 0).show();
        } else {
            try {
                JSONObject localJSONObject = new JSONObject(paramString);
                // getString throws when "state" is absent, which lands in the catch below and
                // shows the same failure toast.
                if (localJSONObject.getString("state").equals("ok")) {
                    // the returned id and uuid are read but not used
                    Long.valueOf(localJSONObject.getLong("sid"));
                    localJSONObject.optString("uuid", "");
                    // A calendar sync is requested before finishing so the calling screen gets
                    // the schedule from the server.
                    new SyncRequester(fragment.getActivity())
                            .requestSync(true, false, false, false);
                    fragment.getActivity().finish();
                    return;
                }
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing()))
                    fragment.progressDialog.cancel();
                Toast.makeText(fragment.getActivity(), "保存失败", 0).show();
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                if ((fragment.progressDialog != null)
                        && (fragment.progressDialog.isShowing()))
                    fragment.progressDialog.cancel();
                Toast.makeText(fragment.getActivity(), "保存失败", 0).show();
            }
        }
    }

    SaveScheduleTask(ContactScheduleFragment paramContactScheduleFragment, Context paramContext) {
        super(paramContext);
        this.fragment = paramContactScheduleFragment;
    }

    /**
     * The result is routed through here so parsing happens alongside dismissing the dialog.
     */
    @Override
    protected void dismissDialog(Object paramObject) {
        handleResult((String) paramObject);
    }

    /**
     * Builds the form body; every key is always sent, with an empty string standing for "unset",
     * except "invitees", which is only sent when nonempty.
     */
    protected String sendSchedule(String... paramArrayOfString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        List localList = new ArrayList();
        // A nonpositive id sends an empty scheduleId, so the server sees no existing schedule.
        if (fragment.schedule.getId() > 0L)
            localList.add(new NameValuePair("scheduleId", ""
                    + fragment.schedule.getId()));
        else
            localList.add(new NameValuePair("scheduleId", ""));
        // The loop body returns on its first pass, so it runs exactly once.
        while (true) {
            localList.add(new NameValuePair("fromDate", ""));

            localList.add(new NameValuePair("toDate", ""));
            localList.add(new NameValuePair("schTitle", fragment.schedule.getTitle()));
            localList.add(new NameValuePair("alldayEvent", ""
                    + fragment.schedule.isAllDayEvent()));
            localList.add(new NameValuePair("calendarId", ""
                    + fragment.schedule.getCalendarId()));
            if (fragment.schedule.getStartTime() != null)
                localList.add(new NameValuePair(
                        "startTime", localSimpleDateFormat.format(fragment.schedule
                        .getStartTime())));
            else
                localList.add(new NameValuePair("startTime", ""));
            localList.add(new NameValuePair("timeZone", fragment.schedule.getTimezone()));
            localList.add(new NameValuePair("duration", ""
                    + fragment.schedule.getDuration()));
            localList.add(new NameValuePair("description", fragment.schedule.getDescription()));
            localList.add(new NameValuePair("repeatType", ""
                    + fragment.schedule.getRepeatType()));
            localList.add(new NameValuePair("calendarType", fragment.schedule
                    .getCalendarType()));


            // Joins alarm offsets with commas, e.g. [10, 60] becomes "10,60"; an empty list yields
            // "".
            String str = "";
            if (fragment.alarms.size() > 0)
                for (int i = 0; i < fragment.alarms.size(); i++) {

                    Integer localInteger = fragment.alarms.get(i);
                    if (i == 0) {
                        str = str + localInteger.toString();
                    } else if (i > 0) {
                        str = str + "," + localInteger.toString();
                    }
                }
            if (r.a(str))
                localList.add(new NameValuePair("before_minutes", ""));
            else
                localList.add(new NameValuePair("before_minutes", str));
            localList.add(new NameValuePair("extend", fragment.schedule.getExtension()));


            // Zero repeatCount and repeatFrequency are sent as empty strings rather than "0".
            if (fragment.schedule.getRepeatCount() == 0) {
                localList.add(new NameValuePair("repeatCount", ""));
            } else {
                localList.add(new NameValuePair("repeatCount", ""
                        + fragment.schedule.getRepeatCount()));
            }


            if (fragment.schedule.getRepeatFrequency() == 0) {
                localList.add(new NameValuePair("repeatFrequency", ""));
            } else {
                localList.add(new NameValuePair("repeatFrequency", ""
                        + fragment.schedule.getRepeatFrequency()));
            }


            localList.add(new NameValuePair("repeatDay", fragment.schedule.getRepeatDay()));
            localList.add(new NameValuePair("repeatMonth", fragment.schedule.getRepeatMonth()));
            localList.add(new NameValuePair(
                    "repeatMonthDay", fragment.schedule.getRepeatMonthDay()));
            if (fragment.schedule.getRepeatStopTime() != null)
                localList.add(new NameValuePair("repeatStopTime",
                        localSimpleDateFormat.format(fragment.schedule
                                .getRepeatStopTime())));
            else
                localList.add(new NameValuePair("repeatStopTime", ""));
            localList.add(new NameValuePair("linked_url", fragment.schedule.getUrl()));
            localList.add(new NameValuePair("location", fragment.schedule.getLocation()));


            // comma-separated ids of checked users that are not yet selected
            StringBuilder builder = new StringBuilder();

            for (ScheduleUser scheduleUser : fragment.participants) {
                if (scheduleUser.isCheck()) {
                    if (!scheduleUser.isSelected()) {
                        builder.append(scheduleUser.getUserId());
                        builder.append(",");
                    }
                }
            }
            // Only the trailing comma is removed, e.g. "3,7," becomes "3,7".
            int index = builder.lastIndexOf(",");
            if (index != -1)
                builder.deleteCharAt(index);

            if (!TextUtils.isEmpty(builder.toString())) {
                localList.add(new NameValuePair("invitees", String.valueOf(builder)));
            }

            return NetUtils.post(
                    fragment.getActivity(),
                    "https://api.example/schedule/createScheduleShareWithContact.do",
                    localList);
        }
    }


}
