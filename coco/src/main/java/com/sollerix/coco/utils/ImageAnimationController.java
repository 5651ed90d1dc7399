/*
 * Holds the static state of a looping two-image animation and starts or stops it. start() stores
 * the views and drawables, loads six animations and plays animInitial on the back image. From
 * there, listeners and delayed runnables in this package pass control in order: animInitial,
 * animFirst with animSecond, animThird, animFourth, animFifth, then animInitial again. Every step
 * reads these static fields, so only one loop can run at a time. stop() breaks the chain by
 * clearing the running flag and detaching the listeners.
 */
package com.sollerix.coco.utils;

import com.sollerix.coco.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ImageAnimationController {

	/**
	 * Set by start(); every listener and runnable reads them directly, so start() must run before
	 * any step.
	 */
	static ImageView imageFront;
	static ImageView imageBack;
	
	static BitmapDrawable drawableFront;
	static BitmapDrawable drawableBack;
	
	static Animation animInitial;
	
	static Animation animFirst;
	static Animation animSecond;
	static Animation animThird;
	
	static Animation animFourth;
	static Animation animFifth;
	
	/**
	 * Every delayed step checks this flag. Once stop() clears it, no pending step continues, and
	 * start() sets it again.
	 */
	static boolean running = true;
	
	/**
	 * Shared listener instances, reattached to their animation at each step rather than created
	 * anew.
	 */
	static Animation.AnimationListener flipStartListener = new FlipCompleteListener();
	static Animation.AnimationListener fadeEndListener = new DelayedFadeListener();
	static Animation.AnimationListener swapListener = new ImageSwapListener();
	static Animation.AnimationListener swapEndListener = new DelayedSwapListener();

	/**
	 * Clears running, stops both views' animations and detaches the listeners from every loaded
	 * animation; the null checks allow a call before start().
	 */
	public static void stop() {
		running = false;
		if(imageFront != null) {
			imageFront.clearAnimation();
		}
		if(imageBack != null) {
			imageBack.clearAnimation();
		}
		if(animInitial != null) {
			animInitial.setAnimationListener(null);
		}
		if(animFirst != null) {
			animFirst.setAnimationListener(null);
		}
		if(animSecond != null) {
			animSecond.setAnimationListener(null);
		}
		if(animThird != null) {
			animThird.setAnimationListener(null);
		}
		if(animFourth != null) {
			animFourth.setAnimationListener(null);
		}
		if(animFifth != null) {
			animFifth.setAnimationListener(null);
		}
	}

	/**
	 * Reloads all six animations on each call, so a restart works on fresh animation objects
	 * rather than the ones stop() detached.
	 */
	public static void start(ImageView front, ImageView back,
			BitmapDrawable frontDrawable, BitmapDrawable backDrawable, Context context) {
		running = true;
		imageFront = front;
        imageBack = back;
      
        drawableFront = frontDrawable;
        drawableBack = backDrawable;
        
        animInitial = AnimationUtils.loadAnimation(context, R.anim.a7f010025);
        
    	animFirst = AnimationUtils.loadAnimation(context, R.anim.a7f010027);
    	animSecond = AnimationUtils.loadAnimation(context, R.anim.a7f010027);
    	animThird = AnimationUtils.loadAnimation(context, R.anim.a7f010028);
    	
    	animFourth = AnimationUtils.loadAnimation(context, R.anim.a7f010026);
    	animFifth = AnimationUtils.loadAnimation(context, R.anim.a7f010024);
    	   	
		imageFront.setImageResource(2131166434);
        imageBack.setImageResource(2131166435);
    
        imageBack.setVisibility(View.VISIBLE);
        imageBack.startAnimation(animInitial);
        // Only animInitial gets its listener here; each other animation gets its listener from the
        // step that starts it.
        animInitial.setAnimationListener(new RestartAnimationListener());
	}
}
