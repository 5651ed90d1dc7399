/*
 * Forwards a tap to the presenter's createCalendar, which checks the network before the view opens
 * the create screen.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.view.View;

class CreateCalendarClickListener implements View.OnClickListener {
    final MyGroupFragment fragment;

    CreateCalendarClickListener(MyGroupFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.createCalendar();
    }
}
