package com.sollerix.coco.groupcalendar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Description field of GroupEditDetailActivity: the 100-character cap is the field's length
 * filter, so an edit only marks the result changed and re-checks the save button.
 */
class DescriptionTextWatcher implements TextWatcher {
    final GroupEditDetailActivity activity;

    DescriptionTextWatcher(GroupEditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.resultCode = 1;
        activity.saveButton.setEnabled(activity.hasContent());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
