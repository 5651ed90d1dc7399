package com.sollerix.coco.view;

/**
 * Runs on the slide show's scheduler every 5 seconds: moves the counter to the next slide, after
 * the last back to the first, and asks the view's handler to show it.
 */
class SlideTask implements Runnable {
	final SlideShowView view;

	SlideTask(SlideShowView view) {
		this.view = view;
	}

	@Override
	public void run() {
		synchronized (view.viewPager) {
			int count = view.slideViews.size();
			if (count == 0) return;
			view.slideCounter = (view.slideCounter + 1) % count;
			view.handler.obtainMessage(0, view.slideCounter, 0).sendToTarget();
		}
	}
}
