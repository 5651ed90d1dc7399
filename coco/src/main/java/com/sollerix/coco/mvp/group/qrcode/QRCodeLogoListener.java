/*
 * Handles the result of the calendar icon load. BitmapUtils makes a non-null bitmap circular at 47
 * × density pixels per side, with a cache name built from the image URI plus a suffix, and the
 * result goes to showIcon. With density 3.0 that is 141 × 141, and with 2.75 it is 129 after
 * truncation. The other callbacks, including failure, do nothing.
 */
package com.sollerix.coco.mvp.group.qrcode;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

class QRCodeLogoListener implements ImageLoadingListener {
    final QRCodePresenterImpl presenter;
    final float density;

    QRCodeLogoListener(QRCodePresenterImpl presenter, float density) {
        this.presenter = presenter;
        this.density = density;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (null != bitmap) {
            String cacheName = s + "_calendar_logo";
            Bitmap logo = BitmapUtils.makeCircleBitmap(bitmap,cacheName,(int)(47*density),(int)(47*density));
            presenter.view.showIcon(logo);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
