/*
 * A check click on a repeat-list row flips the selected flag of the BirthdayRecord stored as the
 * clicked view's tag. It then notifies the list's adapter so the rows redraw.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import app.event.model.BirthdayRecord;

import com.umeng.analytics.MobclickAgent;

class RepeatItemCheckClickListener implements View.OnClickListener {
    final ImportRepeatActivity.ImportRecordAdapter adapter;

    RepeatItemCheckClickListener(ImportRepeatActivity.ImportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "ImportRepeatActivity", "选择或取消选择");

        // The clicked view must carry its record as its tag. A null tag fails on the flip, and any
        // other type fails on this cast.
        BirthdayRecord item = (BirthdayRecord) v.getTag();

        item.selected = !item.selected;

        // The adapter is read again from the list view, not taken from the stored field.
        ImportRepeatActivity.ImportRecordAdapter api = (ImportRepeatActivity.ImportRecordAdapter) adapter.activity.listView.getAdapter();

        api.notifyDataSetChanged();
    }
}
