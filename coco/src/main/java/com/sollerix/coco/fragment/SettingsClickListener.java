package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.CalendarAbout;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.R;

/**
 * The settings row of MyMoreFragment: its first half opens the settings, its second half the
 * about page.
 */
class SettingsClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    SettingsClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item1) {
            MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "设置");
            fragment.startActivity(new Intent(fragment.context, CalendarSetup.class));
        } else if (v.getId() == R.id.item2) {
            MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "关于");
            fragment.startActivity(new Intent(fragment.context, CalendarAbout.class));
        }
    }
}
