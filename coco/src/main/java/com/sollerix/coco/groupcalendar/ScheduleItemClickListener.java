/*
 * List item handler that logs an analytics event and then, when the adapter's item at the tapped
 * position is a ScheduleInfoItem, opens it through the fragment's openItem. Any other item is only
 * logged.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.InfoList.ScheduleInfoItem;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener{

    final GroupCalendarTimeFragment fragment;
     ScheduleItemClickListener(GroupCalendarTimeFragment fragment){
         this.fragment=fragment;
     }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(fragment.context, "5'9_GroupSingleScheduleList",
                "打开日程");
        Object object = fragment.adapter.getItem(position);
        if (object != null && object instanceof ScheduleInfoItem) {
            fragment.openItem((ScheduleInfoItem) object);
        }
    }
}
