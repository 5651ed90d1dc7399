/*
 * This listener tracks which name field is being edited: an EditText that gains focus becomes the
 * activity's inputText. Losing focus leaves inputText unchanged, so it keeps pointing at the last
 * focused field.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.EditText;

class RepeatNameFocusChangeListener implements View.OnFocusChangeListener {
    final ImportRepeatActivity.ImportRecordAdapter adapter;

    RepeatNameFocusChangeListener(ImportRepeatActivity.ImportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && (v instanceof EditText)) {
            adapter.activity.inputText = (EditText) v;
        }
    }
}
