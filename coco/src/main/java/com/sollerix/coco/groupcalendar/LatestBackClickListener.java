package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Back button on the latest view. When the fragment was reached from creation, it reports
 * RESULT_OK with an empty intent before finishing.
 */
class LatestBackClickListener implements View.OnClickListener {
    final GroupCalendarLatestFragment fragment;

    LatestBackClickListener(GroupCalendarLatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isFromCreate) {
            Intent intent = new Intent();
            this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            this.fragment.getActivity().finish();
            return;
        }
        this.fragment.getActivity().finish();
    }
}
