package com.sollerix.coco.weather.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Long press on a grid item starts the drag: it records where the gesture went down, takes a
 * snapshot of the item for DragGrid.startDrag and hides the item itself.
 */
class DragGridLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragGrid grid;
    final MotionEvent ev;
    DragGridLongClickListener(DragGrid grid, MotionEvent ev) {
        this.grid = grid;
        this.ev = ev;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        grid.startPosition = position;
        grid.dragPosition = position;
        grid.targetPosition = position;
        grid.downX = x;
        grid.downY = y;
        grid.itemCount = grid.getCount();
        grid.rowHeight = view.getHeight();
        grid.offsetInitialized = false;
        grid.moveHandled = false;
        grid.setLongFlag(true);
        if (grid.parentView == null) {
            grid.parentView = (ViewGroup) grid.getParent();
        }
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        grid.startDrag(snapshot, x, y);
        view.setVisibility(View.INVISIBLE);
        return true;
    }
}
