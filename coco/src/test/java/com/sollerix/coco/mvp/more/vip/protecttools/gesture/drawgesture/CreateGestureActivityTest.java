package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Gesture lock: drawing the pattern twice keeps its hash where VerifyGestureActivity reads it. */
@RunWith(RobolectricTestRunner.class)
public class CreateGestureActivityTest {

    /** Drags a finger through the given cells (0-8, row by row) of the 3x3 grid. */
    static void draw(LockPatternView view, int... cells) {
        if (view.getWidth() == 0) {
            view.layout(0, 0, 300, 300);
        }
        float cell = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = view.getPaddingLeft() + cell * (cells[i] % 3) + cell / 2;
            float y = view.getPaddingTop() + cell * (cells[i] / 3) + cell / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static List<LockPatternView.PatternCell> cells(int... indexes) {
        List<LockPatternView.PatternCell> list = new ArrayList<>();
        for (int i : indexes) {
            list.add(LockPatternView.PatternCell.of(i / 3, i % 3));
        }
        return list;
    }

    private static byte[] saved(Activity a) {
        return GestureStore.getInstanceAt(a.getDir("gesture_store", 0)).get("gesture_password");
    }

    @Test
    public void confirmedPatternIsSavedAndScreenCloses() {
        CreateGestureActivity a = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        draw(a.patternView, 0, 1, 2, 5);
        draw(a.patternView, 0, 1, 2, 5);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertTrue(GestureUtils.matchesPattern(cells(0, 1, 2, 5), saved(a)));
        assertFalse(GestureUtils.matchesPattern(cells(0, 1, 2, 4), saved(a)));
    }

    @Test
    public void shortOrDifferentDrawingsAreRefused() {
        CreateGestureActivity a = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        TextView status = a.findViewById(R.id.status_text);
        draw(a.patternView, 0, 1, 2); // fewer than 4 cells
        assertNull(a.firstPattern);
        assertEquals(a.getString(R.string.create_gesture_less_error), status.getText().toString());
        draw(a.patternView, 0, 4, 8, 7);
        draw(a.patternView, 7, 8, 4, 0); // same cells, other order
        assertEquals(a.getString(R.string.create_gesture_confirm_error), status.getText().toString());
        assertFalse(a.isFinishing());
        assertNull(saved(a));
        // the reset button starts over: the next drawing is a first drawing again
        a.findViewById(R.id.btn_forget).performClick();
        assertNull(a.firstPattern);
    }
}
