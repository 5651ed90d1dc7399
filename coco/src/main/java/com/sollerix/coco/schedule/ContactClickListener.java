/*
 * Opens the contact schedule screen for a followed schedule's creator, passing the creator's
 * access id, name and suuid and the schedule's isLandray flag.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.funambol.util.r;
import com.sollerix.coco.mvp.group.contactschedule.ContactScheduleActivity;

class ContactClickListener implements View.OnClickListener {
    final FollowSchedulePreviewActivity activity;

    ContactClickListener(FollowSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when r.a returns true for either the creator name or suuid, or when
        // creatorAccessId is zero or negative.
        if (r.a(activity.creatorName) || r.a(activity.creatorSuuid)) {
            return;
        }
        if (activity.creatorAccessId > 0) {
            Intent intent = new Intent(activity, ContactScheduleActivity.class);
            // Long.valueOf makes this extra a long value whatever numeric type creatorAccessId
            // has.
            intent.putExtra("user_id", Long.valueOf(activity.creatorAccessId));
            intent.putExtra("user_nick", activity.creatorName);
            intent.putExtra("user_logo", activity.creatorSuuid);
            intent.putExtra("company_shared_user", activity.schedule2.isLandray());
            activity.startActivity(intent);
        }
    }
}
