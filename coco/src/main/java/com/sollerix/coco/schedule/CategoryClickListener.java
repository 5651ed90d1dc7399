/*
 * Click handler that opens ScheduleCategoryActivity for a result under request code 8 and logs an
 * analytics event.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;

class CategoryClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    CategoryClickListener(ScheduleFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleCategoryActivity.class);
        // The current category is sent as "tag_cat" only when r.a(fragment.category) is false;
        // otherwise the activity gets no category extra.
        if (!r.a(fragment.category)) {
            intent.putExtra("tag_cat", fragment.category);
        }
        fragment.startActivityForResult(intent, 8);
        MobclickAgent.onEvent(fragment.getActivity(), "640_ScheduleFragment", "类别");
    }
}
