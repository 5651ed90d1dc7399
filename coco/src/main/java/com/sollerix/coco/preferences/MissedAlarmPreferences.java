/*
 * Persists a list of schedule ids as one comma-separated string in the multi-process
 * "missed_alarm" file. joinIds and splitIds convert between the list and that string, and the
 * instance methods read it, replace it or wipe the file.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.funambol.util.r;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 保存没响的日程提醒的日程id
 */

public class MissedAlarmPreferences {
    private SharedPreferences prefs;

    public MissedAlarmPreferences(Context context) {
        prefs = context.getSharedPreferences("missed_alarm",
            Context.MODE_MULTI_PROCESS);
    }

    /**
     * 把日程的id用逗号连上
     */
    public static String joinIds(List<Long> ids) {
        // A null or empty list becomes an empty string.
        if (ids == null || ids.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        boolean showDash = false;
        for (Long id : ids) {
            // Commas go only between ids, so [3, 7, 12] gives "3,7,12" with no trailing comma.
            if (showDash)
                sb.append(",");
            else
                showDash = true;
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * 把用逗号连上的日程id拆开
     */
    public static List<Long> splitIds(String ids) {
        List<Long> idList = new ArrayList<Long>();
        if (r.a(ids)) {
            return idList;
        }

        String strs[] = ids.split(",");
        for (String str : strs) {
            // Each piece must parse as a long; a blank or non-numeric piece throws
            // NumberFormatException.
            idList.add(Long.parseLong(str));
        }
        return idList;
    }

    public List<Long> getScheduleIds() {
        // Reads "" when nothing has been stored yet.
        return splitIds(prefs.getString("schedule_id", ""));
    }

    public void setScheduleIds(List<Long> ids) {
        // Overwrites the whole stored list rather than appending to it.
        prefs.edit().putString("schedule_id", joinIds(ids)).commit();
    }

    public void clearAll() {
        // Removes every key in this file, not only the schedule ids.
        prefs.edit().clear().commit();
    }
}
