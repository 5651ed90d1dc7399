/*
 * Loads more schedule entries in the background when the list is pulled at either end, then merges
 * them into the fragment's dayItems and refreshes the view. While the progress dialog shows, the
 * swipe layout's refreshing indicator is on as well. On dismissal the indicator stops, the adapter
 * is notified, the empty view is shown or hidden, and the list scrolls near the newly loaded
 * entries.
 */
package com.sollerix.coco.fragment;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.util.List;

class ScheduleLoadTask extends ProgressDialogTask<Object, Void, List<CalendarItem>> {
    final SwipeRefreshLayoutDirection direction;
    final ScheduleListFragment fragment;

    ScheduleLoadTask(ScheduleListFragment scheduleListFragment, Context context, SwipeRefreshLayoutDirection swipeRefreshLayoutDirection) {

        super(context);
        fragment = scheduleListFragment;
        this.direction = swipeRefreshLayoutDirection;
    }

    @Override
    protected void showDialog(){
        super.showDialog();
        fragment.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected List<CalendarItem> doInBackground(Object... objects) {
        List<CalendarItem> list;
        // TOP passes false to loadScheduleItems, the other direction passes true.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            list = fragment.loadScheduleItems(false);
        } else {
            list = fragment.loadScheduleItems(true);
        }
        // An empty result becomes null, so dismissDialog skips both the merge and the scroll.
        if (list.size() > 0)
            return list;
        else
            return null;
    }

    @Override
    protected void dismissDialog(List<CalendarItem> calendarItems) {
        super.dismissDialog(calendarItems);
        if (calendarItems != null) {
            // Entries from a TOP pull go before the existing ones; those from the other direction
            // go after them.
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                fragment.dayItems.addAll(0, calendarItems);
            } else {
                fragment.dayItems.addAll(calendarItems);
            }
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.scheduleAdapter.notifyDataSetChanged();
        if (fragment.scheduleAdapter.getItemCount() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleList", "无日程");
            // The empty message depends on whether the current category's title is "全部" (all); any
            // other title gets the per-category message.
            if (fragment.currentCategory.getTitle().equals("全部")) {
                fragment.emptyText.setText("暂无日程\n快创建日程，养成良好记录习惯\n让时间听你的话~");
            } else {
                fragment.emptyText.setText("近期无此类别的日程");
            }
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        if (calendarItems != null && calendarItems.size() > 0) {
            CalendarItem nearCalendarItem;
            if (direction == SwipeRefreshLayoutDirection.TOP) {
                // For a TOP pull the scroll target is the second-to-last loaded item, or the only
                // one: 5 items give index 3, 1 item gives index 0.
                nearCalendarItem = calendarItems.get(calendarItems.size() - (calendarItems.size() == 1 ? 1 : 2));
            } else {
                nearCalendarItem = calendarItems.get(0);
            }
            if (nearCalendarItem != null) {
                fragment.scrollToDate(nearCalendarItem.calendar);
            }
        }
        // The 100 ms delay lets the notified adapter lay out before updateTodayButton runs.
        fragment.recyclerView.postDelayed( () -> fragment.updateTodayButton()
                , 100);
    }
}
