/*
 * On a banner tap in the weather screen, shows a confirmation dialog. Its download button passes
 * control to BrowserDownloadListener, and its cancel button uses DialogCancelListener.
 */
package com.sollerix.coco.weather;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class DownloadPromptListener implements View.OnClickListener {
    final Weather weather;
    DownloadPromptListener(Weather weather){
        this.weather = weather;
    }
    @Override
    public void onClick(View view) {
        // Without banner data there is no URL to download, so no dialog is shown.
        if(weather.bannerSet == null){
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(
                weather);
        builder.setTitle("提示");
        builder.setMessage(
                "立即下载 "
        );
        builder.setPositiveButton("下载",
                new com.sollerix.coco.weather.BrowserDownloadListener(this));
        builder.setNegativeButton("取消",
                new com.sollerix.coco.weather.DialogCancelListener(this));
        builder.create().show();
    }
}
