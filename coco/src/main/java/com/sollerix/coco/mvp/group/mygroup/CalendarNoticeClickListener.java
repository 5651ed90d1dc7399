/*
 * Handles a tap on a calendar's notice entry. It logs an analytics event, requires a network, and
 * opens the dynamic list for the calendar id. If the item shows new activity, it schedules that
 * flag to be cleared.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupDynamicList;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.utils.NetworkHelper;

class CalendarNoticeClickListener implements View.OnClickListener {
    final MyGroupFragment.MyGroupAdapter adapter;
    final MyGroupCalendarItem item;

    CalendarNoticeClickListener(MyGroupFragment.MyGroupAdapter myGroupAdapter, MyGroupCalendarItem item) {
        adapter = myGroupAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.fragment.context, "650_MyGroupFragment", "日历通知");
        if (!NetworkHelper.isNetworkAvailable(adapter.fragment.getActivity())) {
            Toast.makeText(adapter.fragment.context, R.string.data_waiting, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(adapter.fragment.context, GroupDynamicList.class);
        intent.putExtra("cid", item.getCalendarID());
        adapter.fragment.startActivity(intent);
        if(item.isHasNewDynamic()) {
            // new Handler() binds to the looper of the thread running onClick, the UI thread for
            // click callbacks. The flag reset and list redraw therefore run there one second
            // later, after the new screen has started.
            new Handler().postDelayed(new ClearDynamicRunnable(this), 1000);
        }
    }
}
