/*
 * Passes long presses on a punch row to the adapter's listener with the holder's layout position
 * at press time, and returns false, leaving the press unconsumed, when no listener is set.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class PunchLongClickListener implements View.OnLongClickListener {
    InfoListItemAdapter.PunchViewHolder holder;
    InfoListItemAdapter adapter;

    PunchLongClickListener(InfoListItemAdapter.PunchViewHolder punchViewHolder, InfoListItemAdapter infoListItemAdapter) {
        this.holder = punchViewHolder;
        adapter = infoListItemAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(v, holder.getLayoutPosition());
        }
        return false;
    }
}
