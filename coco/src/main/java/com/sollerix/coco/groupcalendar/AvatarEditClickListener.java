/*
 * Opens the change-avatar sheet: a dialog built from the pick-photo layout, anchored to the bottom
 * and as wide as the screen. Its camera, gallery and cancel buttons each get a listener that holds
 * this object and the dialog, so they can reach the activity and close the sheet. The camera and
 * gallery views are also stored on the activity.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;

class AvatarEditClickListener implements View.OnClickListener {
    final GroupPreviewDetailActivity activity;

    AvatarEditClickListener(GroupPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "600_GroupPreviewDetailActivity", "修改头像");// 统计修改头像

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        // A tap outside the sheet doesn't close it; the buttons do.
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_pick_photo, null);
        activity.cameraAction = root.findViewById(R.id.take_photo);
        dialog.setContentView(root);

        activity.cameraAction.setOnClickListener(new AvatarCameraClickListener(this, dialog));

        activity.storageAction = root.findViewById(R.id.pick_photo);
        activity.storageAction.setOnClickListener(new GalleryPickClickListener(this, dialog));

        root.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogCancelClickListener(this, dialog));

        // The window is adjusted only after show(). Bottom gravity, the dialog_windowstyle
        // animations and a width equal to the screen width turn it into a full-width bottom sheet.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(android.view.Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_windowstyle);
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(activity),
                LayoutParams.WRAP_CONTENT);
    }
}
