/*
 * Writes three notification choices as booleans in "groupmsgsettingpreferences0": all notices,
 * schedule notices and no notices. The file name and key names are held in fields. This class only
 * writes the flags and never reads them.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GroupMsgSettingPrefs {
    private SharedPreferences prefs;
    private String prefsName = "groupmsgsettingpreferences0";
    private String allNoticeKey = "misallnotice";
    private String scheduleNoticeKey = "misschedulenotice";
    private String noNoticeKey = "misnonotice";

    public GroupMsgSettingPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setAllNotice(Boolean notice) {
        prefs.edit().putBoolean(allNoticeKey, notice).commit();
    }

    public void setScheduleNotice(Boolean notice) {
        prefs.edit().putBoolean(scheduleNoticeKey, notice).commit();
    }

    public void setNoNotice(Boolean notice) {
        prefs.edit().putBoolean(noNoticeKey, notice).commit();
    }

    public void reset() {
        // The whole file is cleared first, then the three flags are written so that only
        // all-notice is on. The setters are independent of each other, and nothing here keeps the
        // three flags mutually exclusive.
        prefs.edit().clear().commit();
        setAllNotice(true);
        setScheduleNotice(false);
        setNoNotice(false);
    }
}
