/*
 * Shows two prompts: a rate dialog gated by values in the rate_config preferences, and a login
 * promotion overlay gated by a per-key flag in login_config. showRateDialog reads the stored next
 * time, show flag and deferral count, and passes them to RateDialogClickListener, which writes the
 * user's choice back. The overlay's buttons call hideLoginPromote, which finds the overlay by id,
 * empties it and hides it. The rate dialog lives in a static field shared across calls.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.ScreenUtils;

/**
 * rateDialog is rebuilt on each call unless it is still showing, so its listener gets the current
 * context, preferences, count and time.
 */
public class PromoteDialogs {
    private static AlertDialog rateDialog;

    public static final void showRateDialog(Context context,
            DialogInterface.OnDismissListener onDismissListener) {
        int shownCount;
        SharedPreferences preferences = context.getSharedPreferences(
                "rate_config", Context.MODE_PRIVATE);
        // A missing "next" reads as 0, so on first use the time check passes at once.
        long timeMillis = preferences.getLong("next", 0);
        boolean canShow = preferences.getBoolean("show", true);
        shownCount = preferences.getInt("later", 0);
        long thisTimeMillis = System.currentTimeMillis();

        if (canShow && thisTimeMillis >= timeMillis) {
            TextView title = new TextView(context);
            title.setText(com.sollerix.coco.R.string.do_rate);
            title.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            // The cast truncates before the multiply, so a density of 1.5 becomes 1 and gives 12
            // px above and below.
            int padding = (int) ScreenUtils.getDensity(context);
            title.setTextSize(18.0F);
            title.setPadding(0, padding * 12, 0, padding * 12);
            MobclickAgent.onEvent(context, "rate", "展示");    //曝光

            // A new dialog is built unless one is still showing, so a deferral is scheduled
            // from this call's time.
            if (rateDialog == null || !rateDialog.isShowing()) {
                rateDialog = new AlertDialog.Builder(context).setCustomTitle(title)
                        .setItems(new String[]{"去打分", "再说"},
                                new RateDialogClickListener(context, preferences, shownCount, thisTimeMillis))
                        .setCancelable(false).create();
            }
            if (rateDialog != null) {
                // The dismiss listener is replaced on every call, even when a still-showing dialog
                // is reused, so only the latest caller is notified.
                rateDialog.setOnDismissListener(onDismissListener);
                rateDialog.show();
            }
        } else {
            // When the prompt is skipped, the dismiss callback still runs, with a null dialog, so
            // callers can chain their next step either way.
            if (onDismissListener != null) {
                onDismissListener.onDismiss(null);
            }
        }
    }

    public static final void showLoginPromote(final Context context, String key, final Activity activity) {
        SharedPreferences loginPref = context.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        if (!loginPref.getBoolean(key, false)  //第一次显示
         && !AccountHelper.isLoginEnabled(context)) {       //第二步：检查是否登录
            MobclickAgent.onEvent(context, "650_RateDialog", "登录引导弹窗pv");
            // The flag is committed before the overlay is built, so later calls with this key skip
            // it even if no button is ever tapped.
            loginPref.edit().putBoolean(key, true).commit();
            AnchoredOverlayView overlayView = (AnchoredOverlayView) activity.findViewById(com.sollerix.coco.R.id.anchored_overlay_view);
            // An overlay already in the layout is emptied and reused; otherwise a new one is
            // created and attached at the end.
            if (overlayView == null) {
                overlayView = new AnchoredOverlayView(context);
            }
            else {
                overlayView.removeAllViews();
            }
            LayoutInflater inflater = LayoutInflater.from(overlayView.getContext());
            View dialogLayout = inflater.inflate(com.sollerix.coco.R.layout.dialog_login_promote, null);
            dialogLayout.setClickable(true);
            ImageView imageView = (ImageView) dialogLayout.findViewById(R.id.image);
            imageView.setBackgroundResource(com.sollerix.coco.R.drawable.dialog_login_promote);
            Button loginBtn = (Button)dialogLayout.findViewById(com.sollerix.coco.R.id.login_promote);
            loginBtn.setOnClickListener(new LoginPromoteClickListener(context, activity));

            Button cancelBtn = (Button)dialogLayout.findViewById(com.sollerix.coco.R.id.login_promote_cancel);
            cancelBtn.setOnClickListener(new LoginPromoteCancelListener(activity, context));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            dialogLayout.setLayoutParams(layoutParams);
            // Offsets are given in dp and scaled to pixels: at density 2.0 they become -320 and
            // -660.
            overlayView.setOffset((int)(-160 * context.getResources().getDisplayMetrics().density),
                    (int)(-330 * context.getResources().getDisplayMetrics().density));
            overlayView.addView(dialogLayout);
            // Touch cancelling is off, so the two buttons are the shown ways to close it.
            overlayView.setCancelWhenTouch(false);
            overlayView.setBackgroundColor(Color.parseColor("#80000000"));
            overlayView.setClickable(true);
            overlayView.attachToActivity(activity);
        } else {
            // Also runs when the key was seen or login is enabled, removing any overlay left from
            // an earlier call.
            hideLoginPromote(activity);
        }
    }

    public static void hideLoginPromote(Activity activity) {
        AnchoredOverlayView overlayView = (AnchoredOverlayView)activity.getWindow().findViewById(com.sollerix.coco.R.id.anchored_overlay_view);
        if (overlayView != null) {
            overlayView.removeAllViews();
            // Hiding instead of detaching leaves the overlay in place for the next show call to
            // find and reuse.
            overlayView.setVisibility(View.GONE);
        }
    }
}
