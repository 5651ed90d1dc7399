/*
 * Shows a calendar's background image full screen with a theme header laid over it. onCreate reads
 * the calendar id and image URL from the intent. It closes the screen when the id is 0 or no
 * calendar is stored for it, and otherwise builds the views before starting the image load. The
 * loaded bitmap is scaled to the screen size captured in onCreate. Results for request codes 10
 * and 11 are passed on to the header.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.ThemeHeaderView;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ScreenUtils;

public class GroupBGActivity extends BaseActivity {
	Calendar365 calendar;
	private long calendarId;
	private int screenWidth;
	private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.a7f03004a);

		// A missing "cid" extra yields 0, which the check below treats as no calendar.
		calendarId = getIntent().getLongExtra("cid", 0);
		bgUrl = getIntent().getStringExtra("bgu");

		// Captured before the load starts because the load callback scales the bitmap to these
		// sizes.
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);

		calendar = new ScheduleDao(this).getCalendar(calendarId);
		// The calendar is looked up even for id 0, but either failure closes the screen before any
		// view is built.
		if(calendarId == 0 || calendar == null){
			finish();
			return;
		}else{
			initViews();
			loadBackground(bgUrl);
		}
    }
    
    ImageView bgView;
    private ThemeHeaderView themeView;
    private String bgUrl;
    Bitmap bgBitmap;
    
    private void initViews() {
    	bgView = (ImageView) findViewById(R.id.imageView);
    	
    	// The header is built in code and added to the window with addContentView, so it sits on
    	// top of the inflated layout rather than inside it.
    	themeView = new ThemeHeaderView(this);
    	themeView.setTheme(calendar.getTheme());
    	themeView.calendarId = calendarId;
    	themeView.themeChangeListener = new ThemeChangeListener(this);
    	
    	WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    	this.getWindow().addContentView(themeView, params);
	}
    
    private void loadBackground(String bgUrl) {
    	// The image loads asynchronously, so the background is set once loading completes. A
    	// failed or null result only shows a toast and leaves the view empty.
    	ImageLoader.getInstance().loadImage(bgUrl, new SimpleImageLoadingListener() {
    		@Override
    		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    			if(bitmap==null) {
    				Toast.makeText(GroupBGActivity.this, "加载背景图失败！", Toast.LENGTH_SHORT).show();
    				return ;
    			}
    			bgBitmap = BitmapUtils.scaleBitmap(GroupBGActivity.this, bitmap, screenWidth, screenHeight, 0);
    			bgView.setImageBitmap(bgBitmap);
    		}

    		@Override
    		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    			Toast.makeText(GroupBGActivity.this, "加载背景图失败！", Toast.LENGTH_SHORT).show();
    		}
    	});
	}
    
    @Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		super.onActivityResult(requestCode, resultCode, data);
  		
  		// themeView is only set by initViews, so it stays null when onCreate closed the screen
  		// early.
  		if((requestCode == 10 || requestCode == 11) && themeView != null)
  			themeView.handleActivityResult(requestCode, resultCode, data);
  	}

}
