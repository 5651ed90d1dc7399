/*
 * Implements a two-sided sliding menu. The first two children are the left and right panels, and
 * the third is the content view, which is widened to the screen in onLayout. A panel is revealed
 * by shifting the content view's right or left margin. Touches reach onTouch through the view
 * given to setScrollEvent. handleDragStart picks a drag mode, move events set and clamp margins,
 * and release either finishes or reverts the slide through a 300 ms ValueAnimator. onLayout must
 * run before any drag or animation, because it fills the params fields they all read.
 */
package com.sollerix.coco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Acts as the touch listener for an external view rather than intercepting its own children's
 * touches.
 */
public class BidirSlidingLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * 屏幕宽度值
     */
    private int screenWidth;

    /**
     * 在被判定为滚动之前用户手指可以移动的最大值。
     */
    private int touchSlop;

    /**
     * 左右两侧布局的参数，其宽度用作滑动的边界。
     */
    private ViewGroup.MarginLayoutParams leftParams, rightParams;
    
    /**
     * contentView的布局参数。
     */
    RelativeLayout.LayoutParams contentParams;
    /**
     * menu是否是显示状态.
     */
    private boolean isLeftOpen;
    private boolean isRightOpen;
    /**
     * 分别记录上次滑动的坐标。
     */
    private float downX;
    private float moveX;
    private float upX;
    private float downY;
    private float moveY;
        
    /**
     * 分别是左侧布局leftView，右侧布局rightView，以及内容布局contentView。
     */
    private View leftView;
    private View rightView;
    View contentView;
    private View scrollView;
    private MenuStateListener menuStateListener;
    /**
     * Stays 0 after ACTION_DOWN until handleDragStart chooses a mode, so moves below the touch
     * slop match no case and leave the margins alone.
     */
    private int menuState; // toright 1顺时针打开侧边菜单，2逆时针打开侧边菜单，3顺时针关闭侧边菜单，4逆时针关闭侧边菜单

	/**
	 * An openRight value of 0 updates the left flag and any other value updates the right flag;
	 * the listener, if set, is told after the flag changes.
	 */
	public void setMenuState(int openRight, boolean isOpened) {
		if (openRight == 0) {
			isLeftOpen = isOpened;
		} else {
			isRightOpen = isOpened;
		}
		if (menuStateListener != null) {
			menuStateListener.onMenuStateChanged(openRight, isOpened);
		}
	}

	/**
     * 是否已判定为拖动。
     */
    boolean isDragging;

    /**
     * 分别使用举例追踪和手指滑动速度追踪。这样可以优化用户快速滑动的情况。
     */
    private VelocityTracker velocityTracker;

    /**
     * Screen width comes from the default display, so the content view later gets the full display
     * width, not this layout's measured width.
     */
    public BidirSlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
    /**
     * Gestures only reach onTouch once this has been called, because it registers this layout as
     * the listener on the given view.
     */
    public void setScrollEvent(View v) {
		this.scrollView = v;
		scrollView.setOnTouchListener(this);
	}

    public void openRight() {
    	animateRight(true);
	}

	public void openLeft() {
		animateLeft(true);
	}

	public void closeRight() {
		animateRight(false);
	}
	
	public void closeLeft() {
		animateLeft(false);
	}
	
	public boolean isLeftOpened() {
		return isLeftOpen;
    }
	
	public boolean isRightOpened() {
    	return isRightOpen;
    }
	
	/**
	 * 显示左侧的layout
	 */
	public void showLeftLayout() {
		// Anchoring to the parent's right edge with a zero margin means a negative rightMargin
		// later pushes the content rightwards, uncovering the left panel; the right panel is
		// hidden so only one panel can show.
		contentParams.rightMargin = 0;
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		contentView.setLayoutParams(contentParams);
		leftView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.GONE);
	}
	/**
	 * 显示右侧的layout
	 */
	public void showRightLayout() {
		// Mirror of showLeftLayout: the content is anchored left, so a negative leftMargin slides
		// it left over the visible right panel.
		contentParams.leftMargin = 0;
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		contentView.setLayoutParams(contentParams);
		rightView.setVisibility(View.VISIBLE);
		leftView.setVisibility(View.GONE);
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Children are looked up only when the bounds change, so the panel order (left, right,
		// content) must hold at the first layout pass.
		if (changed) {
			// 获取左侧布局的对象，并设置contentView的宽度为屏幕宽度
			leftView = getChildAt(0);
			leftParams = (ViewGroup.MarginLayoutParams) leftView.getLayoutParams();
			rightView = getChildAt(1);
			rightParams = (ViewGroup.MarginLayoutParams) rightView.getLayoutParams();
			contentView = getChildAt(2);
			contentParams = (LayoutParams) contentView.getLayoutParams();
			contentParams.width = screenWidth;
			contentView.setLayoutParams(contentParams);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// All touch handling, including drag tracking, runs only while a panel is open; otherwise
		// the event is left to the view.
		if (isLeftOpen || isRightOpen) {
			trackVelocity(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				menuState = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				moveY = event.getRawY();
				moveX = event.getRawX();
				// Distances are measured from the ACTION_DOWN point in raw screen coordinates, so
				// the content's own movement does not skew them.
				int distanceX = (int) (moveX - downX);
				int distanceY = (int) (moveY - downY);
				handleDragStart(distanceX, distanceY);
				switch (menuState) {
				case 1:
					// Example with a 300 px left panel: a 120 px drag to the right gives
					// rightMargin -120, and a 400 px drag gives -400, which is clamped to -300.
					contentParams.rightMargin = -distanceX;
					clampRightMargin();
					contentView.setLayoutParams(contentParams);
					break;
				case 2:
					contentParams.leftMargin = distanceX;
					clampLeftMargin();
					contentView.setLayoutParams(contentParams);
					break;
				case 3:
					// Starts from fully open (-leftParams.width) and moves back by the leftward
					// drag: width 300 and distanceX -100 give -200.
					contentParams.rightMargin = -leftParams.width - distanceX;
					clampRightMargin();
					contentView.setLayoutParams(contentParams);
					contentParams.leftMargin = distanceX;
					clampLeftMargin();
					contentView.setLayoutParams(contentParams);
				    break;
				case 4:
					// Example with a 300 px right panel: a 100 px drag to the right gives -300 +
					// 100 = -200, so the content slides back toward 0.
					contentParams.leftMargin = -rightParams.width + distanceX;
					clampLeftMargin();
					contentView.setLayoutParams(contentParams);
					break;
				}
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getRawX();
				int dragX = (int) (upX - downX);
				// getScrollVelocity inside the should* checks reads the tracker, so these checks
				// must run before releaseVelocityTracker below.
				if (isDragging) {
					switch (menuState){
					case 1:
						if (shouldOpenRight()) {
							openRight();
						} else {
							closeRight();
						}
						break;
					case 2:
						if (shouldOpenLeft()) {
							openLeft();
						} else {
							closeLeft();
						}
						break;
					case 3:
						if (shouldCloseRight()) {
							closeRight();
						} else {
							openRight();
						}
						break;
					case 4:
						if (shouldCloseLeft()) {
							closeLeft();
						} else {
							openLeft();
						}
					  break;
					}
				} else {
					if (dragX < touchSlop && isLeftOpen) {
						closeRight();
					} else if (dragX < touchSlop && isRightOpen) {
						closeLeft();
					}
				}
				releaseVelocityTracker();
				break;
			}
			// A disabled view always has its events consumed. While dragging, the scroll view's
			// pressed and focus state is cleared so it does not react to the slide.
			if (v.isEnabled()) {
				if (isDragging) {
					clearScrollViewFocus();
					return true;
				}
				if (isLeftOpen || isRightOpen) {
					return true;
				}
				return false;
			}
			return true;
		}
		return false;
	}
	 /**
	  * The mode is chosen once per gesture, guarded by isDragging. With the left panel open, only
	  * a leftward move of at least touchSlop starts mode 3. With the right panel open, only a
	  * rightward move starts mode 4. With neither open, a mostly horizontal move (vertical under
	  * touchSlop) starts mode 1 or 2 and shows the matching panel.
	  */
	 private void handleDragStart(int distanceX, int distanceY) {
		if (isLeftOpen) {
			if (!isDragging && Math.abs(distanceX) >= touchSlop
					&& distanceX < 0) {
				isDragging = true;
				menuState = 3;
			}
		} else if (isRightOpen) {
			if (!isDragging && Math.abs(distanceX) >= touchSlop
					&& distanceX > 0) {
				isDragging = true;
				menuState = 4;
			}
		} else {
			if (!isDragging && Math.abs(distanceX) >= touchSlop
					&& distanceX > 0 &&  Math.abs(distanceY) < touchSlop) {
				isDragging = true;
				menuState = 1;
				showLeftLayout();
			} else if (!isDragging && Math.abs(distanceX) >= touchSlop
					&& distanceX < 0 &&  Math.abs(distanceY) < touchSlop) {
				isDragging = true;
				menuState = 2;
				showRightLayout();
			}
		}
	}

	 /**
     * 对右侧滑动的临界值进行判断，如果超出最大值或最小值，就将其值赋值成相应极端值。
     */
    private void clampRightMargin() {
        // Keeps rightMargin within [-leftParams.width, 0], which runs from fully open to fully
        // closed.
        if (contentParams.rightMargin > 0) {
        	contentParams.rightMargin = 0;
        } else if (contentParams.rightMargin < -leftParams.width) {
        	contentParams.rightMargin = -leftParams.width;
        }
    }

    /**
     * 对左侧滑动的临界值进行判断，如果超出最大值或最小值，就将其值赋值成相应极端值。
     */
    private void clampLeftMargin() {
        if (contentParams.leftMargin > 0) {
        	contentParams.leftMargin = 0;
        } else if (contentParams.leftMargin < -rightParams.width) {
        	contentParams.leftMargin = -rightParams.width;
        }
    }

    /**
     * Opens when the release point is past half the panel width or the fling is faster than 200
     * px/s. For example, with a 300 px panel, a 160 px drag exceeds 150 and opens it.
     */
    private boolean shouldOpenRight() {
        return upX - downX > leftParams.width / 2 || getScrollVelocity() > 200;
    }
    private boolean shouldOpenLeft() {
        return downX - upX > rightParams.width / 2 || getScrollVelocity() > 200;
    }

    private boolean shouldCloseRight() {
        return downX - upX > leftParams.width / 2 || getScrollVelocity() > 200;
    }
    private boolean shouldCloseLeft() {
        return upX - downX > rightParams.width / 2 || getScrollVelocity() > 200;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private int getScrollVelocity() {
        // The unit argument of 1000 makes getXVelocity return pixels per second; the absolute
        // value ignores direction.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    private void releaseVelocityTracker() {
        // Nulling the field makes trackVelocity obtain a fresh tracker on the next gesture.
        velocityTracker.recycle();
        velocityTracker = null;
    }
    
	/**
	 * 清除scrollView的按下和焦点状态。
	 */
	final void clearScrollViewFocus() {
		if (scrollView != null) {
			scrollView.setPressed(false);
			scrollView.setFocusable(false);
			scrollView.setFocusableInTouchMode(false);
		}
	}
	
	/**
	 * 用于展示menu打开和关闭正常动画，如果isOpen为true表示打开。
	 * @param isOpen - boolean值判断菜单是在打开/关闭动画。
	 */
	public void animateRight(boolean isOpen) {
		// Animates from the current margin, so a partly dragged panel finishes from where the
		// finger left it rather than jumping.
		int from, to;
		from = contentParams.rightMargin;
		if (isOpen) {
			to = -leftParams.width;
		} else {
			to = 0;
		}
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.addUpdateListener(new RightUpdateListener(this));
		animator.addListener(new RightAnimatorListener(this, isOpen));
		animator.setDuration(300);
		animator.start();
	}
	
	public void setOnMenuStateChangedListener(MenuStateListener listener) {
		this.menuStateListener = listener;
	}
	/**
	 * Same scheme as animateRight, but on leftMargin with the right panel's width as the fully
	 * open value.
	 */
	public void animateLeft(boolean isOpen) {
		int from, to;
		from = contentParams.leftMargin;
		if (isOpen) {
			to = -rightParams.width;
		} else {
			to = 0;
		}
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.addUpdateListener(new LeftUpdateListener(this));
		animator.addListener(new LeftAnimatorListener(this, isOpen));
		animator.setDuration(300);
		animator.start();
	}
	
}
