/*
 * Serves one group's schedule items for one day, from an LRU cache or from a background
 * GroupScheduleTask. The cache key is "groupId:yyyy-MM-dd". On a hit the callback runs
 * synchronously before loadSchedules returns. On a miss it runs later from the task, which also
 * stores successful network results in this loader's cache.
 */
package com.sollerix.coco.groupcalendar.loader;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.LruCache;

import com.sollerix.coco.InfoList.InfoItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CalendarDataLoader {
    private static CalendarDataLoader instance;
    /**
     * Formats the day part of cache keys and the date sent to the server.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Package-visible so GroupScheduleTask can store results. The limit of 60 counts entries,
     * because LruCache counts each entry as 1 unless sizeOf is overridden.
     */
    LruCache<String, List<InfoItem>> scheduleCache;
    public static interface DataLoadCallback{
         void onResult(int ret, List<InfoItem> results, Calendar triggerDay);
    }
    /**
     * The constructor is public, so instances created directly have their own separate caches.
     */
    public static CalendarDataLoader getInstance(){
        if(instance == null) {
            synchronized (CalendarDataLoader.class) {
                if (instance == null) {
                    instance = new CalendarDataLoader();
                }
            }
        }
        return instance;
    }
    public CalendarDataLoader(){
        scheduleCache = new LruCache<>(60);
    }

    public void clearCache(){
        scheduleCache.evictAll();
    }
    /**
     * groupId 0 clears every entry. Otherwise it removes keys starting with "groupId:", so group
     * 12 drops "12:..." but keeps "123:...". Iterating a snapshot lets entries be removed from the
     * live cache during the loop.
     */
    public void removeGroup(long groupId){
        if(groupId == 0){
            clearCache();
        }else {
            Map<String, List<InfoItem>> map = scheduleCache.snapshot();
            Set<String> keys = map.keySet();
            for (String s :
                    keys) {
                if (s.startsWith(groupId + ":")) {
                    scheduleCache.remove(s);
                }
            }
        }
    }
    /**
     * isLocal is not part of the key, so a cached network result for the group and day is returned
     * even when isLocal is true.
     */
    public void loadSchedules(boolean isLocal, long groupId, Calendar day, DataLoadCallback callback, Context context){
        final String dateKey = dayFormat.format(day.getTime());
        final String cacheKey = groupId + ":" + dateKey;

        List<InfoItem> items = scheduleCache.get(cacheKey);
        if(items != null){
            callback.onResult(SUCCESS,items,day);
            return;
        }
        GroupScheduleTask task = new GroupScheduleTask(
                CalendarDataLoader.this,
                isLocal,
                context,
                day,
                groupId,
                dateKey,
                callback,
                cacheKey);
        // Runs on the shared thread pool so several days can load in parallel instead of queuing
        // on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    static final int SUCCESS = 0;
    static final int FAILED = 1;
}
