/*
 * Handles the add-schedule button on a calendar row. It logs an analytics event and checks the
 * network unless the item's type is 8. When the given type is 2 or 3, it opens the group schedule
 * editor for this calendar; for any other type it shows the dialog that asks for admin rights.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.utils.NetworkHelper;

class CalendarItemClickListener implements View.OnClickListener {
    final MyGroupFragment.MyGroupAdapter adapter;
    final MyGroupCalendarItem item;
    final int type;

    CalendarItemClickListener(MyGroupFragment.MyGroupAdapter a, MyGroupCalendarItem m, int type) {
        adapter = a;
        item = m;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.fragment.context, "650_MyGroupFragment", "创建日程");
        // Items of type 8 go on without a network check; every other item stops here with a
        // waiting toast when offline.
        if (item.getType() != 8 && !NetworkHelper.isNetworkAvailable(adapter.fragment.getActivity())) {
            Toast.makeText(adapter.fragment.context, R.string.data_waiting, Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 2 || type == 3) {
            Intent intent = new Intent(adapter.fragment.getActivity(), GroupScheduleActivity.class);
            intent.putExtra("calendar",item.getCalendarID());
            intent.putExtra("calendarName", item.getTitle());
            // The new schedule is prefilled to start at the moment of the click.
            intent.putExtra("starttime", System.currentTimeMillis());
            intent.putExtra("group_tab_add_schedule", true);
            adapter.fragment.startActivity(intent);
        } else {
            // Any type other than 2 or 3 goes to the admin-required dialog for this calendar id.
            MyGroupFragment.openAdminRequiredDialog(adapter.fragment, item.getCalendarID());
        }
    }
}
