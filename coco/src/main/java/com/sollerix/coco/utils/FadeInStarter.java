/*
 * Delayed fade-in step: while the loop runs, it starts animFourth on the front image and hands its
 * end to swapListener.
 */
package com.sollerix.coco.utils;

class FadeInStarter implements Runnable {

	final DelayedFadeListener owner;
	
	FadeInStarter(DelayedFadeListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		if(ImageAnimationController.running) {
			ImageAnimationController.imageFront.startAnimation(ImageAnimationController.animFourth);
	        ImageAnimationController.animFourth.setAnimationListener(ImageAnimationController.swapListener);
		}
    }
}
