/*
 * This watcher copies typed names into records on the repeat screen. Only afterTextChanged acts:
 * it writes the new text into the record tagged on the activity's inputText.
 * RepeatNameFocusChangeListener sets inputText when a name field gains focus.
 */
package com.sollerix.birthday.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.event.model.BirthdayRecord;

class RepeatNameEditWatcher implements TextWatcher {
    final ImportRepeatActivity.ImportRecordAdapter adapter;

    RepeatNameEditWatcher(ImportRepeatActivity.ImportRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits to the field that inputText currently points to update a record. Changes to
        // any other field using this watcher are ignored, and nothing happens while inputText is
        // null.
        if (adapter.activity.inputText != null && adapter.activity.inputText.getText() == s) {
            BirthdayRecord item = (BirthdayRecord) adapter.activity.inputText.getTag();

            item.name = s.toString();
        }
    }
}
