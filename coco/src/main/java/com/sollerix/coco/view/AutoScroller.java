package com.sollerix.coco.view;

/**
 * Scrolls a CalendarDragGrid up or down every 50 ms while a dragged item is held beyond its top
 * or bottom edge. While it runs the grid does not look for a new drop target.
 */
class AutoScroller implements Runnable {
	final CalendarDragGrid grid;
	boolean running = false;
	boolean scrollingDown = false;

	AutoScroller(CalendarDragGrid grid) {
		this.grid = grid;
	}

	void start(boolean down) {
		scrollingDown = down;
		running = true;
		grid.autoScrolling = true;
		grid.post(this);
	}

	void stop() {
		running = false;
		grid.autoScrolling = false;
		grid.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!running) return;
		int step = (int) (10 * grid.density);
		grid.smoothScrollBy(scrollingDown ? step : -step, 50);
		grid.postDelayed(this, 50);
	}
}
