package com.sollerix.coco;

import android.text.Editable;

/**
 * The frequency and count inputs keep the summary line current while typing.
 */
class RepeatTextWatcher extends AfterTextWatcher {
    final ScheduleRepeatEdit editor;

    RepeatTextWatcher(ScheduleRepeatEdit editor) {
        this.editor = editor;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the input is being emptied for retyping, the summary waits for a number.
        if (s.length() > 0) {
            editor.updateSummary();
        }
    }
}
