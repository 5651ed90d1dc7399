/*
 * Subclassing TypeToken fixes ArrayList<Pending>, so getType gives Gson the full generic list type
 * for the cached JSON.
 */
package com.sollerix.coco.mvp.personal.pendinglist;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RepoPendingListType extends TypeToken<ArrayList<Pending>> {
    final PendingRepository repository;

    RepoPendingListType(PendingRepository repository) {
        this.repository = repository;
    }
}
