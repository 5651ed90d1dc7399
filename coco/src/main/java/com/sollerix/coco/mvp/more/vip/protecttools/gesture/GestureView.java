/*
 * Calls the gesture presenter makes on its screen: checkbox and track-row setters, two dialogs,
 * closing, and opening create or verify screens.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.content.Intent;

public interface GestureView {

    void setTrackChecked(boolean checked);

    void setTrackVisible(boolean visible);

    void showDisableFingerprintDialog();

    void showLaunchGestureDialog();

    void closeScreen();

    void setGestureChecked(boolean checked);

    void openCreateGesture(Intent intent);

    void openVerifyGesture(Intent intent, int requestCode);

}
