package com.sollerix.coco.mvp.personal.pendinglist;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.preferences.PendingPrefs;
import com.sollerix.coco.utils.GsonHolder;

import java.util.ArrayList;

/**
 * Entry point for pending items. loadPending starts a PendingFetchTask with its dialog turned off,
 * and getCachedPendings parses the JSON string last stored in PendingPrefs. The context and cache
 * fields are package-visible because the task reads them directly.
 */
public class PendingRepository implements PendingContract {
    Context context;
    PendingPrefs cache;

    public PendingRepository(Context context) {
        this.context = context;
        this.cache=new PendingPrefs(context);
    }

    public void loadPending(PendingCallback callback) {
        new PendingFetchTask(this, this.context, callback)
                .setShowDialog(false).execute(new String[0]);
    }

    public ArrayList<Pending> getCachedPendings() {
        String pendingList = cache.getPendingList();
        TypeToken<ArrayList<Pending>> typeToken = new RepoPendingListType(this);
        return GsonHolder.getInstance().fromJson(pendingList, typeToken.getType());
    }
}
