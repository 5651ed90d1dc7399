/*
 * Tap handler for the offline panel: it re-checks the network and stores the result on the
 * fragment, and only when online does it rebuild the web view and load the list page; otherwise
 * nothing visible changes.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.sollerix.coco.utils.NetworkHelper;

class RetryClickListener implements View.OnClickListener {
    final FaxianFragment fragment;

    RetryClickListener(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.online = NetworkHelper.isNetworkAvailable(fragment.getActivity());
        if(fragment.online){
            fragment.setupWebView();
        }
    }
}
