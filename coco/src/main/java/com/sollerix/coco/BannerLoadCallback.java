package com.sollerix.coco;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollerix.coco.manager.BannerLoader;

/**
 * Installs downloaded tab icons into MainTab's static drawables.
 */
class BannerLoadCallback implements BannerLoader.BannerCallback {
    final MainTab tab;

    BannerLoadCallback(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onBannersLoaded(Bitmap normalIcon1, Bitmap selectedIcon1, Bitmap cornerIcon1) {
        // Every icon uses the bounds of the bundled personal-calendar drawable, so bitmaps of any
        // size draw at the default icon's size.
        Drawable pc = tab.getResources().getDrawable(R.drawable.ic_tab_personal_calendar);
        int width = pc.getIntrinsicWidth();
        int height = pc.getIntrinsicHeight();
        // A null bitmap keeps the drawable MainTab already holds.
        if (normalIcon1 != null) {
            MainTab.normalIcon = new BitmapDrawable(tab.getResources(), normalIcon1);
            MainTab.normalIcon.setBounds(0, 0, width, height);
        }
        if (selectedIcon1 != null) {
            MainTab.selectedIcon = new BitmapDrawable(tab.getResources(), selectedIcon1);
            MainTab.selectedIcon.setBounds(0, 0, width, height);
        }
        if (cornerIcon1 != null) {
            MainTab.cornerIcon = new BitmapDrawable(tab.getResources(), cornerIcon1);
            MainTab.cornerIcon.setBounds(0, 0, width, height);
            // Only the corner icon sets customIcon. Normal or selected icons alone do not
            // trigger applyTabIcons.
            tab.customIcon = true;
        }
        tab.updateFaxianTab();
        if (tab.customIcon) {
            tab.applyTabIcons();
        }
    }
}
