/*
 * Handles a group collapse for either of two hosts. Each constructor sets exactly one of fragment
 * and noteList, and the other stays null. It logs a generic collapse event plus a per-group event
 * for positions 0 to 2, then tells the host to adjust its layout.
 */
package com.sollerix.coco;

import android.content.Context;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;

class NoteGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final NoteListFragment fragment;
    /** Set instead of the fragment when NoteList hosts the groups. */
    final NoteList noteList;

    NoteGroupCollapseListener(NoteListFragment noteListFragment) {
        this.fragment = noteListFragment;
        this.noteList = null;
    }

    NoteGroupCollapseListener(NoteList noteList) {
        this.fragment = null;
        this.noteList = noteList;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // NoteList is used directly as the Context; the fragment supplies its own context field.
        Context context = noteList != null ? noteList : fragment.context;
        MobclickAgent.onEvent(context, "600_NoteList", "收起分组");
        // Positions 0, 1 and 2 each get their own labeled event; any higher position logs only the
        // generic one.
        if(groupPosition == 0){
            MobclickAgent.onEvent(context, "610_NoteList", "收起过期分组");
        }
        else if(groupPosition ==1 ){
            MobclickAgent.onEvent(context, "610_NoteList", "收起正在分组");
        }
        else if(groupPosition == 2){
            MobclickAgent.onEvent(context, "610_NoteList", "收起完成分组");
        }
        // The null check picks the host, matching whichever constructor was used.
        if (noteList != null) {
            noteList.observeFooterLayout();
        } else {
            fragment.onGroupToggled();
        }
    }
}
