/*
 * Main calendar grid screen. onCreate loads every calendar into calendarItems, wraps that list in
 * a DragGridAdapter, attaches the adapter to the drag grid and wires the title buttons, all before
 * calling the base onCreate. Back opens a quit confirmation whose OK button goes to
 * ExitClickListener.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.adapter.DragGridAdapter;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.view.CalendarDragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Calendar grid screen; its views and items are static, so they are shared across instances. The
 * views and adapter are cleared when the activity that set them is destroyed.
 */
@SuppressLint("NewApi")
public class CalendarNav extends BaseActivity {
	
	public static CalendarDragGrid calendarGrid;
	public static DragGridAdapter gridAdapter;
	public static Button leftButton;
	public static Button rightButton;
	public static Button centerButton;
	public static int viewMode = 0;
	public static String backgroundName = "list_bg";
	/**
	 * loadCalendars clears and refills this same list object, so the adapter built in initData
	 * sees new items without being replaced.
	 */
	public static List<CalendarNavItem> calendarItems = new ArrayList<CalendarNavItem>();
	/**
	 * Starts true, so the load in initData decodes each avatar even though loadAvatars is false.
	 */
	static boolean showHidden = true;
	boolean loadLiveCalendars = false;
	boolean loadAvatars = false;		//是否需要读取bitmap
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.calendar_nav);
		
		initData();
		initGrid();
		initButtons();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a quit confirmation dialog, skipping the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialogBuilder(this)
					.setTitle(R.string.quit_when)
					.setMessage(R.string.quit_confirm)
					.setPositiveButton(R.string.ok, new ExitClickListener(this))
					.create().show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// The context check keeps a newer instance's views when an older instance is destroyed
		// after the newer one was created.
		if (calendarGrid != null && calendarGrid.getContext() == this) {
			calendarGrid = null;
			gridAdapter = null;
			leftButton = null;
			rightButton = null;
			centerButton = null;
		}
		super.onDestroy();
	}
	
	public void initGrid(){
		calendarGrid = (CalendarDragGrid)findViewById(R.id.gridview);
		// gridAdapter is already built, because initData runs before initGrid.
		calendarGrid.setAdapter(gridAdapter);
		calendarGrid.setSelector(R.drawable.nav_image_bg);
	}
	
	private void initButtons(){
		// Field names and ids are crossed: leftButton holds the title text, centerButton the right
		// button and rightButton the back button.
		leftButton = (Button)findViewById(R.id.title_text);
		centerButton = (Button)findViewById(R.id.button_Right);
		rightButton = (Button)findViewById(R.id.button_back);
		
		leftButton.setText(R.string.app_name);
		centerButton.setVisibility(View.GONE);
		rightButton.setBackgroundResource(R.drawable.selector_menu);
		
		rightButton.setOnClickListener(new RightButtonClickListener(this));
		centerButton.setOnClickListener(new CenterButtonClickListener(this));
	}
	
	private void initData() {
		loadCalendars(this, showHidden, loadAvatars);
		gridAdapter = new DragGridAdapter(
				this, CalendarNav.calendarItems);
	}
	
	/**
	 * Rebuilds calendarItems in place from all calendars. Each item copies the name, id,
	 * permission, account type and sync state, and takes its avatar URL from a CalendarDetail
	 * built on the calendar key. The bitmap is loaded only when loadBitmap or showHidden is true;
	 * unboxing either Boolean throws if it is null.
	 */
	public void loadCalendars(Context mContext, Boolean showHidden, Boolean loadBitmap) {
		calendarItems.clear();
		List<Calendar365> calendars = new CalendarDao(mContext).getAllCalendars();
		for (Calendar365 calendar : calendars) {
			CalendarNavItem cItem = new CalendarNavItem();
			cItem.name = calendar.getName();
			CalendarDetail calendarDetail=new CalendarDetail(calendar.getKey());
			cItem.avatarUrl=calendarDetail.getAvatarUrl();
			cItem.id = calendar.getId();
			cItem.permission = calendar.getPermission();
			cItem.accountType = calendar.getAccountType();
			cItem.syncable = calendar.isSynced();
			cItem.showHidden = showHidden;
			if (loadBitmap || showHidden) {
				cItem.avatar = BitmapLoader.loadBitmap(mContext, cItem.avatarUrl, false, true);
			}
			calendarItems.add(cItem);
		}
	}
}
