/*
 * Decides on each device unlock whether to show the active-users notification. A notification is
 * possible only between 18:00 and 22:59, only on a milestone day counted from first install, and
 * only when the last app open is far enough before that day. updateNodeNum stores a stage in
 * ActiveUsersPrefs from days since install: up to 1 day gives stage 1, up to 6 gives 2, up to 13
 * gives 3 and up to 29 gives 4. nextTargetDate turns the stored stage into the install date plus
 * 1, 6, 13 or 29 days.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.notification.ActiveUsersNotifier;
import com.sollerix.coco.preferences.ActiveUsersPrefs;
import com.sollerix.coco.preferences.VersionUpgrader;

import java.util.Calendar;

public class ActiveUsersMsgPushReceiver extends BroadcastReceiver {
    public static void pushActiveUsersIfDue(Context context) {
        Calendar now = Calendar.getInstance();
        int hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        if (hourOfDay < 18 || hourOfDay > 22) {
            return;
        }
        // Must run before nextTargetDate, which reads the stage. After 29 days the stored stage is
        // left unchanged.
        updateNodeNum(context);
        Calendar nextTargetDate = nextTargetDate(context);
        // Continues only when DateUtils.getDaysBetween reports 0 between now and the target. For
        // example, on the fifth day after install the stage is 2 and the target is install plus 6
        // days.
        if (DateUtils.getDaysBetween(now, nextTargetDate) != 0) {
            return;
        }

        ActiveUsersPrefs prefs = new ActiveUsersPrefs(context);
        // Zero means no open date was ever stored, so there is no gap to measure and no
        // notification.
        if (prefs.getLastOpenDate() == 0) {
            return;
        }
        Calendar lastOpenDate = Calendar.getInstance();
        lastOpenDate.setTimeInMillis(prefs.getLastOpenDate());
        int gap = DateUtils.getDaysBetween(lastOpenDate, nextTargetDate(context));
        int nodeNum = prefs.getNodeNum();
        // The gap to the target needed per stage is at least 1 day for stage 1, and more than 4, 6
        // and 15 days for stages 2 to 4. Any other stage value needs no gap. For example, stage 3
        // with a gap of 6 returns, while a gap of 7 shows the notification.
        if (nodeNum == 1) {
            if (gap < 1) {
                return;
            }
        } else if (nodeNum == 2) {
            if (gap <= 4) {
                return;
            }
        } else if (nodeNum == 3) {
            if (gap <= 6) {
                return;
            }
        } else if (nodeNum == 4) {
            if (gap <= 15) {
                return;
            }
        }
        ActiveUsersNotifier.showActiveUsersNotification(context);
    }

    private static Calendar nextTargetDate(Context context) {
        Calendar result = Calendar.getInstance();
        ActiveUsersPrefs prefs = new ActiveUsersPrefs(context);
        VersionUpgrader upgrader = new VersionUpgrader(context);
        Calendar firstInstallDate = Calendar.getInstance();
        firstInstallDate.setTimeInMillis(upgrader.getFirstInstallTime());

        if (prefs.getNodeNum() == 1) {
            firstInstallDate.add(Calendar.DATE, 1);
        } else if (prefs.getNodeNum() == 2) {
            firstInstallDate.add(Calendar.DATE, 6);
        } else if (prefs.getNodeNum() == 3) {
            firstInstallDate.add(Calendar.DATE, 13);
        } else if (prefs.getNodeNum() == 4) {
            firstInstallDate.add(Calendar.DATE, 29);
        }

        result.setTimeInMillis(firstInstallDate.getTimeInMillis());
        return result;
    }

    private static void updateNodeNum(Context context) {
        ActiveUsersPrefs prefs = new ActiveUsersPrefs(context);
        VersionUpgrader upgrader = new VersionUpgrader(context);
        Calendar firstInstallDate = Calendar.getInstance();
        firstInstallDate.setTimeInMillis(upgrader.getFirstInstallTime());
        Calendar now = Calendar.getInstance();
        int gap = DateUtils.getDaysBetween(firstInstallDate, now);

        if (gap <= 1) {
            prefs.setNodeNum(1);
        } else if (gap <= 6) {
            prefs.setNodeNum(2);
        } else if (gap <= 13) {
            prefs.setNodeNum(3);
        } else if (gap <= 29) {
            prefs.setNodeNum(4);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            pushActiveUsersIfDue(context);
        }
    }
}
