/*
 * Handles a tap on a share item whose view tag holds an Integer target. When the activity needs a
 * link first, it starts CreateLinkTask only if the network is available; otherwise it shares
 * directly.
 */
package com.sollerix.coco.share;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;

class ShareItemClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing tag makes this unboxing throw a NullPointerException, so every item view needs
        // an Integer tag.
        int target = (Integer) v.getTag();
        if (activity.requiresLink) {
            if (NetworkHelper.isNetworkAvailable(activity)) {
                activity.new CreateLinkTask(target, activity.linkParams).execute();
            } else {
                Toast.makeText(activity, R.string.no_network_message, Toast.LENGTH_LONG).show();
            }
            return;
        }

        activity.shareTo(target);
    }
}
