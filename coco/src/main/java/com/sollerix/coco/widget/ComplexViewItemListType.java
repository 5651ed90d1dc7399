/*
 * Gson type token for List<ScheduleItem>. Subclassing fixes the generic argument, so getType()
 * returns the full list type; the factory reference is only kept.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ComplexViewItemListType extends TypeToken<List<ScheduleItem>> {
    final ComplexViewRemoteViewsService.ComplexRemoteViewsFactory itemsHolder;

    ComplexViewItemListType(ComplexViewRemoteViewsService.ComplexRemoteViewsFactory complexremoteviewsfactory) {
        super();
        itemsHolder = complexremoteviewsfactory;
    }
}
