/*
 * Shows the signed-in user's groups in a draggable MenuListView, with a header row for creating
 * and joining groups and a blank-page panel when the list is empty. onCreate builds it in a fixed
 * order: initViews makes headerView, which initContent needs to attach to the list, and
 * initContent makes the adapter, which initButtons reads to decide whether the edit button shows.
 * The GroupListAdapter is the shared state: reload, toggleEditMode and the empty view all read or
 * refresh it. A broadcast receiver is registered in initFields for calendar and follow update
 * actions and unregistered in onDestroy.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.MenuListView;

public class MyGroupActivity extends BaseActivity{
	Context context;
	/**
	 * Display density used to turn dp sizes into pixels, e.g. 52 dp at density 2.0 gives 104 px.
	 */
	float density;
	/**
	 * Scroll offsets, both reset to zero whenever reload runs.
	 */
	int offsetX;
	int offsetY;
	private View rootView;

	private LayoutInflater inflater;

	public MenuListView listView;
	private View headerView;
	private Button editButton;
	public GroupListAdapter adapter;
	public boolean editMode = false;
	boolean loaded = false;
	private View createItem;
	private View joinItem;
	private View groupsItem;
	GroupDataLoader groupLoader;
	AccountManager accountManager;
	RelativeLayout emptyLayout;
	ImageView emptyIcon;
	TextView emptyText;
	/**
	 * Built with a reference to this activity when the activity is constructed; registered in
	 * initFields and unregistered in onDestroy.
	 */
	UpdateReceiver updateReceiver = new UpdateReceiver(this);
	/**
	 * Square bitmap, 52 dp on a side, built once in initFields from the circle icon.
	 */
	Bitmap roundBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mygroup);
		// The order matters: initContent adds headerView to the list, and initButtons reads the
		// adapter that initContent creates.
		initFields();
		initViews();
		initContent();
		initButtons();
	}

	private void initFields() {
		context = this;
		density = context.getResources().getDisplayMetrics().density;
		// The pixel size is truncated by the int cast, e.g. 52 * 1.5 = 78.0 gives 78.
		this.roundBitmap = createCircleBitmap(context,(int) (52 * this.density),
				(int) (52 *this.density));
		accountManager = new AccountManager(context);
		inflater = LayoutInflater.from(this);
		registerUpdateReceiver();
	}

	private void initViews() {
		// Inflated without a parent; initListView attaches it later as the list header.
		headerView = inflater.inflate(R.layout.mygroup_listview_headerview, null);
		rootView = findViewById(R.id.root);
		createItem = headerView.findViewById(R.id.create_item);
		groupsItem = headerView.findViewById(R.id.groups_item);
		joinItem = headerView.findViewById(R.id.join_item);
		createItem.setVisibility(View.VISIBLE);
		groupsItem.setVisibility(View.VISIBLE);
		joinItem.setVisibility(View.VISIBLE);
		((ImageView) joinItem.findViewById(R.id.icon))
				.setImageResource(R.drawable.group_icon_join);
		TextView titleText = (TextView) joinItem.findViewById(R.id.group_title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText
				.getLayoutParams();
		// The compound assignment truncates the float sum back to int, e.g. a margin of 10 at
		// density 1.5 becomes 10 + 7.5 = 17.5, stored as 17.
		params.leftMargin += 5 * this.density;
		titleText.setLayoutParams(params);
		titleText.setText("加入群组");
		((TextView) headerView.findViewById(R.id.calender_title))
				.setText("已加入的群组");
		// The same listener is reused by the empty-state text, so both start group creation.
		createItem.setOnClickListener(clickListener);
		joinItem.setOnClickListener(new MyGroupJoinClickListener(this));
	}

	public void initContent() {
		View view = inflater.inflate(R.layout.mygroup_listview, null);
		((ViewGroup) findViewById(R.id.content_frame)).addView(view);
		initListView(view);
		initEmptyView(view);
		updateEmptyView();
	}

	/**
	 * Instance initializers run before onCreate, so this listener already exists when initViews
	 * and the empty view use it.
	 */
	View.OnClickListener clickListener = new CreateClickListener(this);

	/**
	 * Users without a positive user id are sent to the login prompt with a hint extra, and the
	 * return stops any task from starting. Signed-in users get a network error toast when offline;
	 * otherwise a "create" SubscribeTask runs and reports to CreateGroupCallback.
	 */
	final void createGroup() {
		AccountManager am = new AccountManager(context);
		if(am.getAccount().getUserId() <= 0) {
    		Intent intent = new Intent();
    		intent.putExtra("hint", "创建日历需要先登录哦");
    		intent.setClass(context, LoginPromoteActivity.class);
    		context.startActivity(intent);
    		return;
    	}
		if(!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG).show();
		} else {
			SubscribeTask subs = new SubscribeTask(context, "create", new CreateGroupCallback(this));
			subs.executeTask();
		}
	}

	private void initButtons() {
        Button backButton = (Button) rootView.findViewById(R.id.back);
        Button title = (Button) rootView.findViewById(R.id.title);
        editButton = (Button) rootView.findViewById(R.id.edit);

        backButton.setOnClickListener(new ButtonClickListener(this));
        editButton.setOnClickListener(new ButtonClickListener(this));

        title.setText("我的群组");
        // Needs the adapter, so it must run after initContent.
        updateToggleVisibility();
    }

	/**
	 * Entering edit mode installs a DragListener and switches the adapter to editing. Leaving it
	 * removes the drag listener and reloads the adapter. Either way the list is refreshed and the
	 * button label updated.
	 */
	public void toggleEditMode() {
		editMode = !editMode;
		updateEditButton();
		if(!editMode) {
			listView.setDragListener(null);
			adapter.reload();
		} else {
			listView.setDragListener(new DragListener(this));
			adapter.enableEdit();
		}
		adapter.notifyDataSetChanged();
		updateEditButton();
	}

	/**
	 * Removing before adding keeps the header from being attached twice. In edit mode the header
	 * stays off, so only group rows are shown.
	 */
	public void updateEditButton() {
		if(editMode) {
			editButton.setText(R.string.complete_edit);
	    	listView.removeHeaderView(headerView);
		} else {
			editButton.setText(R.string.edit);
			listView.removeHeaderView(headerView);
			listView.addHeaderView(headerView);
		}
	}

	/**
	 * The edit button shows only when the adapter has at least one item.
	 */
	final void updateToggleVisibility() {
		if (adapter.getCount() > 0) {
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}
	}

    @Override
    protected void onDestroy() {
    	if(updateReceiver !=null)
    	unregisterReceiver(updateReceiver);
    	super.onDestroy();
    }

    /**
     * Scales the circle_icon drawable onto a width-by-height ARGB_8888 bitmap. drawARGB with zero
     * alpha clears the canvas, so any area the icon leaves transparent stays transparent, and
     * filtering smooths the scaled edges.
     */
    private Bitmap createCircleBitmap(Context context, int width, int height) {
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.circle_icon);
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(srcBitmap, new Rect(0, 0, srcBitmap.getWidth(),
                srcBitmap.getHeight()), new Rect(0, 0, width, height), paint);
        return target;
    }

    @SuppressLint("NewApi")
	private void initListView(View view) {
		adapter = new GroupListAdapter(this,context);
		listView = (MenuListView) view.findViewById(R.id.groups);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		// Sets an alpha of 0.99 through the nineoldandroids helper, which also works on API levels
		// without View.setAlpha.
		com.nineoldandroids.view.ViewHelper.setAlpha(view, 0.99f);
		// On older Android versions a header must be added before setAdapter, so this call comes
		// first.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

    private void initEmptyView(View view) {
    	emptyLayout = (RelativeLayout)view.findViewById(R.id.blank_page);
        emptyIcon = (ImageView) emptyLayout.findViewById(R.id.blank_icon);
        emptyText = (TextView) emptyLayout.findViewById(R.id.blank_text);
    }

    /**
     * Reloads data, then calls enableEdit again while in edit mode so the newly loaded items stay
     * editable. Offsets are reset, and the list and empty view are refreshed.
     */
    public void reload() {
    	adapter.loadData(context, false);
    	if (editMode) {
			adapter.enableEdit();
		}
		offsetX = 0;
		offsetY = 0;
    	adapter.notifyDataSetChanged();
    	updateEmptyView();
    }

    public void refreshAdapter() {
    	adapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        if (this.adapter.getCount() > 0) {
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
    }

    /**
     * When shown, the blank text becomes a blue create-group button that uses the shared
     * clickListener. The sheep background is applied only when ScreenUtils reports a screen height
     * above 330.
     */
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
        	emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyIcon.setVisibility(View.VISIBLE);
            this.emptyText.setText(R.string.create_group);
            this.emptyText.setOnClickListener(this.clickListener);
            this.emptyText.setBackgroundResource(R.drawable.blue_button_bg);
			if (ScreenUtils.getScreenHeight(this.context) > 330) {
				this.emptyIcon.setBackgroundResource(R.drawable.blank_page_bkg_sheep);
			}
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.emptyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for "coco.action.calendar.update" and "coco.action.follow.update".
     */
    private void registerUpdateReceiver(){
    	IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("coco.action.calendar.update");
		intentFilter.addAction("coco.action.follow.update");
		registerReceiver(updateReceiver, intentFilter);
    }
}
