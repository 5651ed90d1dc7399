/*
 * Shows a grid of calendar themes and routes the choice into ThemeCustom, either to create a
 * calendar or to restyle existing ones. The purpose extra picks the mode: 1 creates a calendar, 2
 * edits one calendar, 0 restyles one calendar and then those in the ids extra, and any other value
 * only hides the add button. Gallery (101) and camera (100) results start ThemeCustom with an
 * image path. Results 365 and 234 write the theme, set this activity's result and finish, or hand
 * off to CalendarSyncTask when a sync is needed.
 */
package com.sollerix.coco.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelector  extends Activity{
    /**
     * Evaluated once, when the class loads.
     */
    static final String sdcardPath = Environment.getExternalStorageDirectory().getPath();

	ProgressDialog progressDialog;
	
	ThemeAdapter themeAdapter;
	GridView themeGrid;
	
	String signature;
	List themeList;//当前显示的主题列表
	
	int purpose = 2; //2为修改日历主题风格，1为新建日历
	
	String themeName, themeJson;
	int sourceType;
	
	Calendar365 calendar;
	CalendarDao calendarManager;
	long calendarId;
	Uri imageUri;
	Bitmap preview;
	boolean isPublic = false;
	private long[] calendarIds;
	/**
	 * Read when the camera result (100) arrives, to start ThemeCustom with that file.
	 */
	String imagePath;

	
	/**
	 * Mode 1 starts ThemeCustom with the new calendar's name, signature, visibility and a default
	 * CalendarInfo theme, and expects no result. Mode 2 starts it for result 234 with the current
	 * themeJson. Mode 0 does nothing here.
	 */
	private void launchThemeCustom(String path) {
		if (purpose == 1) {
			themeJson = new CalendarInfo().toJson().toString();
			 
			Intent i = new Intent(this, ThemeCustom.class);
			i.putExtra("create", true);
			i.putExtra("name", themeName);
			i.putExtra("signature", signature);
			i.putExtra("public", isPublic);
			i.putExtra("theme", themeJson);
			i.putExtra("path", path);
			this.startActivity(i);
		}
		else if (purpose == 2) {
			Intent i = new Intent(this, ThemeCustom.class);
			i.putExtra("calendarId", calendarId);
			i.putExtra("preview", false);
			i.putExtra("theme", themeJson);
			i.putExtra("path", path);
			startActivityForResult(i, 234);
		}
	}
	
	private boolean isThemesCached() {
		return false;
	}
	private void loadThemes() {
		if (!isThemesCached()) {
			new ThemeDownloadTask(this).execute();
		}
		else {
			themeAdapter = new ThemeAdapter(this, this, themeList);
			themeGrid.setAdapter(themeAdapter);
			(new Handler()).postDelayed(new ThemeLoadRunnable(this), 300);
		}
	}
	
	/**
	 * Acts only in mode 0 with an ids extra. It writes themeJson into each listed calendar, then
	 * sends one coco.action.theme.changed broadcast after all the updates. Each id must resolve to
	 * a calendar, because getCalendar's result is used directly.
	 */
	final void applyThemeToCalendars() {
		if (purpose == 0 && calendarIds != null) {
			for (int i=0; i < calendarIds.length; i++) {
				long cid = calendarIds[i];
				Calendar365 c = calendarManager.getCalendar(cid);
				c.setTheme(themeJson);
				calendarManager.updateCalendar(c);
			}
			sendBroadcast(new Intent("coco.action.theme.changed"));
		}
	}
	/**
	 * Width of the default display in pixels.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a resolvable file path starts ThemeCustom; a gallery item with no DATA row or
		// column is ignored.
		if (requestCode == 101 && resultCode ==  Activity.RESULT_OK) { // 取得相册照片
			String path = getPathFromUri(data.getData());
			if (path != null) {
				launchThemeCustom(path);
			}
		}
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){ //取得拍照图片
			launchThemeCustom(imagePath);
		}
		// Mode 2: result 365 saves the theme on the one calendar and returns RESULT_OK with no
		// data, while 234, from ThemeCustom, returns RESULT_OK with the calendar id.
		if (purpose == 2) {
			if (requestCode == 365 && resultCode == Activity.RESULT_OK) {
				if (!com.sollerix.coco.entities.ThemeUtils.needsSync(this)) {
					calendar.setTheme(themeJson);
					calendarManager.updateCalendar(calendar);
					this.setResult(Activity.RESULT_OK);
					finish();
				}
				else {
					new CalendarSyncTask(this, this).execute();
				}				
			}
			if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
				Intent i = new Intent();
				i.putExtra("id", calendarId);
				this.setResult(RESULT_OK, i);
				finish();
			}
		}
		else if (purpose == 0) {
			if (requestCode == 365 && resultCode == Activity.RESULT_OK) {
				// When no sync is needed, the result with the id is set before
				// applyThemeToCalendars restyles the calendars in ids; otherwise CalendarSyncTask
				// takes over.
				if (!com.sollerix.coco.entities.ThemeUtils.needsSync(this)) {
					calendar.setTheme(themeJson);
					calendarManager.updateCalendar(calendar);
					
					Intent i = new Intent();
					i.putExtra("id", calendarId);
					this.setResult(RESULT_OK, i);
					applyThemeToCalendars();
					finish();
				}
				else {
					new CalendarSyncTask(this, this).execute();
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Mode 0 blocks back navigation and shows a hint toast instead.
		if (purpose == 0) {
			Toast.makeText(this, R.string.hint_select_calendar, 0).show();
		}
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.theme_selector);
		((Button)findViewById(R.id.btn_count)).setText(R.string.custom);
		((Button)findViewById(R.id.btn_send_ok)).setOnClickListener(new ThemeSaveClickListener(this));
		
		themeList = new ArrayList();
		findViewById(R.id.btn_send_cancel).setVisibility(View.GONE);
		Intent i = this.getIntent();
		// Falls back to mode 2 when the extra is missing.
		purpose = i.getIntExtra("purpose", 2);
		
		if (purpose == 1) {
			themeName = i.getStringExtra("name");
			signature = i.getStringExtra("signature");
			isPublic = i.getBooleanExtra("public", true);
		}
		else if (purpose == 2) {
			isPublic = i.getBooleanExtra("public", true);
			findViewById(R.id.btn_add).setVisibility(View.GONE);
			calendarId = i.getLongExtra("cid", -1);
			// Modes 2 and 0 need a cid extra; without one the activity finishes before the grid is
			// built.
			if (calendarId == -1) {
				finish();
				return;
			}
			calendarManager = new CalendarDao(this);
			calendar = calendarManager.getCalendar(calendarId);
			// The stored calendar's visibility overrides the public extra read just above.
			isPublic = calendar.isPublic();
		}
		else if (purpose == 0) {
			findViewById(R.id.btn_add).setVisibility(View.GONE);
			findViewById(R.id.btn_send_ok).setVisibility(View.GONE);
			calendarId = i.getLongExtra("cid", -1);
			if (calendarId == -1) {
				finish();
				return;
			}
			calendarManager = new CalendarDao(this);
			calendar = calendarManager.getCalendar(calendarId);
			isPublic = calendar.isPublic();
			calendarIds = i.getLongArrayExtra("ids");
		}
		else {
			findViewById(R.id.btn_add).setVisibility(View.GONE);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.progress_title);
		progressDialog.setMessage(getString(R.string.save_theme_notice));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		themeGrid = (GridView)findViewById(R.id.theme_grid);
		themeGrid.setCacheColorHint(Color.TRANSPARENT);
		
		// Defaults the result to cancelled, so leaving without a later setResult reports
		// RESULT_CANCELED.
		this.setResult(RESULT_CANCELED);
		
		themeGrid.setOnItemClickListener(new ThemeItemClickListener(this));

		
		loadThemes();

	}
	
	public String getPathFromUri(Uri uri) {
		// Reads the DATA column of the first row; returns null when there is no row or column.
		Cursor cursor = managedQuery(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        int column_index	= cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0) {
            return null;
        }
        return cursor.getString(column_index);
	}
}
