/*
 * Setters and actions that VipServicePresenter drives and VipServiceActivity implements;
 * launchIntent may throw, and launchQqIntent uses that to detect a failed launch.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.content.Intent;
import android.graphics.Bitmap;

interface VipServiceView {
    void setQqNumber(String qqNumber);
    void showToast(String m);
    void setTitle(String title);
    void setQrImage(Bitmap qrImage);
    void launchIntent(Intent intent);
    void setDescription(String description);
    void setTip(String tip);
    void setHintText(String msg);
    void showSaveDialog();
}
