/*
 * Opens the add-schedule screen for the current contact. The tapped view's id only selects which
 * analytics event to log. Any click then requires network access and builds an intent prefilled
 * with the primary calendar, the current time and the contact as an already chosen participant.
 * The intent is started for a result.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.mvp.personal.contactaddschedule.ContactAddScheduleActivity;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;

class CreateScheduleClickListener implements View.OnClickListener {
    final ContactScheduleActivity activity;

    CreateScheduleClickListener(ContactScheduleActivity anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onClick(View arg0) {
        // Ids other than the two listed log nothing but still go on to the creation steps below.
        switch (arg0.getId()) {
            case R.id.add://创建日程
                MobclickAgent.onEvent(activity, "650_ContactScheduleActivity", "创建日程按钮的点击");
                break;
            case R.id.to_add_schedule:
                MobclickAgent.onEvent(activity, "650_ContactScheduleActivity", "“点此创建”按钮点击");
                break;
        }
        // The network check comes after logging, so the tap is counted even when no screen opens.
        if (!NetworkHelper.isNetworkAvailable(activity.context)) {
            Toast.makeText(activity.context, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        CalendarScheduleStore store = new CalendarScheduleStore(activity);
        Intent intent = new Intent(activity, ContactAddScheduleActivity.class);
        intent.putExtra("calendar", store.getPrimaryCalendarId());
        intent.putExtra("starttime", System.currentTimeMillis());
        intent.putExtra("user_isWxFollowed", activity.isWxFollowed);
        intent.putExtra("user_name", activity.userNick);
        // The contact goes in as a one-element participant list built from the activity's userId,
        // nick and logo. It is marked checked but not selected, with access type 1.
        ScheduleUser scheduleUser = new ScheduleUser();
        scheduleUser.setUserId(activity.userId);
        scheduleUser.setNick(activity.userNick);
        scheduleUser.setHead(activity.userLogo);
        scheduleUser.setCheck(true);
        scheduleUser.setSelected(false);
        scheduleUser.setAccessType(1L);
        scheduleUser.setFrom("来自微信");
        ArrayList<ScheduleUser> newSelectedUsers = new ArrayList<ScheduleUser>();
        newSelectedUsers.add(scheduleUser);
        intent.putExtra("contact_list", newSelectedUsers);
        // The result returns to the activity's onActivityResult with request code 123.
        activity.startActivityForResult(intent, 123);
    }
}
