package com.sollerix.coco;

import android.text.Editable;

/**
 * Typing a code counts as an edit (confirmExit then asks first); submit is usable only while both
 * the new number and the code are filled in.
 */
class CodeTextWatcher extends AfterTextWatcher {
    final ModifyPhoneNumActivity activity;

    CodeTextWatcher(ModifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            activity.edited = true;
        }
        activity.submitButton.setEnabled(activity.isInputFilled());
    }
}
