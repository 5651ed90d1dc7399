/*
 * Clicking to edit a name on a repeat-list row finds that row's name field, makes it focusable and
 * focuses it, then passes it to the adapter's focusEditText.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

class RepeatEditNameClickListener implements View.OnClickListener {
    final ImportRepeatActivity.ImportRecordAdapter adapter;

    RepeatEditNameClickListener(ImportRepeatActivity.ImportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.activity, "ImportRepeatActivity", "编辑名称");

        // The name field is looked up inside the clicked view, so the listener must be attached to
        // a view that contains it.
        EditText name = (EditText) v.findViewById(2131232367);
        // Both focusable flags are set before requestFocus, because requestFocus fails on a view
        // that cannot take focus.
        name.setFocusableInTouchMode(true);
        name.setFocusable(true);
        name.requestFocus();

        adapter.focusEditText(name);
    }
}
