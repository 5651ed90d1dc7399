/*
 * Closes the group detail screen when the view it is attached to is tapped, by finishing the
 * activity passed in.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class DetailFinishClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    DetailFinishClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
