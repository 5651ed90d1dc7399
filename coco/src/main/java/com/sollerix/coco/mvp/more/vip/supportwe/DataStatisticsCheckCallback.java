/*
 * Receives the outcome of a statistics on/off check and opens the matching screen from the owning
 * fragment's activity. When the feature is on it opens the preview screen, and when it is off it
 * opens the setup screen. Errors become a toast through the fragment.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics.PreviewDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.coco.utils.DataStatisticsChecker;

class DataStatisticsCheckCallback implements DataStatisticsChecker.ResultCallback {
    /**
     * Holds the last intent built by onResult; each call replaces it.
     */
    Intent intent;
    final SupportWeVipFragment fragment;

    DataStatisticsCheckCallback(SupportWeVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isOn) {
        if (isOn) {
            intent = new Intent(fragment.getActivity(), PreviewDataStatisticsActivity.class);
            // Only the preview screen gets the account's email, under the key "extra_email".
            intent.putExtra("extra_email", new AccountManager(fragment.getActivity()).getAccount().getEmail());
            fragment.getActivity().startActivity(intent);
        } else {
            intent = new Intent(fragment.getActivity(), SetupDataStatisticsActivity.class);
            fragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onError(String message) {
        fragment.showToast(message);
    }
}
