/*
 * Timer task that asks the input method service to show the soft keyboard for the given edit
 * field, so the request can be scheduled with a delay instead of being made at once.
 */
package com.sollerix.coco;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class NickShowKeyboardTask extends TimerTask {

    final NickActivity nickActivity;
    final EditText completeEdiText;

    NickShowKeyboardTask(NickActivity nickActivity, EditText completeEdiText) {
        this.nickActivity = nickActivity;
        this.completeEdiText = completeEdiText;
    }

    @Override
    public void run() {
        // The service is looked up by the "input_method" name through the application context, and
        // the null check skips the request when no service is returned.
        InputMethodManager inputMethodManager = (InputMethodManager) this.nickActivity.getApplicationContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.completeEdiText, 0);
        }
    }
}
