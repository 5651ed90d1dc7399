package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The frequency and count inputs keep the summary line current while typing.
 */
class RepeatTextWatcher implements TextWatcher {
    final ScheduleRepeatEdit editor;

    RepeatTextWatcher(ScheduleRepeatEdit editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the input is being emptied for retyping, the summary waits for a number.
        if (s.length() > 0) {
            editor.updateSummary();
        }
    }
}
