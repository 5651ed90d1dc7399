/*
 * Keeps punch tasks as one JSON list in shared preferences and offers read, save, delete and
 * server-sync operations on it. Each operation reloads the whole list through loadTaskMap into a
 * map keyed by the task id as a string, changes that map, then serializes all values back with
 * toJson and stores them. A task's sync state drives both views and uploads: states containing "d"
 * are left out of the display lists, "" passes as in step, and any other non-empty value makes
 * buildSyncJson upload the task's alarm. buildSyncJson prepares the upload, applyServerResponse
 * merges the reply and resets states, and changes are announced with broadcasts.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.NetworkHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PunchTaskManager {

	/**
	 * Orders the list returned by getActiveTasks.
	 */
	static Comparator<TaskItem> weekdayOrder = new CheckStateComparator();
	/**
	 * Orders the list returned by getTodayTasks.
	 */
	static Comparator<TaskItem> taskOrder = new CreateTimeComparator();
	
	/**
	 * Returns a fresh mutable map on every call; when r.a is true for the stored JSON the map
	 * stays empty, otherwise each parsed task is put under String.valueOf(id), so a later
	 * duplicate id replaces an earlier one.
	 */
	public static Map<String, TaskItem> loadTaskMap(Context context) {
		Map<String, TaskItem> modelMap = new HashMap<String, TaskItem>();
		PunchTaskPrefs prefs = new PunchTaskPrefs(context);
		String data = prefs.getPunchJson();
		if (com.funambol.util.r.a(data))
			return modelMap;
		Gson gson = new Gson();
		List<TaskItem> itemModels = gson.fromJson(data,
				new TaskItemListToken().getType());
		for (TaskItem itemModel : itemModels) {
			modelMap.put(String.valueOf(itemModel.getId()), itemModel);
		}
		return modelMap;
	}

	/**
	 * Instance variant of saveTask: inserts or replaces the item by id and stores the whole list,
	 * but broadcasts the update action only when r.a is false for the new JSON; returns false only
	 * for a null item.
	 */
	public boolean updateTask(Context context, TaskItem item) {
		if (item != null) {
			Map<String, TaskItem> modelMap = loadTaskMap(context);
			if (modelMap == null) {
				modelMap = new HashMap<String, TaskItem>();
			}
			modelMap.put(String.valueOf(item.getId()), item);
			List<TaskItem> lisMap = new ArrayList<TaskItem>(modelMap.values());
			PunchTaskPrefs prefs = new PunchTaskPrefs(context);
			String jsonString = toJson(lisMap);
			if (!com.funambol.util.r.a(jsonString)) {
				prefs.setPunchJson(jsonString);
				Intent refresh = new Intent(
						"coco.action.punch.task.update");
				context.sendBroadcast(refresh);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Upsert by id: reloads every task, puts the item over any entry with the same id, rewrites
	 * the stored list and broadcasts the update action; returns true even for a null item, which
	 * then changes nothing.
	 */
	public static boolean saveTask(Context context, TaskItem item) {
		if (item != null) {
			Map<String, TaskItem> modelMap = loadTaskMap(context);
			if (modelMap == null) {
				modelMap = new HashMap<String, TaskItem>();
			}
			modelMap.put(String.valueOf(item.getId()), item);
			List<TaskItem> lisMap = new ArrayList<TaskItem>(modelMap.values());
			PunchTaskPrefs prefs = new PunchTaskPrefs(context);
			String jsonString = toJson(lisMap);
			if (!com.funambol.util.r.a(jsonString))
				prefs.setPunchJson(jsonString);
			Intent refresh = new Intent(
					"coco.action.punch.task.update");
			context.sendBroadcast(refresh);
		}
		return true;
	}

	/**
	 * Includes tasks marked "d"; the order follows HashMap iteration and is not fixed.
	 */
	public static List<TaskItem> getAllTasks(Context context) {
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		return new ArrayList<TaskItem>(modelMap.values());
	}

	/**  获得今日需要显示的任务列表 */
	public static List<TaskItem> getTodayTasks(Context context) {
		// Keeps tasks whose sync state has no "d" and whose day list holds today's index, then
		// sorts them with taskOrder.
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		List<TaskItem> taskList = new ArrayList<TaskItem>(modelMap.values());
		List<TaskItem> listItem = new ArrayList<TaskItem>();
		Calendar cale = Calendar.getInstance();
		// 获得星期几（周一为0，周日为6）
		cale.setFirstDayOfWeek(Calendar.MONDAY);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7 whatever the first-day setting, so
		// subtracting 2 gives Monday 0 through Saturday 5 and Sunday -1, which is remapped to 6 to
		// match the stored day lists.
		int day_of_week = cale.get(Calendar.DAY_OF_WEEK) - 2;
		if (day_of_week < 0)
			day_of_week = 6;
		for (TaskItem item : taskList) {
			// An empty state passes straight on; only a non-empty state containing "d" drops the
			// task.
			if (item.getSyncState().equals(""))
				;
			else if (item.getSyncState().contains("d"))
				continue;
			if (!item.getDay().contains(day_of_week))
				continue;
			listItem.add(item);
		}
		// 手动排序
		Collections.sort(listItem, taskOrder);
		return listItem;
	}
	
	/**  获得所有需要显示的任务列表 */
	public static ArrayList<TaskItem> getActiveTasks(Context context) {
		// Applies the same "d" filter as getTodayTasks but ignores the weekday, then sorts with
		// weekdayOrder.
		ArrayList<TaskItem> listItem = new ArrayList<TaskItem>();
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		ArrayList<TaskItem> taskList = new ArrayList<TaskItem>(modelMap.values());
		for (TaskItem item : taskList) {
			if (item.getSyncState().equals(""))
				;
			else if (item.getSyncState().contains("d"))
				continue;
			listItem.add(item);
		}
		Collections.sort(listItem, weekdayOrder);
		return listItem;
	}

	public static TaskItem getTask(Context context, long task_id) {
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		if (modelMap.containsKey(String.valueOf(task_id))) {
			return modelMap.get(String.valueOf(task_id));
		}
		// Reached when no stored task has this id.
		return null;
	}

	/**
	 * Unlike the list filters, only an exact "d" state counts as inactive here; a null map or an
	 * unknown id gives false.
	 */
	public static boolean isActiveInMap(Context context,
			Map<String, TaskItem> modelMap, long task_id) {
		if (modelMap == null)
			return false;
		if (modelMap.containsKey(String.valueOf(task_id))) {
			TaskItem item = modelMap.get(String.valueOf(task_id));
			if (!item.getSyncState().equals("d"))
				return true;
		}
		return false;
	}
	
	public static boolean isTaskActive(Context context, long task_id) {
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		return isActiveInMap(context, modelMap, task_id);
	}

	/**
	 * Two-step delete driven by sync state: "n" is removed at once, "d" becomes "n" and is removed
	 * too, and any other state, "" included, becomes "d" and is saved so the next sync can report
	 * it. Example: a task in state "" turns "d" on the first call and is removed on the second.
	 * Unknown ids return false.
	 */
	public static boolean deleteTask(Context context, long task_id) {
		PunchTaskPrefs prefs = new PunchTaskPrefs(context);
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		if (modelMap != null && modelMap.containsKey(String.valueOf(task_id))) {
			TaskItem itemModel = modelMap.get(String.valueOf(task_id));
			if (itemModel == null)
				return false;
			String syncState = itemModel.getSyncState();
			if (syncState.equals("n"))/* 本地数据删除 */
				;
			else if (syncState.equals("d"))
				syncState = "n";
			else
				syncState = "d";/* 打上删除标记 */
			itemModel.setSyncState(syncState);
			// Removal writes the list and broadcasts here directly; the "d" case goes through
			// saveTask, which reloads, writes and broadcasts itself.
			if (syncState.equals("n")) {
				modelMap.remove(String.valueOf(task_id));
				List<TaskItem> listItem = new ArrayList<TaskItem>(
						modelMap.values());
				String jsonString = toJson(listItem);
				prefs.setPunchJson(jsonString);
				Intent refresh = new Intent(
						"coco.action.punch.task.update");
				context.sendBroadcast(refresh);
			} else {
				PunchTaskManager.saveTask(context, itemModel);
			}
			return true;
		}
		return false;
	}	
	
	/**
	 * Marks "d" without deleteTask's removal step; applyServerResponse calls it for ids the server
	 * reports deleted and later drops all "d" entries itself.
	 */
	public static boolean markTaskDeleted(Context context, long task_id) {
		Map<String, TaskItem> modelMap = loadTaskMap(context);
		if (modelMap != null && modelMap.containsKey(String.valueOf(task_id))) {
			TaskItem itemModel = modelMap.get(String.valueOf(task_id));
			if (itemModel == null)
				return false;
			itemModel.setSyncState("d");
			PunchTaskManager.saveTask(context, itemModel);
			return true;
		}
		return false;
	}

	/**
	 * Builds {"sync_date":…, "data":[…]} for upload. "d" tasks always appear with just id and
	 * sync_state; other tasks appear only when their state is non-empty (adding the state, one
	 * alarm object with day and time, and created) or when they have new check dates. Returns null
	 * if a JSONException occurs.
	 */
	public static String buildSyncJson(Context context, int sync_date,
			List<TaskItem> taskList) {
		String json = null;
		PunchTaskPrefs prefs = new PunchTaskPrefs(context);
		try {
			JSONObject jobj = new JSONObject();
			JSONArray jArray = new JSONArray();
			jobj.put("sync_date", sync_date);
			for (int i = 0; i < taskList.size(); i++) {
				JSONObject jArrayObj = new JSONObject();
				TaskItem item = taskList.get(i);
				jArrayObj.put("id", item.getId());
				if (item.getSyncState().equals("d")) {
					jArrayObj.put("sync_state", "d");
					jArray.put(jArrayObj);
				} else {
					boolean content_changed = false;/* 有勾选或修改内容 */
					if (!item.getSyncState().equals("")) {
						content_changed = true;
						jArrayObj.put("sync_state", item.getSyncState());
						JSONArray titleArray = new JSONArray();
						JSONObject titleObj = new JSONObject();
						JSONArray daysArray = new JSONArray();
						List<Integer> daysList = item.getDay();
						if (daysList != null && daysList.size() > 0) {
							for (int j = 0; j < daysList.size(); j++) {
								daysArray.put(daysList.get(j));
							}
						}
						titleObj.put("day", daysArray);
						String hourmin = item.getHourMin();
						// When r.a is true for hourmin, time is still sent, as "", so the key is
						// always present.
						if (com.funambol.util.r.a(hourmin)) {
							titleObj.put("time", "");
						} else {
							titleObj.put("time", hourmin);
						}
						titleArray.put(titleObj);
						jArrayObj.put("alarm", titleArray);
						jArrayObj.put("created", item.getCreateTime());
					}
					List<Integer> checkItemList = item.getCheckDate();
					JSONArray checkItem = new JSONArray();
					if (checkItemList != null && checkItemList.size() > 0) {
						for (int k = 0; k < checkItemList.size(); k++) {
							int checkItemDate = checkItemList.get(k);
							// A check date is sent only if it is not earlier than sync_date and
							// differs from the single per-task value read by getCheckedDate, so at
							// most that one date is filtered out.
							if (checkItemDate >= sync_date) {// 只同步上次同步点之后的签到日期
								// 去除已同步过得签到日期
								int lastCheckDate = prefs
										.getCheckedDate(String.valueOf(item
												.getId()));
								if (lastCheckDate != checkItemDate)
									checkItem.put(checkItemList.get(k));
							}
						}
					}
					if (checkItem.length() > 0) {
						jArrayObj.put("check_date", checkItem);
						content_changed = true;
					}
					if (content_changed)
						jArray.put(jArrayObj);
				}
			}
			jobj.put("data", jArray);
			json = jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private static String toJson(List<TaskItem> listItem) {
		GsonBuilder gb = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.serializeNulls().disableHtmlEscaping()
				.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
					@Override
					public JsonElement serialize(Double src, Type typeOfSrc,
							JsonSerializationContext context) {
						if (src == src.longValue()) {
							return new JsonPrimitive(src.longValue());
						}
						return new JsonPrimitive(src);
					}
				});
		Gson gson = gb.create();
		return gson.toJson(listItem);
	}

	/**
	 * Acts only when the reply has state "ok"; a reply that fails to parse is just logged. On
	 * success it first stores today's yyyyMMdd as the sync date, so the next buildSyncJson skips
	 * older check dates.
	 */
	public static void applyServerResponse(Context context, String response) {
		PunchTaskPrefs prefs = new PunchTaskPrefs(context);
		try {
			JSONObject jsonResponse = new JSONObject(response);
			if (jsonResponse.has("state")) {
				String status = jsonResponse.getString("state");
				if (status.equals("ok")) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					String ts = sdf.format(new Date());
					prefs.setSyncDate(Integer.parseInt(ts));
					/* 清除本地已删除任务 */
					if (jsonResponse.has("delete")) {
						JSONArray delete = jsonResponse.getJSONArray("delete");
						if (delete != null)
							for (int i = 0; i < delete.length(); i++) {
								// Each listed id goes through markTaskDeleted, which saves and
								// broadcasts on its own for every id.
								PunchTaskManager.markTaskDeleted(context,
										(Integer) delete.get(i));
							}
					}
					/* 同步本地服务端数据 */
					Map<String, TaskItem> modelMap = loadTaskMap(context);
					// The map is loaded after the deletions above so it already carries their "d"
					// marks.
					if (jsonResponse.has("data")) {
						JSONArray jArray = jsonResponse.getJSONArray("data");
						if (jArray != null) {
							int len = jArray.length();
							long lastCreateTime = System.currentTimeMillis();
							int local_count = 0;	
							TaskItem item = null;
							for (int i = 0; i < len; i++) {
								JSONObject jsonItem = jArray.getJSONObject(i);
								String id = "";
								if (jsonItem.has("id")) {
									long task_id = jsonItem.getLong("id");
									id = String.valueOf(task_id);
									if (modelMap.containsKey(id)) {
										item = modelMap.get(id);
									} else {
										String title = jsonItem.optString("title", null);
										String des = jsonItem.optString("des", null);
										String picurl = jsonItem.optString("pic", null);
										String alarm = jsonItem.optString("alarm", null);
										// An id not yet stored becomes a task only when r.a is
										// false for all of title, des, pic and alarm; otherwise
										// the entry is skipped.
										if (com.funambol.util.r.a(title) || com.funambol.util.r.a(des) 
												|| com.funambol.util.r.a(picurl) || com.funambol.util.r.a(alarm)) {
											continue;
										}
										item = new TaskItem();
										// New tasks get creation times now, now+1, now+2 and so on
										// in reply order, e.g. three new tasks in one reply differ
										// by 1 ms each, keeping them distinct and ordered.
										item.setCreateTime(lastCreateTime + local_count);
										item.setId(jsonItem.getLong("id"));
										local_count++;
									}
								}
								/* 下行数据同步状态清空 */
								item.setSyncState("");
								// Fields present in the reply overwrite the local ones; keys that
								// are absent leave the existing values untouched.
								if (jsonItem.has("title")) {
									String title = jsonItem.getString("title");
									if (com.funambol.util.r.a(title))
										item.setTitle("");
									else
										item.setTitle(title);
								}
								if (jsonItem.has("des")) {
									String des = jsonItem.getString("des");
									if (com.funambol.util.r.a(des))
										item.setDes("");
									else
										item.setDes(des);
								}
								if (jsonItem.has("pic")) {
									String picurl = jsonItem.getString("pic");
									if (com.funambol.util.r.a(picurl))
										item.setPicUrl("");
									else
										item.setPicUrl(picurl);
								}
								if (jsonItem.has("alarm")) {
									String alarmString = jsonItem.getString("alarm");
									// The alarm arrives as a string holding a JSON array; every
									// element overwrites day and time, so the last element wins.
									JSONArray jArrayAlarm = new JSONArray(alarmString);		
									for (int j = 0; j < jArrayAlarm.length(); j++) {
										JSONObject alarmObj = jArrayAlarm.getJSONObject(j);
										if (alarmObj.has("day")) {
											JSONArray jAlay = alarmObj.getJSONArray("day");
											if (jAlay != null) {
												ArrayList<Integer> dayGroup = new ArrayList<Integer>();
												for (int jay = 0; jay < jAlay.length(); jay++) {	
													dayGroup.add((Integer) jAlay.get(jay));
												}
												item.setDay(dayGroup);
											}
										}
										if (alarmObj.has("time")) {
											String time = alarmObj.getString("time");
											if (com.funambol.util.r.a(time))
												item.setHourMin("");
											else
												item.setHourMin(time);
										}
									}		
								}
								if (jsonItem.has("alarm_doc")) {
									String alarm_doc = jsonItem.getString("alarm_doc");
									if (com.funambol.util.r.a(alarm_doc))
										item.setAlarmContent("");
									else
										item.setAlarmContent(alarm_doc);
								}
								// 允许多设备进行签到
								if (jsonItem.has("check_date")) {
									JSONArray checkItem = jsonItem.getJSONArray("check_date");
									if (checkItem != null) {
										// For a task already stored, server check dates are merged
										// into the local list, compared by string form to skip
										// duplicates; a new task simply takes the server's list.
										if (modelMap.containsKey(id)) {
											ArrayList<Integer> checkItemList = item.getCheckDate();
											for (int b = 0; b < checkItem.length(); b++) {
												String test = checkItem.get(b).toString();
												boolean isExist = false;
												for (int c = 0; c < checkItemList.size(); c++) {
													if (checkItemList.get(c).toString().equals(test)) {
														isExist = true;
														break;
													}
												}
												if (!isExist) {
													checkItemList.add((Integer) checkItem.get(b));
												}
											}
											item.setCheckDate(checkItemList);
										} else {
											ArrayList<Integer> checkItemList = new ArrayList<Integer>();
											for (int b = 0; b < checkItem.length(); b++) {
												checkItemList.add((Integer) checkItem.get(b));
											}
											item.setCheckDate(checkItemList);
										}
									}
								}
								if (jsonItem.has("click")) {
									String click = jsonItem.getString("click");
									// A literal "null" string is stored as "" as well.
									if (com.funambol.util.r.a(click) || "null".equals(click))
										item.setClick("");
									else
										item.setClick(click);
								}
								// Existing tasks were edited in place, so this put only adds new
								// ones or re-stores the same object.
								modelMap.put(id, item);
							}
						}
					}
					/* 清除已标记的任务 */
					Iterator<Map.Entry<String, TaskItem>> it = modelMap.entrySet().iterator();
					// Drops every "d" task, both those just marked from the delete list and local
					// deletions, before every remaining state is reset to "".
					while (it.hasNext()) {
						Map.Entry<String, TaskItem> entry = it.next();
						String id = entry.getKey();
						TaskItem alarmItem = entry.getValue();
						if (alarmItem.getSyncState().equals("d")) {
							it.remove();
						}
					}
					List<TaskItem> listItem = new ArrayList<TaskItem>(
							modelMap.values());
					for (int i = 0; i < listItem.size(); i++) {
						listItem.get(i).setSyncState("");
					}
					String jsonString = toJson(listItem);
					prefs.setPunchJson(jsonString);
					// Announced with the sync action, not the update action used by local saves.
					Intent refresh = new Intent(
							"coco.action.punch.task.sync");
					context.sendBroadcast(refresh);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获得当前，判断是否需要重复 checkList为需要重复的date集合 true 需求执行，false不需要执行
	 **/
	public static boolean isTodayWeekday(ArrayList<Integer> checkList) {
		Calendar calendar = Calendar.getInstance();
		// Same Monday 0 through Sunday 6 mapping as getTodayTasks.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
		if (dayOfWeek < 0)
			dayOfWeek = 6;
		if (checkList.contains(dayOfWeek))
			return true;
		return false;
	}

	/**
	 * 获得当前，判断是否需要重复 checkList为需要重复的date集合 true 需求执行，false不需要执行
	 **/
	public static boolean isTodayDate(ArrayList<Integer> checkList) {
		Calendar calendar = Calendar.getInstance();
		// Encodes today as year*10000 + month*100 + day, the yyyyMMdd integer form also used for
		// sync_date; Calendar months start at 0, hence the +1.
		if (checkList.contains(calendar.get(Calendar.YEAR) * 10000
				+ (calendar.get(Calendar.MONTH) + 1) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH)))
			return true;
		return false;
	}

	/**
	 * Starts a SyncTasksAsyncTask only when the network is available and login is enabled;
	 * otherwise it returns without doing anything.
	 */
	public static void syncTasks(Context context) {
		if (NetworkHelper.isNetworkAvailable(context)
				&& AccountHelper.isLoginEnabled(context)) {
			SyncTasksAsyncTask refreshItems = new SyncTasksAsyncTask(
					context);
			refreshItems.execute();
		}
	}
}
