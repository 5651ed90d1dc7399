/*
 * Connects the QR page to the shared Universal Image Loader instance. The constructor stores the
 * view and registers itself there, so start can set up the title bar and views, and those trigger
 * both loads. Results return through listener objects that reach the view through the
 * package-visible view field.
 */
package com.sollerix.coco.mvp.group.qrcode;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QRCodePresenterImpl implements QRCodePresenter {

    QRCodeView view;

    private ImageLoader imageLoader;

    public QRCodePresenterImpl(QRCodeView view) {
        this.view = view;
        imageLoader = ImageLoader.getInstance();
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupTitleBar();
        view.initViews();
    }

    @Override
    public void loadIcon(String iconUrl, float density) {
        imageLoader.loadImage(iconUrl,new QRCodeLogoListener(this,density));
    }

    @Override
    public void loadQrCode(String qrCodeUrl, float density) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // The image is decoded as RGB_565, which has no alpha channel, and cached both in memory
        // and on disk.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions options = builder.build();
        imageLoader.loadImage(qrCodeUrl,options,new QRCodeImageListener(this));
    }

    @Override
    public void onCloseClick() {
        view.close();
    }

}
