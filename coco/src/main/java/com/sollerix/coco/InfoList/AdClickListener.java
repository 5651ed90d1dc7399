/*
 * Opens the target of a loaded ad image when it is tapped, reading the action type, URL and
 * context from the loading listener that attached it.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

//图片点击跳转监听
class AdClickListener implements View.OnClickListener {
    AdImageLoadingListener imageLoader;

    AdClickListener(AdImageLoadingListener imageLoadingListener) {
        imageLoader = imageLoadingListener;
    }

    @Override
    public void onClick(View v) {
        // Type 2 hands the URL to any app that can view it; every other value opens it in the
        // in-app web view.
        if (imageLoader.actionType == 2) {
            Uri uri = Uri.parse(imageLoader.url);
            Intent browser = new Intent(Intent.ACTION_VIEW, uri);
            imageLoader.adapter.context.startActivity(browser);
        } else {
            Intent webViewIntent = new Intent(imageLoader.adapter.context, HuodongWebView.class);
            webViewIntent.putExtra("url", imageLoader.url);
            imageLoader.adapter.context.startActivity(webViewIntent);
        }
    }
}
