/*
 * Saves a schedule to the server behind a non-cancelable progress dialog, then invites the chosen
 * participants. doInBackground runs updateSchedule, which posts every schedule field as a form.
 * After an ok reply it clears the participant selection, posts the invite for eligible users, and
 * caches the user list under the schedule's uuid and calendar id. Status messages go through
 * publishProgress to onProgressUpdate and appear as toasts. The dismissDialog hook leads to
 * onInviteDone, which cancels the dialog and passes the raw save reply, not the invite outcome, to
 * the callback.
 */
package com.sollerix.coco.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.preferences.InviteCache;
import com.sollerix.coco.preferences.SelectParticipatePrefs;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveScheduleTask extends ProgressDialogTask
{
    private Context context;
    private ProgressDialog progressDialog;
    private Schedule schedule;
    /**
     * Sent as before_minutes when present; it also decides which success toast is shown.
     */
    private String beforeMinutes;
    /**
     * Candidate participants; only checked, unselected ones are invited, but every non-null one is
     * cached.
     */
    private ArrayList<ScheduleUser> users;
    private ResultCallback callback;

    public SaveScheduleTask(Context context, Schedule schedule, String beforeMinutes, ArrayList<ScheduleUser> users, ResultCallback callback)
    {
        super(context);
        this.context = context;
        this.schedule = schedule;
        this.beforeMinutes = beforeMinutes;
        this.users = users;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return updateSchedule((String[])params);
    }

    /**
     * Shows only the first message, as a short toast (a duration of 0 is Toast.LENGTH_SHORT); it
     * runs from onProgressUpdate on the main thread.
     */
    protected void showProgress(String... values)
    {
        super.onProgressUpdate(values);
        Toast.makeText(this.context, values[0], 0).show();
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        showProgress((String[])values);
    }

    @Override
    protected void dismissDialog(Object result)
    {
        // The result is updateSchedule's return value, the save reply, passed on unchanged.
        onInviteDone((String)result);
    }

    @Override
    protected void showDialog()
    {
        super.showDialog();
        // The dialog is built once and reused on later calls; back presses and outside touches
        // cannot close it while the save runs.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setMessage(this.context.getString(R.string.loading));
        this.progressDialog.show();
    }

    /**
     * Requires showDialog to have run first, because the dialog is created there.
     */
    protected void onInviteDone(String result)
    {
        super.dismissDialog(result);
        this.progressDialog.cancel();
        if (this.callback != null)
            this.callback.setResult(result);
    }

    protected String updateSchedule(String... params)
    {
        // Times use the US locale with a 24-hour pattern, e.g. 2:30 pm becomes
        // 14:30:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Every field is sent on each call; absent values go as empty strings rather than being
        // left out.
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        // An id of zero or less sends an empty scheduleId.
        if (this.schedule.getId() > 0L)
            paramList.add(new NameValuePair("scheduleId", this.schedule.getId() + ""));
        else {
            paramList.add(new NameValuePair("scheduleId", ""));
        }
        // fromDate and toDate are always sent empty.
        paramList.add(new NameValuePair("fromDate", ""));
        paramList.add(new NameValuePair("toDate", ""));
        paramList.add(new NameValuePair("schTitle", this.schedule.getTitle()));
        paramList.add(new NameValuePair("alldayEvent", this.schedule.isAllDayEvent() + ""));
        paramList.add(new NameValuePair("calendarId", this.schedule.getCalendarId() + ""));
        // A null start time, like a null repeat stop time below, is sent as an empty string.
        if (this.schedule.getStartTime() != null)
            paramList.add(new NameValuePair("startTime", simpleDateFormat.format(this.schedule.getStartTime())));
        else {
            paramList.add(new NameValuePair("startTime", ""));
        }
        paramList.add(new NameValuePair("timeZone", this.schedule.getTimezone()));
        paramList.add(new NameValuePair("duration", this.schedule.getDuration() + ""));
        paramList.add(new NameValuePair("description", this.schedule.getDescription()));
        paramList.add(new NameValuePair("repeatType", this.schedule.getRepeatType() + ""));
        paramList.add(new NameValuePair("calendarType", this.schedule.getCalendarType()));
        if (r.a(this.beforeMinutes))
            paramList.add(new NameValuePair("before_minutes", ""));
        else {
            paramList.add(new NameValuePair("before_minutes", this.beforeMinutes));
        }
        paramList.add(new NameValuePair("extend", this.schedule.getExtension()));
        // A repeat count or frequency of 0 is sent as an empty string instead of "0".
        if (this.schedule.getRepeatCount() == 0)
            paramList.add(new NameValuePair("repeatCount", ""));
        else {
            paramList.add(new NameValuePair("repeatCount", this.schedule.getRepeatCount() + ""));
        }
        if (this.schedule.getRepeatFrequency() == 0)
            paramList.add(new NameValuePair("repeatFrequency", ""));
        else {
            paramList.add(new NameValuePair("repeatFrequency", this.schedule.getRepeatFrequency() + ""));
        }
        paramList.add(new NameValuePair("repeatDay", this.schedule.getRepeatDay()));
        paramList.add(new NameValuePair("repeatMonth", this.schedule.getRepeatMonth()));
        paramList.add(new NameValuePair("repeatMonthDay", this.schedule.getRepeatMonthDay()));
        if (this.schedule.getRepeatStopTime() != null)
            paramList.add(new NameValuePair("repeatStopTime", simpleDateFormat.format(this.schedule.getRepeatStopTime())));
        else {
            paramList.add(new NameValuePair("repeatStopTime", ""));
        }
        paramList.add(new NameValuePair("linked_url", this.schedule.getUrl()));
        paramList.add(new NameValuePair("location", this.schedule.getLocation()));

        String responseJSON = NetUtils.post(this.context, "https://api.calendar-app.example/schedule/updateV3.do", paramList);
        // The follow-up runs only on a non-empty reply whose state is ok. Any JSON error,
        // including a missing state or uuid, is caught below and skips the rest, and the reply is
        // returned either way.
        if (!r.a(responseJSON))
            try {
                JSONObject resultJSON = new JSONObject(responseJSON);
                if (resultJSON.getString("state").equals("ok")) {
                    // The saved participant selection is cleared as soon as the save is accepted,
                    // even if the invite later fails.
                    SelectParticipatePrefs selectParticipatePrefs = new SelectParticipatePrefs(this.context);
                    selectParticipatePrefs.clear();
                    // With no users nothing is invited, and a toast appears only when a reminder
                    // time was given.
                    if ((this.users == null) || (this.users.size() <= 0))
                    {
                        if (!r.a(this.beforeMinutes))
                            publishProgress(new String[] { "已为参与者添加提醒" });
                    }
                    else {
                        // Builds a comma-separated id list; for example, checked users 7 and 9
                        // that are not selected give "7,9".
                        String inviteUserIds = "";
                        for (int i = 0; i < this.users.size(); ++i) {
                            ScheduleUser user = (ScheduleUser)this.users.get(i);
                            // Null users, selected users and unchecked users are all skipped.
                            if ((user == null) || (user.isSelected()) || (!user.isCheck()))
                                continue;
                            if (inviteUserIds.length() == 0) {
                                inviteUserIds = inviteUserIds + user.getUserId();
                            }
                            else {
                                inviteUserIds = inviteUserIds + "," + user.getUserId();
                            }
                        }

                        // When no user qualifies, no invite is posted and no toast is shown.
                        if (!r.a(inviteUserIds)) {
                            // The uuid from the save reply identifies the schedule in both the
                            // invite request and the cache key.
                            String uuid = resultJSON.getString("uuid");
                            List<NameValuePair> nameParamList = new ArrayList<NameValuePair>();
                            nameParamList.add(new NameValuePair("cid", String.valueOf(this.schedule.getCalendarId())));
                            nameParamList.add(new NameValuePair("uuid", uuid));
                            nameParamList.add(new NameValuePair("inviteUserIds", inviteUserIds));
                            String resultJSONStr = NetUtils.post(this.context, "https://api.calendar-app.example/schedule/invitePersonJoinSchedule.do", nameParamList);
                            // An empty reply, a reply without state, and a state other than ok all
                            // show the same failure toast.
                            if (r.a(resultJSONStr))
                                publishProgress(new String[] { "添加失败" });
                            else {
                                JSONObject inviteResultJSON = new JSONObject(resultJSONStr);
                                if (inviteResultJSON.has("state"))
                                {
                                    if (inviteResultJSON.getString("state").equals("ok")) {
                                        // The success message depends on whether a reminder time
                                        // was given.
                                        if (!r.a(this.beforeMinutes))
                                            publishProgress(new String[] { "已为参与者添加提醒" });
                                        else {
                                            publishProgress(new String[] { "已为参与者添加日程" });
                                        }
                                        InviteCache cache = new InviteCache(this.context);
                                        String users = buildUserListJson(this.users);
                                        // Example: uuid "ab" with calendar id 12 is cached under
                                        // "ab_12".
                                        if ((!r.a(users)) && (!r.a(uuid)))
                                            cache.put(uuid + "_" + String.valueOf(this.schedule.getCalendarId()), users);
                                    }
                                    else {
                                        publishProgress(new String[] { "添加失败" });
                                    }
                                }
                                else
                                    publishProgress(new String[] { "添加失败" });
                            }
                        }
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        // Returns the save reply even when the invite step failed, so callers see only the save
        // outcome.
        return responseJSON;
    }

    /**
     * Serializes every non-null user of the task, invited or not, into a userList array of objects
     * with user_id, nick, head, selected set to false and from_pre set to true.
     */
    public String buildUserListJson(ArrayList<ScheduleUser> result) {
        String resultJsonStr = null;
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject();
            JSONArray array = new JSONArray();
            for (ScheduleUser item : this.users) {
                if (item == null)
                    continue;
                JSONObject object = new JSONObject();
                object.put("user_id", item.getUserId());
                object.put("nick", item.getNick());
                object.put("head", item.getHead());
                object.put("selected", false);
                object.put("from_pre", true);
                array.put(object);
            }
            resultJson.put("userList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultJson != null) {
            resultJsonStr = resultJson.toString();
        }
        return resultJsonStr;
    }

    /**
     * setResult is called from onInviteDone with the raw save reply.
     */
    public static abstract interface ResultCallback
    {
        public abstract void setResult(String result);
    }
}
