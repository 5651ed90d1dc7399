/*
 * Reacts to a tap on a calendar row by opening GroupCalendarActivity for that calendar's id,
 * launched through the fragment passed in, and then logs an analytics event.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;

class CalendarItemClickListener implements AdapterView.OnItemClickListener{
    final SearchAllGroupFragment searchAllGroupFragment;

    CalendarItemClickListener(SearchAllGroupFragment searchAllGroupFragment) {
        this.searchAllGroupFragment = searchAllGroupFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupCalendar calendar = (GroupCalendar)parent.getItemAtPosition(position);
        // getItemAtPosition gives null when the adapter has no item at that position; the tap is
        // then ignored, so no activity starts and no event is logged.
        if (calendar == null){
            return;
        }

        Intent intent = new Intent(searchAllGroupFragment.getActivity(), GroupCalendarActivity.class);
        intent.putExtra("id", calendar.getId());
        intent.putExtra("search_guide",false);
        searchAllGroupFragment.startActivity(intent);
        MobclickAgent.onEvent(searchAllGroupFragment.getActivity(), "610_GroupSearchActivity", "日历item点击");
    }
}
