package com.sollerix.coco.groupcalendar;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;

/**
 * Description field of GroupEditDetailActivity: the 100-character cap is the field's length
 * filter, so an edit only marks the result changed and re-checks the save button.
 */
class DescriptionTextWatcher extends AfterTextWatcher {
    final GroupEditDetailActivity activity;

    DescriptionTextWatcher(GroupEditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.resultCode = 1;
        activity.saveButton.setEnabled(activity.hasContent());
    }
}
