/*
 * Click handler that moves the Faxian fragment's web view back one page, and does nothing when its
 * history has no earlier entry.
 */
package com.sollerix.coco.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FaxianFragment fragment;

    BackClickListener(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.webView.canGoBack())
            fragment.webView.goBack();
    }
}
