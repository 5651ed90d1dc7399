/*
 * Toggles the category selection in ScheduleCategoryActivity when a group item is tapped, and
 * marks the screen edited with its save button enabled.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.mvp.group.mygroup.MyGroupFragment;

class CategoryGroupSelectListener implements MyGroupFragment.ItemClickListener{
    final ScheduleCategoryActivity activity;
    CategoryGroupSelectListener(ScheduleCategoryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position) {
        activity.edited = true;
        activity.saveButton.setTextColor(activity.getResources().getColorStateList(
                2131034353));
        activity.saveButton.setEnabled(true);
        // Tapping the item whose id is already selected clears both selectedId and category, so a
        // second tap deselects. Any other item replaces both. selectedId must not be null, since
        // equals is called on it.
        if (activity.selectedId.equals(activity.adapter.getCategoryId(position))) {
            activity.selectedId = "";
            activity.category = null;
            // notifyDataSetChanged runs in both branches so the list rebinds against the new
            // selection.
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.selectedId = activity.adapter.getCategoryId(position);
            activity.category = activity.adapter.getItem(position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
