/*
 * A click on a whole repeat-list row finds the check view inside that row, reads the
 * BirthdayRecord from its tag, flips the record's selected flag and notifies the list's adapter.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import app.event.model.BirthdayRecord;

import com.umeng.analytics.MobclickAgent;

class RepeatRowCheckClickListener implements View.OnClickListener {
    final ImportRepeatActivity.ImportRecordAdapter adapter;

    RepeatRowCheckClickListener(ImportRepeatActivity.ImportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "ImportRepeatActivity", "选择或取消选择");

        // The record is read from the check view's tag, not from the row's own tag, so the row
        // must contain that view with its tag set.
        View ck = v.findViewById(2131232770);

        BirthdayRecord item = (BirthdayRecord) ck.getTag();

        item.selected = !item.selected;

        ((ImportRepeatActivity.ImportRecordAdapter) adapter.activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
