/*
 * Eases out with the curve (t-1)^5+1, mapping 0 to 0, 0.5 to 0.96875 and 1 to 1.
 */
package com.sollerix.coco.guide;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		t -= 1.0f; 
		return t * t * t * t * t + 1.0f;
	}
}
