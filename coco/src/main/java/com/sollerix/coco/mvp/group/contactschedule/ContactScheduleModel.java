/*
 * Turns raw contact schedules into display-ready entries and starts their download. loadSchedules
 * launches a ContactScheduleLoader without a visible progress dialog. That loader calls
 * formatSchedules on the parsed list, which sets each entry's icon, summary and end text in place.
 * LoadCallback is the channel through which the loader reports the schedules, the cover image URL
 * or a failure code.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Context;

import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.group.data.ContactSchedule;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ContactScheduleModel {
    /**
     * The context is shared with the loader, which uses it for its HTTP request.
     */
    Context context;

    public ContactScheduleModel(Context theContext) {
        this.context = theContext;
    }

    public void loadSchedules(String url, long userId, LoadCallback callback) {
        new ContactScheduleLoader(this, context, url, userId, callback)
                .setTitle(R.string.onloading)
                .setMessage(R.string.loading)
                .setShowDialog(false)
                .execute();
    }

    public void formatSchedules(List<ContactSchedule> scheduleList) {
        if (scheduleList != null && scheduleList.size() > 0) {
            // One calendar is reused for every entry; it is used only to read each start time's
            // day of month in the default time zone.
            Calendar startTimeCalendar = Calendar.getInstance();
            for (int i = 0; i < scheduleList.size(); i++) {
                ContactSchedule schedule = scheduleList.get(i);
                if (schedule == null) {
                    continue;
                }
                startTimeCalendar.setTimeInMillis(schedule.getStartTime());
                if (schedule.isAllday()) {
                    // All-day entries get a per-day icon indexed by day of month: a start on the
                    // 7th uses dayIconIds[7]. Because Calendar.DATE runs from 1 to 31, the array
                    // needs at least 32 slots.
                    schedule.setIcon(InfoListBuilder.dayIconIds[startTimeCalendar.get(Calendar.DATE)]);
                } else {
                    schedule.setIcon(R.drawable.green_time_icon);
                }
                Calendar currentCalendar = Calendar.getInstance();
                // Duration is in seconds, hence the 1000L factor, which also keeps the product in
                // long arithmetic.
                Date endDate = new Date(schedule.getStartTime() + schedule.getDuration() * 1000L);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                if (schedule.isAllday()) {
                    // The end is compared with today, not with the start day. An all-day entry
                    // with zero duration, or one ending today, shows only the all-day label with
                    // an empty end.
                    if (schedule.getDuration() == 0
                            || DateUtils.isSameDayOfDates(currentCalendar.getTime(), endDate)) {
                        schedule.setSummary("全天");
                        schedule.setEnd("");
                    } else {
                        // Otherwise the end date shows month and day alone when it falls in the
                        // current year, and includes the year when it does not.
                        if (DateUtils.isSameYearOfDates(currentCalendar.getTime(), endDate))
                            simpleDateFormat.applyPattern("MM-dd");
                        else
                            simpleDateFormat.applyPattern("yyyy-MM-dd");
                        schedule.setSummary("全天");
                        schedule.setEnd(simpleDateFormat.format(endDate) + " 结束");
                    }
                } else {
                    // Example: a 09:30 start with a duration of 5400 seconds shows summary 09:30
                    // and end 11:00; a zero duration leaves the end empty.
                    if (schedule.getDuration() != 0) {
                        schedule.setSummary(dateFormat.format(new Date(schedule
                                .getStartTime())));
                        schedule.setEnd(dateFormat
                                .format(new Date(schedule.getStartTime()
                                        + schedule.getDuration() * 1000L)));
                    } else {
                        schedule.setSummary(dateFormat.format(new Date(
                                schedule.getStartTime())));
                        schedule.setEnd("");
                    }
                }
            }
        }
    }

    public interface LoadCallback {
        void onSchedulesLoaded(List<ContactSchedule> schedules);

        void onFailure(int code);

        void onCoverUrlLoaded(String coverUrl);
    }
}
