/*
 * Navigation actions the protection-tools presenter asks its screen to perform.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.content.Intent;

public interface ProtectToolsView {

    void openFingerprintSettings(Intent i);
    void openGestureSettings(Intent i);
    void closePage();

}
