/*
 * Retry button for the latest view: it hides the empty view, then retries whatever failed.
 */
package com.sollerix.coco.groupcalendar;

import android.os.AsyncTask;
import android.view.View;

class LatestReloadClickListener implements View.OnClickListener {
    final GroupCalendarLatestFragment fragment;

    LatestReloadClickListener(GroupCalendarLatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.emptyView.setVisibility(View.GONE);
        // The two flags are checked independently. With both set, the group info task and the item
        // load both run; with neither set, the tap only hides the empty view.
        if (this.fragment.loadFailed) {
            this.fragment.new LoadGroupInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        if (this.fragment.networkError) {
            this.fragment.loadItems(false);
        }
    }
}
