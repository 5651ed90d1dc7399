/*
 * Click handler that empties the map activity's edit text and hides its clear button in the same
 * step.
 */
package com.sollerix.coco.schedule;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
   final ScheduleAMapActivity activity;

   ClearInputClickListener(ScheduleAMapActivity mapActivity) {
      activity = mapActivity;
   }

   @Override
   public void onClick(View view) {
      activity.editText.setText("");
      activity.clearButton.setVisibility(View.GONE);
   }
}
