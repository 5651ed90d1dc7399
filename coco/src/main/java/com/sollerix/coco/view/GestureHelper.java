/*
 * Turns raw touch events into scroll, fling and pinch callbacks on a GestureListener, using the
 * richest tracker the platform supports. The helpers form a chain: ScaleGestureHelper feeds each
 * event to a ScaleGestureDetector, then to MultiTouchHelper. MultiTouchHelper picks which pointer
 * to follow, then hands off to SingleTouchHelper for slop, drag and velocity handling. create must
 * set the shared listener field before events arrive, because the helpers call it without a null
 * check.
 */
package com.sollerix.coco.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class GestureHelper {
    public static interface GestureListener {
        void onFling(float x, float y, float velocityX, float velocityY);
        void onScroll(float distanceX, float distanceY);
        void onScale(float scaleFactor, float focusX, float focusY);
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract boolean isInProgress();

    GestureListener listener;
    /**
     * Before Eclair only one pointer is tracked, Eclair alone adds multi-pointer tracking, and
     * Froyo or later also adds pinch detection.
     */
    public static GestureHelper create(Context context, GestureListener listener) {
        GestureHelper helper;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            helper = new SingleTouchHelper(context);
        }
        else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
            helper = new MultiTouchHelper(context);
        }
        else {
            helper = new ScaleGestureHelper(context);
        }
        helper.listener = listener;
        return helper;
    }

    private static class SingleTouchHelper extends GestureHelper {
        float lastX;
        float lastY;

        final float touchSlop; // 手指触摸事件多大视为滑动
        final float minFlingVelocity; // 触发滑动的最小速度

        private boolean dragging; // 当前是否在滑动
        private VelocityTracker velocityTracker;

        public SingleTouchHelper(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh VelocityTracker is obtained per gesture and released on UP or
                    // CANCEL, so fling speed comes only from the current gesture.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    lastX = getTouchX(event);
                    lastY = getTouchY(event);
                    dragging = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    float x = getTouchX(event);
                    float y = getTouchY(event);
                    // dx and dy are measured from the last reported position, which stays at the
                    // down point until dragging starts. Example with touchSlop 8 and a down at
                    // (100,100): a move to (105,103) is about 5.8 away and is ignored. A move to
                    // (110,106) is about 11.7 away, so it starts the drag and reports
                    // onScroll(10,6).
                    float dx = x - lastX;
                    float dy = y - lastY;

                    // 移动距离超过触摸阈值才视为拖动
                    if (!dragging) {
                        dragging = Math.sqrt(dx*dx+dy*dy) >= touchSlop;
                    }

                    if (dragging) {
                        listener.onScroll(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            // Moves made before the slop is crossed never reach the tracker, so
                            // velocity reflects only the drag.
                            velocityTracker.addMovement(event);
                        }
                    }
                }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;

                case MotionEvent.ACTION_UP: {
                    if (dragging && velocityTracker != null) {
                        lastX = getTouchX(event);
                        lastY = getTouchY(event);
                        velocityTracker.addMovement(event);
                        // 1000 gives pixels per second, the same unit as the scaled minimum fling
                        // velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated before reporting, so a finger moving right
                            // gives a negative velocityX. A fling is reported only when the faster
                            // axis reaches minFlingVelocity.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                    break;
            }
            // Every event is consumed, so the view keeps receiving the rest of the gesture.
            return true;
        }

        float getTouchX(MotionEvent event) {
            return event.getX();
        }

        float getTouchY(MotionEvent event) {
            return event.getY();
        }

        @Override
        public boolean isInProgress() {
            return false;
        }
    }

    /**
     * Follows one pointer through multi-touch, changing only which pointer index the
     * SingleTouchHelper getters read from.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static class MultiTouchHelper extends SingleTouchHelper{
        private int activePointerId = -1; // 第一根接触到屏幕的手指
        private int activePointerIndex = 0; // 该手指的索引

        public MultiTouchHelper(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Masking strips the pointer index bits so POINTER_UP is seen for any finger. The
            // parent switch uses the unmasked action and ignores pointer events.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                       >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // 原先的手指已抬起，找到下一个接触屏幕的手指
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                        lastX = ev.getX(newIndex);
                        lastY = ev.getY(newIndex);
                    }
                    break;
            }
            // Recomputed on every event because indices shift as fingers go down and up.
            // findPointerIndex can return -1, and the getters below then fall back to the primary
            // pointer if reading that index throws.
            activePointerIndex = ev.findPointerIndex(
                    activePointerId != -1 ? activePointerId : 0);
            return super.onTouchEvent(ev);
        }

        @Override
        float getTouchX(MotionEvent event) {
            try {
                return event.getX(activePointerIndex);
            } catch (Exception e) {
                return event.getX();
            }
        }

        @Override
        float getTouchY(MotionEvent event) {
            try {
                return event.getY(activePointerIndex);
            } catch (Exception e) {
                return event.getY();
            }
        }
    }

    /**
     * Each event reaches the ScaleGestureDetector first and then the multi-touch drag logic, so
     * drag handling still runs during a pinch.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static class ScaleGestureHelper extends MultiTouchHelper {
        /**
         * Field initialisers run before the constructor body, so the detector created there
         * already has this listener.
         */
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new GestureScaleListener(this);
        private final ScaleGestureDetector scaleDetector;

        public ScaleGestureHelper(Context context) {
            super(context);
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public boolean isInProgress() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
    }
}
