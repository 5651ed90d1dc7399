/*
 * The same TypeToken subclass, used by PendingFetchTask to parse fresh server data into
 * ArrayList<Pending>.
 */
package com.sollerix.coco.mvp.personal.pendinglist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TaskPendingListType extends TypeToken<ArrayList<Pending>> {
    final PendingFetchTask task;

    TaskPendingListType(PendingFetchTask task) {
        this.task = task;
    }
}
