/*
 * Receives the result of a download started from the reload link. It reaches the activity through
 * the ReloadClickListener that created it. Success rebuilds the rows and shows the list; failure
 * also shows a short toast with a fixed message before switching to the empty view.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.d.a.a.FestivalDatabase;

class FestivalReloadListener implements FestivalDatabase.FestivalCallback {

    final ReloadClickListener listener;

    FestivalReloadListener(ReloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            listener.activity.loadFestivalItems();
            listener.activity.recyclerView.setVisibility(View.VISIBLE);
            listener.activity.emptyView.setVisibility(View.GONE);
        } else {
            Toast.makeText(listener.activity, "\u52a0\u8f7d\u5931\u8d25\u3002\u3002\u3002", Toast.LENGTH_SHORT).show();
            listener.activity.recyclerView.setVisibility(View.GONE);
            listener.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

}
