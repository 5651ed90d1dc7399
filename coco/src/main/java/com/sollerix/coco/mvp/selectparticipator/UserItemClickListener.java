package com.sollerix.coco.mvp.selectparticipator;

import android.view.View;

/**
 * Forwards a tap on a user row to the adapter's item click listener. It passes the row's layout
 * position, read at click time so a recycled holder reports its current row.
 */
class UserItemClickListener implements View.OnClickListener {
    final SelectParticipatorAdapter.UserViewHolder holder;
    final SelectParticipatorAdapter adapter;

    UserItemClickListener(SelectParticipatorAdapter.UserViewHolder holder, SelectParticipatorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }
}
