/*
 * Setters the presenter calls to fill the feature page: drawable resource ids for backgrounds and
 * plain strings for text.
 */
package com.sollerix.coco.mvp.more.vip.viplogoanddataprotect;

interface VipLogoView {
    void setBannerBackground(int resId);

    void setButtonText(String text);

    void setHeaderBackground(int resId);

    void setHeaderImageBackground(int resId);

    void setTitleText(String title);

    void setDescriptionText(String description);
}
