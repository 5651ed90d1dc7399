/*
 * Callbacks that mark a view holder as selected when a drag or swipe starts, and clear it when
 * that ends.
 */
package com.sollerix.coco.weather.entities;

public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
