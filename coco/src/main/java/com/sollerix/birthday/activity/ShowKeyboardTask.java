/*
 * This TimerTask asks the input method service to show the soft keyboard for one EditText. It runs
 * on the Timer's own thread, gets the service from the application context, and does nothing if
 * that service is null.
 */
package com.sollerix.birthday.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final ImportRepeatActivity.ImportRecordAdapter adapter;
    final EditText text;

    ShowKeyboardTask(ImportRepeatActivity.ImportRecordAdapter adapter, EditText text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) adapter.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(text, 0);
        }
    }
}
