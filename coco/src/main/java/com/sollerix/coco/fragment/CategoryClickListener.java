/*
 * Launches ScheduleCategoryActivity from a NoteEditFragment with is_note set and, only when r.a
 * returns false for the fragment's category, a tag_cat extra. It then logs an analytics event. The
 * launch uses startActivityForResult with request code 3.
 */
package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.ScheduleCategoryActivity;

class CategoryClickListener implements View.OnClickListener {
    final NoteEditFragment fragment;

    CategoryClickListener(NoteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleCategoryActivity.class);
        if (!r.a(fragment.category)) {
            intent.putExtra("tag_cat", fragment.category);
        }
        intent.putExtra("is_note", true);
        fragment.startActivityForResult(intent, 3);
        MobclickAgent.onEvent(fragment.getActivity(), "640_NoteEditFragment", "类别");
    }

}
