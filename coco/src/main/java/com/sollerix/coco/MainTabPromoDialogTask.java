package com.sollerix.coco;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The free VIP dialog: a banner that opens the VIP page (VipBannerClickListener) and a close
 * button. It is shown once; VipPrefs keeps that it was shown.
 */
class MainTabPromoDialogTask {
    final MainTab tab;

    MainTabPromoDialogTask(MainTab tab) {
        this.tab = tab;
    }

    void show() {
        if (!tab.mVipPrefs.isShowFreeVipDialog()) {
            return;
        }
        Dialog dialog = new Dialog(tab, R.style.NoTitleDialog);
        View layout = LayoutInflater.from(tab).inflate(R.layout.dialog_free_vip, null);
        layout.findViewById(R.id.free_vip_banner).setOnClickListener(new VipBannerClickListener(this, dialog));
        layout.findViewById(R.id.free_vip_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(layout);
        dialog.show();
        tab.mVipPrefs.setShowFreeVipDialog(false);
    }
}
