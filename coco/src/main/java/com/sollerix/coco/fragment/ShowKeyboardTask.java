/*
 * Timer task that asks the input method manager to show the soft keyboard for the view that
 * currently has focus in the fragment's activity.
 */
package com.sollerix.coco.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final AllEditFragmentBase fragment;

    ShowKeyboardTask(AllEditFragmentBase allEditFragmentBase) {
        fragment = allEditFragmentBase;
    }

    @Override
    public void run() {
        // The task runs on the timer's thread, where the fragment may already be detached; a null
        // activity ends the task without showing anything.
        if (fragment.getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(fragment.getActivity().getCurrentFocus(), 1);
        }
    }
}
