/*
 * Builds a per-day true/false list showing which days in a date range have schedules in a group.
 * getFlags walks the range month by month. For each month loadMonthFlags fetches the group's dated
 * entries from the listGroupDates endpoint, or reuses an LRU cache keyed by group and month.
 * appendFlags then copies the slice of that month lying inside the range. getFlags advances the
 * caller's start Calendar as it moves through the months.
 */
package com.sollerix.coco.groupcalendar.loader;

import android.content.Context;
import android.util.Log;

import androidx.collection.LruCache;

import com.sollerix.coco.utils.LogUtil;
import com.sollerix.coco.utils.NetUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupScheduleFlags {
    /**
     * The key is "groupId-yyyy-MM"; the value holds one entry per day of that month, with index 0
     * for the 1st.
     */
    private LruCache<String,Boolean[]> flagCache;
    private static GroupScheduleFlags instance;
    private static String LOG_TAG = "GroupFlagLoader";
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static GroupScheduleFlags getInstance(){
        if(instance == null){
            synchronized (GroupScheduleFlags.class){
                if(instance == null){
                    instance = new GroupScheduleFlags();
                }
            }
        }

        return instance;
    }
    public GroupScheduleFlags(){
        LogUtil.log(LOG_TAG,"init GroupFlagLoader");
        // Holds up to 12 group-month entries.
        flagCache = new LruCache<>(12);
    }
    public void clearCache(){
        flagCache.evictAll();;
    }
    private boolean isSameMonth(Calendar first, Calendar second){
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }
    /**
     * Covers the first through the last day of the month containing day. It returns null for an
     * empty response, a state other than "ok" or any exception, including a date that falls
     * outside the month. Failures are not cached, so the next call for that month asks the server
     * again.
     */
    private Boolean[] loadMonthFlags(long groupId, Calendar day,Context context){
        String key = groupId + "-" + monthFormat.format(day.getTime());
        Boolean[] flags = flagCache.get(key);
        Calendar from = (Calendar)day.clone();
        from.set(Calendar.DAY_OF_MONTH,1);
        int maxDays = from.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar to = (Calendar)from.clone();
        to.set(Calendar.DAY_OF_MONTH,maxDays);

        LogUtil.log(LOG_TAG,"load flag between " + dayFormat.format(from.getTime())
                    + " " + dayFormat.format(to.getTime()));

        if(flags == null){

            LogUtil.log(LOG_TAG,"cache missed for " + key);
            flags = new Boolean[maxDays];
            // Days the server does not list stay false rather than null.
            Arrays.fill(flags,Boolean.valueOf(false));

            List<Calendar> days = new ArrayList<>();
            String json = NetUtils.httpGet(context, "https://schedule-server.example/schedule/listGroupDates.do?calendarId="
                    + String.valueOf(groupId)
                    + "&fromDate=" + dayFormat.format(from.getTime())
                    + "&toDate=" + dayFormat.format(to.getTime()));
            if(!com.funambol.util.r.a(json)){
                try{
                    JSONObject o = new JSONObject(json);
                    String state = o.getString("state");
                    if(state.equals("ok")){
                        JSONArray dateArray = o.getJSONArray("dates");
                        for(int j = 0; j < dateArray.length(); j++){
                            String date = dateArray.getString(j);
                            // pos is the day offset from the 1st, so an entry four days after the
                            // 1st sets flags[4].
                            int pos = com.sollerix.coco.nd.DateUtils.getDaysBetweenDates(from.getTime(),dayFormat.parse(date));
                            flags[pos] = true;
                        }
                        flagCache.put(key, flags);
                        return flags;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            return null;

        }else{
            LogUtil.log(LOG_TAG,"cache shoted for " + key);
            return flags;
        }
    }
    /**
     * Appends one value per day from day through max inclusive, reading the month array from the
     * offset of day within its month. For day on the 10th and max on the 20th, current is 11 and
     * offset is 9, so entries 9 to 19 are read. A null month array yields false for every day.
     */
    private void appendFlags(ArrayList<Boolean> flags,Boolean[] mFlags, Calendar day, Calendar max){
        Calendar startOfMonth = (Calendar)day.clone();
        startOfMonth.set(Calendar.DAY_OF_MONTH,1);
        int current = com.sollerix.coco.nd.DateUtils.getDaysBetween(day, max) + 1;
        int offset = com.sollerix.coco.nd.DateUtils.getDaysBetween(startOfMonth,day);
        for( int j = 0; j < current; j++) {
            if (mFlags == null || mFlags.length < j + 1 || mFlags[j] == null) {
                flags.add(false);
            } else {
                flags.add(mFlags[offset + j]);
            }
        }
    }
    /**
     * Returns one flag per day from start through end inclusive. For example, start on the 25th of
     * a 31-day month and end on the 5th of the next give 7 + 5 = 12 entries. end must not be in an
     * earlier month than start, because the loop stops only when start reaches end's month.
     */
    public Boolean[] getFlags(long groupId,Calendar start, Calendar end, Context context){
        Boolean[] mFlags;
        ArrayList<Boolean> flags = new ArrayList<>();

        Log.d("schedule_flag",dayFormat.format(start.getTime()) + " -> " + dayFormat.format(end.getTime()));
        while(true) {
            mFlags = loadMonthFlags(groupId,start, context);
            if(isSameMonth(start,end)){
                appendFlags(flags,mFlags,start,end);
                break;
            }else{
                Calendar last = (Calendar)start.clone();
                last.set(Calendar.DAY_OF_MONTH,start.getActualMaximum(Calendar.DAY_OF_MONTH));
                appendFlags(flags,mFlags,start,last);
                // Moves to the next month and then to its 1st, so the next pass starts its slice
                // at offset 0.
                start.add(Calendar.MONTH,1);
                start.set(Calendar.DAY_OF_MONTH,1);
            }
        }
        Log.d("schedule_flag"," size : " +flags.size() + " " + flags.toString());
        return flags.toArray(new Boolean[]{});
    }
}
