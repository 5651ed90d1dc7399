/*
 * Fetches one schedule with extra display fields from the server and turns the reply into a
 * ScheduleInfo for a ScheduleCallback. fetchSchedule builds a GET query from the repository's
 * calendarId and uuid. Its text reaches dismissDialog, which this class overrides to run
 * parseResponse. parseResponse closes the dialog through the base dismissDialog, then reads the
 * state, the schedule, an alarm list and the optional keys. Each branch ends in one onSuccess or
 * onFailure call.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.data.schedule.model.ScheduleInfo;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadScheduleTask extends ProgressDialogTask {
    final RemoteScheduleRepository model;
    final ScheduleCallback callback;

    LoadScheduleTask(final RemoteScheduleRepository model, final Context context, final ScheduleCallback callback) {
        super(context);
        this.model = model;
        this.callback = callback;
    }

    /**
     * Failure codes differ by cause. The r.a branch, a reply without state and a JSON error use
     * "failed" with a fixed message. A state other than ok uses "error" with the server's reason,
     * or an empty string when there is none.
     */
    protected void parseResponse(final String response) {
        super.dismissDialog(response);
        if (r.a(response)) {
            callback.onFailure("failed", "读取日程出错");
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                // Every optional value starts empty or zero, so keys the server leaves out reach
                // the ScheduleInfo setters as "" or 0 rather than null.
                String btnValue = "", btnUrl = "", palName = "",
                        wght = "", ownerHeader = "", lastEditor = "";
                long ownerId = 0;
                long eventId = 0;
                String calName = "";
                int accessType = 0;
                Schedule schedule = null;
                if (jsonObject.has("state")) {
                    if (jsonObject.getString("state").equals("ok")) {
                        // Without a schedule key, schedule stays null and wght stays empty. The
                        // reply still succeeds, with a null schedule, no alarms and only jumpUrl
                        // read, because every other extra is read inside this block.
                        if (jsonObject.has("schedule")) {
                            // The schedule is parsed from the nested object's text, and the alarm
                            // string is then read again from the same nested object.
                            schedule = ScheduleUtils
                                    .parseSchedule(jsonObject
                                            .getString("schedule"));
                            // getString throws if the schedule object has no alarm key. The catch
                            // below then logs and reports a failure.
                            wght = jsonObject.getJSONObject("schedule")
                                    .getString("alarm");
                            if (jsonObject.has("btnValue")) {
                                btnValue = jsonObject.getString("btnValue");
                            }
                            if (jsonObject.has("accessType")) {
                                accessType = jsonObject.getInt("accessType");
                            }

                            if (jsonObject.has("btnUrl")) {
                                btnUrl = jsonObject.getString("btnUrl");
                            }
                            if (jsonObject.has("ownerHeader")) {
                                ownerHeader = jsonObject.optString(
                                        "ownerHeader", "");
                            }
                            if (jsonObject.has("lastEditor")) {
                                lastEditor = jsonObject.getString("lastEditor");
                            }
                            if (jsonObject.has("eventId")) {
                                // optLong gives 0 for a value that is not a number, so a malformed
                                // eventId or ownerId becomes 0 instead of raising a JSONException.
                                eventId = jsonObject.optLong("eventId");
                            }
                            if (jsonObject.has("ownerId")) {
                                ownerId = jsonObject.optLong("ownerId");
                            }
                            if (jsonObject.has("calName")) {
                                calName = jsonObject.optString("calName");
                            }
                        }

                        // jumpUrl is read whenever state is ok, even without a schedule key.
                        if (jsonObject.has("jumpUrl")) {
                            palName = jsonObject.getString("jumpUrl");
                        }

                        final ScheduleInfo info = new ScheduleInfo();
                        info.setSchedule(schedule);
                        final List<ScheduleAlarm> alarms = new ArrayList<>();
                        // wght holds comma-separated minute offsets. For example, "10,60" splits
                        // into [10, 60] and yields two alarms, with beforeMinutes 10 and 60.
                        if (!r.a(wght)) {
                            final List<Integer> beforeMinutes = new ArrayList<>();
                            final String[] roadNumbers = wght.split(",");
                            for (int i = 0; i < roadNumbers.length; i++) {
                                beforeMinutes.add(Integer.valueOf(roadNumbers[i]));
                            }
                            for (final int beforeMinute : beforeMinutes) {
                                // Each alarm takes the schedule's id and owner, fresh created and
                                // modified times, sync state "n" and alarmId 2. The two times come
                                // from separate Calendar.getInstance calls, so they can differ
                                // slightly.
                                final ScheduleAlarm alarm = new ScheduleAlarm();
                                alarm.setBeforeMinutes(beforeMinute);
                                alarm.setCreated(Calendar.getInstance().getTime());
                                alarm.setModified(Calendar.getInstance().getTime());
                                alarm.setScheduleId(schedule.getId());
                                alarm.setUserId(schedule.getOwnerId());
                                alarm.setSyncState("n");
                                alarm.setAlarmId(2);
                                alarms.add(alarm);
                            }

                        }


                        // The whole raw reply is stored as the title, and each extra goes to the
                        // setter on its own line below. A reader of this ScheduleInfo finds
                        // btnValue as detail, accessType as repeatType, eventId as start time,
                        // ownerId as end time, jumpUrl as tag, and so on.
                        info.setTitle(response);
                        info.setAlarms(alarms);
                        info.setDetail(btnValue);
                        info.setRepeatType(accessType);
                        info.setLunarText(btnUrl);
                        info.setRemark(ownerHeader);
                        info.setPlace(lastEditor);
                        info.setStartTime(eventId);
                        info.setEndTime(ownerId);
                        info.setRule(calName);
                        info.setTag(palName);
                        callback.onSuccess(info);
                    } else {
                        String reason = "";
                        if (jsonObject.has("reason")) {
                            reason = jsonObject.optString("reason", "显示错误");
                        }
                        callback.onFailure("error", reason);
                    }
                } else {
                    callback.onFailure("failed", "读取日程出错");
                }
            } catch (JSONException e) {
                // A JSON error logs and reports a failure.
                e.printStackTrace();
                callback.onFailure("failed", "读取日程出错");
            }
        }
    }

    @Override
    protected void dismissDialog(final Object o) {
        parseResponse((String) o);
    }

    protected String fetchSchedule(final Void... voids) {
        // calendarId and uuid come from the repository's fields and are appended to the query as
        // they are.
        final String url = "https://api.calendar.example/schedule/getScheduleWithExtend.do?cid=" + model.calendarId + "&uuid=" + model.uuid;
        return NetUtils.httpGet(model.context, url);
    }

    @Override
    protected Object doInBackground(final Object[] objects) {
        return fetchSchedule((Void[]) objects);
    }
}
