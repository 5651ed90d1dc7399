/*
 * Click handler that closes the AllListViewConfigure screen through finish(), without writing any
 * preferences.
 */
package com.sollerix.coco.widget;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    FinishClickListener(AllListViewConfigure allListViewConfigure) {
        this.allListViewConfigure = allListViewConfigure;
    }

    private final AllListViewConfigure allListViewConfigure;
    @Override
    public void onClick(View v) {
        allListViewConfigure.finish();
    }
}
