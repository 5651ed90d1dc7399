/*
 * Builds the rows of a 4x3 schedule widget list from a JSON list kept in one preferences file,
 * with the color scheme read from another. The service gives each request a new factory, which
 * parses the list in its constructor and again in onDataSetChanged. getViewAt maps one
 * ScheduleItem to a row layout carrying a click fill-in intent, a date line chosen by item type
 * and countdown state, and a content line. The factory only reads preferences, so whatever updates
 * the widget must store the list under "listJson4x3" before asking for a refresh.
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
public class MyRemoteViewsService extends RemoteViewsService {

    /**
     * Keeps the parsed list, the preferences handle for it and the color scheme; onDataSetChanged
     * replaces the list and re-reads the scheme.
     */
    class MyRemoteViewsFactory implements RemoteViewsFactory {
        private final Context context;
        private List<ScheduleItem> items;
        SharedPreferences listPrefs;
        Gson gson;
        /**
         * 2 selects dark text and the light divider; any other value selects white text.
         */
        int selectedPosition = 0;

        public MyRemoteViewsFactory(Context ctxt, Intent intent) {
            context = ctxt;
            SharedPreferences sharedPreferences = context.getSharedPreferences("widgetScheduleWeather4x3", context.MODE_PRIVATE);
            selectedPosition = sharedPreferences.getInt("selectedPosition", 0);
            listPrefs = context.getSharedPreferences("complex.list.json.4x3", Context.MODE_PRIVATE);
            // A missing key reads as "[]", which gives an empty list.
            String listJson = listPrefs.getString("listJson4x3", "[]");
            gson = GsonHolder.getInstance();
            items = gson.fromJson(listJson, new MyRemoteViewsServiceItemListTypeWithService(this, MyRemoteViewsService.this).getType());
            // Gson returns null for a JSON null or empty input, so an empty list replaces it and
            // getCount stays usable.
            if (items == null) {
                items = new ArrayList<ScheduleItem>();
            }
            // Looper.prepare throws if the thread already has a Looper, so it is called only when
            // there is none.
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
            // A position outside the loaded list yields no row.
            if (position < 0 || position >= items.size()) {
                return null;
            }
            ScheduleItem item = items.get(position);
            if(item == null){
                return null;
            }
            RemoteViews remote = new RemoteViews(context.getPackageName(),
                    R.layout.widget_item_header_layout_4x3);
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
            // fromType 1 rows send eventId as scheduleId with the fixed itemType 6 and the item's
            // time in millis, which is the current time when the item has no date; other rows send
            // their own type, scheduleId and calendarid.
            if(item.fromType == 1){
                Calendar calendar = Calendar.getInstance();
                if (item.getDate() != null)
                    calendar.setTime(item.getDate());
                fillInIntent.putExtra("time", calendar.getTimeInMillis());
                fillInIntent.putExtra("scheduleId", item.eventId);
                fillInIntent.putExtra("itemType", 6);
            }else {
                fillInIntent.putExtra("itemType", item.type);
                fillInIntent.putExtra("scheduleId", item.scheduleId);
                fillInIntent.putExtra("calendarid", item.calendarId);
            }
            // Google calendar rows get no per-row click data.
            if(!item.isGoogleCalendar) {
                remote.setOnClickFillInIntent(R.id.frame, fillInIntent);
            }
            // An item without a date is shown as if it fell at the current moment.
            Date date = new Date();
            if (item.getDate() != null)
                date.setTime(item.getDate().getTime());
            Date oStartTime = null;


            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.getTime());


            // The month is unpadded and the day padded to two digits, so the fifth of March
            // formats as year-3-05 before it goes to getDayLabel.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-M-dd");


            // All-day items keep an empty time, so their content line is just two spaces and then
            // the note.
            String timeString = "";
            if (!item.isAllDayEvent) {
                String hour = DateUtil.padTwoDigits(c.get(Calendar.HOUR_OF_DAY));

                String minute = DateUtil
                        .padTwoDigits(c.get(Calendar.MINUTE));

                timeString = hour + ":" + minute;
            }

            // The date line follows the item type: type 4 shows a fixed label, type 1 hides the
            // line, and the others show either a countdown or the getDayLabel text.
            if (item.type == 4) {
                remote.setTextViewText(R.id.tv_date, "待办");
                remote.setViewVisibility(R.id.tv_date, View.VISIBLE);
            } else if (item.type == 1) {
                remote.setViewVisibility(R.id.tv_date, View.GONE);
            } else {
                remote.setViewVisibility(R.id.tv_date, View.VISIBLE);
                // The countdown form needs a countdown item dated today with an oStartTime; for
                // example, daysLeft 5 shows "5天后" and clears the time, so the content is the
                // spacer and the note.
                if (item.isCountdown && DateUtils.isToday(c)) {
                    oStartTime = item.getoStartTime();
                    if (oStartTime != null) {
                        Calendar oCalendar = Calendar.getInstance();
                        oCalendar.setTime(oStartTime);
                        int daysLeft = DateUtils.getDaysBetween(Calendar.getInstance(), oCalendar);
                        if (daysLeft > 0) {
                            remote.setTextViewText(R.id.tv_date, daysLeft + "天后");
                            timeString = "";
                        } else {
                            remote.setTextViewText(R.id.tv_date, ScheduleWidgetHelper.getDayLabel(dateformat.format(date), item));
                        }
                    }
                } else {
                    remote.setTextViewText(R.id.tv_date, ScheduleWidgetHelper.getDayLabel(dateformat.format(date), item));
                }
            }
            // Type 1 rows show the note alone; the others prefix the time, or nothing when the
            // time was cleared.
            if (item.type == 1){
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
            // Returning null lets the host use its default loading view.
            return null;

        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the one 4x3 header layout.
            return (1);
        }

        @Override
        public long getItemId(int position) {
            // IDs are plain positions, consistent with hasStableIds returning false, since a
            // reload can move a different item to the same position.
            return (position);
        }

        @Override
        public boolean hasStableIds() {
            return (false);
        }

        @Override
        public void onDataSetChanged() {
            // The scheme is re-read on every refresh; listPrefs and gson are created again only
            // when they are null.
            selectedPosition = context.getSharedPreferences("widgetScheduleWeather4x3", context.MODE_PRIVATE).getInt("selectedPosition", 0);
            if (listPrefs == null) {
                listPrefs = context.getSharedPreferences("complex.list.json.4x3", Context.MODE_PRIVATE);
            }
            if (gson == null) {
                gson = GsonHolder.getInstance();
            }
            String listJson = listPrefs.getString("listJson4x3", "[]");
            // Replaces the whole list with a fresh parse of the stored JSON.
            items = gson.fromJson(listJson, new MyRemoteViewsServiceItemListType(this).getType());
            if (items == null) {
                items = new ArrayList<ScheduleItem>();
            }
        }

        @Override
        public void onDestroy() {
            // Empties the list, so getCount returns 0 if it is asked again afterward.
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
        // Each request builds a new factory on the application context, and that factory reads its
        // settings and list at once.
        return (new MyRemoteViewsFactory(this.getApplicationContext(),
                intent));
    }
}
