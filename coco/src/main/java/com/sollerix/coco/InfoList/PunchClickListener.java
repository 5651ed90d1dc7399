/*
 * Forwards a tap on a punch row to the adapter's listener, passing the row's layout position as
 * read at tap time; with no listener set the tap does nothing.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class PunchClickListener implements View.OnClickListener{
    final InfoListItemAdapter adapter;
    final InfoListItemAdapter.PunchViewHolder holder;

    PunchClickListener(InfoListItemAdapter.PunchViewHolder holder, InfoListItemAdapter adapter){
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
