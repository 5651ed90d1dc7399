/*
 * Static checks run before saving a birthday; each one shows a short toast and returns false on
 * failure, or returns true silently.
 */
package birthday.alarm;

import android.content.Context;
import android.widget.Toast;

import app.event.model.EventRecord;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;

import java.util.Calendar;

public class BirthdayValidator {

    /**
     * 验证名称合法性，检查出错时自动显示提示
     */
    public static boolean validateName(Context context, String name) {
        // A blank or whitespace-only name fails, and the 50-character limit is measured on the
        // untrimmed name.
        if (name == null || name.trim().equals(""))
            Toast.makeText(context, R.string.msg_alias_name_empty, Toast.LENGTH_SHORT)
                    .show();
        else if (name.length() > 50)
            Toast.makeText(context, R.string.msg_alias_name_long, Toast.LENGTH_SHORT)
                    .show();
        else
            return true;
        return false;
    }

    /**
     * 验证日期合法性，检查出错时自动显示提示
     */
    public static boolean validateDate(Context context, int year, int month, int day, boolean lunar,
            boolean isEdit) {
        Calendar today = Calendar.getInstance();
        // Moving today to 23:59:59 lets any date on the current day pass, so only dates after
        // today are rejected.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        boolean valid = true;
        // A day of 0 or less fails even when editing; for positive days the future-date check is
        // skipped when isEdit is true.
        if (day > 0) {
            if (!lunar) { // 公历的未来日期验证
                if (!isEdit) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day, 0, 0, 0);
                    if (!cal.before(today))
                        valid = false;
                }
            } else { // 农历的未来日期验证
                if (!isEdit) {
                    // The month argument is zero-based, so it is raised by one for the converter,
                    // and the returned solar month is lowered by one for Calendar.
                    int[] dates = LunarConverter.lunarToSolar(year, month + 1, day);
                    Calendar cal = Calendar.getInstance();
                    cal.set(dates[0], dates[1] - 1, dates[2], 0, 0, 0);
                    if (!cal.before(today))
                        valid = false;
                }
            }
        } else {
            valid = false;
        }
        if (!valid)
            Toast.makeText(context, R.string.msg_birthday_valid_date, Toast.LENGTH_SHORT).show();
        return valid;
    }

    /**
     * 验证天数合法性，检查出错时自动显示提示
     */
    public static boolean validateDay(Context context, int year, int month, int day) {
        boolean valid = true;
        if (day <= 0) {
            Toast.makeText(context, R.string.msg_birthday_valid_day, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * 验证事件是否重复，检查出错时自动显示提示
     */
    public static boolean validateUnique(Context context, EventRecord edit) {
        BirthdayAlarmManager store = BirthdayAlarmManager.getInstance(context);
        boolean valid = true;
        // Duplicate detection is delegated to the store's hasBirthdayDuplicate, the same check the
        // importer uses before adding events.
        if (store.hasBirthdayDuplicate(edit)) {
            Toast.makeText(context, R.string.msg_birthday_duplicated, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

}
