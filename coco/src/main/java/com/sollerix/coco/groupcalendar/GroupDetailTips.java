/*
 * Shows a one-time guide overlay pointing at a group's logo. Both show overloads store the anchor
 * in a shared static field, pick a tip key from the group's count or access type, and pass it to
 * showTip. showTip picks a pointer drawable and a pixel offset for the key, then reuses or creates
 * the window's anchored overlay and attaches it to the activity. A TipTouchListener on the overlay
 * records the key in GuidePrefs when the finger lifts.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.view.AnchoredOverlayView;

public class GroupDetailTips {
    /**
     * Static and shared by both overloads: it holds the last anchor passed in, and is kept even
     * when the group turns out to be null.
     */
    public static View anchorView;
    static GroupCalendar tipInfo;

    public static void show(Context context, View groupLogoView, Activity activity, GroupCalendar groupCalendar) {
        anchorView = groupLogoView;

        tipInfo = groupCalendar;

        if (tipInfo == null)
            return;

        new GuidePrefs(context);
        // Counts 1 and 2 both map to the detail-button tip and 3 maps to the management tip; any
        // other count shows nothing.
        if (tipInfo.getCount() == 1) {
            showTip(context, activity, "group_detail_button", anchorView);
        } else if (tipInfo.getCount() == 2) {
            showTip(context, activity, "group_detail_button", anchorView);
        } else if (tipInfo.getCount() == 3) {
            showTip(context, activity, "group_detail_management_button", anchorView);
        }
    }

    /**
     * The same tip for a group known by its detail: access types 1 and 2 get the detail button
     * tip, 3 the management tip.
     */
    public static void show(Context context, View groupLogoView, Activity activity, GroupDetail groupDetail) {
        anchorView = groupLogoView;
        if (groupDetail == null)
            return;
        // Access types other than 1, 2 and 3 show no tip.
        if (groupDetail.getAccessType() == 1 || groupDetail.getAccessType() == 2) {
            showTip(context, activity, "group_detail_button", anchorView);
        } else if (groupDetail.getAccessType() == 3) {
            showTip(context, activity, "group_detail_management_button", anchorView);
        }
    }

    /**
     * 显示一个会戳手帮助提示蒙板
     * @param context
     * @param activity
     *            蒙板所附着的界面
     * @param key
     *            提示标识，决定手指图标与偏移
     * @param anchorView
     *            蒙板锚点
     */
    private static void showTip(Context context,Activity activity,final String key, final View anchorView) {
        // These values stay at 0 for an unknown key, and the resource check further down then
        // skips showing anything.
        int buttonResource = 0;
        int sizeX = 0;
        int sizeY = 0;

        if (key.equals("group_detail_management_button")) {
            buttonResource = R.drawable.right_button_management;
            // Offsets are dp sizes scaled by screen density and then negated; at density 2.0,
            // 236.2*2 = 472.4 and 24.2*2 = 48.4, which truncate to x = -472 and y = -48.
            sizeX = -(int)(236.2 * context.getResources().getDisplayMetrics().density);
            sizeY = (int)(24.2 * context.getResources().getDisplayMetrics().density);
            sizeY = -sizeY;
        } else if (key.equals("group_detail_button")) {
            buttonResource = R.drawable.right_button;
            sizeX = -(int)(234 * context.getResources().getDisplayMetrics().density);
            sizeY = (int)(24 * context.getResources().getDisplayMetrics().density);
            sizeY = -sizeY;
        }
        GuidePrefs prefs = new GuidePrefs(context);
        // An overlay already in the window is reused and emptied, so repeated calls do not stack
        // overlays. Because the emptying happens before the show check, an existing overlay is
        // cleared even when no tip is added afterwards.
        AnchoredOverlayView overlayView = (AnchoredOverlayView) activity.getWindow().findViewById(R.id.anchored_overlay_view);
        if (overlayView == null) {
            overlayView = new AnchoredOverlayView(context);
        } else {
            overlayView.removeAllViews();
        }
        // A tip is added only when the key matched a drawable and isGuideShown(key) returns true.
        if (buttonResource != 0 && prefs.isGuideShown(key) == true) {
            ImageView mainHintStepPointer = new ImageView(context);
            mainHintStepPointer.setImageResource(buttonResource);
            overlayView.setOffset(sizeX, sizeY);
            overlayView.setAnchor(anchorView);
            overlayView.addView(mainHintStepPointer);
            overlayView.setCancelWhenTouch(true);
            overlayView.setBackgroundColor(Color.parseColor("#99000000"));
            // The overlay closes when touched, and the listener records the key when the finger
            // lifts.
            overlayView.setOnTouchListener(new TipTouchListener(prefs,key));

            overlayView.attachToActivity(activity);
        }
    }
}
