/*
 * Implements drag-to-reorder for a grid. On each press a long-click listener is installed with
 * that touch event, and startDrag adds a translucent bitmap snapshot to the window manager. Later
 * move events slide that snapshot and animate the items between the start slot and the target slot
 * one slot at a time. Release or cancel removes the snapshot, puts the adapter into drag mode and
 * asks it to refresh, and resetDragMode turns that mode off again. Package-private fields hold the
 * touch, row and position state, and the listener classes are handed this grid.
 */
package com.sollerix.coco.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import com.sollerix.coco.weather.adapter.DragGridAdapter;
import com.sollerix.coco.weather.entities.ScreenMetrics;

/**
 * 可拖拽排序的GridView：长按后拖动快照，其余项以平移动画让位。
 */
public class DragGrid extends GridView {
    ViewGroup parentView = null;
    /**
     * Floating snapshot shown in its own window; while it is null, onTouchEvent skips all drag
     * handling.
     */
    private ImageView dragView = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams dragParams = null;
    int spacing;// item的间距
    int verticalSpacing;
    /**
     * Used by reorderItems to tell whether two positions share a row (integer division) and how
     * far a wrapped item shifts.
     */
    int columnCount = 3;// 列数
    int dragPosition;
    int startPosition;
    int targetPosition;
    private int nextPosition;
    private int offsetX;
    private int offsetY;

    /**
     * Any earlier snapshot is removed first so only one overlay exists; the new one starts 8 px
     * right of the parent's left edge and 45 dp below its top.
     */
    final void startDrag(Bitmap bitmap, int x, int y) {
        removeDragView();
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = parentView.getLeft() + 8;
        dragParams.y = parentView.getTop() + (int) (45 * ScreenMetrics.density);
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.alpha = 0.8f;
        dragParams.format = PixelFormat.RGBA_8888;
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        windowManager.addView(iv, dragParams);
        dragView = iv;
    }

    int downX;
    int downY;
    int itemCount;
    int rowHeight;
    private int rowTopY;
    private int rowBottomY;
    int fixedHeadPosition = -1;// 不能移动的项，如果两个都为-1，表示没有不能移的
    int fixedTailPosition = -1;

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set on the first ACTION_MOVE of a drag so the offset is captured only once.
     */
    boolean offsetInitialized = false;
    boolean moveHandled = false;
    boolean longPressed = false;// 是否长按了

    public void setLongFlag(boolean b) {
        longPressed = b;
    }

    /**
     * A fresh long-click listener carrying the touch-down event is installed on every press, and
     * interception itself is left to GridView.
     */
    public boolean interceptLongPress(MotionEvent ev) {
        setOnItemLongClickListener(new DragGridLongClickListener(this, ev));
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//按下时进来响应一次。
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return interceptLongPress(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent mv) {
        // Drag handling runs only while a snapshot exists and dragPosition is valid; every event
        // is still passed on to GridView afterwards.
        if (dragView != null && dragPosition != -1) {
            int x = (int) mv.getX();
            int y = (int) mv.getY();
            switch (mv.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The snapshot window is removed before the adapter refreshes, on both release
                    // and cancel.
                    removeDragView();
                    onDragRelease(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!offsetInitialized) {
                        // This is the gap between the first move point and the press point;
                        // updateDragView subtracts it so the snapshot does not jump on that first
                        // move.
                        offsetX = x - downX;// 偏移量
                        offsetY = y - downY;// 相对初始点的差值
                        offsetInitialized = true;
                    }
                    updateDragView(x, y);
                    // Once moveHandled is set, the snapshot still follows the finger but no new
                    // reordering animations start.
                    if (!moveHandled) {
                        reorderItems(x, y);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                default:
                    break;
            }
        }
        return super.onTouchEvent(mv);
    }

    /**
     * Picks a target slot under the finger, then animates every item between the start slot and
     * the target one slot toward the start.
     */
    public void reorderItems(int x, int y) {
        int newPosition = pointToPosition(x, y);
        // When a row bound is -1, the distance is measured from the press point instead.
        int diffTopY = rowTopY == -1 ? y - downY : y - rowTopY - rowHeight;
        int diffBottomY = rowBottomY == -1 ? y - downY : y - rowBottomY
                - rowHeight;
        // pointToPosition returns -1 when the finger is between or outside items, and in that case
        // the previous target is kept.
        if (newPosition != -1 && newPosition != dragPosition) {//若对于新位置的查找返回未变，则也不作为
            targetPosition = newPosition;
        } else if (fixedHeadPosition != -1
                && dragPosition == fixedHeadPosition && diffTopY >= rowHeight) {
            // A fixed head or tail item dragged at least one row height past its row bound targets
            // the last item.
            targetPosition = itemCount - 1;
        } else if (fixedTailPosition != -1
                && dragPosition == fixedTailPosition
                && diffBottomY >= rowHeight) {
            targetPosition = itemCount - 1;
        }
        // Each call recomputes from startPosition, so the offset is measured from where the drag
        // began and not from the last animated slot.
        if (dragPosition != startPosition) {
            dragPosition = startPosition;
        }
        int off = targetPosition - dragPosition;//偏移量
        if (dragPosition != startPosition && dragPosition == targetPosition) {
            off = 0;//又移回来了，归零
        }
        if (off != 0) {
            ViewGroup myView;
            // One iteration per slot: dragging from 1 to 4 animates the items at 2, 3 and 4 in
            // turn.
            for (int i = 0; i < Math.abs(off); i++) {
                float myFromXDelta = 0;
                float myFromYDelta = 0;
                if (off > 0) {
                    nextPosition = dragPosition + 1;
                    // Deltas are in item widths and heights. With 3 columns, moving forward from 2
                    // to 3 crosses a row, so item 3 slides 2 widths right and 1 row up into slot
                    // 2; from 0 to 1, item 1 slides one width left.
                    myFromXDelta = dragPosition / columnCount == nextPosition
                            / columnCount ? -1 : columnCount - 1;//x
                    myFromYDelta = dragPosition / columnCount == nextPosition
                            / columnCount ? 0 : -1;//y,行变了就是由下行最左到上行最后
                } else {
                    // Backward steps mirror this: from 3 to 2, item 2 slides 2 widths left and 1
                    // row down into slot 3.
                    nextPosition = dragPosition - 1;
                    myFromXDelta = dragPosition / columnCount == nextPosition
                            / columnCount ? 1 : -(columnCount - 1);
                    myFromYDelta = dragPosition / columnCount == nextPosition
                            / columnCount ? 0 : 1;
                }
                // getChildAt indexes the visible children; when it returns null, dragPosition does
                // not advance for that step.
                myView = (ViewGroup) getChildAt(nextPosition);
                if (myView != null) {
                    //animation移动当前项至要移动到的位置。
                    Animation translateAnimation = createMoveAnimation(
                            myFromXDelta, myFromYDelta);
                    myView.startAnimation(translateAnimation);
                    dragPosition = nextPosition;
                    if (dragPosition == targetPosition) {
                        // The animation of the step that reaches the target is tagged by its
                        // toString.
                        lastAnimationInfo = translateAnimation.toString();
                    }
                    DragGridAdapter adapter = (DragGridAdapter) getAdapter();
                    // The listener is attached after startAnimation and receives this grid and its
                    // adapter.
                    translateAnimation
                            .setAnimationListener(new DragAnimationListener(this, adapter));
                }
            }
        }
    }

    String lastAnimationInfo;// 最后一个动画的标识

    /**
     * Only the adapter's drag mode and a data refresh are changed here.
     */
    private void onDragRelease(int x, int y) {
        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
        adapter.setDragMode(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 移动拖拽快照的位置。
     */
    private void updateDragView(int x, int y) {
        if (dragView != null) {
            dragParams.alpha = 0.8f;//半透明
            // Horizontal position follows the finger relative to the first move: a press at 100
            // and a first move at 110 give offsetX 10, so a later x of 150 puts the snapshot 40 px
            // right of the parent's left plus 8. Vertical position is the raw touch y.
            dragParams.x = x - downX - offsetX + parentView.getLeft() + 8;
            dragParams.y = y;
            windowManager.updateViewLayout(dragView, dragParams);
        }
    }

    /**
     * 移除快照ui
     */
    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * 移除拖动模式
     */
    final void resetDragMode() {
        DragGridAdapter adapter = (DragGridAdapter) getAdapter();
        adapter.setDragMode(false);
    }

    /**
     * create the move animation
     *
     * @return animation
     */
    public Animation createMoveAnimation(float x1, float y1) {
        // The end point is relative to the item's own size, so 1 means one item width or height,
        // starting from the item's current place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, x1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, y1);
        // Fill-after keeps each item at its shifted slot once the 200 ms animation ends.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200L);
        return translateAnimation;
    }

}
