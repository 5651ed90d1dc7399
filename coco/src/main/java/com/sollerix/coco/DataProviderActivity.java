/*
 * Shows every local calendar in a draggable grid, with a button to send to friends through a
 * CallbackManager. Before building anything, onCreate sends the user to Login and finishes when no
 * default calendar exists. If the account has no positive user id, it opens LoginPromoteActivity
 * for result 10 instead. Otherwise it loads the calendars into the static list and adapter, then
 * sets up the grid and buttons, in that order. onActivityResult repeats that setup after a
 * successful login. For request 5 it sends the returned text and image path through the callback
 * manager.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.tencent.connect.dataprovider.CallbackManager;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.adapter.DragGridAdapter;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DataProviderActivity extends BaseActivity {

	private AccountManager accountHelper;
	/**
	 * These fields are static and shared with other code that reads them; the view and adapter
	 * fields set by this activity are cleared when it is destroyed.
	 */
	public static GridView gridView;
	public static DragGridAdapter adapter;
	public static Button confirmButton, cancelButton, addButton;
	public static int resultCode = 0;
	public static String backgroundKey = "list_bg";
	/**
	 * Holds CalendarGridItem entries built by loadCalendarList; the adapter is created over this
	 * same list object.
	 */
	public static List calendars = new ArrayList();

	CallbackManager shareCallback ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_grid); // 设置布局文件
		// This is created before any early return, so it is always set on an instance that gets
		// past this line.
		shareCallback = new CallbackManager(this);
		
		accountHelper = new AccountManager(this);
		Account accountInfo = accountHelper.getAccount();
		
		if (isCalendarMissing(this)){
			Intent intent = new Intent();
			intent.setClass(this, Login.class);
			startActivity(intent);
			finish();
			return;
		}
		// A user id of zero or less counts as not logged in; the grid setup then waits for
		// onActivityResult with request 10.
		if (accountInfo.getUserId() <= 0){
			Intent intent = new Intent();
			intent.setClass(this, LoginPromoteActivity.class);
			this.startActivityForResult(intent, 10);
			return;
		}
		
		// loadCalendars must come first because it creates the adapter that setupGrid attaches;
		// otherwise the grid would get null or an older adapter.
		loadCalendars(); // 装载数据
		setupGrid();
		setupButtons();
	}

	private boolean isCalendarMissing(Context context) {
		CalendarDbHelper calendarHelper = new CalendarDbHelper(context);
		return calendarHelper.getDefaultCalendar() == null;
	}

	
	public void setupGrid() // 设置GridView参数
	{
		gridView = (GridView) findViewById(R.id.grid); // 找到布局文件中的gridview控件
		gridView.setAdapter(adapter); // 设置GridView的数据适配器
		gridView.setSelector(R.drawable.gridview_bg_selector); // 设置gridview焦点状态
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	
	private void setupButtons() {
		
		confirmButton = (Button) findViewById(R.id.defaultButton);
		addButton = (Button) findViewById(R.id.calendarButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		
		
		confirmButton.setText(R.string.send_to_friends);
		addButton.setVisibility(View.VISIBLE);
		// The cancel button is hidden, but its listener would report RESULT_OK with an empty
		// intent.
		cancelButton.setVisibility(View.GONE);
		
		cancelButton.setBackgroundResource(R.drawable.qr_close_btn_bg);
		cancelButton.setOnClickListener(new OnClickListener() { // 取消按钮
			public void onClick(View view) {

				Intent intent = new Intent();
				setResult(RESULT_OK, intent);

				DataProviderActivity.this.finish();
			}
		});
		
		addButton.setOnClickListener(new AddCalendarClickListener(this)); // 添加按钮
	}

	
	private void loadCalendars() // 装载数据
	{
		loadCalendarList(this);
		adapter = new DragGridAdapter(this, calendars);// 新建适配器
	}

	public void loadCalendarList(Context context) {
		// The shared list is cleared first, so running this again, as after a login result, does
		// not duplicate entries.
		calendars.clear();
		List<Calendar365> list = new CalendarDao(context).getAllCalendars();
		CalendarGridItem calendarItem = new CalendarGridItem();
		for (Calendar365 dbItem : list) {
			CalendarGridItem listItem = new CalendarGridItem();
			listItem.title = dbItem.getTitle();
			// The logo URL is not a calendar column; it comes from parsing the calendar's detail
			// string through CalendarDetail.
			CalendarDetail detail = new CalendarDetail(dbItem.getDetail());
			listItem.logoUrl = detail.getLogoUrl();
			listItem.id = dbItem.getId();
			listItem.description = dbItem.getDescription();
			listItem.color = dbItem.getColor();
			listItem.permission = dbItem.getPermission();

			Bitmap roundBitmap = BitmapLoader.loadBitmap(context, listItem.logoUrl, false,
					false, true);
			listItem.icon = roundBitmap;
			calendars.add(listItem);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static fields are cleared only when they hold this instance's views, so a newer
		// instance that has already set them keeps its references.
		if (gridView != null && gridView.getContext() == this) {
			gridView = null;
			adapter = null;
		}
		if (confirmButton != null && confirmButton.getContext() == this) {
			confirmButton = null;
			cancelButton = null;
			addButton = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 5){
			if(resultCode == RESULT_OK){
				// Request 5 expects "text" and "path" extras. An error code of 0 closes the
				// screen; any other code is shown in a toast and the screen stays open.
				String text = data.getStringExtra("text");
				String path = data.getStringExtra("path");
				int errorCode = shareCallback.sendTextAndImagePath(text, path);
				if(errorCode == 0){
					finish();
				}else{
					Toast.makeText(this, "errorCode : " + errorCode, Toast.LENGTH_SHORT).show();
				}
			}
		}else if(requestCode == 10){
			if (resultCode == RESULT_OK) {
				// After a successful login the deferred setup runs in the same order as in
				// onCreate; any other result closes the screen.
				loadCalendars();
				setupGrid();
				setupButtons();
			} else {
				finish();
			}
		}
	}
}
