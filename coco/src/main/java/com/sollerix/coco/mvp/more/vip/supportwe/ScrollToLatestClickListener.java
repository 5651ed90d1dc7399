/*
 * Dialog button handler that scrolls the fragment's list to its last item and logs an
 * upgrade-click event.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ScrollToLatestClickListener implements DialogInterface.OnClickListener {
    final SupportWeVipFragment fragment;

    ScrollToLatestClickListener(SupportWeVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getItemCount() - 1 is the last position, for example 4 for five items.
        fragment.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
        MobclickAgent.onEvent(fragment.getActivity(), "690_SupportWeVipFragment", "弹窗点击去升级");
    }
}
