/*
 * Gson type token for List<ScheduleItem>; the subclass keeps the generic argument, and the factory
 * reference is only held.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyRemoteViewsServiceItemListType extends TypeToken<List<ScheduleItem>> {
    final MyRemoteViewsService.MyRemoteViewsFactory itemsHolder;

    MyRemoteViewsServiceItemListType(MyRemoteViewsService.MyRemoteViewsFactory myremoteviewsfactory) {
        super();
        itemsHolder = myremoteviewsfactory;
    }
}
