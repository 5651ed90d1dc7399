/*
 * Handles a tap on the add-schedule control: asks the fragment's presenter to open the editor,
 * then logs a MobclickAgent event.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddScheduleClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    AddScheduleClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.openEditor();
        // The event uses the list fragment's shared event id with a fixed label naming this
        // action.
        MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "添加日程");
    }
}
