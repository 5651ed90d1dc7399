/*
 * Presenter actions for the QR page: loading the icon and QR images, and closing.
 */
package com.sollerix.coco.mvp.group.qrcode;

import com.sollerix.coco.d.BasePresenter;

interface QRCodePresenter extends BasePresenter {
    void loadIcon(String iconUrl, float density);
    void loadQrCode(String qrCodeUrl, float density);
    void onCloseClick();
}
