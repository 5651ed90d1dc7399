/*
 * A GridView that measures at the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GroupGridView extends GridView {           //自定义grid

	//Expanded GridView目的，
//	让GridView显示在所全屏里面,

	public GroupGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GroupGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public GroupGridView(Context context) {
		super(context);	
		
	}

	/*
	Int 值的最前面的字节被用户表面 测量值的模式。有三种测量模式：
UNSPECIFIED（没有指定。常用于item为AdapterView时，或者为ScrollView时）
EXACTLY（表示设置为精确的值。一般当childLayoutParams为固定值或者match_parent时， 其值对应于specSize）
AT_MOST（最大为多少，一般在childLayoutParams 为wrap_content时）
	 */

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 使用Integer的最大值，强制为至少为AT_MOST形式，实现自适应

		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		
		// The top two bits of a MeasureSpec hold the mode. Integer.MAX_VALUE >> 2 is therefore the
		// largest size that fits, and with AT_MOST the grid measures to the height all its rows
		// need.
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}

}
