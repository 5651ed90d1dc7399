package com.sollerix.coco.mvp.group.mygroup;

import android.view.View;

/**
 * Row click handler that remembers the adapter position it was bound with and reports that
 * position to the adapter's itemClickListener.
 */
class PositionClickListener implements View.OnClickListener {
    final MyGroupFragment.MyGroupAdapter adapter;
    final int position;

    PositionClickListener(MyGroupFragment.MyGroupAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position);
    }
}
