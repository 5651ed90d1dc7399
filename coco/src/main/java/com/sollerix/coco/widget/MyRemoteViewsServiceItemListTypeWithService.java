/*
 * Gson type token for List<ScheduleItem>, made by subclassing so the type argument survives
 * erasure; it keeps references to a factory and its service.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyRemoteViewsServiceItemListTypeWithService extends TypeToken<List<ScheduleItem>> {
    final MyRemoteViewsService.MyRemoteViewsFactory itemsHolder;
    final MyRemoteViewsService service;

    MyRemoteViewsServiceItemListTypeWithService(
            MyRemoteViewsService.MyRemoteViewsFactory myremoteviewsfactory, MyRemoteViewsService myremoteviewsservice) {
        super();
        itemsHolder = myremoteviewsfactory;
        service = myremoteviewsservice;
    }
}
