/*
 * Gson type token for List<ScheduleItem>; subclassing keeps the generic element type available at
 * runtime for deserialization.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AllListScheduleListTypeToken extends TypeToken<List<ScheduleItem>> {
    AllListScheduleListTypeToken(AllListWidget allListWidget) {
        this.allListWidget = allListWidget;
    }

    private final AllListWidget allListWidget;

}
