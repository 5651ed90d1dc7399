package com.sollerix.coco.groupcalendar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the description on the create screen within 100 characters, the same cap the group's
 * description editor (GroupEditDetailActivity) puts on it.
 */
class DescWatcher implements TextWatcher {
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

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
