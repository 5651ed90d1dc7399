/*
 * Handles a group expand for either of two hosts. Each constructor sets exactly one of
 * noteListFragment and noteList, and the other stays null. It logs a generic expand event plus a
 * per-group event for positions 0 to 2, then lets the host react, mirroring the collapse listener.
 */
package com.sollerix.coco;

import android.content.Context;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;

class NoteGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final NoteListFragment noteListFragment;
    /** Set instead of the fragment when NoteList hosts the groups. */
    final NoteList noteList;

    NoteGroupExpandListener(NoteListFragment noteListFragment) {
        this.noteListFragment = noteListFragment;
        this.noteList = null;
    }

    NoteGroupExpandListener(NoteList noteList) {
        this.noteListFragment = null;
        this.noteList = noteList;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // NoteList is itself a Context; with the fragment host, the fragment's context field is
        // used instead.
        Context context = noteList != null ? noteList : noteListFragment.context;
        MobclickAgent.onEvent(context, "600_NoteList", "展开分组");
        // Positions 0, 1 and 2 each get their own labeled event; higher positions log only the
        // generic expand event.
        if(groupPosition == 0){
            MobclickAgent.onEvent(context, "610_NoteList", "展开过期分组");
        }
        else if(groupPosition ==1 ){
            MobclickAgent.onEvent(context, "610_NoteList", "展开正在分组");
        }
        else if(groupPosition == 2){
            MobclickAgent.onEvent(context, "610_NoteList", "展开完成分组");
        }
        // NoteList re-observes its footer layout, while the fragment handles the toggle in
        // onGroupToggled.
        if (noteList != null) {
            noteList.observeFooterLayout();
        } else {
            noteListFragment.onGroupToggled();
        }
    }
}
