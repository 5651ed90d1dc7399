package com.sollerix.coco.groupcalendar;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;

/**
 * Keeps the description on the create screen within 100 characters, the same cap the group's
 * description editor (GroupEditDetailActivity) puts on it.
 */
class DescWatcher extends AfterTextWatcher {
    final CalendarGroupCreate activity;

    DescWatcher(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String desc = editable.toString();
        if (desc.length() > 100) {
            activity.descEdit.setText(desc.substring(0, 100));
            activity.descEdit.setSelection(100);
        }
    }
}
