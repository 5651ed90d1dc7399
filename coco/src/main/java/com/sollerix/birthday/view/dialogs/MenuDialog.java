/*
 * Shows a small untitled popup menu just below a tapped view. The constructor reads the saved sort
 * choice, then updatePosition binds the rows to the package's click handler classes, which read
 * the package-private listener field and cancel the dialog after calling back. In normal mode five
 * rows are wired and the saved sort row gets the selected arrow. In delete mode three rows are
 * hidden and the top and bottom rows are relabelled. updatePosition then sizes and places the
 * window.
 */
package com.sollerix.birthday.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.R;

public class MenuDialog extends Dialog {
	private Context context;
	private View anchorView;
	/**
	 * Read directly by the row click handlers; when null, taps just close the dialog.
	 */
	MenuDialogListener listener = null;
	/**
	 * Taken from the constructor argument; when true, updatePosition hides three rows and relabels
	 * the other two.
	 */
	boolean deleteMode = false;
	private Resources resources;
	/**
	 * Saved sort choice from the birthday preferences: 1 marks item_4's icon, 0 marks item_5's,
	 * and other values mark neither.
	 */
	private int sortWay;
	private TextView topItemText;
	private TextView bottomItemText;

	public MenuDialog(Context context, View anchor, boolean mode) {
		super(context);
		this.context = context;
		anchorView = anchor; // 被点击的view
		deleteMode = mode; // 删除模式判断标志
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_calendar_gifts_activity);
		setCanceledOnTouchOutside(true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		resources = context.getResources();
		SharedPreferences settings = context.getSharedPreferences("birthday",
				Context.MODE_PRIVATE);
		// Must be read before updatePosition, because the two sort rows pick their arrow icon from
		// it.
		sortWay = settings.getInt("sortWay", 0);
		updatePosition();
	}

	private void bindFirstItem() {
		View firstView = findViewById(R.id.first_item_layout);
		// The first row's tap goes to ThirdItemClickListener, so it reports onThird.
		firstView.setOnClickListener(new ThirdItemClickListener(this));
		topItemText = (TextView) firstView.findViewById(R.id.text);
		topItemText.setTextSize(15);
		topItemText.setText(R.string.info_edit);
	}

	private void bindSecondItem() {
		View secondView = findViewById(R.id.second_item_layout);
		View thirdLine = findViewById(R.id.item_3_line);
		thirdLine.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.VISIBLE);
		secondView.setOnClickListener(new SecondItemClickListener(this));
		bottomItemText = (TextView) secondView.findViewById(R.id.text);
		bottomItemText.setTextSize(15);
		bottomItemText.setText(R.string.info_del);
	}

	private void bindThirdItem() {
		View itemView = findViewById(R.id.item_1);
		itemView.setOnClickListener(new FirstItemClickListener(this));
		TextView textView = (TextView) itemView.findViewById(R.id.text);
		textView.setTextSize(15);
		textView.setText(R.string.top);
	}

	private void bindFourthItem() {
		View itemView = findViewById(R.id.item_4);
		itemView.setOnClickListener(new FirstItemWithDialogListener(this));
		TextView textView = (TextView) itemView.findViewById(R.id.text);
		textView.setTextSize(15);
		textView.setText(R.string.union_search_sort_by_starting);
		if (sortWay == 1) {
			ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
			icon.setImageDrawable(resources
					.getDrawable(R.drawable.down_arrow_selected));
		}
	}

	private void bindFifthItem() {
		View itemView = findViewById(R.id.item_5);
		itemView.setOnClickListener(new SecondItemWithDialogListener(this));
		TextView textView = (TextView) itemView.findViewById(R.id.text);
		textView.setTextSize(15);
		textView.setText(R.string.union_search_sort_by_remaining);
		if (sortWay == 0) {
			ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
			icon.setImageDrawable(resources
					.getDrawable(R.drawable.down_arrow_selected));
		}
	}

	public interface MenuDialogListener {
		public void onFirst();

		public void onSecond();

		public void onThird();

		public void onFirstWithDialog(MenuDialog dialog);

		public void onSecondWithDialog(MenuDialog dialog);
	}

	public void updatePosition() {
		// Both text fields are bound first because the delete-mode branch overwrites their text.
		bindFirstItem();
		bindSecondItem();
		if (!deleteMode) {
			bindThirdItem();
			bindFifthItem();
			bindFourthItem();
		} else {
			topItemText.setText("创建纪念日");
			bottomItemText.setText("删除纪念日");
			View view = findViewById(R.id.item_1);
			view.setVisibility(View.GONE);
			View view2 = findViewById(R.id.item_5);
			view2.setVisibility(View.GONE);
			View view3 = findViewById(R.id.item_4);
			view3.setVisibility(View.GONE);
		}
		DisplayMetrics outMetrics = new DisplayMetrics();
		outMetrics = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		Window window = getWindow();
		window.setBackgroundDrawable(resources
				.getDrawable(R.drawable.dialog_calendar_gift_bg));
		Drawable listPopDrawable = resources
				.getDrawable(R.drawable.dialog_calendar_gift_bg);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Window width follows the background drawable's intrinsic width, so changing that image
		// resizes the menu.
		wl.width = listPopDrawable.getIntrinsicWidth();
		wl.dimAmount = 0.3f;
		Rect anchorRect = new Rect();
		anchorView.getGlobalVisibleRect(anchorRect);
		// TOP|LEFT makes x and y offsets from the screen's top-left corner, which matches the
		// global anchor rectangle.
		wl.gravity = Gravity.TOP | Gravity.LEFT;
		// Centres the menu under the anchor: an anchor spanning 100 to 300 with width 240 gives
		// 200 - 120 = 80. Note that wl.width / 2 is integer division.
		wl.x = (int) ((anchorRect.right + anchorRect.left) / 2.0f - wl.width / 2);
		// Overlaps the anchor's bottom edge by 35dp; at density 2, an anchor bottom of 500 gives y
		// = 430.
		wl.y = (int) (anchorRect.bottom - 35 * outMetrics.density);
		window.setAttributes(wl);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public void setListener(MenuDialogListener listener) {
		this.listener = listener;
	}
}
