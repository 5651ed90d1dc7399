/*
 * Lets a RecyclerView reorder weather items by long-press drag and remove them by swipe. Both
 * actions are passed on to the ItemTouchListener adapter, and ItemTouchViewHolder holders are told
 * when they are selected and cleared. getMovementFlags stores the touched holder's adapter
 * position, and isLongPressDragEnabled reads it to refuse a drag at position 0. Swipe drawing is
 * skipped in onChildDraw, while drags draw normally.
 */
package com.sollerix.coco.weather.entities;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.weather.adapter.ItemTouchListener;

public class WeatherTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener adapter;
    /**
     * Starts at -1, so dragging is allowed until getMovementFlags records a position.
     */
    private int position = -1;

    public WeatherTouchHelperCallback(ItemTouchListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Only holders that implement ItemTouchViewHolder are told to clear.
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Uses the position last stored by getMovementFlags: 0 blocks dragging, and -1 or any
        // other value allows it.
        return position != 0;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Recorded on every flags query, so it follows the item most recently touched.
        position = viewHolder.getAdapterPosition();
        // A grid drags in all four directions and has no swipe (0); a list drags vertically and
        // swipes START or END.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // When swiping, the default drawing is skipped, so the item view is not moved with the
        // finger; other states draw as usual.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Items of different view types never swap; returning false leaves the order unchanged.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Passes the adapter positions from before the move; returning true tells ItemTouchHelper
        // that the move was applied.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped, and instanceof also filters out a null holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Every allowed swipe direction removes the item; the direction i is ignored.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}
