/*
 * Handles the reply to a share request for a followed schedule. On success it reads the link,
 * path, title and description from the JSON reply and opens the participant-adding screen set up
 * for sharing, carrying the current schedule. On failure it shows a dialog saying the user was
 * removed from the shared calendar; its button returns RESULT_OK and closes the preview.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;

import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.view.CustomDialog;

import org.json.JSONObject;

class FollowShareCallback implements ScheduleCallback
{
    final FollowSchedulePreviewActivity activity;

    FollowShareCallback(FollowSchedulePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject json = (JSONObject) data;
        // optString yields an empty string for a missing key, so absent fields become empty extras
        // rather than causing an exception.
        String url = json.optString("url");
        String mapath = json.optString("mapath");
        String ma_title = json.optString("ma_title");
        String desc = json.optString("desc");


        Intent intent = new Intent();
        intent.putExtra("title",ma_title);
        intent.putExtra("content", desc);
        intent.putExtra("link", url);
        intent.putExtra("path", mapath);
        intent.putExtra("isEvent", false);
        intent.putExtra("header", "分享共享日程");
        intent.putExtra("channel", 0);
        intent.putExtra("purpose", "group_invite");
        intent.putExtra("thumbnail", true);
        // activity.schedule must be Parcelable at runtime, otherwise this cast throws
        // ClassCastException.
        intent.putExtra("schedule", (Parcelable) activity.schedule);
        intent.setClass(activity, PersonalAddParticipateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String serviceCode, String errorInfo) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("您已被移除该共享日历，无法进行浏览或操作");
        builder.setMessageColor(Color.parseColor("#1b1d1f"));
        builder.setMessageSize(18);
        builder.setPositiveButton("知道了", (dialog, which) -> {
            // A caller that started this screen for a result receives RESULT_OK after the user
            // acknowledges the removal.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
        builder.create().show();
    }
}
