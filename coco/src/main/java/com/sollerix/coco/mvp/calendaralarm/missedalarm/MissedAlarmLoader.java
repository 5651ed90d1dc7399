/*
 * Loads missed-alarm schedules from the stored schedule ids and reports them through LoadCallback.
 * The ids come from MissedAlarmPreferences and are resolved by CalendarScheduleStore. The callback
 * receives either a non-empty list, or null when the ids or schedules are missing or an error is
 * raised. clearMissedAlarms empties the same preferences.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.preferences.MissedAlarmPreferences;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 错过的提醒：数据加载器
 */
public class MissedAlarmLoader {
    LoadCallback callback;
    private Context context;

    public MissedAlarmLoader(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadSchedules() {
        Observable.create((ObservableOnSubscribe<List<Schedule>>) emitter -> {
            if (emitter.isDisposed()) return;
            List<Long> ids = new MissedAlarmPreferences(context).getScheduleIds();
            // Having no stored ids and finding no matching schedules both end as an error, which
            // the subscriber turns into a null result.
            if (ids == null || ids.size() == 0) {
                emitter.onError(new Throwable("no data"));
                return;
            }

            CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
            List<Schedule> schedules = scheduleStore.getSchedulesByIds(ids);

            if (schedules == null || schedules.size() == 0) {
                emitter.onError(new Throwable("no data"));
            } else {
                emitter.onNext(schedules);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schedules -> callback.onSchedulesLoaded(schedules), throwable -> {
                    callback.onSchedulesLoaded(null);
                });
    }

    /**
     * Uses the context passed in, not the one held by the loader.
     */
    public void clearMissedAlarms(Context context) {
        MissedAlarmPreferences preferences = new MissedAlarmPreferences(context);
        preferences.clearAll();
    }

    public interface LoadCallback {
        void onSchedulesLoaded(List<Schedule> schedules);
    }
}
