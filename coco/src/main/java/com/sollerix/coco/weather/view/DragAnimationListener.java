package com.sollerix.coco.weather.view;

import android.view.animation.Animation;

import com.sollerix.coco.weather.adapter.DragGridAdapter;

/**
 * Listens to the shift animations of DragGrid.reorderItems; when the last one (the one that
 * reaches the target) ends, the dragged item is moved there in the adapter.
 */
class DragAnimationListener implements Animation.AnimationListener {
    final DragGrid grid;
    final DragGridAdapter adapter;
    DragAnimationListener(DragGrid grid, DragGridAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        grid.moveHandled = true;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.toString().equals(grid.lastAnimationInfo)) {
            adapter.exchange(grid.startPosition, grid.targetPosition);
            grid.startPosition = grid.targetPosition;
            grid.dragPosition = grid.targetPosition;
            grid.moveHandled = false;
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
