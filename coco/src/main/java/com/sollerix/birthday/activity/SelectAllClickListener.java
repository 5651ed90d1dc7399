/*
 * The select-all button on the repeat screen sets selected to true on every record in
 * duplicateItems, so records that are already selected stay selected, unlike with invert. It then
 * notifies the list's adapter so the rows redraw.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import app.event.model.BirthdayRecord;

import com.umeng.analytics.MobclickAgent;

class SelectAllClickListener implements View.OnClickListener {
    final ImportRepeatActivity activity;

    SelectAllClickListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "选择全部");

        for (BirthdayRecord item : activity.duplicateItems) {
            item.selected = true;
        }
        ((ImportRepeatActivity.ImportRecordAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
