/*
 * The apply-filter button on ImportFilterActivity reads the activity's three filter flags and
 * passes them, in the same order, to the activity's importer to start a filtered import.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;

class ApplyFilterClickListener implements View.OnClickListener {
    final ImportFilterActivity activity;

    ApplyFilterClickListener(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "过滤日程");

        // At least one filter must be on. With all three false, a long toast is shown and no
        // import starts.
        if (!activity.filterYearlyRepeat && !activity.filterLunarReminder && !activity.filterBirthdayTitle) {
            Toast.makeText(activity, R.string.birthday_one_filter_at_least, Toast.LENGTH_LONG).show();

            return;
        }

        activity.importer.startFilteredImport(activity.filterYearlyRepeat, activity.filterLunarReminder, activity.filterBirthdayTitle);
    }
}
