/*
 * Supplies the rows of a collection widget from a schedule list stored as JSON in shared
 * preferences, with the widget settings (color scheme, tab, month-tab flag) read from a second
 * preferences file. The service hands each request a new factory, which parses the list in its
 * constructor and again in onDataSetChanged. getViewAt turns one ScheduleItem into a row layout
 * carrying a click fill-in intent, a date line and a content line. The factory only reads both
 * preference files, so whatever updates the widget must write them before asking for a refresh.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.GsonHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class ComplexViewRemoteViewsService extends RemoteViewsService {

    /**
     * Holds the parsed items and a snapshot of the widget settings used by getViewAt;
     * onDataSetChanged re-reads all of them, and in month-tab mode it keeps the previous list.
     */
    class ComplexRemoteViewsFactory implements RemoteViewsFactory {
        private final Context context;
        private List<ScheduleItem> items;
        SharedPreferences widgetPrefs;
        SharedPreferences listPrefs;
        Gson gson;
        String cids;
        /**
         * Color scheme choice: 2 selects dark text and the light divider, and any other value
         * selects white text.
         */
        int selectedPosition = 0;
        /**
         * Passed to ScheduleWidgetHelper.getDateText; on 0 or 1 an empty date label also hides the
         * date line.
         */
        int tab = 0;
        /**
         * While set, every row comes back null and onDataSetChanged does not reload the list.
         */
        boolean  isTabMonth = false;

        public ComplexRemoteViewsFactory(Context ctxt, Intent intent) {
            context = ctxt;

            widgetPrefs = context.getSharedPreferences("complexViewWidget4x4", context.MODE_PRIVATE);
            selectedPosition = widgetPrefs.getInt("selectedPosition", 0);
            cids = widgetPrefs.getString("cids", "");
            tab = widgetPrefs.getInt("tab", 0);
            listPrefs = context.getSharedPreferences("complex.list.json", Context.MODE_PRIVATE);
            String listJson = listPrefs.getString("listJson", "[]");
            gson = GsonHolder.getInstance();
            // The type object supplies the List<ScheduleItem> type that Gson deserializes into; a
            // missing key reads as "[]", which gives an empty list.
            items = gson.fromJson(listJson, new ComplexViewItemListTypeWithService(this, ComplexViewRemoteViewsService.this).getType());
            // Gson returns null for a JSON null or empty input, and the empty-list fallback keeps
            // getCount and getViewAt from dereferencing null.
            if (items == null) {
                items = new ArrayList<ScheduleItem>();
            }
            // Gives the current thread a Looper only if it lacks one; Looper.prepare throws when
            // the thread already has one, so the check is required.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }

        @Override
        public void onCreate() {

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // No row is built in month-tab mode or for an out-of-range position; getCount still
            // reports the size of the last loaded list, because the reload is skipped in that
            // mode.
            if (isTabMonth || position < 0 || position >= items.size()) {
                return null;
            }
            ScheduleItem item = null;
            if(items != null && items.size() > position && position >=0){
                item = items.get(position);
            }
            if(item == null){
                return null;
            }

            RemoteViews remote = new RemoteViews(context.getPackageName(),
                    R.layout.widget_item_header_layout);
            // The host merges this intent into the collection's pending-intent template when the
            // row is tapped; oStartTime is added only when the item has one.
            Intent fillInIntent = new Intent();
            fillInIntent.putExtra("com.sollerix.coco.widget.COLLECTION_VIEW_EXTRA", String.valueOf(item.calendarId));
            fillInIntent.putExtra("widget", true);
            fillInIntent.putExtra("readOnly",false);
            if (item.getoStartTime() != null) {
                Calendar _calendar = Calendar.getInstance();
                _calendar.setTime(item.getoStartTime());
                fillInIntent.putExtra("oStartTime", _calendar.getTimeInMillis());
            }
            // fromType 1 rows send eventId as scheduleId with the fixed itemType 6, plus the
            // item's time in millis, which is the current time when the item has no date; other
            // rows send scheduleId, calendarid and the item's own type.
            if(item.fromType == 1){
                Calendar calendar = Calendar.getInstance();
                if (item.getDate() != null)
                    calendar.setTime(item.getDate());
                fillInIntent.putExtra("time", calendar.getTimeInMillis());
                fillInIntent.putExtra("scheduleId", item.eventId);
                fillInIntent.putExtra("itemType", 6);
            }else {
                fillInIntent.putExtra("scheduleId", item.scheduleId);
                fillInIntent.putExtra("calendarid", item.calendarId);
                fillInIntent.putExtra("itemType", item.type);
            }
            // Google calendar rows get no fill-in intent, so no per-row click data is attached to
            // them.
            if(!item.isGoogleCalendar) {
                remote.setOnClickFillInIntent(R.id.frame, fillInIntent);
            }

            // An item without a date is labelled as if it fell at the current moment.
            Date date = new Date();
            if (item.getDate() != null)
                date.setTime(item.getDate().getTime());
            Date oStartTime = null;


            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.getTime());


            // The month is unpadded and the day padded to two digits, so the fifth of March
            // formats as year-3-05; this string is what ScheduleWidgetHelper receives.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-M-dd");

            String timeString;
            // The checks run in order: type 4 always gets its fixed label, all-day items get a
            // label chosen by type 2, type 3 or any other type, and timed items get hour:minute
            // from the item date.
            if (item.type == 4) {
                timeString = "待办";
            } else if (item.isAllDayEvent) {
                if (item.type == 2) {
                    timeString = "生日";
                } else if (item.type == 3) {
                    timeString = "纪念日";
                } else {
                    timeString = "全天";
                }
            } else {
                String hour = DateUtil.padTwoDigits(c.get(Calendar.HOUR_OF_DAY));
                String minute = DateUtil.padTwoDigits(c.get(Calendar.MINUTE));
                timeString = hour + ":" + minute;
            }

            boolean isCountDownItem = false;
            int daysLeft = 0;
            // daysLeft counts from now to oStartTime; the row switches to countdown form only when
            // the item is a countdown, daysLeft is positive and the item's own date is today.
            oStartTime = item.getoStartTime();
            if (oStartTime != null) {
                Calendar oCalendar = Calendar.getInstance();
                oCalendar.setTime(oStartTime);
                daysLeft = DateUtils.getDaysBetween(Calendar.getInstance(), oCalendar);
                if (item.isCountdown && daysLeft > 0 && DateUtils.isToday(c)) {
                    isCountDownItem = true;
                }
            }

            String dayLabel = ScheduleWidgetHelper.getDateText(dateformat.format(date), tab);
            // on tabs 0 and 1 the date line is hidden when there is no label for it
            if ((tab == 0 || tab == 1)
                    && (dayLabel== null || dayLabel.equals(""))){
                remote.setViewVisibility(R.id.tv_date, View.GONE);
            }else if(isCountDownItem){
                remote.setViewVisibility(R.id.tv_date, View.GONE);
            }else{
                remote.setViewVisibility(R.id.tv_date, View.VISIBLE);
                remote.setTextViewText(R.id.tv_date, ScheduleWidgetHelper.getDateText(dateformat.format(date), tab));
            }
            // For example, a countdown with daysLeft 3 shows "3天后  " followed by the note; type 1
            // shows the note alone; any other row shows the time label, two spaces, then the note.
            if(isCountDownItem){
                remote.setTextViewText(R.id.tv_content, daysLeft+"天后  " +item.note);
            } else if (item.type == 1){
                remote.setTextViewText(R.id.tv_content, item.note);
            } else {
                remote.setTextViewText(R.id.tv_content, timeString + "  " + item.note);
            }


            if (selectedPosition == 2) {
                remote.setTextColor(R.id.tv_date, Color.parseColor("#4a4f53"));
                remote.setTextColor(R.id.tv_content, Color.parseColor("#4a4f53"));
                remote.setImageViewResource(R.id.line, R.drawable.widget_line_light);
            } else {
                remote.setImageViewResource(R.id.line, R.drawable.widget_line);
                remote.setTextColor(R.id.tv_date, Color.parseColor("#ffffff"));
                remote.setTextColor(R.id.tv_content, Color.parseColor("#ffffff"));
            }


            return (remote);
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host fall back to its default loading view.
            return null;

        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the same header layout, so there is one view type.
            return (1);
        }

        @Override
        public long getItemId(int position) {
            // IDs are plain positions, which matches hasStableIds returning false, since after a
            // reload the same position can hold a different item.
            return (position);
        }

        @Override
        public boolean hasStableIds() {
            return (false);
        }

        @Override
        public void onDataSetChanged() {
            // Settings are re-read on every refresh, before the month-tab check, so they are
            // current even when the list itself is left as it was.
            isTabMonth = widgetPrefs.getBoolean("isTabMonth", false);
            selectedPosition = widgetPrefs.getInt("selectedPosition", 0);
            cids = widgetPrefs.getString("cids", "");
            tab = widgetPrefs.getInt("tab", 0);
            if (isTabMonth){
                return;

            }
            String listJson = listPrefs.getString("listJson", "[]");
            gson = new Gson();
            // Parses the same preference key as the constructor and replaces the whole list.
            items = gson.fromJson(listJson, new ComplexViewItemListType(this).getType());
            if (items == null) {
                items = new ArrayList<ScheduleItem>();
            }
        }

        @Override
        public void onDestroy() {
            // Empties the list, so getCount returns 0 if it is asked again after destruction.
            items.clear();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each request builds a new factory, which loads its settings and list at once in its
        // constructor.
        return (new ComplexRemoteViewsFactory(this.getApplicationContext(),
                intent));
    }
}
