package com.sollerix.coco;

import android.view.ViewTreeObserver;

class HuangLiDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HuangLiDetail detail;

    HuangLiDetailLayoutListener(HuangLiDetail detail) {
        this.detail = detail;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (this.detail.contentLayout.getWidth() > 0) {
            this.detail.initLayout();
            this.detail.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
