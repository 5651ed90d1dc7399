package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 grid on which the gesture password is drawn. A drawing starts on a cell, passes over
 * further cells (each taken once) and ends when the finger lifts; the listener then gets the
 * cells in the order they were reached. Cell indexes run 0 to 8, row by row.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternDetected(List<PatternCell> pattern);
    }

    /** One grid cell; the nine instances are shared, so a pattern compares cell by cell. */
    public static class PatternCell {
        private static final PatternCell[] CELLS = new PatternCell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new PatternCell(i);
            }
        }

        private final int index;

        private PatternCell(int index) {
            this.index = index;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row * 3 + column];
        }

        public int getIndex() {
            return index;
        }

        public int getRow() {
            return index / 3;
        }

        public int getColumn() {
            return index % 3;
        }
    }

    private final List<PatternCell> pattern = new ArrayList<PatternCell>();
    private final boolean[] selected = new boolean[9];
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /** In stealth mode the drawing is not shown, only the empty grid. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /** Shows the current drawing in the given mode, ERROR in red. */
    public void setPattern(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 9; i++) {
            selected[i] = false;
        }
        displayMode = DisplayMode.DEFAULT;
        drawing = false;
        invalidate();
    }

    public void clearPatternDelayed(long delayMillis) {
        postDelayed(new ClearPatternRunnable(this), delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellSize() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * column + cellSize() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * row + cellSize() / 2f;
    }

    private float radius() {
        return cellSize() / 4f;
    }

    /** The cell whose circle holds the point, or null between cells. */
    private PatternCell cellAt(float x, float y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (GestureUtils.isInsideCircle(x, y, radius(), centerX(column), centerY(row), 0)) {
                    return PatternCell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(PatternCell cell) {
        if (cell == null || selected[cell.getIndex()]) {
            return;
        }
        selected[cell.getIndex()] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                drawing = true;
                addCell(cellAt(touchX, touchY));
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCell(cellAt(touchX, touchY));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = displayMode == DisplayMode.ERROR ? Color.RED : Color.rgb(0x3d, 0xa8, 0xf5);
        float radius = radius();
        cellPaint.setStrokeWidth(radius / 8f);
        pathPaint.setStrokeWidth(radius / 4f);
        pathPaint.setColor(color);
        boolean showDrawing = !inStealthMode;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = showDrawing && selected[row * 3 + column];
                cellPaint.setColor(on ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, cellPaint);
                if (on) {
                    canvas.drawCircle(centerX(column), centerY(row), radius / 3f, pathPaint);
                }
            }
        }
        if (!showDrawing || pattern.isEmpty()) {
            return;
        }
        path.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            PatternCell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            } else {
                path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
        }
        if (drawing) {
            path.lineTo(touchX, touchY);
        }
        canvas.drawPath(path, pathPaint);
    }
}
