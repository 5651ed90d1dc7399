/*
 * Keeps alarm statistics as counters and a flag in a multi-process SharedPreferences file and
 * reports them through the Umeng MobclickAgent. Scheduling code bumps the set-alarm count and the
 * last scheduled time. Arrival code bumps the total arrival count and a per-type count. Each of
 * these writes commits synchronously and raises the data-changed flag. reportStatistics sends two
 * events only while that flag is raised and then lowers it, so unchanged counters are not reported
 * twice.
 */
package com.lorvirio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 闹钟设置与触发次数统计，存储在SharedPreferences中并上报友盟
 */

public class AlarmStrategy {

    /**
     * The type keys below serve both as SharedPreferences keys for trigger counts and as event
     * parameter names in reportStatistics.
     */
    SharedPreferences prefs;
    //统计友盟推送数据
    public static final String KEY_SET_ALARM_COUNT = "set_alarm";
    public static final String KEY_ALL_ALARM="key_all_alarm";
    //标记统计数据是否有变化
    public static final String KEY_DATA_CHANGED="data_changed";
    public static final String KEY_SERVICE_ALARM = "key_service_alarm";
    public static final String KEY_INIT_ALARM = "key_init_alarm";
    public static final String KEY_OLD_ALARM = "key_old_alarm";
    public static final String KEY_WINDOW_ALARM = "key_window_alarm";
    public static final String KEY_EXACT_ALARM = "key_exact_alarm";
    public static final String KEY_EXACT_ALLOW_IDLE_ALARM = "key_exact_allow_idle_alarm";
    public static final String KEY_PERIOD_ALARM = "key_period_alarm";
    //上一次设置闹钟的时间戳
    private static final String KEY_LAST_ALARM_TIME = "last_alarm_time";
    public static final String KEY_CLOCK_ALARM = "key_clock_alarm";

    public AlarmStrategy(Context context) {
        prefs = context.getSharedPreferences("mixed_alarm_strategy_pref", Context.MODE_MULTI_PROCESS);

    }


    /**
     * Read-add-write of the running total; a negative count subtracts, so 5 plus -1 stores 4.
     */
    public void addSetAlarmCount(int count) {
        //累加已设置闹钟次数  -1 代表移除最近刚设置过的闹钟
        int setAlarmCount = prefs.getInt(KEY_SET_ALARM_COUNT, 0);

        prefs.edit()
                .putInt(KEY_SET_ALARM_COUNT, setAlarmCount + count)
                .commit();
        setDataChanged(true);
    }
    //得到已设置闹钟的次数
    public int getSetAlarmCount() {
        return prefs.getInt(KEY_SET_ALARM_COUNT, 0);
    }


    public boolean isDataChanged() {
        return prefs.getBoolean(KEY_DATA_CHANGED, false);
    }

    public int getAlarmCount(String key) {
        return prefs.getInt(key, 0);
    }



    /**
     * Lets callers count a scheduled alarm only when it is later than the last one counted; before
     * any call it reads as 0.
     */
    public void setLastAlarmTime(long time) {
        prefs.edit()
                .putLong(KEY_LAST_ALARM_TIME, time)
                .commit();
        setDataChanged(true);
    }

    public long getLastAlarmTime() {
        return prefs.getLong(KEY_LAST_ALARM_TIME, 0);

    }

    /**
     * 增加每个闹钟被触发的次数
     *
     * @param key 统计键
     */
    public void incrementAlarmCount(String key) {
        int count = prefs.getInt(key, 0);
        prefs.edit()
                .putInt(key, count + 1)
                .commit();
        setDataChanged(true);
    }

    /**
     * 设置统计数据是否有变化
     *
     * @param dataChanged 是否有数据变化
     */
    public void setDataChanged(boolean dataChanged) {
        prefs.edit()
                .putBoolean(KEY_DATA_CHANGED, dataChanged)
                .commit();
    }

    /**
     * 上传闹钟各类型的 使用占比和总设置数量以及所占比率 关键事件 ---友盟推送
     *
     * @param mContext 上下文
     */
    public void reportStatistics(Context mContext) {

        int setAlarmCount = getSetAlarmCount();
        // Requiring a positive set count keeps the average below from dividing by zero.
        if (setAlarmCount > 0 && isDataChanged()) {
            int allAlarmCount = getAlarmCount(KEY_ALL_ALARM);
            Map<String,String> eventParams=new HashMap<>();
            eventParams.put("alarm", String.valueOf(allAlarmCount));
            if(allAlarmCount >0) {
                // Each type share is a truncated integer percentage of all arrivals: 3 exact
                // arrivals out of 8 give 300 / 8 = 37.
                eventParams.put(KEY_OLD_ALARM, String.valueOf(getAlarmCount(KEY_OLD_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_WINDOW_ALARM, String.valueOf(getAlarmCount(KEY_WINDOW_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_EXACT_ALARM, String.valueOf(getAlarmCount(KEY_EXACT_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_EXACT_ALLOW_IDLE_ALARM, String.valueOf(getAlarmCount(KEY_EXACT_ALLOW_IDLE_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_PERIOD_ALARM, String.valueOf(getAlarmCount(KEY_PERIOD_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_SERVICE_ALARM, String.valueOf(getAlarmCount(KEY_SERVICE_ALARM) * 100 / allAlarmCount));
                eventParams.put(AlarmStrategy.KEY_CLOCK_ALARM, String.valueOf(getAlarmCount(KEY_CLOCK_ALARM) * 100 / allAlarmCount));
                eventParams.put(KEY_INIT_ALARM, String.valueOf(getAlarmCount(KEY_INIT_ALARM) * 100 / allAlarmCount));
            }
            MobclickAgent.onEventValue(mContext, "AlarmServiceCount", eventParams, setAlarmCount);

            eventParams.clear();
            // Arrivals per scheduled alarm, in percent: 7 arrivals over 10 set alarms give 70,
            // which is under 80, so brand, model and manufacturer are attached to the second
            // event.
            int ave=(allAlarmCount*100)/setAlarmCount;
            if (ave < 80) {
                eventParams.put("brand", Build.BRAND);
                eventParams.put("model",Build.MODEL);
                eventParams.put("manufacturer",Build.MANUFACTURER);
            }
            MobclickAgent.onEventValue(mContext, "AlarmServiceAve", eventParams, ave);

            // The flag is lowered only after both events, so an exception before this point leaves
            // it raised for the next call.
            setDataChanged(false);
        }

    }
}
