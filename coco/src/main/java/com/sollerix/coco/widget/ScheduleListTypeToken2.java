package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<ScheduleItem>. The widget reference is only stored.
 */
class ScheduleListTypeToken2 extends TypeToken<List<ScheduleItem>> {
    ScheduleListTypeToken2(AllListWidget allListWidget) {
        this.allListWidget = allListWidget;
    }

    private final AllListWidget allListWidget;

}
