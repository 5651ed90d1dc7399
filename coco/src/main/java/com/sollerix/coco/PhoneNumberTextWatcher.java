/*
 * Text watcher for ModifyPhoneNumActivity. After each edit it enables the get-code button when the
 * watched field has any text, and enables the submit button when the activity's isInputFilled
 * returns true. The before-change and on-change callbacks do nothing.
 */
package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberTextWatcher implements TextWatcher {
    final ModifyPhoneNumActivity activity;

    PhoneNumberTextWatcher(ModifyPhoneNumActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptiness is checked here, not length or format, so a single character enables the
        // code button.
        if (editable.toString().length() > 0) {
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setEnabled(false);
        }
        if (activity.isInputFilled()) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
