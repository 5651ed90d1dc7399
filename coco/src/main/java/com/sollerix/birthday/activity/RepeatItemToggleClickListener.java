/*
 * A tap on a repeat-list row flips the selected flag of the record at that position, reading it
 * through the parent's adapter, and then notifies the adapter.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class RepeatItemToggleClickListener implements AdapterView.OnItemClickListener {
    final ImportRepeatActivity activity;

    RepeatItemToggleClickListener(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "ImportRepeatActivity", "选择或取消选择条目");

        // The parent's adapter must be an ImportRecordAdapter, or this cast throws.
        ImportRepeatActivity.ImportRecordAdapter adapter = (ImportRepeatActivity.ImportRecordAdapter) parent.getAdapter();

        adapter.getItem(position).selected = !adapter.getItem(position).selected;

        // Notifying the adapter redraws the visible rows so their checks show the new flag.
        adapter.notifyDataSetChanged();
    }
}
