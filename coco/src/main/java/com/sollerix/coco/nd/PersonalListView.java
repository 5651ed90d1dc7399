/*
 * Renders one day's cards in a vertical RecyclerView and keeps that list in step with a parent
 * CalendarScrollView and a host ListHostView. setTime clones the day, hands it to the adapter and
 * then calls refreshItems. refreshItems rebuilds or carries over each card group by bit flags,
 * notifies the adapter and reports emptiness to the host. Touch handling tracks the last finger Y
 * to decide, for each move, whether the list keeps the gesture or the parent may intercept it.
 * Clicks and long presses arrive from the adapter and open screens or a preview dialog, chosen by
 * item view type.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.InfoList.ActivityItem;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.InfoList.InfoListItemAdapter;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.schedule.SchedulePreviewDialog;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalListView extends RecyclerView implements InfoListItemAdapter.OnItemEventListener {

    /**
     * Y of the previous touch sample, set on ACTION_DOWN and after every ACTION_MOVE; onTouchEvent
     * compares it with the current Y to tell the drag direction.
     */
    int lastTouchY;
    InfoListItemAdapter adapter;
    private final LinearLayoutManager layoutManager;
    /**
     * Day being shown; it is a private clone, so later changes to the caller's Calendar do not
     * move this list.
     */
    private Calendar time;
    /**
     * Outer scroller whose touch interception is switched on and off during drags; while it is
     * null, onTouchEvent skips all coordination.
     */
    private CalendarScrollView parent;
    /**
     * Host that owns the empty-state view; it receives updateEmptyState calls after every refresh.
     */
    private ListHostView container;
    /**
     * Backing list handed to the adapter at construction; refreshItems mutates this same instance
     * in place and then notifies the adapter.
     */
    private ArrayList<InfoItem> items = new ArrayList<>();
    /**
     * Screen density, status bar height and screen height are read once here and used only to
     * place the long-press preview dialog.
     */
    float density;
    int statusBarHeight;
    int screenHeight;

    public PersonalListView(Context context, Calendar calendar, ListHostView container) {
        super(context);
        this.container = container;

        this.setBackgroundColor(0xFFFF0000);
        this.setScrollContainer(false);
        this.setVerticalScrollBarEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(false);
        setFocusableInTouchMode(false);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);

        adapter = new InfoListItemAdapter(context, items);
        // Registers this view so the adapter's item click and long-click events reach onItemClick
        // and onItemLongClick below.
        adapter.setEventListener(this);
        setAdapter(adapter);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        density = ScreenUtils.getDensity(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    /**
     * Returns a new list holding only the items whose getType equals type, in their original
     * order; an empty input gives an empty list.
     */
    private List<InfoItem> filterByType(List<InfoItem> data, int type) {
        List<InfoItem> newData = new ArrayList<InfoItem>();
        for (InfoItem infoItem : data) {
            if (infoItem.getType() == type) {
                newData.add(infoItem);
            }
        }
        return newData;
    }

    private void setParentScrollAble(boolean b) {
        parent.requestDisallowInterceptTouchEvent(!b);
    }

    public void refreshItems(int flag) {
        // A copy is taken before clearing, because items is cleared next and the filterByType
        // fallbacks must read the previous contents.
        List<InfoItem> oldList = new ArrayList<>();
        oldList.addAll(items);
        items.clear();
        if ((flag & 0x80) > 0) {
            items.addAll(InfoListBuilder.getPendingCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 7));
        }
        if ((flag & 32) > 0) {
            items.addAll(InfoListBuilder.getHotSpotCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 5));
        }
        if ((flag & 0x1) > 0) {
            items.addAll(InfoListBuilder.getDefaultScheduleCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 0));
        }
        if ((flag & 0x2) > 0) {
            items.addAll(InfoListBuilder.getTodoCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 1));
        }

        // Bit 0x4 covers two groups together, birthday and memorial, so the fallback has to keep
        // both type 2 and type 8.
        if ((flag & 0x4) > 0) {
            items.addAll(InfoListBuilder.getBirthdayCards(getContext(), time));
            items.addAll(InfoListBuilder.getMemorialCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 2));
            items.addAll(filterByType(oldList, 8));
        }
        if ((flag & 64) > 0) {
            items.addAll(InfoListBuilder.getPunchTaskCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 6));
        }
        if ((flag & 8) > 0) {
            items.addAll(InfoListBuilder.getDaySummaryCard(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 3));
        }
        if ((flag & 16) > 0) {
            items.addAll(InfoListBuilder.getDayCards(getContext(), time));
        } else {
            items.addAll(filterByType(oldList, 4));
        }
        // The copy is cleared only after every fallback has read it.
        oldList.clear();
        // Settings are refreshed before the adapter is notified, so rows that are bound again see
        // the current settings.
        adapter.refreshSettings();
        adapter.notifyDataSetChanged();
        // The empty state is reported after the adapter update; the host ignores it unless time is
        // still the day it is showing.
        if (items.size() == 0) {
            updateEmptyState(true);
        } else {
            updateEmptyState(false);
        }
    }


    /**
     * Does nothing unless the shown day is today's date. It scrolls the first matching schedule
     * item to the top with zero offset and stops there; when nothing matches, the position is left
     * as it is.
     */
    public void scrollToNow() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        if (DateUtils.isSameDay(calendar, time)) {
            if (items == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                InfoItem item = items.get(i);
                if (item instanceof ScheduleInfoItem) {
                    ScheduleInfoItem scheduleInfoItem = (ScheduleInfoItem) item;
                    if (scheduleInfoItem.getEventId() > now) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i,0);
                        break;
                    }
                }
            }
        }

    }

    public Calendar getTime() {
        return time;
    }

    /**
     * Only ACTION_DOWN is recorded here, so the first ACTION_MOVE in onTouchEvent has a starting Y
     * to compare against.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = (int) event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * When parent is set, a move decides who owns the gesture. A downward drag stays in the list
     * while the list can still scroll up, and otherwise goes to the parent. An upward drag goes to
     * the parent while the parent is at its top, and otherwise stays in the list. Returning false
     * hands the event back up without scrolling the list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View c = getChildAt(0);
        // 触摸事件
        if (parent != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int y = (int) event.getY();
                // visibleRect.top is greater than 0 when part of the first child has scrolled
                // above the list's top edge, so a scrollY of 0 together with first-visible
                // position 0 means the list is fully at its top.
                int scrollY = 0;
                if (c != null) {
                    Rect visibleRect = new Rect();
                    c.getLocalVisibleRect(visibleRect);
                    scrollY = visibleRect.top;
                }
                // Y grows downward, so lastTouchY < y means the finger moved down, which would
                // scroll the list toward its beginning.
                if (lastTouchY < y) {
                    if (scrollY > 0 || layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        setParentScrollAble(false);// 子view可以滑动，禁止父listview拦截触摸事件
                    } else {
                        setParentScrollAble(true);// 子view已到顶部，允许父listview拦截触摸事件
                        // lastTouchY is updated before the early return as well; otherwise the
                        // next move would be measured from a stale point.
                        lastTouchY = y;
                        return false;
                    }
                } else if (lastTouchY > y) {
                    if (parent.isAtTop()) {
                        setParentScrollAble(true);// 父listView可以交互,可以拦截触摸事件
                        lastTouchY = y;
                        return false;

                    } else {
                        setParentScrollAble(false);// 子view可以滑动，，禁止父listview拦截触摸事件
                    }
                }
                lastTouchY = y;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setParent(CalendarScrollView parent) {
        this.parent = parent;
    }

    /**
     * Takes a private clone of calendar and gives that clone to the adapter. On a change of day it
     * posts a scroll to the top, then rebuilds every card group.
     */
    public void setTime(Calendar calendar) {
        Calendar oldTime = time;
        this.time = (Calendar) calendar.clone();
        adapter.setCalendar(time);
        // The first call has no oldTime and does not scroll. The scroll is posted so it runs after
        // the refresh below has updated the adapter.
        if (oldTime != null && !DateUtils.isSameDay(oldTime, time)) {
            post(new ScrollToTopRunnable(this));
        }
        // Integer.MAX_VALUE sets every flag bit, so a new day never keeps cards from the previous
        // day.
        refreshItems(Integer.MAX_VALUE);
    }

    private void updateEmptyState(boolean isEmpty) {
        container.updateEmptyView(isEmpty, time);
    }

    /**
     * Dispatches on the adapter's view type. Type 1 is a banner, 0 a schedule, 8 a memorial, 2 a
     * birthday, and 5 and 4 are activity cards that carry their own Intent. Each branch starts a
     * screen and logs an analytics event; any other type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        switch (adapter.getItemViewType(position)) {
            case 1:
                BannerInfoItem todoBanner = (BannerInfoItem) adapter.getItem(position);
                // A positive id opens that single item's preview. Otherwise the main tab screen is
                // opened at tab position 2.
                if (todoBanner.getId() > 0) {
                    Intent intent = new Intent(getContext(), TodoPreviewActivity.class);
                    intent.putExtra("type", "note");
                    intent.putExtra("node_id", todoBanner.getId());
                    getContext().startActivity(intent);
                    MobclickAgent.onEvent(getContext(), "600_PersonalListView", "待办");
                } else {
                    Intent intent = new Intent(getContext(), MainTab.class);
                    intent.putExtra("tab_position", 2);
                    getContext().startActivity(intent);
                    MobclickAgent.onEvent(getContext(), "610_PersonalListView", "全部待办");
                }
                break;
            case 0:
                ScheduleInfoItem scheduleInfoItem = (ScheduleInfoItem) adapter.getItem(position);
                // A schedule that holds a schedule object is opened in the calendar app. Otherwise
                // it is opened by id, passing the shown day's millis as the occurrence time.
                if (scheduleInfoItem.getSchedule() != null) {
                    ScheduleOpener.openInCalendarApp(getContext(), scheduleInfoItem.getSchedule());
                    MobclickAgent.onEvent(getContext(), "600_PersonalListView", "系统日程");
                } else {
                    ScheduleOpener.openSchedule(getContext(), scheduleInfoItem.getId(), scheduleInfoItem.getRemark(), scheduleInfoItem.getStartTime(), scheduleInfoItem.getEndTime(), time.getTimeInMillis());
                    MobclickAgent.onEvent(getContext(), "600_PersonalListView", "日程");
                    if (scheduleInfoItem.isShared()) {
                        MobclickAgent.onEvent(getContext(), "660_PersonalListView", "点击倒计时日程");
                    }
                }
                break;
            case 8: {
                TimedInfoItem memorialCard = (TimedInfoItem) adapter.getItem(position);
                Intent intent = new Intent(getContext(), CommemorationEditActivity.class);
                intent.putExtra("commemoration_id", memorialCard.getId());
                getContext().startActivity(intent);
                MobclickAgent.onEvent(getContext(), "693_PersonalListView", "纪念日");
                break;
            }
            case 2: {
                TimedInfoItem birthdayCard = (TimedInfoItem) adapter.getItem(position);
                Intent intent = new Intent(getContext(), EditBirthdayActivity.class);
                intent.putExtra("id", birthdayCard.getId());
                getContext().startActivity(intent);
                MobclickAgent.onEvent(getContext(), "600_PersonalListView", "生日");
                break;
            }
            case 5: {
                ActivityItem operationCard = (ActivityItem) adapter.getItem(position);
                getContext().startActivity(operationCard.getIntent());
                // The same launch is logged under one of two labels depending on isActive,
                // followed by a second event without a label.
                if (operationCard.isActive()) {
                    MobclickAgent.onEvent(getContext(), "600_PersonalListView", "推广");
                } else {
                    MobclickAgent.onEvent(getContext(), "600_PersonalListView", "小贴士");
                }
                MobclickAgent.onEvent(getContext(), "640_ad_MyListFrg_Hot_Spot_click");
                break;
            }
            case 4: {
                MobclickAgent.onEvent(getContext(), "621_PersonalListView", "活动运营区-详情");
                ActivityItem operationCard = (ActivityItem) adapter.getItem(position);
                getContext().startActivity(operationCard.getIntent());
                break;
            }
        }
    }

    /**
     * Shows a SchedulePreviewDialog beside a pressed banner with a positive id, or beside a
     * schedule item that holds no schedule object. A schedule item that does hold one only gets a
     * toast. The method returns true for every position, so a long press never falls through to a
     * normal click.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        // Dialog height in pixels, derived from 71.1 dp. At a density of 3.0 it is 213.
        int height = (int) (71.1f * density);
        int nonAdjustY;
        switch (adapter.getItemViewType(position)) {
            case 1:
                InfoItem item = (BannerInfoItem) adapter.getItem(position);
                if (item == null) {
                    break;
                }
                if(item.getId() > 0){
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // The view's top in window coordinates minus the status bar, giving a Y
                    // measured below the status bar.
                    final int y = location[1] - statusBarHeight;
                    // Centres the 213-pixel dialog on the item. With y=525 and an item 300 pixels
                    // tall: 525+150-106=569, where 213/2 is truncated to 106.
                    nonAdjustY = y + view.getHeight() / 2 - height / 2;
                    // The lowest allowed bottom edge, 43 dp above the screen bottom. At a density
                    // of 3.0 and a screen height of 2000 it is 1871.
                    int border = (int) (screenHeight - density * 43);
                    // Clamps the position so that position plus the item height stays above
                    // border. With y=1725: 1725+150-106=1769, and 1769+300=2069 exceeds 1871, so
                    // the position becomes 1871-300=1571.
                    if (nonAdjustY + view.getHeight() > border) {
                        nonAdjustY = border - view.getHeight();
                    }
                    new SchedulePreviewDialog(getContext()).showInfoPopup(nonAdjustY, item);
                }
                break;
            case 0:
                MobclickAgent.onEvent(getContext(), "630_PersonalListView", "长按日程区");
                ScheduleInfoItem scheduleInfoItem = (ScheduleInfoItem) adapter.getItem(position);
                if (scheduleInfoItem.getSchedule() != null) {
                    Toast.makeText(getContext(), "此日程为系统日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
                } else {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    final int y = location[1] - statusBarHeight;
                    nonAdjustY = y + view.getHeight() / 2 - height / 2;
                    int border = (int) (screenHeight - density * 43);
                    if (nonAdjustY + view.getHeight() > border) {
                        nonAdjustY = border - view.getHeight();
                    }
                    new SchedulePreviewDialog(getContext()).showInfoPopup(nonAdjustY, scheduleInfoItem);
                }
                break;
        }
        return true;
    }

}
