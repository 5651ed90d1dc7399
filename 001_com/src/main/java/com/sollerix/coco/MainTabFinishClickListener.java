package com.sollerix.coco;

import android.view.View;

/**
 * Finishes MainTab on any click.
 */
class MainTabFinishClickListener implements View.OnClickListener {
    final MainTab tab;

    MainTabFinishClickListener(final MainTab activity) {
        tab = activity;
    }

    @Override
    public void onClick(final View view) {
        tab.finish();
    }
}
