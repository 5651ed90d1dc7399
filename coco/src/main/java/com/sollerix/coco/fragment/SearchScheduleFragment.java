/*
 * Searches schedules for a keyword and lists them with each match highlighted. search() stores the
 * keyword and listener, then runs SearchTask. In doInBackground the task merges local schedules
 * with those from displayed external calendars, drops shared copies, sorts them and builds one
 * SearchItem per schedule. dismissDialog passes the items to ResultAdapter, reports the count, and
 * shows either the list or the empty view. getView shortens long text with ellipsizeAround so the
 * keyword stays visible, then colors the matches with highlightMatches. search() runs nothing
 * until onCreateView has built the list.
 */
package com.sollerix.coco.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.calendar.system.provider.local.query.ScheduleSearcher;
import app.calendar.sync.CalendarStore;
import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchScheduleFragment extends Fragment {
    private RelativeLayout mContainer;
    private ListView listView;

    /**
     * Resolved in onCreate; every span added by highlightMatches uses it.
     */
    private int highlightColor;
    /**
     * Created in initViews; showResults tries the list's adapter when this is null.
     */
    ResultAdapter resultAdapter;
    LinearLayout emptyLayout;
    ImageView emptyIcon;
    TextView emptyText;
    TextView footerText;

    /**
     * Assigned in SearchTask.doInBackground and holds the merged, filtered and sorted schedules of
     * the last search.
     */
    List<Schedule> schedules;
    List<SearchItem> searchResults;
    /**
     * Set by search() before the task runs, and getView reads it at draw time. Rows redrawn after
     * a new search() call therefore use the new keyword even while showing older results.
     */
    String keyword;
    /**
     * When true, the next onResume resets it and sends the coco.action.schedule.update broadcast
     * once.
     */
    boolean scheduleChanged = false;

    /**
     * Replaced on every search() call and told the item count after each search, including 0.
     */
    private OnResultCountListener resultCountListener;

    public interface OnResultCountListener {
        void onResultCount(int count);
    }

    /*
          下面是适配器，和使用到的视图、数据类型
        */
    class ResultAdapter extends BaseAdapter {
        /**
         * Null until setItems is called; getCount then reports 0 and getItem returns null.
         */
        private List<SearchItem> items;
        LayoutInflater inflater;
        Context context;
        /**
         * Scales the 38 that getView subtracts from the screen width into pixels.
         */
        float density;

        public ResultAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            density = context.getResources().getDisplayMetrics().density;
        }

        public void setItems(List<SearchItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public SearchItem getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_schedule_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.calendarView = (TextView) convertView.findViewById(R.id.calendar);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iicon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SearchItem item = getItem(position);

            String title = item.title;
            // Example: a 1080px-wide screen at density 3 gives 1080 - 114 = 966px for text.
            int width = ScreenUtils.getScreenWidth(getActivity()) - (int) (38 * density);

            if (!r.a(title)) {
                // Without a keyword the title row is hidden even when a title exists.
                if (keyword == null || keyword.length() <= 0) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setVisibility(View.VISIBLE);
                    // ellipsizeAround may drop the title's start, so contains checks the shortened
                    // text. highlightMatches needs at least one match, because its first span
                    // starts at indexOf's result.
                    String ellipsizeTitle = ellipsizeAround(holder.titleView, title, width, keyword);
                    if (ellipsizeTitle.contains(keyword)) {
                        holder.titleView.setText(highlightMatches(keyword, ellipsizeTitle));
                    } else {
                        holder.titleView.setText(ellipsizeTitle);
                    }
                }
            } else {
                holder.titleView.setVisibility(View.GONE);
            }

            String description = item.description;
            if (!r.a(description)) {
                if (keyword == null || keyword.length() <= 0) {
                    holder.descriptionView.setVisibility(View.GONE);
                } else {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    // Same shortening and highlight rule as the title, applied to the description.
                    String ellipsize = ellipsizeAround(holder.descriptionView, description, width, keyword);
                    if (ellipsize.contains(keyword)) {
                        holder.descriptionView.setText(highlightMatches(keyword, ellipsize));
                    } else {
                        holder.descriptionView.setText(ellipsize);
                    }
                }
            } else {
                holder.descriptionView.setVisibility(View.GONE);
            }

            if (!r.a(item.timeText)) {
                holder.timeView.setText(item.timeText);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }

            String calendarName = item.calendarName;
            if (!r.a(calendarName)) {
                // Access type 95 gets the invite icon and the name plus a suffix; other named
                // calendars get the group icon and the bare name.
                if (item.schedule.getAccessType() == 95) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setBackgroundResource(R.drawable.mc_invite_small);
                    holder.calendarView.setVisibility(View.VISIBLE);
                    holder.calendarView.setText(calendarName + "的邀请");
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.mc_conversation_group);
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.calendarView.setVisibility(View.VISIBLE);
                    holder.calendarView.setText(item.calendarName);
                }
            } else {
                // With no calendar name, fromGoogle is checked first and then fromType 1; if
                // neither holds, the label and icon are hidden.
                if (item.fromGoogle) {
                    holder.calendarView.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.GONE);
                    holder.calendarView.setText("来自Google日历");
                } else if (item.fromType == 1) {
                    holder.calendarView.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.GONE);
                    holder.calendarView.setText("来自系统日历");
                } else {
                    holder.calendarView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView descriptionView;
            TextView timeView;
            TextView calendarView;
            ImageView iconView;
        }
    }

    /**
     * Display data for one row, built in doInBackground; schedule keeps the source so getView can
     * read its access type.
     */
    class SearchItem {
        long scheduleId;
        long calendarId;
        String title;
        String description;
        String timeText;
        String calendarName;
        boolean fromGoogle = false;
        /**
         * Copied from Schedule.getFromType(); getView gives the value 1 its own label.
         */
        int fromType;
        Schedule schedule;
    }

    /**
     * Runs the search behind a progress dialog that search() configures as indeterminate and not
     * cancelable. doInBackground builds the items and dismissDialog publishes them.
     */
    class SearchTask extends ProgressDialogTask<String, Void, List<SearchItem>> {
        /**
         * Used for each schedule to look up the calendar name, by subscribed scid or by calendar
         * id.
         */
        private GroupSyncPrefs groupManager;

        public SearchTask(Context context) {
            super(context);
            groupManager = GroupSyncPrefs.getInstance(context);
        }

        @Override
        protected void dismissDialog(List<SearchItem> items) {
            super.dismissDialog(items);
            if (items != null && items.size() > 0) {
                showResults(items);
                if (resultCountListener != null) {
                    resultCountListener.onResultCount(items.size());
                }
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                showResults(new ArrayList<SearchItem>());
                if (resultCountListener != null) {
                    resultCountListener.onResultCount(0);
                }
                MobclickAgent.onEvent(getActivity(), "610_SearchScheduleNoteListActivity_PV"
                        , "日程搜索无结果页pv");
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);//无结果展示
            }
        }

        @Override
        protected List<SearchItem> doInBackground(String... search) {
            Calendar calen = Calendar.getInstance();

            CalendarScheduleStore store = new CalendarScheduleStore(getActivity());
            // Local matches come first. Matches from displayed external calendars are appended
            // only when display is enabled and the id array is not null.
            schedules = store.searchSchedules(search[0]);

            ScheduleSearcher searcher = new ScheduleSearcher(getActivity());
            CalendarStore calendarStore = new CalendarStore(getActivity());
            if (calendarStore.isDisplayEnabled()) {
                Long[] displayedIds = calendarStore.getDisplayedIds();
                if (displayedIds != null) {
                    List<Schedule> googlesSchedules = searcher.searchSchedules(calen, displayedIds, search[0]);
                    schedules.addAll(googlesSchedules);
                }
            }

            // excludeSharedCopies returns the list that is sorted and shown, so its result replaces
            // schedules.
            schedules = ScheduleUtils.excludeSharedCopies(getActivity(), schedules);
            // Sorting runs after merging and filtering, so local and external schedules interleave
            // in comparator order.
            Collections.sort(schedules, new ScheduleStartTimeComparator(this));

            // A new list each run. The adapter keeps the previous list until dismissDialog
            // replaces it.
            searchResults = new ArrayList<>();
            searchResults.clear();
            if (schedules.size() > 0) {
                for (int i = 0; i < schedules.size(); i++) {
                    SearchItem searchItem = new SearchItem();
                    searchItem.calendarId = schedules.get(i).getCalendarId();
                    searchItem.scheduleId = schedules.get(i).getId();
                    searchItem.title = schedules.get(i).getTitle();
                    searchItem.description = schedules.get(i).getDescription();

                    SimpleDateFormat sdfFull = new SimpleDateFormat("MM-dd HH:mm");
                    SimpleDateFormat sdfFullMsg = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    String scheduleBrief = "";
                    SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd");

                    Calendar currentTime = Calendar.getInstance();
                    int currentYear = currentTime.get(Calendar.YEAR);

                    boolean isAllDay = schedules.get(i).isAllDayEvent();

                    Date startTime = schedules.get(i).getStartTime();
                    long duration = schedules.get(i).getDuration();
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(startTime);
                    // A start in the current year shows MM-dd or MM-dd HH:mm (all-day or timed);
                    // any other year adds a yyyy- prefix.
                    if (startCal.get(Calendar.YEAR) == currentYear) {
                        if (isAllDay) {
                            scheduleBrief += sdfDate.format(startTime);
                        } else {
                            scheduleBrief += sdfFull.format(startTime);
                        }
                    } else {
                        if (isAllDay) {
                            SimpleDateFormat sdfFullMsgAll = new SimpleDateFormat("yyyy-MM-dd");
                            scheduleBrief += sdfFullMsgAll.format(startTime);
                        } else {
                            scheduleBrief += sdfFullMsg.format(startTime);
                        }
                    }
                    // duration is in seconds, hence * 1000; e.g. 5400 after a 09:00 start ends at
                    // 10:30. A zero or negative duration shows only the start.
                    if (duration > 0) {
                        Date endTime = new Date(startTime.getTime() + duration * 1000);
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTimeInMillis(endTime.getTime());

                        int endYear = endCal.get(Calendar.YEAR);

                        // End text: an end year other than the current one shows the full date.
                        // When getDaysBetween(start, end) is 0, timed events show HH:mm and
                        // all-day events show nothing. Otherwise the end shows as MM-dd or MM-dd
                        // HH:mm.
                        int daysBetween = DateUtils.getDaysBetween(startCal,endCal);

                        if (endYear != currentYear) {
                            if (isAllDay) {
                                SimpleDateFormat sdfFullMsgAll = new SimpleDateFormat("yyyy-MM-dd");
                                scheduleBrief += " 至 " + sdfFullMsgAll.format(endCal.getTime());
                            } else {
                                scheduleBrief += " 至 " + sdfFullMsg.format(endCal.getTime());
                            }
                        } else if (daysBetween == 0) {
                            if (!isAllDay) {
                                scheduleBrief += " 至 " + sdfTime.format(endCal.getTime());
                            }
                        } else if (daysBetween != 0) {
                            if (isAllDay) {
                                scheduleBrief += " 至 " + sdfDate.format(endCal.getTime());
                            } else {
                                scheduleBrief += " 至 " + sdfFull.format(endCal.getTime());
                            }
                        }
                    }
                    // Completed schedules get a suffix after the time range.
                    if (schedules.get(i).isCheckCompleted()) {
                        scheduleBrief += " 已完成";
                    }
                    searchItem.timeText = scheduleBrief;
                    String calendarName;
                    Schedule schedule = schedules.get(i);
                    // A positive, subscribed scid names the row after that subscription; otherwise
                    // the name comes from the calendar id. When r.a is true for the name,
                    // calendarName stays null.
                    if (schedule.getScid() > 0 && groupManager.isSubscribed(schedule.getScid())) {
                        calendarName = groupManager.getName(schedule.getScid());
                    } else {
                        calendarName = groupManager.getName(schedule.getCalendarId());
                    }
                    if (!r.a(calendarName)) {
                        searchItem.calendarName = calendarName;
                    }
                    // fromGoogle is set when the schedule's calendar has data domain google;
                    // getView uses it only when there is no calendar name.
                    CalendarData calendar = store.getCalendar(schedules.get(i).getCalendarId());
                    if (calendar != null && "google".equals(calendar.getDataDomain())) {
                        searchItem.fromGoogle = true;
                    }
                    searchItem.fromType = schedules.get(i).getFromType();
                    searchItem.schedule = schedules.get(i);

                    searchResults.add(searchItem);
                }
            }
            return searchResults;
        }
    }

    // Drops the start of the text so the keyword stays visible within maxpx.
    private String ellipsizeAround(TextView textView, String input, int maxpx, String keyword) {
        Rect bounds = new Rect();
        keyword = keyword == null ? "" : keyword;
        String ellipsisMark = "...";

        TextPaint paint = textView.getPaint();
        paint.getTextBounds(input, 0, input.length(), bounds);
        int textWidth = bounds.width();
        // Only text wider than maxpx is cut, and only when the keyword starts more than 5
        // characters in. A missing keyword (indexOf -1) or an early one returns the input
        // unchanged.
        if (textWidth > maxpx) {
            int MAX_DISTANCE = 5;
            int distance = MAX_DISTANCE;
            int keywordOffset = input.indexOf(keyword);
            if (keywordOffset > distance) {
                // First cut: 5 characters before the keyword, with the ellipsis mark in front; if
                // that is still too wide it is returned anyway.
                int start = keywordOffset - distance;
                String subString = ellipsisMark + input.substring(start, input.length());
                paint.getTextBounds(subString, 0, subString.length(), bounds);
                textWidth = bounds.width();

                // If the first cut fits, start moves left one character at a time. At the first
                // overflow it steps back right by one and returns that string. Example: keyword at
                // 20, try starts 15, 14, …; if 10 overflows, return the mark plus input from 11.
                // If start reaches 0 without overflow, the full input is returned.
                if (textWidth < maxpx) {
                    while (start > 0) {
                        subString = ellipsisMark + input.substring(start, input.length());
                        paint.getTextBounds(subString, 0, subString.length(), bounds);
                        textWidth = bounds.width();
                        if (textWidth > maxpx) {
                            start = start + 1;
                            subString = ellipsisMark + input.substring(start, input.length());
                            paint.getTextBounds(subString, 0, subString.length(), bounds);
                            textWidth = bounds.width();
                            return subString;
                        }
                        start--;
                    }
                } else {
                    return subString;
                }
            }

        }

        return input;
    }

    /**
     * Colors every non-overlapping occurrence of keyword in input. The caller must ensure at least
     * one exists, since the first span uses indexOf directly.
     */
    private SpannableStringBuilder highlightMatches(String keyword, String input) {
        int index = input.indexOf(keyword);
        int start = index;
        int end = start + keyword.length();        //end表示高亮文本的最后一个字符的下一个位置

        SpannableStringBuilder sb = new SpannableStringBuilder(input);
        sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Later matches are searched in the tail after the previous one, and adding end maps them
        // back to input offsets. Example: "ab" in "xabab" spans 1..3, then tail "ab" gives 0 + 3 =
        // 3, span 3..5.
        String remaining = input.substring(end, input.length());
        while (remaining.contains(keyword)) {
            start = remaining.indexOf(keyword) + end;
            end = start + keyword.length();
            sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remaining = remaining.substring(remaining.indexOf(keyword) + keyword.length(), remaining.length());
        }
        return sb;
    }

    /**
     * Adds a footer that is 66 scaled by density tall and not selectable. It is called before
     * setAdapter, which older ListView versions require for footers.
     */
    private void addFooter() {
        float density = getActivity().getResources().getDisplayMetrics().density;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (66 * density));
        footerText = new TextView(getActivity());
        footerText.setTextSize(11);
        footerText.setText("已显示全部搜索结果");
        footerText.setTextColor(Color.parseColor("#888e92"));
        footerText.setLayoutParams(lp);
        footerText.setGravity(Gravity.CENTER);
        listView.addFooterView(footerText, null, false);
    }

    /**
     * Looks views up in mContainer, so it must run after onCreateView has inflated the layout.
     */
    private void initViews() {
        listView = (ListView) mContainer.findViewById(R.id.search_schdeule_listview);
        addFooter();
        resultAdapter = new ResultAdapter(getActivity());
        listView.setAdapter(resultAdapter);

        emptyLayout = (LinearLayout) mContainer.findViewById(R.id.empty_view);
        emptyIcon = (ImageView) mContainer.findViewById(R.id.empty_icon);
        emptyText = (TextView) mContainer.findViewById(R.id.empty_text);
        emptyText.setText("没有找到匹配的日程，请重新搜索");
        emptyIcon.setBackgroundResource(R.drawable.mc_empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved once, before any row can be drawn.
        highlightColor = getResources().getColor(R.color.red);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = (RelativeLayout) inflater.inflate(R.layout.calendarsearch_layout, null);
        initViews();
        MobclickAgent.onEvent(getActivity(), "610_SearchScheduleNoteListActivity_PV"
                , "个人日程搜索结果页PV");
        return mContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scheduleChanged) {
            // Reset before broadcasting so each change is announced on only one resume.
            scheduleChanged = false;
            getActivity().sendBroadcast(new Intent("coco.action.schedule.update"));
        }
    }

    /**
     * Empties the list only; keyword, the empty view and the count listener are left as they are.
     */
    public void clearResults() {
        showResults(new ArrayList<SearchItem>());
    }

    /**
     * Does nothing when neither the adapter nor the list exists yet, e.g. before onCreateView.
     */
    private void showResults(List<SearchItem> items) {
        if (resultAdapter == null) {
            if (listView != null) {
                resultAdapter = (ResultAdapter) listView.getAdapter();
            }
        }
        if (resultAdapter != null) {
            resultAdapter.setItems(items);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The keyword and listener are stored even when the view is not built, but then no task runs
     * and the listener is not called.
     */
    public void search(String keyword, OnResultCountListener listener) {
        resultCountListener = listener;
        this.keyword = keyword;
        if (listView == null) {
            return;
        }

        new SearchTask(getActivity())
                .setMessage(R.string.searching_please_wait)
                .setIndeterminate(true)
                .setCancelable(false)
                .execute(keyword);

        // Set on every search() call, replacing the previous item click listener.
        listView.setOnItemClickListener(new SearchScheduleItemClickListener(this));
    }
}
