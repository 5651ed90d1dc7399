/*
 * Turns the share info fetched by inviteAttendee into a share intent and opens the share screen;
 * any failure shows the removed dialog instead.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.Intent;
import android.os.Parcelable;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;

import org.json.JSONObject;

class ShareInviteCallback implements ScheduleCallback {
    final GroupSchedulePreviewPresenter presenter;

    ShareInviteCallback(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msgId, String msgName) {
        presenter.groupView.showRemovedDialog();
    }

    @Override
    public void onSuccess(Object obj) {
        // obj must be a JSONObject; optString yields an empty string for a missing key, so absent
        // fields travel as empty extras rather than failing.
        JSONObject jo = (JSONObject) obj;
        String link = jo.optString("url");
        String path = jo.optString("mapath");
        String ma_title = jo.optString("ma_title");
        String ma_desc = jo.optString("desc");
        Intent shareIntent = new Intent();
        shareIntent.putExtra("title", ma_title);
        shareIntent.putExtra("content", ma_desc);
        shareIntent.putExtra("link", link);
        shareIntent.putExtra("path", path);
        shareIntent.putExtra("isEvent", false);
        shareIntent.putExtra("header", "分享共享日程");
        shareIntent.putExtra("channel", 0);
        shareIntent.putExtra("purpose", "group_invite");
        shareIntent.putExtra("thumbnail", true);
        // The schedule is passed as a Parcelable, so the presenter's schedule object must
        // implement it or this cast throws.
        shareIntent.putExtra("schedule", (Parcelable) presenter.schedule);
        presenter.groupView.openShare(shareIntent);
    }
}
