/*
 * Builds the starter task list from an embedded JSON array. Each entry becomes a TaskItem with its
 * id, title, description, picture URL and alarm text, sync state "n", the current time as creation
 * time, and its alarm days and time. A JSONException stops parsing and returns the items built so
 * far, which may be none.
 */
package com.sollerix.coco.punchtask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultTaskFactory {
    public static List<TaskItem> createDefaultTasks() {
        List<TaskItem> items = new ArrayList<>();
        try {
            JSONArray task_json = new JSONArray("[{\"des\":\"每天早晨起来喝一杯水，简单方便还健康！\",\"alarm_doc\":\"365小提醒：起床喝完水记得打卡哦！\",\"alarm\":[{\"day\":[0,1,2,3,4,5,6],\"time\":\"07:40\"}],\"id\":15,\"pic\":\"https://www.tasks-app.example/task/pic/drink_top.jpg\",\"state\":\"ok\",\"title\":\"早起喝水好处多，不来一杯么？\",\"url\":\"https://www.tasks-app.example/task/heshui.html?tasks=15\"},{\"des\":\"每天晚上早点睡吧，不要在黑夜里顺不平了\",\"alarm_doc\":\"365小提醒：今夜要早睡，打卡督促自己！\",\"alarm\":[{\"day\":[0,1,2,3,4,5,6],\"time\":\"22:30\"}],\"id\":27,\"pic\":\"https://www.tasks-app.example/task/pic/zaoshui_top.jpg\",\"state\":\"ok\",\"title\":\"不熬夜也能被世界温柔以待\",\"url\":\"https://www.tasks-app.example/task/shuijiao.html?tasks=27\"}]");
            for (int i = 0; i < task_json.length(); i++) {
                JSONObject object = new JSONObject(task_json.getJSONObject(i).toString());
                TaskItem item = new TaskItem();
                item.setId(object.getLong("id"));
                item.setTitle(object.getString("title"));
                item.setDes(object.getString("des"));
                item.setPicUrl(object.getString("pic"));
                item.setAlarmContent(object.getString("alarm_doc"));
                item.setSyncState("n");
                // Items built in one call can share the same millisecond, and CreateTimeComparator
                // then treats them as equal.
                item.setCreateTime(System.currentTimeMillis());
                JSONArray alarm_json = new JSONArray(object.getString("alarm"));
                if (alarm_json.length() > 0) {
                    // One flat list gathers the days of every alarm entry, while setHourMin is
                    // overwritten per entry. Two entries with days [1,2] and [3] and different
                    // times yield days [1,2,3] and the second entry's time.
                    ArrayList<Integer> dayList = new ArrayList<>();
                    for (int j = 0; j < alarm_json.length(); j++) {
                        JSONObject alarmEntry = new JSONObject(alarm_json.getJSONObject(j).toString());
                        JSONArray day_list = new JSONArray(alarmEntry.getString("day"));
                        if (day_list.length() > 0) {
                            for (int k = 0; k < day_list.length(); k++) {
                                dayList.add(day_list.getInt(k));
                            }
                        }
                        item.setHourMin(alarmEntry.getString("time"));
                    }
                    // setDay is reached only when the alarm array is non-empty, so an item with no
                    // alarm entries never has its day list set here.
                    item.setDay(dayList);
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

}
