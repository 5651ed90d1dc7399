/*
 * Click handler that opens PhotoChooser for the fragment's schedule and logs an analytics event;
 * whatever the chooser returns reaches the fragment's onActivityResult under request code 4.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.PhotoChooser;

import java.util.ArrayList;

class AddPhotoClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    AddPhotoClickListener(ScheduleFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PhotoChooser.class);
        // An empty list is always sent under "list"; none of the fragment's current photos go with
        // it.
        intent.putParcelableArrayListExtra("list", new ArrayList<>());
        intent.putExtra("uuid", fragment.uuid);
        fragment.startActivityForResult(intent, 4);
        MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "添加图片");
    }
}
