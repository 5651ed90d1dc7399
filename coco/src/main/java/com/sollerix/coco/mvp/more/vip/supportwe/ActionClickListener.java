/*
 * On click, asks the presenter to retry, reaching it through the adapter's fragment field.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final SupportWeVipFragment.FunctionAdapter adapter;

    ActionClickListener(SupportWeVipFragment.FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.presenter.onRetry();
    }
}
