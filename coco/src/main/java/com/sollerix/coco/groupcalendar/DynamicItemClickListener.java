/*
 * Opens the feed entry tapped in GroupDynamicList. The list activity serves as both the Intent
 * context and the activity that starts it, and an analytics event is logged afterwards.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.MsgResponse;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final GroupDynamicList list;
    DynamicItemClickListener(GroupDynamicList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
        // pos indexes the adapter directly, so the entry comes from the same items list that
        // GroupDynamicLoadTask fills.
        GroupDynamicList.DynamicItem item = list.adapter.getItem(pos);
        // Entries whose syncState is "d" open a message response showing their content. All others
        // open the schedule preview by calendarId and uuid.
        if ("d".equalsIgnoreCase(item.syncState)) {
            Intent intent = new Intent(list, MsgResponse.class);
            // The message response receives -1 as response_type and the entry's title text as
            // wording.
            intent.putExtra("response_type", -1);
            intent.putExtra("wording", item.content);
            list.startActivity(intent);
        } else {
            Intent intent = new Intent(list, GroupSchedulePreviewActivity.class);
            intent.putExtra("id", item.calendarId);
            intent.putExtra("uuid", item.uuid);
            list.startActivity(intent);
        }
        // Logged on every tap, whichever screen was opened.
        MobclickAgent.onEvent(list, "600_GroupDynamicList", "动态点击");
    }
}
