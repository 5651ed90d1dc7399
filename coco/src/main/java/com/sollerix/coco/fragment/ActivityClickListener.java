package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;

/**
 * The "my events" row of MyMoreFragment: opens the message box, where the event messages land.
 */
class ActivityClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    ActivityClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "我的活动");
        fragment.startActivity(new Intent(fragment.context, MessageListActivity.class));
    }
}
