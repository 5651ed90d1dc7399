/*
 * Maps the checked radio button to a fragment index for the activity: joined is 0, not joined is
 * 1, pending is 2.
 */
package com.sollerix.coco.groupcalendar;

import android.widget.RadioGroup;

import com.sollerix.coco.R;

class GroupCalendarRadioListener implements RadioGroup.OnCheckedChangeListener {
    final GroupCalendarActivity activity;

    GroupCalendarRadioListener(GroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.joined:
                this.activity.showFragment(0);
                return;
            case R.id.not_join:
                this.activity.showFragment(1);
                return;
            case R.id.pending:
                this.activity.showFragment(2);
                return;
            // Any other id, including -1, which RadioGroup reports when the check is cleared,
            // leaves the shown fragment unchanged.
            default:
                return;
        }
    }
}
