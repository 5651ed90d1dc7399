/*
 * Click handler for one row of NoteListFragment's category popup. It makes the category at its
 * fixed position the fragment's selection, passes it to onCategorySelected, shows its title and
 * refreshes the adapter.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.schedule.Category;

class CategoryItemClickListener implements View.OnClickListener {
  final NoteListFragment.CategorySelector selector;
  final int position;

  public void onClick(View v) {
    selector.fragment.selectedCategory = (Category) selector.fragment.categories.get(position);
    selector.fragment.onCategorySelected(selector.fragment.selectedCategory);
    selector.fragment.titleView.setText(selector.fragment.selectedCategory.getTitle());
    selector.fragment.adapter.notifyDataSetChanged();
    // The popup is dismissed only while it is still showing.
    if (selector.fragment.categoryPopup.isShowing()) {
      selector.fragment.categoryPopup.dismiss();
    }
  }

  CategoryItemClickListener(NoteListFragment.CategorySelector selector, int i) {
    this.selector = selector;
    position = i;
  }
}
