package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing a code counts as an edit (confirmExit then asks first); submit is usable only while both
 * the new number and the code are filled in.
 */
class CodeTextWatcher implements TextWatcher {
    final ModifyPhoneNumActivity activity;

    CodeTextWatcher(ModifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            activity.edited = true;
        }
        activity.submitButton.setEnabled(activity.isInputFilled());
    }
}
