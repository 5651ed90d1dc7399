/*
 * Forwards a tap on a common row to the adapter's listener, passing the row's layout position as
 * read at tap time; with no listener set the tap does nothing.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class CommonClickListener implements View.OnClickListener{
    final InfoListItemAdapter adapter;
    final InfoListItemAdapter.CommonViewHolder holder;

    CommonClickListener(InfoListItemAdapter.CommonViewHolder holder,InfoListItemAdapter adapter){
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
