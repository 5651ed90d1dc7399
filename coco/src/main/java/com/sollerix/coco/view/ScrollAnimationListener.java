package com.sollerix.coco.view;

import android.view.animation.Animation;

import com.sollerix.coco.adapter.DragGridAdapter;

/**
 * Listens to the shift animations of CalendarDragGrid.updateDragTarget; when the last one (the one
 * tagged as reaching the target) ends, the dragged item is moved there in the adapter.
 */
class ScrollAnimationListener implements Animation.AnimationListener {
	final CalendarDragGrid grid;
	final DragGridAdapter adapter;
	final Animation animation;

	ScrollAnimationListener(CalendarDragGrid grid, DragGridAdapter adapter, Animation animation) {
		this.grid = grid;
		this.adapter = adapter;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation a) {
	}

	@Override
	public void onAnimationEnd(Animation a) {
		if (animation.toString().equals(grid.tag)) {
			adapter.exchange(grid.originalPosition, grid.targetPosition);
			grid.originalPosition = grid.targetPosition;
			grid.currentPosition = grid.targetPosition;
		}
	}

	@Override
	public void onAnimationRepeat(Animation a) {
	}
}
