/*
 * Hosts a PersonalListView in front of a thin vertical day line, with an empty-state header and a
 * loading drawable drawn above it. It also handles the touch handoff between the list and the
 * outer CalendarScrollView. setParent must be called before the view is measured or touched,
 * because onMeasure and the touch methods use parent without a null check. time holds the day
 * shown here, and updateEmptyView uses it to drop reports about any other day.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.swipe2refresh.LoadingDrawable;

import java.util.Calendar;

public class ListHostView extends RelativeLayout{
    private PersonalListView list;
    private RelativeLayout headerView;
	private CalendarScrollView parent;
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	/**
	 * These fields control touch handling: dragging marks a gesture this view has taken, locked
	 * rejects all touches, flags holds option bits, and scrollOffset records horizontal drag
	 * progress.
	 */
	private boolean dragging = false;
	private boolean locked = false;
	private Calendar time;
	private int flags = 0;
	private int touchSlop;
	private int scrollOffset;
	private ImageView refreshArrow;
	private LoadingDrawable refreshLayout;
	private int headerHeight;
    public ListHostView(Context context) {
        super(context);
		// The slop is a fixed 32 pixels, not scaled by density.
		touchSlop=32;
		this.setBackgroundColor(0xFFF7F8F9);
		init(context);
    }
	public void init(Context context){
		FrameLayout daybar=new FrameLayout(context);
		// A 1 dp wide, full-height line placed 21.78 dp from the left; the +0.5 rounds each pixel
		// value to the nearest integer.
		LayoutParams daybarparam=new LayoutParams((int)(getResources().getDisplayMetrics().density*1+0.5),LayoutParams.MATCH_PARENT);
		daybarparam.leftMargin=(int)(getResources().getDisplayMetrics().density*21.78+0.5);
		daybar.setBackgroundColor(0xFFD6DCE1);
		addView(daybar,daybarparam);
		time=Calendar.getInstance();
		// Passing this as the container lets the list report its empty state back through
		// updateEmptyView.
		list = new PersonalListView(context, Calendar.getInstance(), this);
		LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		addView(list,params);
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.empty_list_header, null);
		emptyLayout = (LinearLayout)headerView.findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(GONE);
		emptyText = (TextView) headerView.findViewById(R.id.empty_text);
		emptyText.setTextColor(Color.parseColor("#a1aaaf"));
		emptyIcon = (ImageView) headerView.findViewById(R.id.empty_icon);
		emptyIcon.setImageResource(R.drawable.icon_date_list_empty);
		refreshArrow = (ImageView) headerView.findViewById(R.id.swipe_container);
		refreshLayout = new LoadingDrawable(getContext(), headerView);
		refreshLayout.setBackgroundColor(-328966);
		refreshLayout.updateSizes(0);
		refreshLayout.setColorSchemeColors(new int[]{Color.parseColor("#dedede")});
		refreshLayout.setAlpha(255);

		refreshArrow.setImageDrawable(refreshLayout);

		refreshArrow.setVisibility(INVISIBLE);
		// The header is 400×400 pixels and centred horizontally. It is added after the list, so it
		// is drawn on top of it.
		LayoutParams header= new LayoutParams(400, 400);
		header.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(headerView, header);
		// This must run last: setTime refreshes the list, which calls updateEmptyView, and that
		// touches emptyLayout and headerView created above.
		list.setTime(Calendar.getInstance());//设置初始的时间
	}

	/**
	 * Sets a top margin that centres the 400-pixel header vertically in the height left after
	 * headerHeight. With h=1000 and headerHeight=100: (1000-100-400)/2=250.
	 */
	public void updateHeaderTopMargin(int h) {
		LayoutParams header = (LayoutParams) headerView.getLayoutParams();
		header.topMargin = (h - headerHeight - 400) / 2;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While the parent is at its top, every event goes straight to the list and is reported as
		// consumed. The header and this view's own intercept logic are bypassed.
		if (parent.isAtTop()) {
			if (list != null) {
				list.dispatchTouchEvent(event);
			}
			return true;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	public PersonalListView getChild() {
		return list;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case  MotionEvent.ACTION_DOWN:
				// On each down, the parent is asked not to intercept, so this view and its list
				// see the gesture first.
				parent.requestDisallowInterceptTouchEvent(true);
				if(locked){
					return true;
				}
				onTouchEvent(event);
				return dragging;
			case  MotionEvent.ACTION_UP:
			case  MotionEvent.ACTION_CANCEL:
				onTouchEvent(event);
				return false;
		}
		// Flag bit 32 turns off interception after the down event, leaving later moves to the
		// list.
		if((flags&32)!=0){
			return false;
		}
		if(dragging){
			return true;
		}
		onTouchEvent(event);
		return dragging;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly the parent's measured height minus the title bar and
		// getWASHeight. For example, 2000-150-600=1250.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight()-
				ScreenUtils.getTitleBarHeight(getContext())
						-parent.getWASHeight(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(locked)return false;
		switch(event.getAction()){
			case  MotionEvent.ACTION_UP:
				dragging=false;
				// When bit 0x40 is set and the horizontal offset passed touchSlop, the release is
				// consumed and scrollOffset is kept. Otherwise the view is redrawn and the offset
				// is reset to 0.
				if((flags&0x40)!=0){
					if(Math.abs(scrollOffset)>touchSlop){
						return true;
					}
					invalidate();
					scrollOffset=0;
				}
				break;
			case  MotionEvent.ACTION_MOVE:
				return true;
			case MotionEvent.ACTION_DOWN:
				break;
			default:
				return super.onTouchEvent(event);
		}
		return true;
	}
	public void setParent(CalendarScrollView parent) {
		this.parent = parent;
		list.setParent(parent);
	}
	/**
	 * time is set before the list changes day. The list's refresh calls updateEmptyView, which
	 * compares against time and would ignore a report for the new day if time still held the old
	 * one.
	 */
	public void setTime2(Calendar calendar) {
		time = (Calendar) calendar.clone();
		list.setTime(calendar);
	}
	public void setViewStartX(float x){
		// Stores the horizontal drag offset as an int, truncating toward zero, and redraws.
		scrollOffset=(int)x;
		invalidate();
	}
	public void setHeaderTranslation(int y){
		// The header moves half as far as the given offset; integer division turns 101 into 50.
		headerView.setTranslationY(y / 2);
	}


	public void updateEmptyView(boolean isEmpty, java.util.Calendar calendar) {
		// A report for a day other than the one shown is dropped, so a refresh that finishes for
		// an older day cannot change the current empty state.
		if(!DateUtils.isSameDay(calendar, time)) return;
		if (isEmpty) {
			headerView.setOnClickListener(null);
			emptyText.setText("今日无日程");
			emptyLayout.setVisibility(VISIBLE);
		} else {
			emptyLayout.setVisibility(GONE);
		}
	}
}
