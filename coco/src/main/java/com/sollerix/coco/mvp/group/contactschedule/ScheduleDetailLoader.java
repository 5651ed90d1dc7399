/*
 * Fetches one shared schedule by cid and uuid and turns it into an intent for the detail screen.
 * doInBackground issues a GET for that schedule. dismissDialog reads the JSON, and only when the
 * state is "ok" and ScheduleUtils can parse the schedule does it build alarm records and hand the
 * intent to the presenter's view. Any other outcome, including a JSONException, shows nothing.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleDetailLoader extends ProgressDialogTask<Void, Void, String> {
    final ContactSchedulePresenter presenter;
    final long cid;
    final String uuid;

    ScheduleDetailLoader(ContactSchedulePresenter thePresenter, Context context, long cid, String uuid) {
        super(context);
        this.presenter = thePresenter;
        this.cid = cid;
        this.uuid = uuid;
    }

    // The base task works with untyped parameters and results

    protected void dismissDialog(String responseM) {
        super.dismissDialog(responseM);
        // If r.a(responseM) is true, the response is dropped without notifying the view.
        if (!r.a(responseM)) {
            try {
                JSONObject mJson = new JSONObject(responseM);
                // getString throws JSONException when "state" is absent, which lands in the catch
                // below.
                String state = mJson.getString("state");
                if ("ok".equals(state)) {
                    String scheduleJson = mJson.getString("schedule");
                    Schedule schedule = ScheduleUtils.parseSchedule(scheduleJson);
                    if (schedule != null) {
                        List<ScheduleAlarm> alarms = new ArrayList<>();
                        JSONObject json = new JSONObject(responseM);
                        if (json.has("schedule")) {
                            JSONObject jsonSchedule = json.getJSONObject("schedule");
                            // optString yields an empty string rather than throwing when there is
                            // no alarm field.
                            String strAlarm = jsonSchedule.optString("alarm");
                            if (!r.a(strAlarm)) {
                                List<Integer> beforeMinutes = new ArrayList<>();
                                // Each comma-separated value becomes one alarm's beforeMinutes:
                                // "10,30" yields two alarms, with 10 and 30.
                                String[] beforeArr = strAlarm.split(",");
                                for (int i = 0; i < beforeArr.length; i++) {
                                    beforeMinutes.add(Integer.valueOf(beforeArr[i]));
                                }
                                for (int item: beforeMinutes) {
                                    // Each alarm is stamped with the current time as created and
                                    // modified and linked to the schedule's id and owner. It is
                                    // given sync state "n" and alarm id 2.
                                    ScheduleAlarm temp;
                                    temp = new ScheduleAlarm();
                                    temp.setBeforeMinutes(item);
                                    temp.setCreated(Calendar.getInstance().getTime());
                                    temp.setModified(Calendar.getInstance().getTime());
                                    temp.setScheduleId(schedule.getId());
                                    temp.setUserId(schedule.getOwnerId());
                                    temp.setSyncState("n");
                                    temp.setAlarmId(2L);
                                    alarms.add(temp);
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("id",schedule.getId());
                        intent.putExtra("landraySchedule", (Parcelable) schedule);
                        intent.putExtra("REPEAT_START_TIME", 0);
                        intent.putExtra("EXTRA_CLICK_TIME", Long.MIN_VALUE);
                        // The cast selects the Serializable overload of putExtra; alarms holds an
                        // ArrayList, so the cast succeeds even when the list is empty.
                        intent.putExtra("alarms", (ArrayList<ScheduleAlarm>) alarms);
                        presenter.view.showScheduleDetail(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    protected String doInBackground(Void... params) {
        // Both identifiers come from the tapped list item by way of the presenter.
        String url = "https://api.calendar.example/schedule/getSharedSchedule.do?cid=" + cid + "&uuid=" + uuid;
        return NetUtils.httpGet(presenter.context, url);
    }

}
