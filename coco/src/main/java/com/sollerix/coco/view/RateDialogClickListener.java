/*
 * Handles the two items of the rate dialog. It writes the choice back to the preferences it was
 * given, using the count and time captured when the dialog was built.
 */
package com.sollerix.coco.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

class RateDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final int shownCount;
    final long timeMillis;

    RateDialogClickListener(Context context, SharedPreferences preferences, int shownCount, long timeMillis) {
        this.context = context;
        this.preferences = preferences;
        this.shownCount = shownCount;
        this.timeMillis = timeMillis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            MobclickAgent.onEvent(context, "rate", "去打分");
            // Cleared before the store is launched, so showRateDialog stops offering the prompt
            // even if no store app is found.
            preferences.edit().putBoolean("show", false).commit();
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.sollerix.coco"));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "找不到可以评论的市场", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        case 1:
            MobclickAgent.onEvent(context, "rate", "再说");
            // Counts 0 and 1 defer for 3 days (259,200,000 ms); from the third deferral on, the
            // wait is 10 days (864,000,000 ms). Both products fit in int before they are added to
            // the long time.
            if (shownCount < 2) {
                preferences.edit()
                        .putLong("next", timeMillis + 3 * 24 * 3600 * 1000)
                        .commit();
            } else {
                preferences.edit()
                        .putLong("next", timeMillis + 10 * 24 * 3600 * 1000)
                        .commit();
            }
            // Each deferral raises the stored count by one from the value read when the dialog was
            // built.
            preferences.edit().putInt("later", shownCount + 1).commit();
            break;
        default:
            break;
        }
    }
}
