package com.sollerix.coco.guide;

/**
 * The guide's vertical pager keeps one ItemInfo per page; ItemInfoComparator orders them by
 * position. Only the page record is used in this package.
 */
class VerticalViewPager {

	static class ItemInfo {
		int position;
	}
}
