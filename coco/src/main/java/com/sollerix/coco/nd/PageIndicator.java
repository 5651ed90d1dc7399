/*
 * Exposes a ViewPager page-change listener under its own indicator type.
 */
package com.sollerix.coco.nd;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {


}
