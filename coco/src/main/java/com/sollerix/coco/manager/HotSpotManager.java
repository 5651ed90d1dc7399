/*
 * Keeps a server-supplied list of "hot spot" items in the "import" preferences. key_info holds the
 * item JSON array, and key_added holds comma-separated ids the user has already imported.
 * saveItems replaces the list, and pruneItems removes imported items from it and can trim the id
 * record. getInfoItems and getMarkedDays each prune first, then filter the remaining items by
 * effect window and date range. getInfoItems builds display items with intents for one category,
 * and getMarkedDays flags days of a month grid that have non-ad items.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.funambol.util.r;
import com.sollerix.coco.InfoList.ActivityItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.ads.LookTodayAd;
import app.ads.CachedAdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSpotManager {
	Context context;
	private SharedPreferences preferences;

	public HotSpotManager(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences("import", Context.MODE_PRIVATE);
	}
	
	/**
	 * 检查导入记录，移除已经导入的数据
	 * 
	 * @param removeRecord
	 *            是否将导入记录更新为仍在信息列表中的记录
	 */
	public void pruneItems(boolean removeRecord) {
		// Each id is matched with Integer.parseInt, so a non-numeric entry in key_added throws
		// NumberFormatException, which is not caught here.
		String addCalendarId = preferences.getString("key_added", "");
		if (!r.a(addCalendarId)) {
			String[] s = addCalendarId.split(",");
			if (s.length > 0) {
				JSONArray newArray = new JSONArray();
				try {
					JSONArray jsonArray = new JSONArray(preferences.getString(
							"key_info", "[]"));
					String recordAgg = "";
					// Example: key_added "3,7," splits to ["3","7"], with the trailing empty
					// string dropped by split. Items with ids 3 and 5 leave newArray as [5] and
					// recordAgg as "3,".
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						boolean find = false;
						for (String idStr : s) {
							if (!r.a(idStr)) {
								// 在已导入的数据中找到这条数据
								if (Integer.parseInt(idStr) == item.optInt("id")) {
									find = true;
									// 保留仍在信息列表中的导入记录
									recordAgg += idStr + ",";
									break;
								}
							}
						}
						// 如果这条数据没有导入过，放入新的数组
						if (!find) {
							newArray.put(item);
						}
					}

					// key_info is rewritten only when at least one item was dropped.
					if (newArray.length() != jsonArray.length()) {
						preferences
								.edit()
								.putString("key_info",
										newArray.toString()).commit();
					}
					// The record is cut down to ids that matched an item in this list. After
					// saveItems loads a fresh feed, ids no longer in the feed are forgotten.
					if (removeRecord) {
						preferences.edit().putString("key_added", recordAgg)
								.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 保存热点原始数据
	 * 
	 * @param jsonStr
	 */
	public void saveItems(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// 保存信息
			preferences.edit()
					.putString("key_info", jsonObject.optString("data", "[]"))
					.commit();
			// 清除导入记录中已经没用的数据
			pruneItems(true);
			// 通知更新
			Intent intent = new Intent("com.coco.action.hot_spot_update");
			context.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提取信息列表
	 * 
	 * @param context
	 * @param time
	 *            时间筛选
	 * @param category
	 *            分类筛选
	 * @return
	 */
	public ArrayList<InfoItem> getInfoItems(Context context, Calendar time, int category) {
		ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();
		boolean isNoAd = new VipPrefs(context).isTimezone();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// yyyyMMdd values compare as integers in date order, which makes the range checks below
		// plain integer comparisons.
		int timeInt = Integer.parseInt(format.format(time.getTime()));
		int curDay = Integer.parseInt(format.format(Calendar.getInstance()
				.getTime()));
		// 清除导入记录中已经没用的数据
		pruneItems(false);
		try {
			JSONArray infos = new JSONArray(preferences.getString(
					"key_info", "[]"));
			for (int i = 0; i < infos.length(); i++) {
				JSONObject item = infos.getJSONObject(i);

				// An effect window applies only when both bounds are non-zero; an item missing
				// either bound is shown regardless of today.
				if (item.optInt("effect_start") != 0
						&& item.optInt("effect_end") != 0
						&& (item.optInt("effect_start") > curDay || item.optInt("effect_end") < curDay)) {
					continue;
				}

				// A missing endtime reads as 0, which is below any date, so such an item is always
				// skipped.
				if (item.optInt("starttime") > timeInt
						|| item.optInt("endtime") < timeInt) {
					continue;
				}
				if(item.has("category")){
					if(category==item.optInt("category")){
						ActivityItem infoItem = new ActivityItem();
						// Only categories 1 and 0 add items; a match on any other category builds
						// an item that is never added.
						if (category == 1) {
							infoItem.setType(5);
							infoItem.setSubtitle(item.optString("bar_title"));
						} else if (category == 0) {
							infoItem.setType(4);
							LocationPreferences locationPreferences = new LocationPreferences(
									context);
							if (r.a(locationPreferences.getCityName())) {
								if (locationPreferences.isLocationFailure()) {
									infoItem.setSubtitle( "看今天 · <font color=\"#35adec\">请重新设置</font>");
								} else {
									infoItem.setSubtitle( "看今天 · 正在定位...");
								}
							} else {
								infoItem.setSubtitle(
										String.format("看今天 · <font color=\"#35adec\">"+ locationPreferences.getCityName() + "</font>"));
							}
							
							//天气控件
							LookTodayAd lookTodayAd = CachedAdManager.getLookTodayAd(context);
							if(lookTodayAd!=null){
								infoItem.setLabel(lookTodayAd.getPicture());
								infoItem.setDetail(lookTodayAd.getLinkUrl());
								infoItem.setDetail(lookTodayAd.getLinkUrl());
							}
						}
						infoItem.setId(item.optInt("id"));
						infoItem.setName(item.optString("picture"));
						String infoItemurl = item.optString("linkurl");
						// linkurl takes precedence over click_url when both are present.
						if (infoItemurl == null || infoItemurl.isEmpty())
							infoItemurl = item.optString("click_url");
						infoItem.setUrl(infoItemurl);
						infoItem.setTitle(item.optString("title"));
						infoItem.setSummary(item.optString("content"));
						int isAD = item.optInt("isAD", 0);
						// Ad items are dropped only when VipPrefs.isTimezone() is true. Otherwise
						// they are kept and marked active.
						if (isNoAd && isAD == 1) {
							continue;
						}
						infoItem.setActive(isAD == 1);
						// openwith 2 opens the URL with an external ACTION_VIEW intent. Every
						// other value loads it in HuodongWebView.
						if (item.optInt("openwith") == 2) {
							Uri uri = Uri.parse(infoItem.getUrl());
							infoItem.setIntent(new Intent(Intent.ACTION_VIEW,
									uri));
						} else {
							Intent intent = new Intent(context,
									HuodongWebView.class);
							intent.putExtra("url", infoItem.getUrl());
							if(infoItem.getUrl()!=null&&infoItem.getUrl().contains("adID=188")){
								intent.putExtra("extra_is_show_ad", true);
							}
							infoItem.setIntent(intent);
						}
						if (category == 1) {
							infoItems.add(infoItem);
						} else if (category == 0 && infoItems.size() < 5) {
							infoItems.add(infoItem);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoItems;
	}

	/**
	 * 获取有活动的日期，按月中的日期下标标记
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public boolean[] getMarkedDays(Calendar start, Calendar end) {
		// Indexed by DAY_OF_MONTH (1–31), so index 0 is never set. A range spanning two months
		// maps days with the same number to the same slot.
		boolean days[] = new boolean[42 + 1];
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		int startDate = Integer.parseInt(format.format(start.getTime()));
		int endDate = Integer.parseInt(format.format(end.getTime()));
		int curDay = Integer.parseInt(format.format(Calendar.getInstance()
				.getTime()));
		// 清除导入记录中已经没用的数据
		pruneItems(false);
		try {
			JSONArray infos = new JSONArray(preferences.getString(
					"key_info", "[]"));
			for (int i = 0; i < infos.length(); i++) {
				JSONObject item = infos.getJSONObject(i);
				int isAD = item.optInt("isAD", 0);
				// Ad items never mark a day, whatever the VIP setting.
				if (isAD == 1) {
					continue;
				}
				if (item.optInt("effect_start") != 0
						&& item.optInt("effect_end") != 0
						&& (item.optInt("effect_start") > curDay || item.optInt("effect_end") < curDay)) {
					continue;
				}
				int itemStart = item.optInt("starttime");
				int itemEnd = item.optInt("endtime");
				if (itemStart > endDate || itemEnd < startDate) {
					continue;
				}
				Calendar curDate = (Calendar) start.clone();
				// before() excludes end itself, so only days from start up to the day before end
				// are checked.
				while (curDate.before(end)) {
					int timeInt = Integer.parseInt(format.format(curDate
							.getTime()));
					if (itemStart <= timeInt && itemEnd >= timeInt) {
						days[curDate.get(Calendar.DAY_OF_MONTH)] = true;
					}
					curDate.add(Calendar.DATE, 1);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * 记录导入数据
	 * 
	 * @param calendarId
	 */
	public void recordAddedId(String calendarId) {
		// Appends without checking for duplicates. A repeated id is collapsed only when
		// pruneItems(true) rebuilds the record.
		String addCalendarId = preferences.getString("key_added", "") + calendarId + ",";
		preferences.edit().putString("key_added", addCalendarId).commit();
	}
}
