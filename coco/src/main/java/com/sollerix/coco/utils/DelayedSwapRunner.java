/*
 * Closes one round of the image loop, if it is still running: resets both images to their starting
 * resources and replays animInitial on the back image.
 */
package com.sollerix.coco.utils;

class DelayedSwapRunner implements Runnable {

	final DelayedSwapListener owner;
	
	DelayedSwapRunner(DelayedSwapListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		if(ImageAnimationController.running) {
			ImageAnimationController.imageFront.setImageResource(2131166434);
            ImageAnimationController.imageBack.setImageResource(2131166435);
            // animInitial still carries the RestartAnimationListener set in start(), so this
            // restarts the whole cycle.
            ImageAnimationController.imageBack.startAnimation(ImageAnimationController.animInitial); 
		}
    }
}
