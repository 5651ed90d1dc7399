/*
 * Opens GroupCalendarActivity for the group calendar tapped in SearchGroupCalendarActivity's
 * result list, passing its id with search_guide set to false, and records an analytics event for
 * the tap.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;

class SearchGroupCalendarItemClickListener implements AdapterView.OnItemClickListener {

    final SearchGroupCalendarActivity activity;

    SearchGroupCalendarItemClickListener(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    /**
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupCalendar group = (GroupCalendar) parent.getItemAtPosition(position);
        // A row with no GroupCalendar item is ignored, so no screen opens and no event is logged.
        if (group == null) {
            return;
        }
        Intent intent = new Intent(activity, GroupCalendarActivity.class);
        intent.putExtra("id", group.getId());
        intent.putExtra("search_guide", false);
        activity.startActivity(intent);
        // The event is logged after startActivity, so only taps that actually opened a calendar
        // are counted.
        MobclickAgent.onEvent(activity, "610_SearchGroupCalendarActivity", "点击列表item");
    }
}
