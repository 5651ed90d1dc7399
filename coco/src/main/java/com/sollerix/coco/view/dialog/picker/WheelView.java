package com.sollerix.coco.view.dialog.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.sollerix.coco.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 * 数字选择控件
 *
 */
public class WheelView extends View {
    /** 每个item的高度*/
	public int itemHeight = 18;
	/** 缺省项的字体大小*/
	public int textSize = 20;
	
	/**
	 * Drives fling and snap animations. It is replaced whole by setInterpolator, so code must read
	 * the field each time rather than keep a reference.
	 */
	Scroller scroller;
	int lastScrollOffset;
	private final int initialPadding = 10;
	private final int initialOffset = 0;
	// Wheel Values
	WheelAdapter adapter = null;
	int currentItem = 0;
	// Widths
	private int contentWidth = 0;
	// Count of visible items
	private int visibleItems = 5;
	/**
	 * Zero means not yet known. Once set from an items layout it is never reset, so later changes
	 * to itemHeight or textSize do not change it.
	 */
	private int itemHeightCache = 0;
	// 调整可见项的偏移量
	int scrollOffset;
	// 是否循环滚动
	boolean cyclic = false;
	// Text paints
	private TextPaint itemsPaint;
	private TextPaint valuePaint;
	private TextPaint labelPaint;
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout centerLayout; // 当前项
	private String label;
	// 绘制四周阴影背景 渐变色
	private  static final int[] topColors = new int[] {0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF, };
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	boolean scrolling;
	private float density;
	// 中间节点线条布局
	private Drawable centerDrawable;
	private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
	private List<WheelScrollListener> scrollListeners = new LinkedList<WheelScrollListener>();

	/** 如果选项轮盘选项可以滑动的话将其设置为true*/
	boolean scrollable = true;
	
	/** 如果text需要居中的话将其设置为true*/
	boolean textCenter = true;
	
	private int valueTextColor = 0;
	
	/** 手势监听器*/
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	// Handler message ids
    private final int zeroOffset = 0;
    private final int oneValue = 1;
    Handler scrollHandler = new WheelScrollHandler(this);
    /**
     * 缺省构造器
     *
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 构造器
     *
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化依赖
     *
     * Initializes class data
     *
     */
    private void init(Context context) {
    	density = getResources().getDisplayMetrics().density;
        
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        
        scroller = new Scroller(context);
    }
    
    /**
     * Adds wheel changing listener
     * @param listener the listener 
     */
    public void addOnChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }
    
    /**
     * Notifies changing listeners
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changedListeners) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }

    /**
     * Notifies listeners about starting scrolling
     */
    protected void notifyScrollingStarted() {
        for (WheelScrollListener listener : scrollListeners) {
            listener.onScrollingStarted(this);
        }
    }
    
    /**
     * Notifies listeners about ending scrolling
     */
    protected void notifyScrollingFinished() {
        for (WheelScrollListener listener : scrollListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * 获得wheel adapter接口
     * @return the adapter
     */
    public WheelAdapter getAdapter() {
        return adapter;
    }
    
    /**
     * 设置轮的adapter
     * @param adapter the new wheel adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }
    
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前可视的项
     * @param index the item index
     */
    public void setCurrentItem(int index)
    {
    	setCurrentItem(index, false);
    }
    
    /**
     * 设置当前可视的项
     * @param index the item index
     * @param animated the animation flag
     */
    public void setCurrentItem(int index, boolean animated) {
        // An empty or missing adapter ignores the call. Non-cyclic wheels ignore out-of-range
        // indexes. Cyclic wheels wrap them, e.g. with 12 items -1 becomes 11 and 13 becomes 1.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        
        if (index < 0 || index >= adapter.getItemCount()) {
            if (cyclic) {
                while (index < 0) {
                    index += adapter.getItemCount();
                }
                index %= adapter.getItemCount();
            } else{
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                // The animated path only starts a scroll of the item difference over 400 ms. It
                // does not change currentItem here.
                scrollToItem(index - currentItem, 400);
            } else {
                // Layouts are cleared so the text is rebuilt around the new item. Listeners see
                // currentItem already updated.
                clearLayouts();
                int old = currentItem;
                currentItem = index;
                
                notifyChanged(old, currentItem);
                
                invalidate();
            }
        }
    }
    
    /**
     * 设置是否循环滚动
     * @param cyclic
     */
    public void setCyclic(boolean cyclic) {
    	this.cyclic = cyclic;
    	
        invalidate();
        
        clearLayouts();
    }
    
    /**
     * Sets the scroller interpolator
     * @param interpolator the scoller interpolator 
     */
    public void setInterpolator(Interpolator interpolator) {
    	// Stops the running scroll before the scroller is replaced, so no animation keeps going on
    	// the discarded instance.
    	scroller.forceFinished(true);
    	
    	scroller = new Scroller(getContext(), interpolator);
    }
    
    public void setIsScroll(boolean scrollable){
    	this.scrollable = scrollable;
    	invalidate();
    }
    
    public void setItemHeight(int itemHeight){
    	this.itemHeight = itemHeight;
    }
    
    /**
     * Only read when the paints are first created in initPaints, so a call after the first measure
     * does not change the text size.
     */
    public void setTextSize(int textSize){
    	this.textSize = textSize;
    }
    
    public void setTextCenter(boolean textCenter){
    	this.textCenter = textCenter;
    }
    
    /**
     * Returns the label 
     * @return the label 
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置标签
     * @param newLabel the label to set
     */
    public void setLabel(String newLabel) {
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }
    
    /**
     * 可见项的数目
     * @param count the wheel visible items count
     */
    public void setVisibleItems(int count) {
    	visibleItems = count;
        invalidate();
    }

    /**
     * 获取可见项的数目 默认为5
     */
    public int getVisibleItems() {
        return visibleItems;
    }
    
    /**
     * 计算wheel的高度
     * Returns height of wheel item
     * @return the item height
     */
    final int getItemHeight() {
    	
    	// Line spacing of the items layout is measured from lines 1 and 2, which needs at least
    	// three lines. Otherwise the view height is split evenly, e.g. 250 px over 5 items gives
    	// 50. visibleItems must not be zero.
    	if (itemHeightCache != 0) {
			return itemHeightCache;
		}
    	
        if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
        	itemHeightCache = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
        	return itemHeightCache;
        }
        
        return getHeight() / visibleItems;
    }

    /**
     * Calculates control width and create text layouts
     * @param widthSize the input layout width
     * @param mode the layout mode
     * @return the calculated control width
     */
    private int measureWidth(int widthSize, int mode) {
        // Paints must exist before itemsPaint is used to measure the digit width.
        initPaints();
        int width = widthSize;
        int desired = getMaxTextLength();
        
        if (desired > 0) {
        	// Width is the character count times the width of "0" rounded up, e.g. 4 characters at
        	// 12.3 px give 4 × 13 = 52.
        	contentWidth = (int)(desired * (float)Math.ceil(Layout.getDesiredWidth("0", itemsPaint)));
        } else {
        	contentWidth = 0;
        }
        contentWidth += initialOffset;
        
        boolean rebuild = true;
        // UNSPECIFIED, or AT_MOST with enough room, takes the minimum width and keeps the measured
        // content width. AT_MOST with less room falls through and fills the given size.
        if (mode != MeasureSpec.EXACTLY) {
            // Check against our minimum width
            int minWidth = Math.max(contentWidth + initialOffset, getSuggestedMinimumWidth());
            if (mode != MeasureSpec.AT_MOST || width >= minWidth) {
                width = minWidth;
                rebuild = false;
            }
        }
        
        if (rebuild) {
            // Rebuild labels with new width
            int pureWidth = width - initialOffset;
            if (pureWidth <= 0) {
                contentWidth = 0;
            }
        	contentWidth = pureWidth + initialOffset;
        }
        // Layouts are only built for a positive width.
        if (contentWidth > 0) {
        	createLayouts(contentWidth);
        }
        
        return width;
    }
    
    /**
     * 计算wheel高度
     * @param layout the text layout
     * @return the wheel height
     */
    private int measureHeight(Layout layout) {
    	if (layout == null) {
    		return 0;
    	}
    	
       	// Visible rows minus one item spacing in dp. For example, 5 rows of 50 px with itemHeight
       	// 18 at density 2 give 250 - 36 = 214.
       	int height = getItemHeight() * visibleItems;
    	height = height - (int)(initialOffset * density * 2) - (int)(itemHeight * density);
        
        // Check against our minimum height
        height = Math.max(height, getSuggestedMinimumHeight());
        
        return height;
    }
    
    /**
     * 获取最长项的text的长度
     * Calculates the longest width of items text
     * @return the longes width
     */
	private int getMaxTextLength()
	{
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		
		// A positive offset count from the adapter replaces the scan. Either way the result is a
		// character count, not pixels.
		int adapterLength = adapter.getOffsetCount();
		if (adapterLength > 0) {
			return adapterLength;
		}
		
		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = 0; i < adapter.getItemCount(); i++) {
			String text = adapter.getItem(i);
			if (text != null && (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}
		
		return maxText != null ? maxText.length() : 0;
	}

    /**
     * Sets next message to handler
     * @param message the message to set
     */
    final void setNextMessage(int message) {
    	// Pending messages of both ids are removed first, so only the newest message is queued.
    	drawLabels();
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Clears layouts
     */
    private void clearLayouts() {
        // labelLayout is kept, and scrollOffset goes back to 0.
        itemsLayout = null;
        centerLayout = null;
        scrollOffset = 0;
    }
    
    /**
     * Starts scrolling and notifies listeners
     */
	final void beginScrolling() {
		// Listeners hear the start only once per scroll, on the change from idle.
		if (scrolling == false) {
			scrolling = true;
			
			notifyScrollingStarted();
		}
	}

	/**
	 * Removes pending handler messages
	 */
	final void drawLabels(){
		scrollHandler.removeMessages(zeroOffset);
        scrollHandler.removeMessages(oneValue);
	}

    /**
     * Scroll the wheel
     * @param offset the scrolling offset
     */
    void scrollOffsetBy(int offset) {
		if(scrollable == false)
			return;
		
        scrollOffset += offset;
        
        // Integer division keeps the partial item in scrollOffset, e.g. offset 130 at 50 px moves
        // 2 items and leaves 30. The adapter must not be null here.
        int itemOffset = scrollOffset / getItemHeight();
        int oldCurrentItem = currentItem;
        
        //新的项下标
        int newCurrentItem = oldCurrentItem - itemOffset;
		
        if (cyclic && adapter.getItemCount() > 0) {
        	
        	while (newCurrentItem < 0) {
        		newCurrentItem += adapter.getItemCount();
        	}
        	newCurrentItem %= adapter.getItemCount();
        } else if (scrolling) {
        	
        	//滚动到最上端
			if (newCurrentItem < 0) {
				// At the ends itemOffset is reduced to the items actually moved, so only that
				// distance is taken out of scrollOffset below.
				itemOffset = currentItem;
				newCurrentItem = 0;
			}
			//滚动到最下端
			else if (newCurrentItem >= adapter.getItemCount()) {
				itemOffset = currentItem - adapter.getItemCount() + 1;
				newCurrentItem = adapter.getItemCount() - 1;
			}
        } else {
        	newCurrentItem = Math.min(Math.max(newCurrentItem, 0), adapter.getItemCount() - 1);
        }
        
        // Saved because setCurrentItem calls clearLayouts, which resets scrollOffset to 0.
        int currentOffset = scrollOffset;
        if (newCurrentItem != currentItem) {
			setCurrentItem(newCurrentItem, false);
        } else {
            invalidate();
        }
         
        // Updating offset 更新偏移量
        scrollOffset = currentOffset - itemOffset * getItemHeight();
        // Large offsets are folded to between one and two view heights, e.g. height 200 and offset
        // 450 give 250.
        if (scrollOffset > getHeight()) {
        	scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }
    
	// 手势监听器
    private GestureDetector gestureDetector;

    /**
     * Notifies listeners that scrolling was finished 停止手势
     */
	void stopScrolling() {
		if (scrolling) {
			scrolling = false;
			notifyScrollingFinished();
		}
		
		// Layouts are always cleared so the center value layout, dropped while scrolling, is
		// rebuilt.
		clearLayouts();
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawARGB(0, 255, 0, 0);
		
		// Layouts are rebuilt lazily after clearLayouts. If no width was measured yet, measure at
		// the current width.
		if (itemsLayout == null) {
			if (contentWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(contentWidth);
			}
		}

		if (contentWidth > 0) {
			canvas.save();
			// 移动内容
			canvas.translate(0, -(zeroOffset + initialOffset) * density);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}

		// Drawn last and outside the translated state, so they sit on top at fixed positions.
		drawCenterDivider(canvas);
		drawShadows(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// Must run before measureHeight, since it builds the itemsLayout that measureHeight reads.
		int width = measureWidth(widthSize, widthMode);
		
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = measureHeight(itemsLayout);
			
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		
		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() == null) {
			return true;
		}

		if(gestureDetector.onTouchEvent(event) == false){
			//介绍不了gestureDetector手势就走这一行
			if (event.getAction() == 1) {
				snapToItem();
			}
		}
		
		return true;
	}

	/**
	 * Move the list to the item that is most closely aligned
	 * with the midpoint of the list.
	 */
	final void snapToItem() {
		if (adapter == null) {
			return;
		}
		
		lastScrollOffset = 0;
		int distance = scrollOffset;
		int itemH = getItemHeight();
		// Snapping to a neighbour is allowed only when one exists in that direction, or when the
		// wheel is cyclic.
		boolean scrollnext = distance > 0 ? (currentItem > 0) : (currentItem < adapter.getItemCount() - 1);
		if ((cyclic || scrollnext)) {
			// A drag past half an item snaps to the neighbouring item. For example, with itemH 50
			// a distance of 30 becomes 30 - 51 = -21.
			if (Math.abs((float) distance) > (float)itemH/2) {
				if (distance < 0) {
					distance += itemH + 1;
				} else {
					distance -= itemH + 1;
				}
			}
		}
		
		// 在移动过程中必须大于1的距离动画是有意义的
		if (Math.abs(distance) > 1) {
			scroller.startScroll(0, 0, 0, distance, 400);
			setNextMessage(oneValue);
		} else {
			stopScrolling();
		}
	}
    
    /**
     * 支持平滑滚动
     * Scroll the wheel to the appropriate item in the current set.
     * @param itemsToScroll the number of items to scroll
     * @param time scrolling duration
     */
    public void scrollToItem(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        // Scrolls from the current offset to the target, e.g. 2 items at 50 px from offset 10 runs
        // 90 px and ends at 100.
        lastScrollOffset = scrollOffset;
        int offset = itemsToScroll * getItemHeight();
        
        scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, time);
        setNextMessage(zeroOffset);
        
        beginScrolling();
    }
    
	/**
	 * 绘制阴影
	 * Draws shadows on top and bottom of control
	 * @param canvas the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {	
        // Each shadow covers one visible row at the top or bottom edge.
        topShadow.setBounds(0, 0, getWidth(), getHeight()/ visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - getHeight()/ visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
	}

	/**
	 * 绘制当前中间item下的分隔符
	 * @param canvas the canvas for drawing
	 */
	private void drawCenterDivider(Canvas canvas) {
		int centerH = getHeight() / 2;
		int itemH = getItemHeight() / 2;

		// A band one item tall centred on the view, e.g. height 250 with 50 px items spans 100 to
		// 150.
		centerDrawable.setBounds(0, centerH - itemH, getWidth(), centerH + itemH);
		centerDrawable.draw(canvas);
	}
	
	/**
	 * Draws items
	 * @param canvas the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {
		canvas.save();
		
		int top = itemsLayout.getLineTop(1);
		// Lifts the layout so line 0 sits above the view and line 1 starts half a spacing down.
		// For example, lineTop(1) 50 with itemHeight 18 at density 2 gives a shift of -32.
		int delta =  -(top - (int)(itemHeight * density / 2));
		canvas.translate(initialOffset, delta + scrollOffset);

		itemsPaint.setColor(0xFFD0D0D0);
		itemsPaint.drawableState = getDrawableState();
		
		itemsLayout.draw(canvas);
		
		canvas.restore();
	}
	
	/**
	 * Draws the value and label layouts
	 * @param canvas the canvas for drawing
	 */
	private void drawLabels(Canvas canvas) {
		// Only zero versus nonzero matters here. The stored value itself is never used as a color.
		if(valueTextColor == 0){
			valuePaint.setColor(0xFF1B1D1F);
		}else{
			valuePaint.setColor(0xFFD0D0D0);
		}
		
		valuePaint.drawableState = getDrawableState();
		
		labelPaint.setColor(0xFF464646);
		labelPaint.drawableState = getDrawableState();
		
		Rect bounds = new Rect();
		// After drawItems lifts the items by one line, line visibleItems / 2 lines up with the
		// current item's line, visibleItems / 2 + 1.
		itemsLayout.getLineBounds(visibleItems / 2, bounds);
		
		// Draw label
		if (labelLayout != null) {
        	canvas.save();
    		canvas.translate(0, (int)(getItemHeight() * 1.75));
    		labelLayout.draw(canvas);
            canvas.restore();
		}
		
		
		// 绘制值item
		if (centerLayout != null) {
			canvas.save();
			canvas.translate(0, bounds.top + scrollOffset + (int)(itemHeight * density / 2));
			centerLayout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Create layouts for wheel items and label
	 * @param widthLayout the desired layout width
	 */
	private void createLayouts(int widthLayout) {
		// A layout is rebuilt when missing or wider than requested. Otherwise it is widened in
		// place.
		if (itemsLayout == null || itemsLayout.getWidth() > widthLayout) {
			if(textCenter){
				// While scrolling, the current item is part of the items text. When idle it is
				// left blank and drawn by centerLayout in the value paint.
				itemsLayout = new StaticLayout(buildItemsText(scrolling), itemsPaint, widthLayout, 
		                Layout.Alignment.ALIGN_CENTER, 1, (float)(itemHeight * density), false);
			}else{
				itemsLayout = new StaticLayout(buildItemsText(scrolling), itemsPaint, widthLayout, 
		                Layout.Alignment.ALIGN_NORMAL, 1, (float)(itemHeight * density), false);
			}
		} else {
			itemsLayout.increaseWidthTo(widthLayout);
		}
				
		// The center value layout exists only while idle. During a scroll it is dropped.
		if (!scrolling && (centerLayout == null || centerLayout.getWidth() > widthLayout)) {
			String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
			
			if(textCenter){
				centerLayout = new StaticLayout(text != null ? text : getItemText(currentItem), valuePaint, widthLayout, 
		                Layout.Alignment.ALIGN_CENTER, 1, (float)(itemHeight * density), false);
			}else{
				centerLayout = new StaticLayout(text != null ? text : "", valuePaint, widthLayout, 
		                Layout.Alignment.ALIGN_NORMAL, 1, (float)(itemHeight * density), false);
			}
		} else if (scrolling){
			centerLayout = null;
		} else {
			centerLayout.increaseWidthTo(widthLayout);
		}
		
		if (labelLayout == null || labelLayout.getWidth() > widthLayout) {
	        labelLayout = new StaticLayout(label != null ? label : "", labelPaint, widthLayout, 
	                Layout.Alignment.ALIGN_CENTER, 1, (float)(itemHeight * density), false);
		} else {
			labelLayout.increaseWidthTo(widthLayout);
		}
	}
    
	/**
	 * 返回指定位置的text字符
	 * @param item the item position
	 * @return the corresponding text
	 */
	private String getItemText(int item) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return null;
		}
		
		int count = adapter.getItemCount();
	
		// Out-of-range items give null unless cyclic. Cyclic items wrap, e.g. with 12 items -2
		// gives 10 and 14 gives 2.
		if ((item < 0 || item >= count) && !cyclic) {
			return null;
		} else {
			while (item < 0) {
				item = count + item;
			}
		}
		
		item %= count;	
		return adapter.getItem(item);
	}

	/**
	 * Builds the text of the visible items, one per line
	 * @param currentItemFormat whether the current item is included
	 * @return the items text
	 */
	private String buildItemsText(boolean currentItemFormat) {
		StringBuilder itemsText = new StringBuilder();
		// Builds 2 × addItems + 1 lines, e.g. 5 visible items give 7 lines. Missing items leave
		// empty lines so line positions stay fixed.
		int addItems = visibleItems / 2 + 1;
		
		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if (currentItemFormat || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}

		return itemsText.toString();
	}

	/**
	 * Initializes resources
	 */
	private void initPaints() {
		if (itemsPaint == null) {
            itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemsPaint.setTextSize(textSize * density);
		}
		if (valuePaint == null) {
            valuePaint = new TextPaint(
                Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
			);
            valuePaint.setTextSize(textSize * density);
            valuePaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}
		if (labelPaint == null) {
            labelPaint = new TextPaint(
                Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
			);
            // Label text has a fixed 10 dp size, independent of textSize.
            labelPaint.setTextSize(density * 10);
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}
	
		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		}
		
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, topColors);
		}
			
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, topColors);
		}

		// Runs on every measure, not only when paints are created.
		setBackgroundResource(R.drawable.wheel_bg);
	}

	/**
	 * 设置对应选中项的字体颜色
	 * @param textColor
	 */
	public void setValueTextColor(int textColor){
		this.valueTextColor = textColor;
		invalidate();
	}
	
}
