/*
 * Subclasses TypeToken so Gson can recover the full generic type
 * GroupDataResponse<List<MyGroupCalendarItem>>; the loader field is only stored.
 */
package com.sollerix.coco.groupcalendar.sync;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;

import java.util.List;

class SubscribedListType extends TypeToken<GroupDataResponse<List<MyGroupCalendarItem>>> {
    final SubscribeLoadTask loader;

    SubscribedListType(SubscribeLoadTask loader) {
        this.loader = loader;
    }
}
