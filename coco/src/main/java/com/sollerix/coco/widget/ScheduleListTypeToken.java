/*
 * Gson type token for a list of ScheduleItem; the stored widget field plays no part in the type.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ScheduleListTypeToken extends TypeToken<List<ScheduleItem>> {

	final WeatherScheduleWidget4x3 widget;

	ScheduleListTypeToken(WeatherScheduleWidget4x3 widget) {
		this.widget = widget;
	}

}
