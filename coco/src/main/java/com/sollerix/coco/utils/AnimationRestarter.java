/*
 * Runs 200 ms after animInitial ends: while the loop is running it starts animFirst on the front
 * image and animSecond on the back, and lets animFirst's end drive the flip step.
 */
package com.sollerix.coco.utils;

class AnimationRestarter implements Runnable {

	final RestartAnimationListener listener;
	
	AnimationRestarter(RestartAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if(ImageAnimationController.running) {
			ImageAnimationController.imageFront.startAnimation(ImageAnimationController.animFirst);
        	ImageAnimationController.imageBack.startAnimation(ImageAnimationController.animSecond);
        	ImageAnimationController.animFirst.setAnimationListener(ImageAnimationController.flipStartListener);
		}
	} 
}
