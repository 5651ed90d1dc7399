package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;

/**
 * Resolves the clicked position through the adapter, so positions must match the list from
 * getItems().
 */
class ItemClickListener implements MyGroupFragment.OnItemClickListener {
    final MyGroupFragment fragment;

    ItemClickListener(MyGroupFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position) {
        MyGroupListItemBase itemBase = fragment.groupAdapter.getItem(position);
        fragment.openItem(itemBase);
    }
}
