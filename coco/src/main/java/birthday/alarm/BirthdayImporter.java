/*
 * Loads candidate birthdays from contact data (mode 1) or from calendar schedules (mode 2). It
 * converts each {name, date text, type} triple into a BirthdayRecord, sorts the records by name
 * while flagging repeated names, and passes them to the listener's onLoaded. The caller later
 * hands the chosen records to importBirthdays, whose task turns each selected record into an
 * EventRecord and adds it to the birthday store unless the store reports a duplicate. The mode and
 * filter flags live in fields that the load task reads when it runs.
 */
package birthday.alarm;

import android.content.Context;
import android.widget.Toast;

import app.event.model.BirthdayRecord;
import app.event.model.EventRecord;
import app.util.DateTextHelper;

import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 导入生日事件
 */
public class BirthdayImporter {
    /**
     * The same list object is passed to onLoaded on every load and is cleared and refilled each
     * time, so callers holding it see later loads.
     */
    private List<BirthdayRecord> birthdays = new ArrayList<BirthdayRecord>();
    boolean hasDuplicates;
    Comparator<BirthdayRecord> birthdayOrder = new BirthdayComparator(this);
    private Context context;
    private BirthdayAlarmManager store;
    private ImportListener listener;
    /**
     * 1 reads contact birthdays and 2 reads filtered calendar schedules; any other value gives the
     * load task no source entries.
     */
    private int mode;
    private boolean yearlyRepeat;
    private boolean checkAttached;
    private boolean matchTitle;

    public BirthdayImporter(Context context) {
        this.context = context;
        store = BirthdayAlarmManager.getInstance(context);
    }

    public void startImport() {
        mode = 1;
        LoadTask loadTask = new LoadTask(context);
        loadTask.execute();
    }

    public void startFilteredImport(boolean yearlyRepeat, boolean checkAttached,
            boolean matchTitle) {
        mode = 2;
        this.yearlyRepeat = yearlyRepeat;
        this.checkAttached = checkAttached;
        this.matchTitle = matchTitle;
        LoadTask loadTask = new LoadTask(context);
        loadTask.execute();
    }

    /**
     * Saved records are changed in place: out-of-range years are cleared and name suffixes are
     * removed. SaveTask.dismissDialog calls onSaved on the listener, so setListener must be called
     * before this.
     */
    public void importBirthdays(List<BirthdayRecord> pending) {
        SaveTask saveTask = new SaveTask(context);
        saveTask.setBirthdays(pending);
        saveTask.execute();
    }

    public void setListener(ImportListener listener) {
        this.listener = listener;
    }

    class LoadTask extends ProgressDialogTask<Integer, Integer, Integer> {
        List<BirthdayRecord> loaded = new ArrayList<BirthdayRecord>();
        boolean hasParseError = false;

        public LoadTask(Context context) {
            super(context);
            setMessage(R.string.msg_loading_birthday);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            loaded.clear();
            List<String[]> records = new ArrayList<String[]>();
            // 从联系人中生日导入
            if (mode == 1) {
                ContactBirthdays cb = ContactBirthdays.getInstance(context);
                records.addAll(cb.getBirthdays());
            } else if (mode == 2) {
                BirthdayScheduleFinder finder = new BirthdayScheduleFinder(context);
                records.addAll(finder.findBirthdays(yearlyRepeat, checkAttached, matchTitle));
            }
            // 转换成生日记录
            for (String[] r : records) {
                // The zero default survives a parse exception, so the month check below drops that
                // entry instead of aborting the whole load.
                int[] ymd = {
                        0, 0, 0
                };
                try {
                    ymd = parseBirthday(r[1]);
                } catch (Exception e) {
                    // 解析出错不进行处理
                    LogUtils.print(">>>>>unknown birthday format :" + r[1]);
                    hasParseError = true;
                    e.printStackTrace();
                }

                // Month 0 means nothing usable was parsed (null text, no separator, or an
                // exception), so the entry is skipped; year 0 is kept and stands for an unknown
                // year.
                if (ymd[1] != 0) {
                    BirthdayRecord br = new BirthdayRecord();
                    br.name = r[0];
                    br.visibility = 2;
                    br.year = ymd[0];
                    // For example "--05-12" parses to {0, 5, 12} and is stored as year 0, month 4,
                    // day 12.
                    br.month = ymd[1] - 1; // 月份从0开始
                    br.day = ymd[2];
                    // Only "S", in any case, is solar; "L" and every other type letter mean lunar.
                    br.lunar = !r[2].equalsIgnoreCase("S");
                    br.selected = true;
                    br.duplicate = false;
                    loaded.add(br);
                }
            }

            // 排序并判断重复
            hasDuplicates = false;
            // Sorting calls the comparator, which flags records with equal names and sets
            // hasDuplicates, reset just before so it covers only this load; with fewer than two
            // records no comparison happens and nothing is flagged.
            Collections.sort(loaded, birthdayOrder);
            return null;
        }

        /**
         * 生日格式：yyyy-mm-dd 或 --mm-dd，也支持以 / 分隔
         */
        private int[] parseBirthday(String birthStr) {
            // Returns {year, 1-based month, day}, or zeros when nothing is found. Every "--" is
            // removed before splitting, so "--05-12" gives two parts and {0, 5, 12}, while
            // "1990/05/12" gives {1990, 5, 12}; only two- or three-part splits are read, and
            // non-numeric parts throw to the caller.
            LogUtils.print(">>>>>getYearMonthDay.birthStr = " + birthStr);
            int year = 0;
            int month = 0;
            int day = 0;

            if (birthStr == null) {
                return new int[] {
                        year, month, day
                };
            } else if (birthStr.contains("-")) {
                if (birthStr.contains("--")) {
                    birthStr = birthStr.replace("--", "");
                }
                String[] bd = birthStr.split("-");
                if (bd.length == 3) {
                    year = Integer.valueOf(bd[0]);
                    month = Integer.valueOf(bd[1]);
                    // Only the first two day characters are kept, so "1990-05-12T00" yields day 12
                    // instead of a NumberFormatException.
                    if (bd[2].length() > 2)
                        bd[2] = bd[2].substring(0, 2);
                    day = Integer.valueOf(bd[2]);
                } else if (bd.length == 2) {
                    year = 0;
                    month = Integer.valueOf(bd[0]);
                    if (bd[1].length() > 2)
                        bd[1] = bd[1].substring(0, 2);
                    day = Integer.valueOf(bd[1]);
                }
            } else if (birthStr.contains("/")) {
                if (birthStr.contains("//")) {
                    birthStr = birthStr.replace("//", "");
                }
                String[] bd = birthStr.split("/");
                if (bd.length == 3) {
                    year = Integer.valueOf(bd[0]);
                    month = Integer.valueOf(bd[1]);
                    if (bd[2].length() > 2)
                        bd[2] = bd[2].substring(0, 2);
                    day = Integer.valueOf(bd[2]);
                } else if (bd.length == 2) {
                    year = 0;
                    month = Integer.valueOf(bd[0]);
                    if (bd[1].length() > 2)
                        bd[1] = bd[1].substring(0, 2);
                    day = Integer.valueOf(bd[1]);
                }
            }

            return new int[] {
                    year, month, day
            };
        }

        @Override
        protected void dismissDialog(Integer result) {
            super.dismissDialog(result);
            // 通知结果
            birthdays.clear();
            birthdays.addAll(loaded);
            if (listener != null)
                listener.onLoaded(mode, birthdays, hasDuplicates);
            // One toast covers all failed entries, and the entries that parsed are still
            // delivered.
            if (hasParseError)
                Toast.makeText(context, R.string.msg_import_alias_name_today, Toast.LENGTH_LONG)
                        .show();
        }

    }

    class SaveTask extends ProgressDialogTask<Integer, Integer, Integer> {
        List<BirthdayRecord> pending;
        int savedCount = 0;
        boolean hadInvalidDate;

        public SaveTask(Context context) {
            super(context);
            setMessage(R.string.msg_importing_birthday);
        }

        public void setBirthdays(List<BirthdayRecord> pending) {
            this.pending = pending;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            saveBirthdays();
            return null;
        }

        private void saveBirthdays() {
            if (pending == null)
                return;
            hadInvalidDate = false;
            savedCount = 0;
            for (BirthdayRecord br : pending) {
                if (!br.selected)
                    continue;
                // A known year outside 1901–2048 is cleared to 0, which keeps the record as
                // year-unknown, and a toast reports this after saving.
                if (br.year != 0 && (br.year < 1901 || br.year > 2048)) {
                    br.year = 0;
                    hadInvalidDate = true;
                }
                // The three longer suffixes are tried before the two-character one that each of
                // them ends with; the reverse order would leave their first character on the name.
                br.name = stripSuffix(br.name, "\u7684\u751f\u65e5");
                br.name = stripSuffix(br.name, "\u5f97\u751f\u65e5");
                br.name = stripSuffix(br.name, "\u5730\u751f\u65e5");
                br.name = stripSuffix(br.name, "\u751f\u65e5"); // 将"的生日"等去掉
                EventRecord event = new EventRecord();
                // Birthday data is carried in general EventRecord fields: a random UUID as title,
                // the name as location, the account user id as deadline, and year, month and day
                // as alert minutes, attendance and flags; priority 1 marks year 0. Code that reads
                // these events back depends on this mapping.
                event.setTitle(UUID.randomUUID().toString());
                event.setLocation(br.name);
                event.setVisibility(br.visibility);
                event.setDeadline(new AccountManager(context).getAccount().getUserId());
                event.setSyncFlag("n");
                event.setModified(new Date());
                event.setLastSynced(new Date());
                event.setAlertMinutes(br.year);
                event.setAttendance(br.month);
                event.setFlags(br.day);
                event.setPriority(br.year == 0 ? 1 : 0);
                event.setNotes(context.getString(R.string.app_event_birthday_alarm));
                // The status letter records the calendar type, and the created date comes from the
                // matching lunar or solar helper, given the zero-based month.
                if (br.lunar) {
                    event.setStatus("L");
                    event.setCreated(new Date(DateTextHelper.getLunarMillis(br.year, br.month, br.day)));
                } else {
                    event.setStatus("S");
                    event.setCreated(new Date(DateTextHelper.getSolarMillis(br.year, br.month, br.day)));
                }

                // savedCount counts only events actually added, so it can be lower than the number
                // of selected records.
                if (!store.hasBirthdayDuplicate(event)) {
                    savedCount++;
                    store.addBirthday(event);
                }
            }
        }

        private String stripSuffix(String text, String suffix) {
            if (text.endsWith(suffix))
                return text.substring(0, text.length() - suffix.length());
            return text;
        }

        @Override
        protected void dismissDialog(Integer param) {
            super.dismissDialog(param);
            listener.onSaved(savedCount);
            if (hadInvalidDate)
                Toast.makeText(context, R.string.msg_check_birthday_date, Toast.LENGTH_SHORT)
                        .show();
        }
    }

    /**
     * onLoaded receives the mode used, the sorted records and whether any names repeat; onSaved
     * receives the number of events added.
     */
    public interface ImportListener {

        /** 生日日期加载完成 */
        void onLoaded(int mode, List<BirthdayRecord> loaded, boolean hasDuplicates);

        void onSaved(int savedCount);

    }

}
