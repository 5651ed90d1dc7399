/*
 * Links one row holder to its adapter, passing each row tap on to the adapter's item click
 * listener.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {

    final CommemorationListAdapter.CommemorationViewHolder holder;
    final CommemorationListAdapter adapter;

    ViewHolderClickListener(CommemorationListAdapter.CommemorationViewHolder holder, CommemorationListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the holder's layout position at tap time, so it follows the row if the list
        // shifted since binding.
        adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }

}
