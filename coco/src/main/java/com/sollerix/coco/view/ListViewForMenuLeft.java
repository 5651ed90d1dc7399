/*
 * A ListView whose height is measured against a very large AT_MOST limit, so it sizes itself to
 * fit all its rows instead of the height its parent offers.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForMenuLeft extends ListView {

	public ListViewForMenuLeft(Context context) {
		super(context);
	}

	public ListViewForMenuLeft(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewForMenuLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**Custom this ListView,ignore the height of View.*/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because the top two bits of a measure spec hold the
		// mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
