/*
 * Back-button handler that finishes the fragment's activity; when the fragment was opened from the
 * create flow, it first sets RESULT_OK with an empty intent so the caller receives a success
 * result.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GroupCalendarTimeFragment fragment;
    BackClickListener(GroupCalendarTimeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        if(fragment.isFromCreate) {
            Intent intent = new Intent();
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            fragment.getActivity().finish();
        }
    }
}
