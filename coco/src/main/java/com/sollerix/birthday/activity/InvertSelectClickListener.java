/*
 * The invert button on the repeat screen flips the selected flag on every record in the activity's
 * duplicateItems. It then notifies the list's adapter so each row redraws its check state; the
 * cast requires that adapter to be an ImportRecordAdapter.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import app.event.model.BirthdayRecord;

import com.umeng.analytics.MobclickAgent;

class InvertSelectClickListener implements View.OnClickListener {
    final ImportRepeatActivity activity;

    InvertSelectClickListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "反选");

        for (BirthdayRecord item : activity.duplicateItems) {
            item.selected = !item.selected;
        }
        ((ImportRepeatActivity.ImportRecordAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
