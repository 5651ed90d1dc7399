/*
 * Starts NoteEditActivity from the note list fragment and then logs a "点击加号" analytics event
 * against the host activity. The intent carries no extras.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NoteListAddClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    NoteListAddClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, NoteEditActivity.class);
        fragment.startActivity(intent);
        MobclickAgent.onEvent(fragment.getActivity(), "NoteListFragment", "点击加号");
    }
}
