/*
 * Turns an adapter position into the list item at that position and hands it to the fragment's
 * onGroupItemClick. PositionClickListener is what supplies the position.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;

class GroupListItemClickListener implements MyGroupFragment.ItemClickListener {
    final MyGroupFragment fragment;

    GroupListItemClickListener(MyGroupFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position) {
        MyGroupListItemBase itemBase = fragment.adapter.getItem(position);
        fragment.onGroupItemClick(itemBase);
    }
}
