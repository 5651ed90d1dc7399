package com.sollerix.coco.groupcalendar;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.GroupPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user's group calendars from the cached group list (the server's answer kept in
 * GroupPrefs) and writes a new row order back into it.
 */
class GroupDataLoader {
	private final GroupPrefs prefs;
	private final Gson gson = new Gson();

	GroupDataLoader(Context context) {
		prefs = new GroupPrefs(context);
	}

	/** An empty or unreadable cache gives an empty list. */
	List<MyGroupCalendarItem> load() {
		List<MyGroupCalendarItem> items = new ArrayList<MyGroupCalendarItem>();
		String cached = prefs.getList();
		if (com.funambol.util.r.a(cached))
			return items;
		try {
			GroupDataResponse<List<MyGroupCalendarItem>> response = gson.fromJson(cached,
					new TypeToken<GroupDataResponse<List<MyGroupCalendarItem>>>() {
					}.getType());
			if (response != null && response.getData() != null)
				items.addAll(response.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	/** Keeps the cached answer as it is, with its calendars in the given order. */
	void save(List<MyGroupCalendarItem> items) {
		String cached = prefs.getList();
		try {
			JsonObject json = com.funambol.util.r.a(cached) ? new JsonObject()
					: JsonParser.parseString(cached).getAsJsonObject();
			json.remove("calendars");
			json.remove("category");
			json.add("data", gson.toJsonTree(items));
			prefs.setList(json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
