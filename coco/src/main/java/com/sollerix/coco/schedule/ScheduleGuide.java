/*
 * Shows a chain of guide bubbles over an activity, drawn in one AnchoredOverlayView found by a
 * fixed id and reused between steps. showGuide draws one bubble beside an anchor view, and a tap
 * on it records the key and calls showNextGuide, which goes from schedule_more_button to
 * schedule_date_button, then schedule_alarm_date_button, then the end card from showEndGuide. The
 * end card's confirm and cancel buttons hide the overlay and report the choice to guideCallback.
 * The static anchor views and guideCallback are shared state that has to be set before the chain
 * reaches the steps that read them; add_schedule_button is a single bubble with no next step.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.view.AnchoredOverlayView;

public class ScheduleGuide {
    public static View dateButtonView;  // 时间引导的锚点视图
    public static View moreButtonView;  // 提醒引导的锚点视图
    public static int guideMode = 0;
    /**
     * Receives the end card's result, true from confirm and false from cancel; when null, the card
     * still closes but nothing is reported.
     */
    static GuideCallback guideCallback;

    /**
     * Maps a finished key to the next step; add_schedule_button and any unknown key stop the
     * chain. The date step is anchored on dateButtonView and the alarm step on moreButtonView.
     */
    static void showNextGuide(Context context, Activity activity, String curKey) {
        if (curKey.equals("add_schedule_button")) {
            return;
        } else if (curKey.equals("schedule_more_button")) {
            showGuide(context, dateButtonView, activity, "schedule_date_button");
        } else if (curKey.equals("schedule_date_button")) {
            showGuide(context, moreButtonView, activity, "schedule_alarm_date_button");
        } else if (curKey.equals("schedule_alarm_date_button")) {
            showEndGuide(context, activity);
        }
    }

    public static void showGuide(Context context, View anchorView, Activity activity, String key) {
        GuidePrefs guidePrefs = new GuidePrefs(context);
        // Returns before drawing anything when the key is empty, or when it is null while an
        // anchor is given.
        if ((anchorView != null && key == null) || key.equals(""))
            return;

        int resId = 0;
        int addRule = 0;
        int xOffset = 0;
        int yOffset = 0;
        String label = "";

        // When the activity already has a view with this id, it is cleared and reused, so a new
        // step replaces the old bubble; otherwise a new overlay is created.
        AnchoredOverlayView plusOverlay = (AnchoredOverlayView) activity.findViewById(R.id._anchored_overlay);
        if (plusOverlay == null) {
            plusOverlay = new AnchoredOverlayView(context);
        } else {
            plusOverlay.removeAllViews();
            plusOverlay.setGravity(0);
        }

        if (key.equals("add_schedule_button")) {
            resId = 2131165694;
            // Offsets are in dp and converted to pixels with the display density: at density 2.0
            // this gives -360 and -10 pixels; the int cast truncates toward zero, so -5 dp at
            // density 1.5 becomes -7.
            xOffset = (int) (-180 * context.getResources().getDisplayMetrics().density);
            yOffset = (int) (-5 * context.getResources().getDisplayMetrics().density);
            addRule = RelativeLayout.ALIGN_RIGHT;
            label = "加号引导";
            MobclickAgent.onEvent(activity, "620_ScheduleGuide", label);
        } else if (key.equals("schedule_more_button")) {
            // The more, date and alarm steps are skipped when GuidePrefs reports false for their
            // own key, and the chain moves on to the following step without drawing anything.
            if (!guidePrefs.isGuideShown("schedule_more_button")) {
                showNextGuide(context, activity, key);
                return;
            }
            resId = 2131166360;
            xOffset = (int) (35 * context.getResources().getDisplayMetrics().density);
            yOffset = (int) (-10 * context.getResources().getDisplayMetrics().density);
            addRule = RelativeLayout.ALIGN_LEFT;
            label = "更多引导";
            MobclickAgent.onEvent(activity, "620_ScheduleGuide", label);
        } else if (key.equals("schedule_date_button")) {
            if (!guidePrefs.isGuideShown("schedule_date_button")) {
                showNextGuide(context, activity, key);
                return;
            }
            resId = 2131166336;
            xOffset = (int) (30 * context.getResources().getDisplayMetrics().density);
            yOffset = (int) (10 * context.getResources().getDisplayMetrics().density);
            addRule = RelativeLayout.ALIGN_LEFT;
            label = "时间引导";
            MobclickAgent.onEvent(activity, "620_ScheduleGuide", label);
        } else if (key.equals("schedule_alarm_date_button")) {
            if (!guidePrefs.isGuideShown("schedule_alarm_date_button")) {
                showNextGuide(context, activity, key);
                return;
            }
            resId = 2131166326;
            xOffset = (int) (-140f * context.getResources().getDisplayMetrics().density);
            yOffset = (int) (-30f * context.getResources().getDisplayMetrics().density);
            addRule = RelativeLayout.ALIGN_RIGHT;
            label = "提醒引导";
            MobclickAgent.onEvent(activity, "620_ScheduleGuide", label);
        }

        // Drawing happens only for one of the four known keys, since resId stays 0 otherwise, and
        // only when GuidePrefs reports true for the key.
        if (resId != 0 &&  guidePrefs.isGuideShown(key)) {
            RelativeLayout layout = new RelativeLayout(context);

            // 1231325 是引导图片视图的固定 id
            RelativeLayout.LayoutParams overlayParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.addRule(addRule, 1231325);
            overlayParams.addRule(RelativeLayout.ALIGN_TOP, 1231325);

            ImageView guideImageView = new ImageView(context);
            guideImageView.setImageResource(resId);
            guideImageView.setId(1231325);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The 9 dp margin goes on the side matching the alignment and on the top; at density
            // 3.0 that is 27 pixels.
            if (addRule == RelativeLayout.ALIGN_LEFT) {
                layoutParams.leftMargin = (int)(9 * context.getResources().getDisplayMetrics().density);
            } else {
                layoutParams.rightMargin = (int)(9 * context.getResources().getDisplayMetrics().density);
            }
            layoutParams.topMargin = (int)(9 * context.getResources().getDisplayMetrics().density);

            layout.addView(guideImageView, layoutParams);

            plusOverlay.setOffset(xOffset, yOffset);
            plusOverlay.setAnchor(anchorView);
            plusOverlay.addView(layout);
            // Color 0 is fully transparent, so bubble steps do not dim the screen, unlike the end
            // card.
            plusOverlay.setBackgroundColor(0);
            plusOverlay.setCancelWhenTouch(true);
            // Each step gets a new GuideTouchListener carrying its own key, so a tap records that
            // key and advances from it.
            plusOverlay.setOnTouchListener(new GuideTouchListener(guidePrefs, key, context, activity));
            plusOverlay.attachToActivity(activity);
        }
    }

    /**
     * Shows the centered end card with confirm and cancel buttons over a dimmed background, only
     * when GuidePrefs reports true for schedule_end_guide_button, and calls markGuideShown for
     * that key after attaching.
     */
    public static void showEndGuide(Context context, Activity activity) {
        GuidePrefs guidePrefs = new GuidePrefs(context);
        if (guidePrefs.isGuideShown("schedule_end_guide_button")) {
            int xOffset = 0;
            int yOffset = 0;

            AnchoredOverlayView plusOverlay = (AnchoredOverlayView) activity.findViewById(R.id._anchored_overlay);
            if (plusOverlay == null) {
                plusOverlay = new AnchoredOverlayView(context);
            } else {
                // Unlike showGuide, gravity is not reset and no anchor is set; the card is placed
                // by CENTER_IN_PARENT plus the offset.
                plusOverlay.removeAllViews();
            }

            View layout = LayoutInflater.from(plusOverlay.getContext())
                    .inflate(2131427795, null);
            layout.setClickable(true);
            ImageView guideImageView = (ImageView) layout.findViewById(R.id.image);
            guideImageView.setBackgroundResource(2131166351);
            Button confirmBtn = (Button) layout.findViewById(R.id.confirm);
            confirmBtn.setOnClickListener(new GuideConfirmClickListener(activity));
            Button cancelBtn = (Button) layout.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new GuideCancelClickListener(activity));

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.setLayoutParams(layoutParams);

            // At density 2.0 the offset is -320 by -660 pixels.
            xOffset = (int)(-160 * context.getResources().getDisplayMetrics().density);
            yOffset = (int)(-330 * context.getResources().getDisplayMetrics().density);
            plusOverlay.setOffset(xOffset, yOffset);
            plusOverlay.addView(layout);
            plusOverlay.setCancelWhenTouch(true);
            // This is black with alpha 0x80, about half opacity.
            plusOverlay.setBackgroundColor(Color.parseColor("#80000000"));
            plusOverlay.attachToActivity(activity);

            guidePrefs.markGuideShown("schedule_end_guide_button");
        }
    }

    public static void setGuideMode(int mode) {
        guideMode = mode;
    }

    /**
     * Looks the overlay up through the window, clears its children and sets it GONE; when no
     * overlay exists, nothing happens.
     */
    public static void hideGuide(Activity activity) {
        AnchoredOverlayView overlay = (AnchoredOverlayView) activity.getWindow().findViewById(R.id._anchored_overlay);
        if (overlay != null) {
            overlay.removeAllViews();
            overlay.setVisibility(View.GONE);
        }
    }

    public interface GuideCallback {
        void onGuideFinished(Boolean choice);
    }
}
