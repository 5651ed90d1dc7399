/*
 * Forwards a long press on a note row to the adapter's listener with the view and current layout
 * position; the listener's boolean says whether the press is consumed, and it is false with no
 * listener.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class NoteLongClickListener implements View.OnLongClickListener{
    final InfoListItemAdapter adapter;
    final InfoListItemAdapter.NoteViewHolder holder;

    NoteLongClickListener(InfoListItemAdapter.NoteViewHolder holder, InfoListItemAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null){
            return adapter.listener.onItemLongClick(v,holder.getLayoutPosition());
        }
        return false;
    }
}
