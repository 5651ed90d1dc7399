package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

/**
 * Back button on the latest view. When the fragment was reached from creation, it reports
 * RESULT_OK (-1) with an empty intent before finishing.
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
            this.fragment.getActivity().setResult(-1, intent);
            this.fragment.getActivity().finish();
            return;
        }
        this.fragment.getActivity().finish();
    }
}
