/*
 * Click handler whose only action is to call showMenu on the week view fragment.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.View;

class BackToTodayClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    BackToTodayClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMenu();
    }
}
