/*
 * Manages the user's followed public calendars. The screen has a header row for adding follows, a
 * MenuListView backed by FollowListAdapter, an empty-state view, and a title button that toggles
 * edit mode, in which a drag listener is installed. The onCreate order matters: initHeader
 * inflates headerView before initContent adds it to the list, and initButtons comes last because
 * updateEditButtonVisibility reads the adapter created in initContent. loadPreviews pairs each
 * followed calendar with its local data from EventDao and hands the list to LoadPreviewsTask. A
 * receiver for calendar and follow updates is registered in initFields and unregistered in
 * onDestroy.
 */
package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.publiccalendar.db.EventDao;
import com.sollerix.coco.publiccalendar.entities.CalendarListItem;
import com.sollerix.coco.publiccalendar.task.LoadPreviewsTask;
import com.sollerix.coco.view.MenuListView;

import java.util.ArrayList;
import java.util.List;

public class MyPublicActivity extends BaseActivity {
	
	/// Variables--------------------------------------------------------------------------------------------------------------------------
	Activity activity;

	float density;

	/**
	 * Square bitmap 52 dp on a side; at density 3 it is 156 by 156 px.
	 */
	Bitmap roundBitmap;

	public MenuListView listView;
	RelativeLayout emptyLayout;
	ImageView emptyImage;
	TextView emptyText;
	
	private View titleBar;
	private View addFollowView, followingView, hintView, headerView;

	Button actionButton;
	public FollowListAdapter adapter;

	DragController dragController;
	/**
	 * Reset to 0 by reload.
	 */
	int offsetX, offsetY;
	AccountManager userHelper;                  // 返回user对象的
	
	public boolean editMode = false;
	boolean dragging = false;
	
	private LayoutInflater inflater;		    //布局

	FollowUpdateReceiver updateReceiver = new FollowUpdateReceiver(this);

	/// Init-------------------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7f030003);
		initFields();
		initHeader();
		initContent();
		initButtons();
	}

	private void initFields() {
		activity = this;

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		density = dm.density;
		// Truncates to whole pixels, so density 1.5 gives 78.
		final int roundSize = (int) (density * 52);
		roundBitmap = createCircleBitmap(this, roundSize, roundSize);
		userHelper = new AccountManager(activity);

		// The receivers are registered while fields are set up, at the start of onCreate, and
		// onDestroy unregisters them.
		inflater = LayoutInflater.from(this);
		// 广播接收器的声明
		registerReceivers();
	}

	private void initHeader() {
		headerView = inflater.inflate(R.layout.a7f030004, null);

		titleBar = findViewById(R.id.a7f060006);
		addFollowView = headerView.findViewById(R.id.a7f060017);
		followingView = headerView.findViewById(R.id.a7f060018);
		hintView = headerView.findViewById(R.id.a7f060019);

		// At first only the add-follow row of the header is visible.
		addFollowView.setVisibility(View.VISIBLE);
		followingView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);

		ImageView imAddFollow = (ImageView)addFollowView.findViewById(R.id.a7f06023c);
		imAddFollow.setImageResource(R.drawable.a7f020215);
		TextView txAddFollow = (TextView)addFollowView.findViewById(R.id.a7f06023d);
		txAddFollow.setText("添加关注");
		
		TextView txFollowing = (TextView)headerView.findViewById(R.id.a7f06001a);
		txFollowing.setText("已关注的公众日历");

		addFollowView.setOnClickListener(new AddFollowClickListener(this));
	}

	private void initButtons() {
		Button backButton = (Button) titleBar.findViewById(R.id.a7f060027);
		Button titleButton = (Button) titleBar.findViewById(R.id.a7f0600cb);
		actionButton = (Button) titleBar.findViewById(R.id.a7f060026);

		// The back and action buttons each get their own TitleButtonClickListener instance.
		backButton.setOnClickListener(new TitleButtonClickListener(this));
		
		actionButton.setOnClickListener(new TitleButtonClickListener(this));

		titleButton.setText("我的关注");
		updateEditButtonVisibility();
	}

	/**
	 * 切换编辑模式
	 */
	public void toggleEditMode() {
		// Flips the mode, then updates the button and header and swaps the drag listener: null
		// outside edit mode, so rows can only be dragged while editing. The adapter is told to
		// enter or exit edit mode before it is refreshed.
		editMode = !editMode;
		updateEditButton();

		if (!editMode) {
			listView.setDragListener(null);
			adapter.exitEditMode();
		} else {
			listView.setDragListener(new FollowDragListener(this));
			adapter.enterEditMode();
		}

		adapter.notifyDataSetChanged();

		updateEditButton();
	}

	public void updateEditButton() {
		if (editMode) {
			actionButton.setText(R.string.a7f080235);
			// The header is removed in edit mode and added back when leaving it.
			listView.removeHeaderView(headerView);
		} else {
			actionButton.setText(R.string.a7f080234);
			// The header is removed first so that leaving edit mode never adds it twice.
			listView.removeHeaderView(headerView);
			// Below API 19, ListView only accepts addHeaderView while no adapter is set, so the
			// adapter is detached and then reattached around the call.
			if (Build.VERSION.SDK_INT < 19) {
				listView.setAdapter(null);
				listView.addHeaderView(headerView);
				listView.setAdapter(adapter);
			} else
				listView.addHeaderView(headerView);
		}
	}

	final void updateEditButtonVisibility() {
		// With no followed calendars there is nothing to edit, so the action button is hidden.
		if (adapter.getCount() > 0)
			actionButton.setVisibility(View.VISIBLE);
		else
			actionButton.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// updateReceiver is created with the field, so this check passes whenever onDestroy runs.
		if (updateReceiver != null)
			unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	public void initContent() {
		View content = inflater.inflate(R.layout.a7f030057, null);
		((ViewGroup) findViewById(R.id.a7f060015)).addView(content);
		
		setupList(content);
		bindEmptyViews(content);
		updateEmptyState();
		refreshContent();
	}

	public void refreshContent() {
		updateEmptyState();               // 检查是否为空，不为空则要显示其它元素，后者隐藏
		loadPreviews();
	}

	private Bitmap createCircleBitmap(Context context, int width, int height) {
		// The drawable is scaled into the full width by height rectangle with antialiasing and
		// bitmap filtering, on a canvas that starts fully transparent.
		Bitmap input = BitmapFactory.decodeResource(context.getResources(), R.drawable.a7f020191);

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		canvas.drawARGB(0, 0, 0, 0);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		canvas.drawBitmap(input, new Rect(0, 0, input.getWidth(), input.getHeight()), rect, paint);
		return output;
	}

	@SuppressLint("NewApi")
	private void setupList(View content) {
		adapter = new FollowListAdapter(this, activity);
		listView = (MenuListView) content.findViewById(R.id.a7f06006d);
		listView.setOnItemClickListener(new FollowItemClickListener(this));

		listView.setOnScrollListener(new FollowScrollListener(this));

		// ViewHelper sets the alpha even on API levels without View.setAlpha.
		com.nineoldandroids.view.ViewHelper.setAlpha(content, 0.99f);
		// The header is added before setAdapter, which is the order API levels below 19 require.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);

		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Empty Views
	 */
	private void bindEmptyViews(View content) {
		emptyLayout = (RelativeLayout)content.findViewById(R.id.a7f0600d5);
		emptyImage = (ImageView)emptyLayout.findViewById(R.id.a7f060126);
		emptyText = (TextView)emptyLayout.findViewById(R.id.a7f06016a);
	}

	/**
	 * 重新加载
	 */
	public void reload() {
		// After the items are reloaded, edit mode is re-applied to the adapter and the drag
		// offsets are reset.
		adapter.load(activity, false);
		if (editMode)
			adapter.enterEditMode();

		offsetX = offsetY = 0;
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	private void updateEmptyState() {
		if (adapter.getCount() > 0)
			setEmptyVisible(false);
		else
			setEmptyVisible(true);
	}

	public void setEmptyVisible(boolean visible) {
		if (visible) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.a7f080237);
		} else {
			// Hiding hides emptyLayout together with the text.
			emptyLayout.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * 数据逻辑：加载数据
	 */
	private void loadPreviews() {
		List<FollowedCalendar> calendars = adapter.getItems();
		// With no followed calendars no task starts. Otherwise each calendar yields one
		// CalendarListItem holding its id and the result of dao.query for that id.
		if (calendars != null && calendars.size() != 0) {
			EventDao dao = new EventDao(activity);
			ArrayList<CalendarListItem> items = new ArrayList<CalendarListItem>();

			for (FollowedCalendar calendar : calendars) {
				CalendarListItem item = new CalendarListItem();
				item.calendarId = calendar.calendarId;
				item.localData = dao.query( calendar.calendarId );
				items.add(item);
			}

			new LoadPreviewsTask(activity, new PreviewsLoadListener(this)).execute(new ArrayList[]{items});
		}
	}

	/// Receivers
	/**
	 * 注册日历和关注更新的广播接收器
	 */
	private void registerReceivers() {
		IntentFilter filters = new  IntentFilter();
		// One receiver listens for both actions.
		filters.addAction("coco.action.calendar.update");
		filters.addAction("coco.action.follow.update");
		registerReceiver(updateReceiver, filters);
	}
}
