/*
 * Builds the side menu panel: after inflation it wires a grid, a calendar list and a footer
 * holding a second list, and it can start a data sync or send the user to a login prompt. At
 * construction it also prepares a 100dp rounded, framed copy of the logo. The same refresh
 * listener object is handed to the sync notifier at construction and on attach, and taken back on
 * detach. setSelection works only after onFinishInflate has created the list and its adapter.
 */
package com.sollerix.coco.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;

import java.util.Calendar;

/**
 * Side menu holding a grid, a calendar list and a footer list; it registers itself with the sync
 * change notifier when constructed or attached, and leaves it when detached from its window.
 */
public class Menu extends RelativeLayout {
	
	private MenuAdapter menuAdapter;
	private MenuListAdapter listAdapter;
	private com.sollerix.android.calendar365.messagebox.MessageManager messageBox;
	ImageView syncIcon;
	Bitmap iconBitmap;
	Bitmap roundedIconBitmap;
	Calendar monthClickTime;
	
	OnMenuListener onMenuListener;
	
	public void setOnMenuListener(OnMenuListener lis) {
		onMenuListener = lis;
	}

	private GridAdapter gridAdapter;

	public Menu(Context context) {
		super(context);
		init(context);
	}

	public Menu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Menu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Set as a field initializer, so it already exists when the constructor body calls init and
	 * registerListener; the same instance goes to both add and remove, which lets the notifier
	 * match it on removal.
	 */
	app.sync.adapter.SyncHandler.MessageListener refreshListener = new MenuRefreshCallback(this);
	
	public void setMonthClickTime(Calendar time) {
		monthClickTime = time;
	}

	private void init(Context context) {
		messageBox = new com.sollerix.android.calendar365.messagebox.MessageManager(context);

		// The notifier keeps this listener for as long as it is registered; onDetachedFromWindow
		// removes it.
		registerListener();

		float density = getContext().getResources().getDisplayMetrics().density;
		// A 100dp square icon; at density 2 this gives a 200x200 px bitmap.
		iconBitmap = loadScaledBitmap(context, (int)(100 * density), (int)(100 * density));
		roundedIconBitmap = createRoundedBitmap(context, iconBitmap);
	}
	
	/**
	 * Decodes the logo resource and stretches it, filtered, onto a new transparent ARGB bitmap of
	 * the requested size. The decoded original is recycled, so only the returned copy stays
	 * usable.
	 */
	private Bitmap loadScaledBitmap(Context context, int width, int height) {
		Bitmap rawIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawARGB(0, 0, 0, 0);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvas.drawBitmap(rawIcon, new Rect(0, 0, rawIcon.getWidth(), rawIcon.getHeight()), 
				new Rect(0, 0, width, height), paint);
		rawIcon.recycle();
		return image;
		
	}

	/**
	 * Marks the calendar as selected in the adapter, then scrolls so its row sits at the list's
	 * top edge. list and listAdapter are null until onFinishInflate runs, so this must not be
	 * called earlier.
	 */
	public void setSelection(long calendarId) {
		long id = calendarId;
		listAdapter.selectCalendar(id);
		int pos = listAdapter.getCalendarPosition(id);
		list.setSelectionFromTop(pos, 0);
	}
	
	private void registerListener() {
		app.sync.adapter.SyncHandler.getInstance().addListener(refreshListener);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-adds the listener after each attach, so a view that was detached and attached again
		// receives refreshes again.
		registerListener();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removal comes before the superclass detach so no refresh callback is registered for a
		// view that is leaving its window.
		app.sync.adapter.SyncHandler.getInstance().removeListener(refreshListener);
		super.onDetachedFromWindow();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MenuHandler(this);
	
	public void syncData(){
		long userId = new com.sollerix.coco.account.AccountManager(getContext()).getAccount().getUserId();
		// A user id of zero or less counts as not signed in: a login prompt activity is opened
		// with a "hint" extra instead of syncing.
		if(userId<=0){
			Intent intent = new Intent();
			intent.putExtra("hint", "日程同步需要先登录哦");
			intent.setClass(getContext(), LoginPromoteActivity.class);
			getContext().startActivity(intent);
		} else if (syncIcon!=null) {
			Animation sync_animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_sync_icon);
			syncIcon.startAnimation(sync_animation);
			com.sollerix.coco.settings.SyncPreferences cocoSplash = new com.sollerix.coco.settings.SyncPreferences(getContext());
			// Upload, download and notify are all flagged pending before the sync call and the
			// broadcast below are made.
			cocoSplash.setUploadPending(true);
			cocoSplash.setDownloadPending(true);
			cocoSplash.setNotifyPending(true);
			new com.funambol.a.a.b(getContext()).b();
			Intent intent = new Intent("coco.action.GET_NOTIFY");
			getContext().sendBroadcast(intent);
		}
	}

	private ListView list;

	@Override
	protected void onFinishInflate() {
		// All child views are wired before the superclass callback runs.
		gridAdapter = new GridAdapter(this, getContext());
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new MenuGridItemClickListener(this));
		
		float density = getContext().getResources().getDisplayMetrics().density;
		
		LinearLayout footer = new LinearLayout(getContext());
		footer.setOrientation(LinearLayout.VERTICAL);
		// Gives the footer a 15dp gap above its top edge image.
		footer.setPadding(0, (int)(15 * density), 0, 0);
		
		ImageView top = new ImageView(getContext());
		top.setScaleType(ImageView.ScaleType.FIT_XY);
		top.setImageResource(R.drawable.menu_edge);
		footer.addView(top, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		menuAdapter = new MenuAdapter(this, getContext());
		ListView menu_list = new ListView(getContext());
		menu_list.setAdapter(menuAdapter);

		// The divider between footer rows is drawn from the same edge image used above and below
		// the footer list.
		Bitmap edge = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.menu_edge);
		menu_list.setDivider(new BitmapDrawable(getContext().getResources(), edge));
		menu_list.setSelector(R.drawable.menu_item_bg);
		menu_list.setOnItemClickListener(new MenuListItemClickListener(this));
		
		footer.addView(menu_list, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		ImageView bottom = new ImageView(getContext());
		bottom.setScaleType(ImageView.ScaleType.FIT_XY);
		bottom.setImageResource(R.drawable.menu_edge);
		footer.addView(bottom, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// AbsListView.LayoutParams are required because the footer becomes a row of the ListView;
		// its height is fixed at 120dp, 240 px at density 2.
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int)(120 * density)));

		listAdapter = new MenuListAdapter(this, getContext());
		list = (ListView) findViewById(R.id.list);
		// The footer is added before setAdapter, since on older platform releases ListView rejects
		// addFooterView once an adapter is set.
		list.addFooterView(footer);
		list.setAdapter(listAdapter);
		
		super.onFinishInflate();
	}

	/**
	 * Builds a 100dp transparent canvas, paints a rounded mask inset by 10dp, draws the bitmap
	 * into that mask only, then lays a frame image over the whole canvas.
	 */
	private Bitmap createRoundedBitmap(Context context, Bitmap bitmap) {
		float density = context.getResources().getDisplayMetrics().density;
		int width = (int)(100 * density);
		int height = (int)(100 * density);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);

		canvas.drawARGB(0, 0, 0, 0);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		float radius = 50 * density;
		Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
		// Example at density 2: the canvas is 200x200 px, the picture lands in 20..180 on both
		// axes and the corner radius is 100 px.
		Rect imgRect = new Rect((int)(10 * density), (int)(10 * density), (int)(90 * density), (int)(90 * density));
		RectF roundRect = new RectF(imgRect);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(roundRect, radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded mask was painted, cutting off
		// its corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, srcRect, imgRect, paint);
		Paint framePaint = new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setFilterBitmap(true);
		// The frame uses a fresh Paint without the transfer mode, so it is drawn whole over the
		// masked picture and stretched to the full canvas, then recycled.
		Bitmap frame = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_frame);
		canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), 
				new Rect(0, 0, width, height), framePaint);
		frame.recycle();
		return image;
	}
}
