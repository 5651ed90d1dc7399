/*
 * Loads one page of recently changed schedules for the latest-schedules fragment behind a progress
 * dialog. In the background it builds a ListResponse either from the local calendar manager, for
 * the personal calendar, or from a server page parsed with Gson. On completion it appends the
 * items to the fragment's allItems, or replaces them on reload. It stamps each entity's
 * description with its modified time, records the more and network-error flags, reapplies the
 * filter and updates the empty state.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LoadLatestSchedulesTask extends ProgressDialogTask<Void, Void, ListResponse<ResponseItem>> {
    final GroupCalendarLatestFragment fragment;
    final boolean reload;

    LoadLatestSchedulesTask(GroupCalendarLatestFragment aFragment, Context ctx, boolean aReload) {
        super(ctx);
        fragment = aFragment;
        reload = aReload;
    }

    @Override
    protected void dismissDialog(ListResponse<ResponseItem> result) {
        super.dismissDialog(result);
        // swipeRefresh is null-checked because the fragment may not have it set.
        if (fragment.swipeRefresh != null)
            fragment.swipeRefresh.setRefreshing(false);
        // A null result comes only from an empty server reply, since the personal path always
        // returns state "ok". A non-null result with another state is also treated as a failure.
        if (result != null && result.getState().equals("ok")) {
            // allItems is cleared only after a successful reply, so a failed reload keeps the old
            // items.
            if (reload)
                fragment.allItems.clear();

            // firstLoad takes the response's more flag.
            fragment.firstLoad = result.getMore();

            List<GroupCalendarEntity> appended = new ArrayList<GroupCalendarEntity>();
            for (ResponseItem item : result.getList()) {
                appended.add(item.getLatestItem());
            }

            // There are three cases. New items are stamped, appended and filtered. No new items on
            // an empty list still runs applyFilter, so the empty view can show. No new items on a
            // non-empty list just shows the all-loaded toast.
            if (appended.size() > 0) {
                // This toast appears only when the server says there is no more and the fragment
                // is resumed, so a background load does not pop one.
                if (!result.getMore() && fragment.isResumed())
                    Toast.makeText(fragment.context, "已加载全部日程", Toast.LENGTH_SHORT).show();
                // The pattern has two spaces between date and time, e.g. 2000-01-02  03:04:05.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd  HH:mm:ss");

                for (GroupCalendarEntity entity : appended) {
                    //设置要显示的时间戳
                    entity.setDescription(dateFormat.format(new Date(entity.getModifiedTime())));
                }

                fragment.allItems.addAll(appended);
                // The reload flag is passed on, so applyFilter knows the list was replaced rather
                // than extended.
                fragment.applyFilter(reload);
            } else if (fragment.allItems.size() == 0){
                fragment.applyFilter(reload);
            } else
                if (fragment.isResumed())
                    Toast.makeText(fragment.context, "已加载全部日程", Toast.LENGTH_SHORT).show();

            fragment.networkError = false;
        } else {
            // On failure networkError is set, and the filter runs only when nothing is loaded yet,
            // so items already shown stay.
            fragment.networkError = true;
            if (fragment.allItems.size() == 0)
                fragment.applyFilter(false);
        }

        // updateEmptyState runs last on every path, after networkError and allItems are settled.
        fragment.updateEmptyState();
    }

    @Override
    protected ListResponse<ResponseItem> doInBackground(Void... params) {
        if (fragment.isPersonal) {
            ListResponse<ResponseItem> response = new ListResponse<ResponseItem>();
            response.setState("ok");
            // The total is counted separately from the page, so it covers all the user's
            // schedules, not just this page.
            response.setTotal(fragment.calendarManager.countSchedulesInCalendar(fragment.myUserId));
            // This is the row offset: 0 on reload, otherwise the count already held. For example,
            // with 100 items held the next page starts at 100.
            int start = reload ? 0 : fragment.allItems.size();
            List<Schedule> schedules = fragment.calendarManager.getSchedulesPage(fragment.myUserId, start);
            // more is set only when exactly 100 come back. If the last page is full, the next load
            // fetches that offset and gets fewer rows.
            if (schedules.size() == 100) {
                response.setMore(true);
            }

            List<ResponseItem> list = new ArrayList<ResponseItem>();
            for (Schedule schedule : schedules) {
                ResponseItem item = new ResponseItem();
                GroupCalendarEntity itemEntity = new GroupCalendarEntity();
                // Personal entries use the user id as calendarId and an empty last editor.
                itemEntity.setCalendarId(fragment.myUserId);
                itemEntity.setLastEditor("");
                itemEntity.setModifiedTime(schedule.getModified());
                itemEntity.setTitle(schedule.getTitle());
                itemEntity.setUuid(schedule.getUuid());
                // LatestScheduleItemClickListener reads these back in its call to ScheduleOpener.
                itemEntity.setCreatedTime(schedule.getId());
                itemEntity.setSyncedTime(schedule.getoStartTime().getTime());
                itemEntity.setUpdatedTime(schedule.getStartTime().getTime());
                item.setLatestItem(itemEntity);
                list.add(item);
            }
            response.setList(list);
            return response;
        }
        else {
            // The page number is the held count divided by 20. For example, 40 items gives page 2,
            // and reload resets it to 0.
            int page = fragment.allItems.size() / 20;
            if (reload)
                page = 0;
            String url = "https://service.example/schedule/recentModified.do"
                    + "?cid=" + fragment.scheduleId
                    + "&page=" + page;

            String result = NetUtils.httpGet(fragment.context, url);
            ListResponse<ResponseItem> response = null;
            // An empty reply leaves response null, which dismissDialog treats as a network error.
            if (!TextUtils.isEmpty(result)) {
                Type type = new LatestResponseTypeToken(this).getType();
                Gson gson = new Gson();
                response = gson.fromJson(result, type);
                // The constant-first equals works even if the parsed state is null. Editor
                // nicknames are copied into lastEditor only for "ok" replies.
                if ("ok".equals(response.getState())) {
                    for (ResponseItem item : response.getList()) {
                        //設置最後編輯者
                        item.getLatestItem().setLastEditor(item.getEditorItem().getNick());
                    }
                }
            }
            return response;
        }
    }
}
