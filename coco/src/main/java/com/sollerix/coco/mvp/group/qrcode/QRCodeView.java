/*
 * Display actions the QR presenter drives: building the title bar and views, showing three
 * bitmaps, and closing.
 */
package com.sollerix.coco.mvp.group.qrcode;

import android.graphics.Bitmap;

import com.sollerix.coco.base.BaseView;

interface QRCodeView extends BaseView<QRCodePresenter> {
    void initViews();

    void close();

    void setupTitleBar();

    void showLogo(Bitmap logoBitmap);

    void showIcon(Bitmap iconBitmap);

    void showQrCode(Bitmap bitmap);
}
