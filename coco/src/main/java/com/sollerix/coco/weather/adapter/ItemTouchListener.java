/*
 * Callbacks to move a row between positions or to remove one.
 */
package com.sollerix.coco.weather.adapter;

public interface ItemTouchListener {

    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
