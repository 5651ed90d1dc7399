package com.sollerix.coco;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

class WeekdayClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
	Dialog dialog = new Dialog(scheduleRepeatEdit);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.schedule_week_picker);
	dialog.setCanceledOnTouchOutside(true);
	GridView gridView = (GridView) dialog.findViewById(R.id.grid);
	gridView.setSelector(android.R.color.transparent);
	gridView.setNumColumns(4);
	float density = scheduleRepeatEdit.getResources().getDisplayMetrics().density;
	// Padding is given in dp and scaled to pixels, e.g. 20dp at density 2 becomes 40px.
	gridView.setPadding((int) (20F * density), (int) (15F * density), (int) (10F * density), (int) (10F * density));
	gridView.setAdapter(scheduleRepeatEdit.new WeekdayAdapter(scheduleRepeatEdit));
	// 点击切换该周几的选中状态
	gridView.setOnItemClickListener((parent, itemView, position, id) -> {
	    // The color is chosen from the state before the toggle below: a selected day turns black
	    // as it becomes unselected.
	    if (scheduleRepeatEdit.weekdaySelected[position]) {
		((TextView) itemView).setTextColor(scheduleRepeatEdit.getResources().getColorStateList(R.color.black));
	    } else {
		((TextView) itemView).setTextColor(scheduleRepeatEdit.getResources().getColorStateList(R.color.white));
	    }
	    scheduleRepeatEdit.weekdaySelected[position] ^= true;
	});

	// 取得屏幕显示参数（以便获取屏幕密度）
	DisplayMetrics metrics = scheduleRepeatEdit.getApplicationContext().getResources().getDisplayMetrics();
	// 获取对话框的窗口
	Window window = dialog.getWindow();
	// 设置对话框的背景
	window.setBackgroundDrawableResource(R.drawable.dropdown_panel_holo_dark);
	Drawable drawable = scheduleRepeatEdit.getResources().getDrawable(
		R.drawable.dropdown_panel_holo_dark);
	android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
	// 高度设置为背景图的高度
	layoutParams.height = drawable.getIntrinsicHeight();
	// 宽度设置为背景图的宽度
	layoutParams.width = drawable.getIntrinsicWidth();
	// 透明度变化（变暗）
	layoutParams.dimAmount = 0.3F;
	Rect rect = new Rect();
	// 取得这个view在全局可视坐标中的位置
	view.getGlobalVisibleRect(rect);
	// 以左上角为基准定位
	layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	// 修改这个Dialog的位置
	layoutParams.x = (int) ((rect.right + rect.left) / 2.0F - 144F * metrics.density);

	// Places the dialog 20dp above the view's bottom edge, e.g. bottom 500 at density 2 gives y =
	// 460.
	layoutParams.y = (int) (rect.bottom - metrics.density * 20F);

	// 设置Dialog在窗口中的位置和宽高
	window.setAttributes(layoutParams);
	window.setAttributes(layoutParams);
	dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
	// FLAG_DIM_BEHIND makes dimAmount 0.3 take effect.
	dialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	dialog.show();
	// 关闭时若未选择任何一天，则提示重新选择
	dialog.setOnCancelListener(dialogInterface -> {
	    // With at least one day selected, the labels update and the dialog closes normally. With
	    // none selected, the picker reopens and a toast asks for a day.
	    for (boolean selected : scheduleRepeatEdit.weekdaySelected) {
		if (selected) {
		    scheduleRepeatEdit.updateWeekdayText();
		    scheduleRepeatEdit.updateSummary();
		    return;
		}
	    }
	    scheduleRepeatEdit.weekdaysView.performClick();
	    Toast.makeText(scheduleRepeatEdit, "\u8BF7\u9009\u62E9\u5468\u51E0\u91CD\u590D",
		    Toast.LENGTH_LONG).show();
	    MobclickAgent.onEvent(scheduleRepeatEdit, "5'9_ScheduleRepeatEdit", "重复周几");
	});
    }

	final ScheduleRepeatEdit scheduleRepeatEdit;
    WeekdayClickListener(ScheduleRepeatEdit edit) {
	this.scheduleRepeatEdit = edit;
    }
}
