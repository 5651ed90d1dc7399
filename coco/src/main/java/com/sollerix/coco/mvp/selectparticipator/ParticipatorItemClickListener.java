package com.sollerix.coco.mvp.selectparticipator;

import android.view.View;

import com.sollerix.coco.mvp.selectcalendar.SelectCalendarAdapter;

/**
 * Receives row taps from the adapter together with the tapped position and passes that position to
 * the presenter's toggleItem. It reuses the click interface declared in SelectCalendarAdapter.
 */
class ParticipatorItemClickListener implements SelectCalendarAdapter.OnItemClickListener {
    final SelectParticipatorActivity activity;

    ParticipatorItemClickListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.presenter.toggleItem(position);
    }
}
