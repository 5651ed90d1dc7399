/*
 * Orders pager item infos by ascending position by subtracting the positions.
 */
package com.sollerix.coco.guide;

import java.util.Comparator;

class ItemInfoComparator implements Comparator<VerticalViewPager.ItemInfo> {
	@Override
	public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
