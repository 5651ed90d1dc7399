package com.umeng.newxp.view.handler;

import android.view.View;

/**
 * A tap on the error view hides it and loads the first page again.
 */
class ErrorViewClickListener implements View.OnClickListener {
    final UMWallFragment fragment;

    ErrorViewClickListener(UMWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.pageLoadingView.setVisibility(View.VISIBLE);
        fragment.loader.load(true, false);
    }
}
