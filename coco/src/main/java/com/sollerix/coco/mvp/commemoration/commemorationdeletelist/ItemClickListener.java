/*
 * Row click handler for the list adapter: it passes the tapped position to the presenter, which
 * flips that item's checked flag and recounts the selection. The position indexes the presenter's
 * items list.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.view.View;

import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListAdapter;

class ItemClickListener implements CommemorationListAdapter.OnItemClickListener {

    final CommemorationDeleteListActivity activity;

    ItemClickListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.presenter.toggleItem(position);
    }
}
