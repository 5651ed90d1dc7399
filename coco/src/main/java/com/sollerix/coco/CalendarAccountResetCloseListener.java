/*
 * Closes the account reset screen by finishing its activity when the close control is tapped; no
 * result is set first.
 */
package com.sollerix.coco;

import android.view.View;

class CalendarAccountResetCloseListener implements View.OnClickListener {

    final CalendarAccountReset resetActivity;

    CalendarAccountResetCloseListener(CalendarAccountReset resetActivity) {
        this.resetActivity = resetActivity;
    }

    @Override
    public void onClick(View v) {
        resetActivity.finish();
    }

}
