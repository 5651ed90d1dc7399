package com.sollerix.coco;

import android.view.View;

/**
 * The close mark of the banner ad hides the banner.
 */
class HuangLiAdClickListener implements View.OnClickListener {
    final HuangLiDetail detail;

    HuangLiAdClickListener(HuangLiDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.adLayout.setVisibility(View.GONE);
    }
}
