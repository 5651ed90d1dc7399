/*
 * Background loader for ScheduleList's day items. A TOP swipe calls loadDays(false) and prepends
 * the batch; any other direction calls loadDays(true) and appends it. The swipe spinner runs while
 * the task works. Afterwards the list is refreshed, the empty hint is toggled, and the view
 * scrolls to an item from the new batch.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.util.List;

class ScheduleListLoadTask extends ProgressDialogTask<Object, Void, List<CalendarItem>> {
    final ScheduleList scheduleList;
    final SwipeRefreshLayoutDirection direction;

    ScheduleListLoadTask(final ScheduleList scheduleList, final Context context,
                         final SwipeRefreshLayoutDirection direction) {
        super(context);
        this.scheduleList = scheduleList;
        this.direction = direction;
    }

    @Override
    protected void showDialog() {
        super.showDialog();
        // The swipe spinner runs alongside the progress dialog that the base class shows.
        scheduleList.swipeRefresh.setRefreshing(true);
    }

    @Override
    protected List<CalendarItem> doInBackground(final Object... startCursor) {
        List<CalendarItem> dayItems;
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            dayItems = scheduleList.loadDays(false);
            if (dayItems != null && dayItems.size() > 0) {
                return dayItems;
            }
        } else {
            dayItems = scheduleList.loadDays(true);
            if (dayItems != null && dayItems.size() > 0) {
                return dayItems;
            }
        }
        return null;
    }

    @Override
    protected void dismissDialog(final List<CalendarItem> result) {
        // Prepending at index 0 keeps older entries after the new batch on TOP loads.
        super.dismissDialog(result);
        if (result != null) {
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                scheduleList.dayItems.addAll(0, result);
            } else {
                scheduleList.dayItems.addAll(result);
            }
        }

        scheduleList.swipeRefresh
                .setRefreshing(false);
        scheduleList.adapter.notifyDataSetChanged();
        // The empty hint is chosen by the adapter's total count, so a load that adds nothing still
        // keeps the existing items visible.
        if (scheduleList.adapter.getItemCount() == 0) {
            scheduleList
                    .findViewById(R.id.empty_hint_view)
                    .setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(scheduleList,
                                  "600_ScheduleList", "无日程");
            // The category titled 全部 gets the general empty text; any other category gets the
            // per-category text.
            if (scheduleList.currentCategory.getTitle().equals("全部")) {
                scheduleList.emptyView
                        .setText(
                        "暂无日程" + "\n" + "快创建日程，养成良好记录习惯"
                                + "\n"
                                + "让时间听你的话~");
            } else {
                scheduleList.emptyView
                        .setText("近期无此类别的日程");
            }
        } else {
            scheduleList
                    .findViewById(R.id.empty_hint_view)
                    .setVisibility(View.GONE);
        }
        if (result != null && result.size() > 0) {
            CalendarItem ele;
            // On TOP loads the target is the second-to-last new item, or the only one: 5 prepended
            // items pick index 3, and 1 picks index 0. Other loads pick the first appended item.
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                ele = result.get((result.size() - (result.size() == 1 ? 1 : 2)));
            } else {
                ele = result.get(0);
            }
            if (ele != null) {
                scheduleList.scrollToDate(ele.calendar);
            }
        }
        scheduleList.updateBackButton();
    }
}
