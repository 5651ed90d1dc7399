/*
 * Retry handler for the time fragment's empty layout. It hides that layout, then reruns each load
 * that failed: a new TimeFragmentListener on the thread pool when the info failed, and reloadDays
 * when the days failed. Both run if both failed.
 */
package com.sollerix.coco.groupcalendar;

import android.os.AsyncTask;
import android.view.View;

class TimeReloadClickListener implements View.OnClickListener {
    final GroupCalendarTimeFragment fragment;

    TimeReloadClickListener(GroupCalendarTimeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.emptyLayout.setVisibility(View.GONE);
        if(fragment.infoFailed) {
            fragment. new TimeFragmentListener().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if(fragment.loadFailed) {
            fragment.reloadDays();
        }
    }
}
