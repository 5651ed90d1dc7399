/*
 * Shows a preview of one locally stored calendar as a month view. loadCalendar reads the "id"
 * extra and loads the Calendar365 from CalendarDbHelper. It builds a CalendarDetail from the
 * calendar's style and picks the month view type, using ids -1, -2 and -3 for the special
 * calendars. The view goes into the sharePreviewAlpha container, and loadImages fetches background
 * or logo images when the style has them. drawShareImage combines the month view's drawing cache
 * with a branded side panel into one bitmap.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.view.month.BirthdayMonthView;
import com.sollerix.coco.view.month.LunarMonthView;
import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.WeekListener;
import com.sollerix.coco.view.month.WeekMonthView;
import com.sollerix.coco.view.month.YearMonthClickListener;

import java.util.Calendar;

public class SharePreview extends BaseActivity {

    private long calendarId;
    Calendar365 calendar;
    CalendarDetail monthAttr;

    Intent intent;

    MonthView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_preview);

        // Set first, so any exit without a later setResult reports cancellation.
        setResult(RESULT_CANCELED);
        intent = getIntent();

        initViews();
        loadCalendar(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
    	RelativeLayout base = (RelativeLayout) findViewById(R.id.tbase);
    	base.setBackgroundResource(R.drawable.background);
    	
    	Button title = (Button) findViewById(R.id.title);
        Button leftButton = (Button) findViewById(R.id.leftbutton);
        Button rightButton = (Button) findViewById(R.id.rightbutton);
        
        title.setBackgroundResource(R.drawable.calendar_edit_title_bg);
        title.setOnClickListener(new TitleClickListener(this, title));
        
        leftButton.setBackgroundResource(R.drawable.titlebar_button_over);
        leftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setText("预览");
    }
    
    

    YearMonthClickListener monthClickListener = new YearMonthClickHandler(this);
    
    private void loadCalendar(Intent intent) {
        calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
        // Long.MIN_VALUE marks a missing "id" extra; then no calendar is loaded and no month view
        // is built here.
        if (calendarId != Long.MIN_VALUE) {
            CalendarDbHelper helper = new CalendarDbHelper(this);
            calendar = helper.getCalendar(calendarId);
            // A calendar absent from the local database ends the screen with a toast. The return
            // skips the view setup below.
            if (calendar == null) {
                Toast.makeText(this, R.string.loading_calendar_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            monthAttr = new CalendarDetail(calendar.getStyle());
            
            // The three negative ids each get their own MonthView subclass and pass their id on.
            // Every other id uses a plain MonthView.
            if (calendarId == -2) {
            	calendarView = new WeekMonthView(this ,Calendar.getInstance(),monthAttr,-2);
            } else if (calendarId == -1) {
            	calendarView = new LunarMonthView(this,Calendar.getInstance(),monthAttr,-1);
            }
            else if(calendarId == -3){
            	calendarView = new BirthdayMonthView(this,Calendar.getInstance(),monthAttr,-3);
            } else {
            	calendarView = new MonthView(this,Calendar.getInstance(),monthAttr,calendarId);
            }
            
            // Keeps a drawing cache so drawShareImage can read the rendered month through
            // getDrawingCache.
            calendarView.setDrawingCacheEnabled(true);
            calendarView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            calendarView.setTitles(calendar.getTitle(), calendar.getSubTitle());
            calendarView.setOnDateClickListener(new PreviewDateClickListener(this));
            
            calendarView.setWeekListener("Ã", (WeekListener) null);
            
            calendarView.setOnYearAndMonthClickListener(monthClickListener);
            calendarView.refresh();
            calendarView.setSelected(Calendar.getInstance());
            loadImages(monthAttr);
        }
        
        RelativeLayout base = (RelativeLayout)findViewById(R.id.sharePreviewAlpha);
        // Event coordinates are relative to the container. A touch inside its bounds returns false
        // and is passed on; one outside, such as x = -5, is consumed.
        base.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				if(x>=0 && x<=base.getWidth() && y>=0 && y<= base.getHeight()){return false;} 
				
				return true;
			}
        });
        if (calendarView != null) {
            base.addView(calendarView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
        }
    }

    /**
     * The bitmap is the month image's width plus 150 dp, at the same height. At density 2 with a
     * 720 px month, it is 1020 px wide and the panel w is 300 px.
     */
    private Bitmap drawShareImage(MonthView monthView) {
        float density = getResources().getDisplayMetrics().density;
        monthView.buildDrawingCache(false);
        Bitmap monthImage = monthView.getDrawingCache();
        
        // Leave a 150dp side panel to the right of the month view
        Bitmap image = Bitmap.createBitmap((int) (monthImage.getWidth() + 150 * density), monthImage.getHeight(), Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(image);

        canvas.drawBitmap(monthImage, 0, 0, null);

        int w = canvas.getWidth() - monthImage.getWidth() ;
        int h = canvas.getHeight();

        // The translate puts the panel's left edge at x = 0, so the panel drawing below uses
        // panel-local coordinates. restore undoes the shift.
        canvas.save();
        canvas.translate(
                monthImage.getWidth(), 0
                );

        CalendarDetail monthAttr = monthView.getMonthAttr();

        Paint p = new Paint();
        // Rebuilt from only the red, green and blue channels of the first style colour, so the
        // panel fill is fully opaque whatever that colour's alpha is.
        p.setColor(Color.rgb(Color.red(monthAttr.getColors()[0]),
                Color.green(monthAttr.getColors()[0]), Color.blue(monthAttr.getColors()[0])));
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, w, h, p);

        // Logo
        Bitmap appLogo = BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);
        Bitmap bannerImage = BitmapFactory.decodeResource(getResources(),
                R.drawable.when_logo);

        // The logo is scaled into a 30 dp square from (8, 20) to (38, 50) dp.
        canvas.drawBitmap(appLogo, new Rect(0, 0, appLogo.getWidth(),
                appLogo.getHeight()), new Rect((int)(8 * density), (int)(20 * density), (int)(38 * density),
                (int)(50 * density)), null);

        // Text
        p.setColor(monthView.getMonthAttr().getTextStyle().getTextColor());
        p.setShadowLayer(monthAttr.getTextStyle().getShadowRadius(), monthAttr.getTextStyle().getShadowDx(), monthAttr
                .getTextStyle().getShadowDy(), monthAttr.getTextStyle().getShadowColor());

        p.setTextSize(25*density);
        canvas.drawText(getString(R.string.app_name), 45*density, 45*density, p);

        // The pixel width w also sets vertical positions. The banner runs from 60 dp down to w +
        // 40 dp, and the texts below sit at w + 67, 85 and 110 dp. At density 2 with w = 300, the
        // banner spans y 120 to 380 px.
        canvas.drawBitmap(bannerImage, new Rect(0, 0, bannerImage.getWidth(), bannerImage.getHeight()),
                new Rect((int)(8 * density), (int)(60 * density), (int)(w - 8 * density),
                (int)(w + 40 * density)), null);

        p.setTextSize(16*density);
        canvas.drawText(getString(R.string.moto_where), 6*density, (int)(w + 67*density), p);
        canvas.drawText(getString(R.string.moto_to), 6*density, (int)(w + 85*density), p);
        p.setTextSize(12*density);
        canvas.drawText(getString(R.string.moto_website), 6*density, (int)(w + 110*density), p);

        canvas.restore();

        return image;
    }

    private void loadImages(CalendarDetail md) {
        // Nothing is loaded when the style has neither a background nor a logo image.
        if (!md.hasBackgroundImage() && !md.hasLogoImage()) {

        } else {
            CalendarImageLoader loader = new CalendarImageLoader(this, calendarView);
            loader.execute(new CalendarDetail[] {
                md
            });
        }
    }

}
