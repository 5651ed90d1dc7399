/*
 * Receives the result of the download that loadFestivalData starts when no festival database
 * exists. On success it rebuilds the rows and shows the list; on failure it keeps the list hidden
 * and the empty view, with its reload link, visible.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.view.View;

import com.sollerix.coco.d.a.a.FestivalDatabase;

class FestivalLoadListener implements FestivalDatabase.FestivalCallback {

    final SetupFestivalActivity activity;

    FestivalLoadListener(SetupFestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            activity.loadFestivalItems();
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
