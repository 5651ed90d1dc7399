/*
 * Handles the download button of the banner prompt. It reads the banner's download URL from the
 * owning weather screen, forces it to HTTPS and opens it with a VIEW intent. If no activity can
 * take the intent, it shows a toast instead.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class BrowserDownloadListener implements DialogInterface.OnClickListener {
    final com.sollerix.coco.weather.DownloadPromptListener owner;
    BrowserDownloadListener(com.sollerix.coco.weather.DownloadPromptListener listener){
        owner = listener;
    }
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the browser start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // bannerSet was already checked for null by DownloadPromptListener before this dialog was
        // shown.
        String url = owner.weather.bannerSet.getBannerDownloadUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        // 确保URL使用https
        if(!url.startsWith("https://")){
            if(url.startsWith("http://")) {
                url = url.replace("http://", "https://");
            }else{
                url = "https://" + url;
            }
        }
        // The browser is opened only when r.a returns false for the rewritten URL; otherwise the
        // click does nothing.
        if(!com.funambol.util.r.a(url)) {
            intent.setData(Uri.parse(url));
            try {
                owner.weather.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(owner.weather, "请确认您已安装了浏览器", Toast.LENGTH_LONG).show();
            }
        }
    }
}
