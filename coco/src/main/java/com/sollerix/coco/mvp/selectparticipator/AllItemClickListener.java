/*
 * Forwards a tap on a select-all row to the adapter's item click listener. It passes the row's
 * layout position, read at click time so a recycled holder reports its current row.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.view.View;

class AllItemClickListener implements View.OnClickListener {
    final SelectParticipatorAdapter.AllViewHolder holder;
    final SelectParticipatorAdapter adapter;

    AllItemClickListener(SelectParticipatorAdapter.AllViewHolder holder, SelectParticipatorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }
}
