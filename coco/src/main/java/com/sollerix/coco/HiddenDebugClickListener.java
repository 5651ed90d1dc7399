/*
 * Counts rapid clicks on the about screen and forces the soft keyboard to toggle once more than
 * five clicks arrive with no gap of two seconds or longer.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// click handler for hidden keyboard popup
class HiddenDebugClickListener implements View.OnClickListener {
    final CalendarAbout owner;

    HiddenDebugClickListener(CalendarAbout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickCount++;
        // Removing the pending reset before posting it again means the counter clears two seconds
        // after the last click. For example, six clicks each under two seconds apart reach 6 and
        // trigger the keyboard.
        owner.handler.removeCallbacks(owner.resetClickCounter);
        owner.handler.postDelayed(owner.resetClickCounter, 2000);
        if (owner.clickCount > 5) {
            InputMethodManager imm = (InputMethodManager) owner.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }
}
