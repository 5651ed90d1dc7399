package com.sollerix.coco.schedule;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.utils.GsonProvider;

import java.util.List;

/**
 * A category entry of the schedule/note list drawers: the name shown (the server's "title") and a
 * type (0 personal, 1 office/group; the "全部" entry carries Integer.MAX_VALUE).
 */
public class ScheduleCategory {
	@SerializedName(value = "name", alternate = {"title"})
	private String name;
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Parses the category.do answer ({"state":..,"data"|"category":[..]}); null for empty or
	 * unreadable input or an answer without data.
	 */
	public static List<ScheduleCategory> parseList(String json) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			GroupDataResponse<List<ScheduleCategory>> response = GsonProvider.gson().fromJson(json,
					new TypeToken<GroupDataResponse<List<ScheduleCategory>>>() {
					}.getType());
			return response == null ? null : response.getData();
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
}
