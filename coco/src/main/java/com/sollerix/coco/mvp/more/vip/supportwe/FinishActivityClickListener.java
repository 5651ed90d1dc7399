/*
 * Dialog button handler that finishes the activity hosting the fragment.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final SupportWeVipFragment fragment;

    FinishActivityClickListener(SupportWeVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment may be detached by the time the button is pressed, leaving no activity to
        // finish.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
