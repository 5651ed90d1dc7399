/*
 * Dialog button handler for a time zone change prompt that only records an analytics event. It
 * ignores which button was pressed and changes no schedule state.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class TimezoneChangeDialogListener implements DialogInterface.OnClickListener{
    final ScheduleFragment fragment;
    TimezoneChangeDialogListener(ScheduleFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(fragment.getActivity(), "623_MyListFragment", "时区位置有变更——继续提醒");
    }
}
