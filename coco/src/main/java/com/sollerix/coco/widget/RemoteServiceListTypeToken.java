/*
 * Gson type token for List<ScheduleItem> that also holds the factory and the remote-views service
 * passed in; the token's type does not depend on either of them.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RemoteServiceListTypeToken extends TypeToken<List<ScheduleItem>> {

    private final AlllistViewRemoteViewsService.AllListViewsFactory listFactory;
    private final AlllistViewRemoteViewsService service;

    RemoteServiceListTypeToken(AlllistViewRemoteViewsService.AllListViewsFactory allListViewsFactory,
                               AlllistViewRemoteViewsService allListViewRemoteViewsService) {
        this.listFactory=allListViewsFactory;
        this.service = allListViewRemoteViewsService;

    }


}
