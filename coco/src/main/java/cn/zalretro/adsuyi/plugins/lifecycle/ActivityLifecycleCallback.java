package cn.zalretro.adsuyi.plugins.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.core.exposure.ExposureTracker;
import cn.zalretro.adsuyi.core.posid.PosIdResolver;
import cn.zalretro.adsuyi.plugins.config.ActivityConfig;
import cn.zalretro.adsuyi.plugins.config.OptimizeConfig;
import cn.zalretro.adsuyi.plugins.manager.OptimizeManager;
import cn.zalretro.adsuyi.plugins.overlay.FloatingOverlay;
import cn.zalretro.adsuyi.plugins.widget.InterceptFrameLayout;

/**
 * Shows a floating overlay on started activities whose class name is in the optimize config. Only
 * one overlay and one tracked activity exist at a time.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;
    private FloatingOverlay overlay;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        OptimizeConfig optimizeConfig = OptimizeManager.getInstance().getOptimizeConfig();
        // Does nothing until a config is set. Restarting the activity that already holds the
        // overlay does not add a second one.
        if (optimizeConfig == null || currentActivity == activity) return;
        if (optimizeConfig.getActivityConfigMap().containsKey(activity.getClass().getName())) {
            // Single-pass loop, so each failed check breaks out to the end.
            do {
                ActivityConfig activityConfig = optimizeConfig.getActivityConfigMap().get(activity.getClass().getName());
                if (activityConfig == null) break;
                String posId = activityConfig.getPosId();
                if (TextUtils.isEmpty(posId)) break;
                posId = resolvePosId(posId);
                if (TextUtils.isEmpty(posId)) break;
                if (!ExposureTracker.getInstance().canExpose(posId)) break;
                // The exposure is marked before the content view is checked. It is used up even if
                // no overlay is then shown.
                ExposureTracker.getInstance().markExposed(posId);
                Window window = activity.getWindow();
                View contentView = window.getDecorView().findViewById(android.R.id.content);
                if (contentView instanceof FrameLayout) {
                    currentActivity = activity;
                    // Dismisses any overlay left on a previous activity before a new one is
                    // created.
                    releaseOverlay();
                    overlay = new FloatingOverlay(contentView, activity.getClass().getName());
                    overlay.show();
                    FrameLayout decorView = (FrameLayout) contentView;
                    // Covers the content view. It takes only touches inside the overlay, and reads
                    // the overlay field at touch time, so it lets everything through once the
                    // overlay is released.
                    InterceptFrameLayout interceptFrameLayout = new InterceptFrameLayout(activity);
                    interceptFrameLayout.setOnInterceptTouchEventListener(new InterceptFrameLayout.OnInterceptTouchEventListener() {
                        @Override
                        public boolean onInterceptTouchEvent(int x, int y) {
                            return overlay != null && overlay.isTouchInside(x, y);
                        }
                    });
                    decorView.addView(interceptFrameLayout);
                }
            } while (false);
        }
    }

    private String resolvePosId(String posId) {
        return PosIdResolver.getInstance().resolve(posId);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clearActivity(activity);
    }

    /**
     * Acts only for the tracked activity. Clearing the config map means no later activity gets an
     * overlay until its entries are filled again.
     */
    private void clearActivity(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
            OptimizeConfig optimizeConfig = OptimizeManager.getInstance().getOptimizeConfig();
            if (optimizeConfig != null) {
                optimizeConfig.clearConfigMap();
            }
            releaseOverlay();
        }
    }

    private void releaseOverlay() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }
}
