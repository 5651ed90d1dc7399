package com.sollerix.coco;

import android.view.ViewTreeObserver;

class HuangLiAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HuangLiDetail detail;

    HuangLiAdLayoutListener(HuangLiDetail detail) {
        this.detail = detail;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (this.detail.adFlowLayout.getWidth() > 0) {
            this.detail.loadHuangliAds();
            this.detail.adFlowLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
