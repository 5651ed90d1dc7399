/*
 * Handles the result of the QR image load. A non-null bitmap is shown as the QR code first; then a
 * bundled drawable is decoded and passed to showLogo, so the logo can be sized from the QR width
 * just set. The view must be a Context, as QRCodeActivity is. Start, failure and cancel callbacks
 * do nothing, so a failed load shows nothing.
 */
package com.sollerix.coco.mvp.group.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class QRCodeImageListener implements ImageLoadingListener {

    final QRCodePresenterImpl presenter;

    QRCodeImageListener(QRCodePresenterImpl presenter) {
        this.presenter = presenter;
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
            presenter.view.showQrCode(bitmap);
            Bitmap logo = BitmapFactory.decodeResource(((Context) presenter.view).getResources(), 2131166290);
            presenter.view.showLogo(logo);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
