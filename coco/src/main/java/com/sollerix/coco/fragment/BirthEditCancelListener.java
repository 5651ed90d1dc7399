/*
 * Dialog button listener that only records an analytics event through MobclickAgent, tagged with
 * the edit fragment's activity.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class BirthEditCancelListener implements DialogInterface.OnClickListener {

    final BirthEditFragment fragment;

    BirthEditCancelListener(BirthEditFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {

        // Both dialog arguments are ignored, so every button using this listener logs the same
        // event.
        MobclickAgent.onEvent(this.fragment.getActivity(), "5'9_BirthEditFragment", "\u751f\u65e5\u4fee\u6539\u4e0d\u653e\u5f03");
    }

}
