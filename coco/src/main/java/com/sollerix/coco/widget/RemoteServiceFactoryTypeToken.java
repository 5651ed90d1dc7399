/*
 * Gson type token for List<ScheduleItem> that also keeps a reference to the remote-views factory
 * it was created with.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RemoteServiceFactoryTypeToken extends TypeToken<List<ScheduleItem>> {


    private final AlllistViewRemoteViewsService.AllListViewsFactory factory;

    RemoteServiceFactoryTypeToken(AlllistViewRemoteViewsService.AllListViewsFactory allListViewsFactory) {
        this.factory = allListViewsFactory;

    }

}
