/*
 * Click handler for the schedule editor's add-image control. It logs an analytics event, then
 * opens PhotoChooser with the fragment's current picture list and uuid. The result is expected
 * back under request code 4.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.PhotoChooser;

class AddImageClickListener implements View.OnClickListener{
    final ScheduleFragment fragment;
    AddImageClickListener(ScheduleFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "添加图片");
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", fragment.pics);
        intent.putExtra("uuid", fragment.uuid);
        intent.setClass(fragment.getActivity(), PhotoChooser.class);
        fragment.startActivityForResult(intent, 4);
    }
}
