/*
 * Extends ExpandableListView with three extras: a pinned group header drawn over the rows, a
 * pull-to-refresh header row and a load-more footer. onLayout and onScroll both map the first
 * visible row to a group and child and call updateHeader, which asks the adapter's getHeaderState
 * where to place the pinned view; dispatchDraw paints it over the rows. Touch events drive the
 * pull state machine through handlePull and updateHeaderState, and a release past the threshold
 * calls the refresh listener. Load-more is checked on idle scroll and on upward releases, and it
 * fires only when the footer is the last visible row and loading is enabled, not in progress and
 * not already triggered. Callers reset these states with resetPullState, resetLoadTrigger,
 * setResultSize and showLoadResult.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.R;

/**
 * ExpandableListView with a pinned group header drawn over the rows, a pull-to-refresh header and
 * a load-more footer. The adapter must be a PinnedHeaderAdapter.
 */
public class GroupExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * These measured sizes come from onMeasure and also serve as the hit box for touches on the
	 * pinned header, anchored at the view's top-left corner.
	 */
	private int headerWidth; // 初始化view的宽
	private int headerViewHeight; // 初始化view的高
	private View headerView; // 初始化view

	/**
	 * updateHeader sets this flag, and dispatchDraw draws the pinned header only while it is true.
	 */
	private boolean headerVisible; // 头部是否可见
	/**
	 * This is set only by an ACTION_DOWN made while row 0 is visible and cleared on release;
	 * handlePull ignores move events while it is false.
	 */
	private boolean headerShown = false;

	/**
	 * Starting at -1 makes the first onLayout with an adapter lay out the pinned header, because
	 * any state the adapter returns differs from it.
	 */
	private int lastHeaderState = -1; // 头部状态

	private PinnedHeaderAdapter adapter;

	/**
	 * These are recorded on ACTION_DOWN and compared on MOVE and UP to tell an upward swipe from a
	 * downward one.
	 */
	private float touchDownX;
	private float touchDownY;

	/**
	 * 为true时滚动到底部不触发加载更多
	 */
	private boolean loadInProgress;
	/**
	 * 是否加载事件已经触发
	 */
	private boolean loadTriggered;
	/**
	 * 是否允许加载
	 */
	private boolean loadEnabled = true;
	/**
	 * 下拉刷新监听器
	 */
	private RefreshListener refreshListener;
	/**
	 * 加载更多监听器
	 */
	private LoadMoreListener loadListener;
	/**
	 * 每次加载更多多少条数据
	 */
	private int pageSize = 6;
	/**
	 * 刷新头部view
	 */
	private View refreshHeader;
	/**
	 * 箭头
	 */
	private ImageView refreshArrow;
	/**
	 * 进度条
	 */
	private ImageView refreshProgress;
	/**
	 * 标题
	 */
	private TextView refreshTitle;
	/**
	 * 次标题
	 */
	private TextView refreshSubtitle;
	/**
	 * 刷新箭头向上状态Animation
	 */
	private RotateAnimation flipUpAnimation;
	/**
	 * 刷新箭头向下状态Animation
	 */
	private RotateAnimation flipDownAnimation;
	/**
	 * 记录初始Padding
	 */
	private int headerPaddingTop;
	/**
	 * 向下触摸点Y坐标
	 */
	private int touchStartY;
	/**
	 * 刷新头部高度
	 */
	private int headerHeight;
	/**
	 * 加载更多View
	 */
	private View footerView;
	/**
	 * 加载箭头
	 */
	private ImageView footerArrow;
	/**
	 * 加载进度条
	 */
	private ImageView footerProgress;
	/**
	 * 加载更多文本
	 */
	private TextView footerText;
	/**
	 * 加载更多文本
	 */
	private TextView footerEmptyText;
	/**
	 * 加载图标
	 */
	private TextView footerLoadingIcon;
	/**
	 * 布局生成器
	 */
	private LayoutInflater layoutInflater;
	/**
	 * 刷新状态
	 */
	private int pullState;
	/**
	 * 正常
	 */
	private static final int PULL_NORMAL = 0x00;
	/**
	 * 下拉刷新
	 */
	private static final int PULL_TO_REFRESH = 0x01;
	/**
	 * 释放刷新
	 */
	private static final int RELEASE_TO_REFRESH = 0x02;
	/**
	 * 刷新中
	 */
	private static final int REFRESHING = 0x03;
	/**
	 * 第一个可见项position
	 */
	private int firstVisiblePosition;
	/**
	 * 当前滑动状态
	 */
	private int scrollState;
	/**
	 * The stored context is used to load the progress rotation animation for both the header and
	 * the footer.
	 */
	Context context;

	/**
	 * Every constructor registers this view as its own scroll listener and builds the refresh
	 * header and footer before any adapter is set.
	 */
	public GroupExpandableListView(Context context) {
		super(context);
		this.context = context;
		registerScrollListener();
		initViews(context);
	}

	public GroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		registerScrollListener();
		initViews(context);
	}

	public GroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		registerScrollListener();
		initViews(context);
	}

	/**
	 * 设置头部
	 * 
	 * @param v
	 */
	public void setHeaderView(View v) {
		// The pinned view is never added as a child; this class measures, lays out and draws it
		// itself, and the fading edge is turned off so it does not fade over the rows.
		this.headerView = v;
		headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (this.headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	/**
	 * initViews registers the same listener again, so this call is harmless but redundant.
	 */
	private void registerScrollListener() {
		setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			// A press inside the pinned header's box is consumed here and never reaches the list,
			// so rows underneath the header do not react.
			if (touchDownX <= headerWidth && touchDownY <= headerViewHeight) {
				handled = true;
				break;
			}
			// Row 0 is the refresh header added in initViews, so a pull can start only when the
			// list is scrolled to the very top.
			if (firstVisiblePosition == 0) {
				headerShown = true;
				touchStartY = (int) event.getY();
			}
			break;

		// 滑动过程中处理下拉刷新，并按滑动方向显示或隐藏底部提示
		case MotionEvent.ACTION_MOVE:
			float posY = event.getY();
			this.handlePull(event);
			// Moving the finger above the press point shows the footer's loading hint, and moving
			// it level or downward hides it.
			if (posY < touchDownY) {
				footerLoadingIcon.setVisibility(View.VISIBLE);
				footerArrow.setVisibility(View.VISIBLE);
			} else {
				footerLoadingIcon.setVisibility(View.GONE);
				footerArrow.setVisibility(View.GONE);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing before the threshold collapses the header, while releasing past it enters
			// REFRESHING and notifies the refresh listener once.
			if (pullState == PULL_TO_REFRESH) {
				pullState = PULL_NORMAL;
				updateHeaderState();
			} else if (pullState == RELEASE_TO_REFRESH) {
				pullState = REFRESHING;
				updateHeaderState();
				notifyRefresh();
			}
			headerShown = false;
			float upPosX = event.getX();
			float upPosY = event.getY();

			float dx = Math.abs(upPosX - touchDownX);
			float dy = Math.abs(upPosY - touchDownY);

			// An upward swipe clears loadInProgress and loadTriggered and runs the checkLoadMore
			// checks on release, so each such swipe can load once. A downward or level release
			// sets loadInProgress, which blocks checkLoadMore.
			if (upPosY < touchDownY) {
				loadInProgress = false;
				loadTriggered = false;
				checkLoadMore(this, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			} else {
				loadInProgress = true;
			}

			// A tap whose release lies inside the pinned header's box is consumed, matching the
			// handling of the press.
			if ((upPosX <= headerWidth && upPosY <= headerViewHeight) && dx <= headerWidth
					&& dy <= headerViewHeight) {
				// 点击落在悬浮头部范围内时自行消费事件
				handled = true;
			}
			break;
		}
		if (!handled) {
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Any adapter other than a PinnedHeaderAdapter throws ClassCastException here.
		this.adapter = (PinnedHeaderAdapter) adapter;
	}

	/**
	 * 设置头部view的 宽和高
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pinned header is measured with the list's own specs, so its width follows the list;
		// the sizes then feed layout and hit testing.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerViewHeight = headerView.getMeasuredHeight();
		}
	}

	/**
	 * 根据状态画头部view
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// getFirstVisiblePosition is a flat position that counts the refresh header row; it is
		// converted to a packed position and split into group and child indices.
		long flatPos = getExpandableListPosition(this.getFirstVisiblePosition());
		int groupPosition = getPackedPositionGroup(flatPos);
		int childPosition = getPackedPositionChild(flatPos);
		int state = adapter != null ? adapter.getHeaderState(groupPosition, childPosition) : lastHeaderState;

		// The pinned header is laid out at the top only when the adapter's state changes, and
		// updateHeader then shifts it if it is being pushed.
		if (headerView != null && adapter != null && state != lastHeaderState) {
			lastHeaderState = state;
			headerView.layout(0, 0, headerWidth, headerViewHeight);
		}
		updateHeader(groupPosition, childPosition);
	}

	/**
	 * 根据状态 实现各种view效果
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	public void updateHeader(int groupPosition, int childPosition) {
		// State 0 hides the header, state 1 pins it at full opacity and state 2 slides it up as
		// the next group's row arrives; nothing happens while the adapter has no groups.
		if (headerView != null && adapter != null && ((ExpandableListAdapter) adapter).getGroupCount() != 0) {
			int state = adapter.getHeaderState(groupPosition, childPosition);
			switch (state) {
			case 0: // 不显示头部
				headerVisible = false;
				break;
			case 1: // 头部固定在顶部
				adapter.configureHeader(headerView, groupPosition, childPosition, 255);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerViewHeight);
				}
				headerVisible = true;
				break;
			case 2: // 头部被下一组向上推
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int h = headerView.getHeight();
				int y;
				int alpha;
				// For example, with a header 60 pixels tall and the first row's bottom at 45, y =
				// -15 and alpha = 255 * 45 / 60 = 191, so the header moves up and fades as it is
				// pushed off.
				if (bottom < h) {
					y = (bottom - h);
					alpha = 255 * (y + h) / h;
				} else {
					y = 0;
					alpha = 255;
				}
				adapter.configureHeader(headerView, groupPosition, childPosition, alpha);
				if (headerView.getTop() != y) {
					headerView.layout(0, y, headerWidth, headerViewHeight + y);
				}
				headerVisible = true;
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is drawn after the children so that it covers the rows scrolled underneath
		// it.
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		long flatPos = getExpandableListPosition(firstVisibleItem);
		int groupPosition = getPackedPositionGroup(flatPos);
		int childPosition = getPackedPositionChild(flatPos);
		// firstVisiblePosition is saved after the update so that ACTION_DOWN can decide whether a
		// pull may start.
		updateHeader(groupPosition, childPosition);
		this.firstVisiblePosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll state is kept for handlePull, which enters RELEASE_TO_REFRESH only while the
		// scroll state is touch-scroll.
		this.scrollState = scrollState;
		checkLoadMore(view, scrollState);
	}

	/**
	 * 设置下拉刷新的监听器
	 */
	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 设置加载更多的监听器
	 * 
	 * @param loadMoreListener
	 */
	public void setOnLoadListener(LoadMoreListener loadMoreListener) {
		// The footer is added here, so the load-more UI exists only after a listener is set.
		// setLoadEnable(false) removes the footer.
		this.addFooterView(footerView);
		this.loadEnabled = true;
		this.loadListener = loadMoreListener;
	}

	/**
	 * 是否允许加载
	 * 
	 * @param loadEnabled
	 * true允许加载,false反之
	 */
	public void setLoadEnable(boolean loadEnabled) {
		// Enabling loading again does not re-add the footer; only setOnLoadListener adds it.
		this.loadEnabled = loadEnabled;
		if (!loadEnabled) {
			this.removeFooterView(footerView);
		}
	}

	/**
	 * 获取每页条数
	 * 
	 * @return
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置每页条数
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/*****************************************************************************
	 * 加载更多 刷新函数 初始化
	 * ************************************************************************
	 */

	/**
	 * 初始化刷新
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		// Both flips take 100 ms around the arrow's centre, and fillAfter keeps the arrow at its
		// final angle between state changes.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(100);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(100);
		flipDownAnimation.setFillAfter(true);
		layoutInflater = LayoutInflater.from(context);
		// The footer is inflated without a parent and stays detached until setOnLoadListener adds
		// it.
		footerView = layoutInflater.inflate(R.layout.pull_to_load_footer, null);
		footerLoadingIcon = (TextView) footerView.findViewById(R.id.pull_to_load_footer_icon_textview);
		footerEmptyText = (TextView) footerView.findViewById(R.id.pull_to_load_emptyText);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_footer_text);
		footerProgress = (ImageView) footerView.findViewById(R.id.pull_to_load_footer_progressbar);
		footerArrow = (ImageView) footerView.findViewById(R.id.pull_to_refresh_arrow);

		refreshHeader = layoutInflater.inflate(R.layout.pull_to_refresh_header, null);
		refreshArrow = (ImageView) refreshHeader.findViewById(R.id.pull_to_refresh_arrow);
		refreshTitle = (TextView) refreshHeader.findViewById(R.id.pull_to_refresh_text);
		refreshSubtitle = (TextView) refreshHeader.findViewById(R.id.pull_to_refresh_updated_at);
		refreshProgress = (ImageView) refreshHeader.findViewById(R.id.pull_to_refresh_progress);
		// The original top padding is saved for the REFRESHING state, and a negative padding equal
		// to the measured height hides the header row at first.
		headerPaddingTop = refreshHeader.getPaddingTop();
		measureView(refreshHeader);
		headerHeight = refreshHeader.getMeasuredHeight();
		setHeaderPadding(-headerHeight);
		// Adding the refresh header as the first row makes it flat position 0, which ACTION_DOWN
		// tests to allow pulling.
		this.addHeaderView(refreshHeader);
		setOnScrollListener(this);
	}

	/**
	 * 如果有监听器的话，通知调用监听器的方法。
	 */
	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 通知调用加载更多的方法
	 */
	public void notifyLoadMore() {
		if (loadListener != null) {
			loadListener.onLoadMore();
		}
	}

	/**
	 * 重置刷新
	 */
	public void resetPullState() {
		// Callers call this after a refresh finishes to collapse the header, because nothing else
		// leaves REFRESHING.
		pullState = PULL_NORMAL;
		updateHeaderState();
	}

	/**
	 * 重置加载更多
	 */
	public void resetLoadTrigger() {
		// Clearing the flag allows the next idle scroll with the footer as the last visible row to
		// fire load-more again.
		loadTriggered = false;
	}

	/**
	 * 检查加载更多
	 * 
	 * @param view
	 * @param scrollState
	 */
	private void checkLoadMore(AbsListView view, int scrollState) {
		if (loadEnabled) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				try {
					// Fires once per trigger: loadTriggered stays true until resetLoadTrigger or the
					// next upward swipe, and the footer must be the last visible row. Exceptions
					// just skip the check.
					if (!loadTriggered && view.getLastVisiblePosition() == view.getPositionForView(footerView)) {
						if (!loadInProgress) {
							notifyLoadMore();
							loadTriggered = true;
						}
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * 处理下拉
	 * 
	 * @param ev
	 */
	private void handlePull(MotionEvent ev) {
		// moveY is the drag distance since the press, and y = moveY - headerHeight becomes the
		// header's top padding; for example, with an 80 pixel header a 50 pixel drag gives padding
		// -30, so 50 pixels are showing.
		if (headerShown) {
			int currentY = (int) ev.getY();
			int moveY = currentY - touchStartY;
			int y = moveY - headerHeight;

			switch (pullState) {
			// 正常状态
			case PULL_NORMAL:
				// Any downward move starts the pull, and the padding begins to follow the finger
				// from the next move event.
				if (moveY > 0) {
					pullState = PULL_TO_REFRESH;
					updateHeaderState();
				}
				break;
			// 释放刷新之前
			case PULL_TO_REFRESH:
				setHeaderPadding(y);
				// The switch to release-to-refresh requires dragging 20 pixels beyond the header
				// height, for example more than 100 pixels for an 80 pixel header.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						&& moveY > headerHeight + 20) {
					pullState = RELEASE_TO_REFRESH;
					updateHeaderState();
				}
				break;
			// 释放刷新之后
			case RELEASE_TO_REFRESH:
				setHeaderPadding(y);
				// Dragging back below the threshold returns to PULL_TO_REFRESH, and dragging back
				// to or above the start point cancels the pull; there is no REFRESHING case, so
				// moves are ignored while refreshing.
				if (moveY > 0 && moveY < headerHeight + 20) {
					pullState = PULL_TO_REFRESH;
					updateHeaderState();
				} else if (moveY <= 0) {
					pullState = PULL_NORMAL;
					updateHeaderState();
				}
				break;
			}

		}
	}

	/**
	 * 设置padding
	 * 
	 * @param topPadding
	 */
	private void setHeaderPadding(int topPadding) {
		// Only the top padding changes, and the other three paddings are kept as they are.
		refreshHeader.setPadding(refreshHeader.getPaddingLeft(), topPadding,
				refreshHeader.getPaddingRight(), refreshHeader.getPaddingBottom());
		refreshHeader.invalidate();
	}

	public void setResultSize(int resultiSize) {
		// A result of zero clears loadInProgress and shows the empty text; any other size sets
		// loadInProgress, which blocks load-more until an upward release clears it.
		if (resultiSize == 0) {
			loadInProgress = false;
			footerLoadingIcon.setVisibility(View.GONE);
			footerProgress.setVisibility(View.GONE);
			footerArrow.setVisibility(View.GONE);
			if (footerProgress.getAnimation() != null) {
				footerProgress.setAnimation(null);
			}
			footerText.setVisibility(View.GONE);
			footerEmptyText.setVisibility(View.VISIBLE);
		} else {
			loadInProgress = true;
			footerProgress.setVisibility(View.GONE);
			if (footerProgress.getAnimation() != null) {
				footerProgress.setAnimation(null);
			}
			footerText.setVisibility(View.GONE);
			footerEmptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示加载中状态
	 * 
	 * @param currentSize
	 */
	public void showLoadResult(int currentSize) {
		// Clearing loadInProgress here means a later idle scroll may fire load-more again once the
		// trigger is also reset.
		loadInProgress = false;
		footerLoadingIcon.setVisibility(View.GONE);
		footerArrow.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.comment_progress_round);
		footerProgress.startAnimation(animation);
		footerText.setVisibility(View.VISIBLE);
		// The empty text is shown only when currentSize is non-zero.
		if (currentSize == 0) {
			footerEmptyText.setVisibility(View.GONE);
		} else {
			footerEmptyText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 更新头部状态
	 */
	private void updateHeaderState() {
		switch (pullState) {
		case PULL_NORMAL:
			// A negative padding equal to the header height slides the header row fully out of
			// view.
			setHeaderPadding(-headerHeight);
			refreshSubtitle.setVisibility(View.GONE);
			refreshTitle.setText(R.string.pull_to_refresh_pull_label);
			refreshProgress.setVisibility(View.GONE);
			if (refreshProgress.getAnimation() != null) {
				refreshProgress.setAnimation(null);
			}
			refreshArrow.clearAnimation();
			refreshArrow.setImageResource(R.drawable.add_calendar);
			break;
		case PULL_TO_REFRESH:
			refreshArrow.setVisibility(View.VISIBLE);
			refreshTitle.setVisibility(View.VISIBLE);
			refreshSubtitle.setVisibility(View.GONE);
			if (refreshProgress.getAnimation() != null) {
				refreshProgress.setAnimation(null);
			}
			refreshProgress.setVisibility(View.GONE);
			refreshTitle.setText(R.string.pull_to_refresh_pull_label);
			refreshArrow.clearAnimation();
			refreshArrow.setAnimation(flipDownAnimation);
			break;
		case RELEASE_TO_REFRESH:
			refreshArrow.setVisibility(View.VISIBLE);
			refreshTitle.setVisibility(View.VISIBLE);
			refreshSubtitle.setVisibility(View.GONE);
			refreshProgress.setVisibility(View.GONE);
			if (refreshProgress.getAnimation() != null) {
				refreshProgress.setAnimation(null);
			}
			refreshTitle.setText(R.string.pull_to_refresh_pull_label);
			refreshTitle.setText(R.string.pull_to_refresh_release_label);
			refreshArrow.clearAnimation();
			refreshArrow.setAnimation(flipUpAnimation);
			break;
		case REFRESHING:
			// Restoring the original padding keeps the header fully visible with a spinning
			// progress image until resetPullState is called.
			setHeaderPadding(headerPaddingTop);
			refreshProgress.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.comment_progress_round);
			refreshProgress.startAnimation(animation);
			refreshArrow.clearAnimation();
			refreshArrow.setVisibility(View.GONE);
			refreshTitle.setVisibility(View.GONE);
			refreshSubtitle.setText(R.string.pull_to_refresh_refreshing_label);
			refreshSubtitle.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 测量某个View
	 * 
	 * @param view
	 */
	private void measureView(View view) {
		// Measures a detached view before layout, for the header's height only: a positive layout
		// height is measured exactly, and otherwise the height is unspecified so the content
		// decides it.
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

}
