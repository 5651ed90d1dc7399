/*
 * Backs the screen that creates or edits one commemoration held as an EventRecord: the date, its
 * lunar or solar form, the name and the reminder offsets. loadFromIntent must run before start,
 * which reads the intent, loads an existing record by id or uuid or builds a new one dated today,
 * and fills the view. Date picks go through onDateSet and checkbox taps through toggleRemind; both
 * change the in-memory record only. saveCommemoration validates the name, sets sync fields, adds
 * or updates through BirthdayAlarmManager and then asks AlarmScheduler to check in the background.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.alarm.schedule.AlarmScheduler;
import app.event.model.EventRecord;
import app.event.model.EventReminder;
import app.util.DateTextHelper;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CommemorationEditPresenter implements EditPresenter {

    /**
     * Assigned only by loadFromIntent and read only in start, which dereferences it, so
     * loadFromIntent has to be called first.
     */
    private Intent intent;
    private EditView view;
    /**
     * The year, the zero-based month and the day are kept in alertMinutes, attendance and flags,
     * the display name in location; status is L for a lunar date and S for a solar one.
     */
    private EventRecord commemoration;
    private BirthdayAlarmManager dao;
    private Context context;
    /**
     * True only while updateReminderViews is setting checkboxes; toggleRemind returns at once
     * while it is set.
     */
    private boolean refreshing;
    /**
     * Read from the intent in start; id -1 together with a null uuid marks a new record, the same
     * test saveCommemoration repeats.
     */
    private long commemorationId;
    private String commemorationUuid;

    public CommemorationEditPresenter(Context context, EditView view) {
        this.context = context;
        this.view = view;
        this.dao = BirthdayAlarmManager.getInstance(context);
    }

    /**
     * 更新日期信息
     */
    private void updateDateInfo() {

        Calendar today = Calendar.getInstance();
        boolean lunar = commemoration.getStatus().equalsIgnoreCase("L");
        Calendar oldDate = Calendar.getInstance();

        if (lunar) {
            // The stored month is zero-based, as start fills it from Calendar.MONTH, so one is
            // added for the converter and one is taken off the returned month before Calendar.set.
            int[] solarDate = LunarConverter.lunarToSolar(commemoration.getAlertMinutes(), commemoration.getAttendance() + 1, commemoration.getFlags());
            int year = solarDate[0];
            int month = solarDate[1] - 1;
            int day = solarDate[2];
            oldDate.set(year, month, day, 0, 0, 0);
            String solarString = DateTextHelper.getDateText(context, year, month, day, false);
            String lunarString = DateTextHelper.getDateText(context, commemoration.getAlertMinutes(),
                    commemoration.getAttendance(), commemoration.getFlags(), true);
            // In lunar mode the first text shows the lunar date prefixed with 农历 and the second
            // shows its solar equivalent.
            view.setSolarDateText("农历" + lunarString);
            view.setLunarDateText(solarString);
        } else {
            // In solar mode the stored parts go straight into Calendar.set, and LunarDate derives
            // the lunar parts shown in the second text.
            oldDate.set(commemoration.getAlertMinutes(), commemoration.getAttendance(), commemoration.getFlags(), 0, 0, 0);
            LunarDate lunarDate = new LunarDate(oldDate);
            int year = lunarDate.getYear();
            int month = lunarDate.getMonth();
            int day = lunarDate.getDay();
            String lunarString = DateTextHelper.getDateText(context, year, month, day, true);
            String solarString = DateTextHelper.getDateText(context, commemoration.getAlertMinutes(),
                    commemoration.getAttendance(), commemoration.getFlags(), false);
            view.setSolarDateText(solarString);
            view.setLunarDateText("农历" + lunarString);
        }

        StringBuilder ageBuilder = new StringBuilder();
        NextBirthdayCalculator nextCalculator = new NextBirthdayCalculator(today, commemoration);
        int remainDays = nextCalculator.daysUntilBirthday();
        // Zero days left means the anniversary is today; an age of 0 then means it is the original
        // day itself.
        if (remainDays == 0) {
            int remainAge = DateTextHelper.getAgeNow(context,
                    commemoration.getAlertMinutes(), commemoration.getAttendance(), commemoration.getFlags(), lunar);
            if (remainAge == 0) {
                ageBuilder.append("今天纪念日");
            } else {
                ageBuilder.append("今天");
                ageBuilder.append(remainAge);
                ageBuilder.append("周年");
            }
        } else {
            // Otherwise the text names the coming anniversary and the wait, e.g. age 3 with 12
            // days left gives 距3周年还有12天.
            int age = DateTextHelper.getAgeAfterDays(context,
                    commemoration.getAlertMinutes(), commemoration.getAttendance(), commemoration.getFlags(), lunar);
            ageBuilder.append("距");
            ageBuilder.append(age);
            ageBuilder.append("周年");
            ageBuilder.append("还有");
            ageBuilder.append(remainDays);
            ageBuilder.append("天");
        }
        view.setAgeText(ageBuilder.toString());

        Calendar now = Calendar.getInstance();
        // Counts from the stored date to now; a count of 0 shows 纪念日当天 instead of a number.
        int daysBetween = DateUtils.getDaysBetween(oldDate, now);
        if (daysBetween == 0) {
            view.setElapsedDaysText("纪念日当天");
        } else {
            view.setElapsedDaysText("已经" + daysBetween + "天");
        }


    }

    @Override
    public void cancel() {
        view.closeView();
    }

    @Override
    public void saveCommemoration(String title) {
        // An empty or null name stops the save before anything on the record changes.
        if (TextUtils.isEmpty(title)) {
            view.showToast("纪念日标题不能为空");
            return;
        }
        commemoration.setLocation(title);

        // 修改uuid，登录账号，同步标记
        if (commemorationId == -1 && commemorationUuid == null) {
            // New records get a fresh random UUID, the current account's user id, sync flag n and
            // both timestamps set to now.
            commemoration.setTitle(UUID.randomUUID().toString());
            commemoration.setDeadline(new AccountManager(context).getAccount().getUserId());
            commemoration.setSyncFlag("n");

            commemoration.setModified(new Date());
            commemoration.setLastSynced(new Date());
        } else {
            // A record still marked n keeps that mark; any other flag becomes u.
            if (!commemoration.getSyncFlag().equals("n")) {
                commemoration.setSyncFlag("u");
            }
        }
        commemoration.setNotes("[纪念日]");

        // The duplicate check runs only for new records. On a match it returns with the fields
        // above already set on the object; a later save assigns a new UUID again.
        if (commemorationId == -1 && commemorationUuid == null) {
            boolean isSame = dao.hasAnniversaryDuplicate(commemoration);
            if (isSame) {
                Toast.makeText(context, "已存在同名同时间的数据，请您重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            dao.addBirthday(commemoration);
        } else {
            dao.updateBirthday(commemoration);
        }

        // Runs only after a successful add or update; the empty-name and duplicate paths return
        // before it.
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.checkInBackground(context);

        view.showToast("纪念日已保存");
        view.closeView();
    }

    @Override
    public void deleteCommemoration() {
        // Deletes by the id of the loaded record, so it also works for records opened by uuid.
        dao.deleteBirthday(commemoration.getId());
        view.closeView();
    }

    @Override
    public void pickDate() {

        // The picker always gets a solar date: a lunar record is converted first with the same
        // month offset as updateDateInfo.
        boolean lunar = commemoration.getStatus().equalsIgnoreCase("L");
        int year = commemoration.getAlertMinutes();
        int month = commemoration.getAttendance();
        int day = commemoration.getFlags();
        if (lunar) {
            int[] solarDate = LunarConverter.lunarToSolar(year, month + 1, day);
            year = solarDate[0];
            month = solarDate[1] - 1;
            day = solarDate[2];
        }

        // The first argument is true for a solar record and false for a lunar one.
        view.showDatePicker(!lunar, year, month, day);
    }

    @Override
    public void start() {

        commemorationId = intent.getLongExtra("commemoration_id", -1);
        commemorationUuid = intent.getStringExtra("commemoration_uuid");

        // New record defaults: today's date, solar status and one reminder 0 minutes before.
        if (commemorationId == -1 && commemorationUuid == null) {

            view.setTitleText("创建纪念日");
            commemoration = new EventRecord();
            Calendar today = Calendar.getInstance();
            commemoration.setCreated(today.getTime());
            commemoration.setStatus("S");
            commemoration.setAlertMinutes(today.get(Calendar.YEAR));
            commemoration.setAttendance(today.get(Calendar.MONTH));
            commemoration.setFlags(today.get(Calendar.DAY_OF_MONTH));

            List<EventReminder> reminders = commemoration.getReminders();
            EventReminder reminder = new EventReminder();
            reminder.setStartTime(2L);
            reminder.setMinutesBefore(0L);
            reminders.add(reminder);

            view.setDeleteVisible(false);

        } else {
            view.setTitleText("修改纪念日");

            // When both are present, the numeric id wins over the uuid.
            if (commemorationId != -1) {
                commemoration = dao.getBirthday(commemorationId);
            } else {
                commemoration = dao.findBirthday(commemorationUuid);
            }
            // A missing record closes the screen and returns before any view field is filled.
            if (commemoration == null) {
                view.showToast("没有找到纪念日");
                view.closeView();
                return;
            }

            view.setDeleteVisible(true);
        }

        // Runs for both new and loaded records once commemoration is set, since both update
        // methods dereference it.
        view.setNameText(commemoration.getLocation());
        updateDateInfo();
        updateReminderViews();
    }

    @Override
    public void loadFromIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onDateSet(boolean isSolar, int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        // setDate starts as a copy so today stays unchanged for the after() test.
        Calendar setDate = (Calendar) today.clone();
        if (isSolar) {
            setDate.setTimeInMillis(DateTextHelper.getSolarMillis(year, month, day));
            // A future date is rejected with a toast and the record is left unchanged.
            if (setDate.after(today)) {
                view.showToast("您不能输入未来的纪念日哦！");
                return;
            }
            commemoration.setCreated(setDate.getTime());
            commemoration.setStatus("S");
        } else {
            setDate.setTimeInMillis(DateTextHelper.getLunarMillis(year, month, day));
            if (setDate.after(today)) {
                view.showToast("您不能输入未来的纪念日哦！");
                return;
            }
            commemoration.setCreated(setDate.getTime());
            commemoration.setStatus("L");
        }
        // Stores the picker values as given, in lunar or solar form depending on isSolar, matching
        // the status set above.
        commemoration.setAlertMinutes(year);
        commemoration.setAttendance(month);
        commemoration.setFlags(day);
        updateDateInfo();
    }

    @Override
    public void toggleRemind(int itemId, boolean isCheck) {
        // Skips calls made while updateReminderViews is checking boxes, so showing stored
        // reminders does not toggle them again.
        if (refreshing) {
            return;
        }
        // Item ids are day counts turned into minutes at 1440 per day, e.g. 3 gives 3 × 1440 =
        // 4320; any other id is ignored.
        switch (itemId) {
            case 0:
                toggleReminder(0); // 0分钟
                break;
            case 1:
                toggleReminder(1440); // 1天
                break;
            case 3:
                toggleReminder(4320); // 3天
                break;
            case 7:
                toggleReminder(10080); // 7天
                break;
            default:
                break;
        }
    }

    /**
     * 根据已有的提醒配置初始化选项
     */
    private void updateReminderViews() {
        // Only sets boxes to checked; it never clears one, so unchecked is the starting state it
        // relies on.
        refreshing = true;
        Iterator<EventReminder> iterator = commemoration.getReminders().iterator();
        while (iterator.hasNext()) {
            // The long offset is turned into text for the string switch, e.g. 1440 becomes "1440"
            // and checks item 1.
            String minutes = "" + iterator.next().getMinutesBefore();
            switch (minutes) {
                case "0":
                    view.setRemindChecked(0, true);
                    break;
                case "1440":
                    view.setRemindChecked(1, true);
                    break;
                case "4320":
                    view.setRemindChecked(3, true);
                    break;
                case "10080":
                    view.setRemindChecked(7, true);
                    break;
                default:
                    break;
            }
        }
        refreshing = false;
    }

    private void toggleReminder(long minutes) {

        List<EventReminder> reminders = commemoration.getReminders();
        Iterator<EventReminder> iterator = reminders.iterator();
        while (iterator.hasNext()) {
            EventReminder existing = iterator.next();
            // Removes only the first reminder with this offset and returns, which makes a repeated
            // call act as a toggle.
            if (existing.getMinutesBefore() == minutes) {
                iterator.remove();
                return;
            }
        }

        // No match, so a reminder with this offset is added, using the same startTime of 2 as the
        // default in start.
        EventReminder reminder = new EventReminder();
        reminder.setStartTime(2L);
        reminder.setMinutesBefore(minutes);
        reminders.add(reminder);
    }


}
