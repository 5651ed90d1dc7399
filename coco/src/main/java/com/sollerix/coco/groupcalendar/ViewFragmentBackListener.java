/*
 * Handles the back button on the group calendar view. It clears the tip anchor, then finishes the
 * host activity, first setting RESULT_OK with an empty Intent when the fragment was opened from
 * create.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ViewFragmentBackListener implements View.OnClickListener{
    final GroupCalendarViewFragment fragment;

    ViewFragmentBackListener(GroupCalendarViewFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(View v) {
        // The tip anchor view kept by GroupDetailTips is cleared on both exit paths.
        GroupDetailTips.anchorView = null;
        if (fragment.isFromCreate) {
            // The result Intent carries no extras; only the RESULT_OK code is reported.
            Intent data = new Intent();
            fragment.getActivity().setResult(Activity.RESULT_OK, data);
            fragment.getActivity().finish();
        } else {
            fragment.getActivity().finish();
        }
    }
}
