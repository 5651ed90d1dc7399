/*
 * Shows one day's schedule items for a group calendar. Rows are loaded through CalendarDataLoader,
 * and loading, empty and error states are reported to a GroupInfoContainer footer. Setting the
 * time or the calendar id clears the list and starts a load; ListLoadCallback later refills the
 * same list field and updates the footer. Touch handling decides when the enclosing GroupView may
 * intercept drags, so the parent scrolls only when the list is pulled down from its top. Item
 * clicks open either a personal schedule or a group schedule preview, depending on
 * personalDataMark.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.loader.CalendarDataLoader;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.schedule.ScheduleOpener;

import java.util.ArrayList;
import java.util.Calendar;

public class GroupCalendarListView extends ListView implements AdapterView.OnItemClickListener {
    private GroupView parent;
    /**
     * Y of the previous down or move event, compared with the current one to tell which way the
     * finger is dragging.
     */
    int lastTouchY;
    Context context;
    Calendar time;
    /**
     * Zero means no calendar has been set, and reload does nothing until setCalendarID supplies
     * another id.
     */
    long calendarId;
    private boolean personalDataMark;
    /**
     * Given to the adapter at construction, then cleared and refilled in place by reload and
     * ListLoadCallback.
     */
    ArrayList<InfoItem> list = new ArrayList<InfoItem>();
    GroupCalendarAdapter adapter;
    private GroupInfoContainer footerController;

    public GroupCalendarListView(Context context, Calendar calendar, GroupInfoContainer controller) {
        super(context);
        this.footerController = controller;
        this.context = context;
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);

        setDivider(null);
        setCacheColorHint(0x00000000);
        setSelector(R.drawable.mm_listitem);
        setBackgroundColor(0x00000000);

        adapter = new GroupCalendarAdapter(context, list, calendar);
        adapter.setEditMode(true);
        setAdapter(adapter);
        setOnItemClickListener(this);
        // setTime runs last so the adapter already exists. Its reload returns at once here because
        // calendarId is still zero.
        setTime(calendar);
    }

    private void setParentScrollAble(boolean flag) {
        // Letting the parent scroll means allowing it to intercept touches again, hence the
        // negation.
        parent.requestDisallowInterceptTouchEvent(!flag);
    }

    public ArrayList<InfoItem> getList() {
        return list;
    }

    public Calendar getTime() {
        return time;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the parent is locked or not yet set, events pass straight to the ListView.
        if (parent != null && !parent.isLocked()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A new gesture records its start Y and keeps the parent from taking the touch
                // until onTouchEvent has judged the drag direction.
                lastTouchY = (int) ev.getY();
                setParentScrollAble(false);
                return super.onInterceptTouchEvent(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // On release the parent may intercept again for the next gesture.
                setParentScrollAble(true);
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            }
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list != null) {
            // The cast expects every row to be a ScheduleInfoItem; any other InfoItem would throw
            // ClassCastException.
            ScheduleInfoItem item = (ScheduleInfoItem) list.get(position);
            openSchedule(item);
        }
        MobclickAgent.onEvent(context, "600_GroupCalendarViewActivity_list", "群组日历主页列表");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parent.isLocked()) {
            return super.onTouchEvent(ev);
        }
        View firstChild = getChildAt(0);
        if (parent != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                int curY = (int) ev.getY();
                int top = 0;
                if (firstChild == null) {
                    top = 0;
                } else {
                    Rect visibleRect = new Rect();
                    // The rect is the visible part of the first child in its own coordinates. Its
                    // top is 0 when the child is fully shown and positive when its upper part is
                    // scrolled off.
                    firstChild.getLocalVisibleRect(visibleRect);
                    top = visibleRect.top;
                }
                if (lastTouchY < curY) {
                    // Dragging down while row 0 is fully visible means the list is at its top, so
                    // the parent takes over and false hands it the drag. Example: lastTouchY 300,
                    // curY 320, top 0 and first position 0 let the parent scroll.
                    if (top <= 0 && getFirstVisiblePosition() == 0) {
                        setParentScrollAble(true);
                        return false;
                    } else {
                        setParentScrollAble(false);
                    }
                } else if (lastTouchY > curY) {
                    // Upward drags always stay with the list. Equal Y values change nothing.
                    setParentScrollAble(false);
                }
                // Updated on every move, so direction is judged step by step rather than from
                // where the gesture started.
                lastTouchY = curY;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCalendarID(long id) {
        calendarId = id;
        // Loads at once with the current personalDataMark, so setPersonalDataMark has to be called
        // first to affect this load.
        reload();
    }

    public void setParent(GroupView layout) {
        parent = layout;
    }

    public void setPersonalDataMark(boolean personalDataMark) {
        this.personalDataMark = personalDataMark;
    }

    public void setTime(Calendar calendar) {
        // Cloned so later changes to the caller's Calendar do not move this list's day, which
        // ListLoadCallback compares against.
        time = (Calendar) calendar.clone();
        reload();
    }

    void setLoading(boolean isLoading) {
        footerController.updateLoadingState(isLoading, time);
    }

    public void reload() {
        if (calendarId == 0) {
            return;
        }
        // Clears the footer flags, shows loading and empties the visible rows before the
        // asynchronous load; ListLoadCallback delivers the results.
        updateFooter(false, false, false);
        setLoading(true);
        list.clear();
        adapter.notifyDataSetChanged();
        CalendarDataLoader.getInstance().loadSchedules(personalDataMark, calendarId, time, new ListLoadCallback(this), getContext());
    }

    final void updateFooter(boolean isEmpty, boolean isNetError, boolean hasData) {
        footerController.updateEmptyState(isEmpty, time, isNetError, hasData);
    }

    private void openSchedule(ScheduleInfoItem info) {
        // Rows whose id is -1 open nothing.
        if (info.getId() == -1) {
            return;
        } else {
            if (personalDataMark) {
                ScheduleOpener.openSchedule(context, info.getId(), info.getRemark(), info.getStartTime(),
                        info.getEndTime(), info.getEventId());
            } else {
                Intent intent = new Intent(context, GroupSchedulePreviewActivity.class);
                // The extras carry item fields under different key names: the start time goes out
                // as "id", the remark as "uuid" and the end time as "REPEAT_START_TIME".
                intent.putExtra("id", info.getStartTime());
                intent.putExtra("uuid", info.getRemark());
                intent.putExtra("REPEAT_START_TIME", info.getEndTime());
                // Only a GroupCalendarActivity context gets a result back, under request code 6;
                // any other context starts the preview without one.
                if (context instanceof GroupCalendarActivity) {
                    ((GroupCalendarActivity) context).startActivityForResult(intent, 6);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
