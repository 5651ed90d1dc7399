/*
 * Gson type token for List<ScheduleItem>, built by subclassing so the generic argument is kept at
 * runtime. It also holds references to a factory and its service, which the token itself never
 * reads.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ComplexViewItemListTypeWithService extends TypeToken<List<ScheduleItem>> {
    final ComplexViewRemoteViewsService.ComplexRemoteViewsFactory itemsHolder;
    final ComplexViewRemoteViewsService service;

    ComplexViewItemListTypeWithService(ComplexViewRemoteViewsService.ComplexRemoteViewsFactory complexremoteviewsfactory,
                                       ComplexViewRemoteViewsService complexviewremoteviewsservice) {
        super();
        itemsHolder = complexremoteviewsfactory;
        service = complexviewremoteviewsservice;
    }
}
