package com.sollerix.coco;

import android.view.View;

/**
 * Finishes MainTab on any click.
 */
class PrivacyProtocolClickListener implements View.OnClickListener {
    final MainTab tab;

    PrivacyProtocolClickListener(final MainTab activity) {
        tab = activity;
    }

    @Override
    public void onClick(final View view) {
        tab.finish();
    }
}
