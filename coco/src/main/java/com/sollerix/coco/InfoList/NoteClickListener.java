/*
 * Forwards a tap on a note row to the adapter's listener, passing the row's layout position as
 * read at tap time; with no listener set the tap does nothing.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class NoteClickListener implements View.OnClickListener{
    final InfoListItemAdapter adapter;
    final InfoListItemAdapter.NoteViewHolder holder;

    NoteClickListener(InfoListItemAdapter.NoteViewHolder holder, InfoListItemAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onItemClick(holder.getLayoutPosition());
        }
    }
}
