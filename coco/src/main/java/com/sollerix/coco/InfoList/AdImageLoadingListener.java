/*
 * Receives image-loader callbacks for one ad image and, only on success, shows the bitmap, makes
 * the view visible and attaches a click listener that reuses this object's action type and URL.
 */
package com.sollerix.coco.InfoList;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//图片加载监听
class AdImageLoadingListener implements ImageLoadingListener {
    InfoListItemAdapter adapter;
    ImageView imageView;
    int actionType;
    String url;

    AdImageLoadingListener(InfoListItemAdapter adapter, ImageView imageView,int actionType, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.actionType=actionType;
        this.url=url;
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        imageView.setImageBitmap(arg2);
        // The click listener is attached only here, so the image cannot be tapped until loading
        // completes.
        imageView.setOnClickListener(new AdClickListener(this));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Failure, cancellation and start leave the view unchanged, so a failed image keeps its
     * previous visibility.
     */
    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }
}
