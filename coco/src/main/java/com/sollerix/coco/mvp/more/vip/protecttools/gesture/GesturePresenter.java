/*
 * Applies the gesture-lock rules between ProtectToolsPrefs flags and a GestureView. User actions
 * pick a dialog or a create/verify screen, and results return through enableGesture or
 * handleResult. After each settings change, start() redraws from storage.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.preferences.ProtectToolsPrefs;

public class GesturePresenter implements GesturePresenterBase {

    /**
     * Model
     */
    private ProtectToolsPrefs settings;

    /**
     * View
     */
    private GestureView view;

    /**
     * false while the view is being refreshed, so check-change callbacks are ignored
     */
    private boolean ready = true;

    private Context context;

    public GesturePresenter(Context context, GestureView gestureView) {
        this.context = context;
        this.view = gestureView;
        this.settings = new ProtectToolsPrefs(context);
    }

    public void close() {
        view.closeScreen();
    }

    public void saveTrackSetting(boolean isChecked) {
        if (!ready) {
            return;
        }
        settings.setGestureTrack(isChecked);
    }

    public void onGestureSwitch() {
        // An active fingerprint lock must be dropped through the conflict dialog before creation
        // opens.
        if (settings.isFingerprintCode()) {
            view.showDisableFingerprintDialog();
        } else {
            Intent intent = new Intent();
            view.openCreateGesture(intent);
        }
    }

    public void resetGesture() {
        settings.setFingerprintCode(false);
        Intent intent = new Intent();
        view.openCreateGesture(intent);
    }

    public void enableGesture() {
        settings.setGestureCode(true);
        // Enabling the lock also turns the track display on.
        settings.setGestureTrack(true);
        start();
    }

    @Override
    public void start() {
        // Each setChecked below fires the check listeners, which would otherwise open dialogs or
        // rewrite the track setting.
        ready = false;
        if (settings.isGestureCode()) {
            view.setTrackVisible(true);
            view.setGestureChecked(true);
        } else {
            view.setTrackVisible(false);
            view.setGestureChecked(false);
        }
        if (settings.isGestureTrack()) {
            view.setTrackChecked(true);
        } else {
            view.setTrackChecked(false);
        }
        ready = true;
    }

    public void onGestureChecked(boolean isChecked) {
        if (!ready) {
            return;
        }
        if (isChecked) {
            view.showLaunchGestureDialog();
        } else {
            Intent intent = new Intent();
            view.openVerifyGesture(intent, 2);
        }
    }

    public void openModifyGesture() {
        Intent intent = new Intent();
        view.openVerifyGesture(intent, 3);
    }

    /**
     * Code 2 clears both flags. Code 3 opens creation, whose code 1 result re-enables the lock.
     */
    public void handleResult(int requestCode) {
        if (requestCode == 2) {
            settings.setGestureCode(false);
            settings.setGestureTrack(false);
            start();
        } else if (requestCode == 3) {
            Intent intent = new Intent();
            view.openCreateGesture(intent);
        }
    }
}
