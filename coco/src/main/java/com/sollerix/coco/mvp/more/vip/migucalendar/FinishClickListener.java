/*
 * Closes the activity when the title bar's back button is tapped, as wired up in
 * setupBottomButton.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final MiguCalendarActivity activity;

  FinishClickListener(MiguCalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
