package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.ProtectToolsPrefs;

import java.util.List;

/**
 * Sets the gesture password: drawn once (at least 4 cells) and again to confirm. A confirmed
 * pattern is kept as its hash under "gesture_password", the key VerifyGestureActivity reads, and
 * the screen closes with RESULT_OK.
 */
public class CreateGestureActivity extends Activity {

    LockPatternView patternView;
    List<LockPatternView.PatternCell> firstPattern;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screen as VerifyGestureActivity: title bar, grid, status line and one button.
        setContentView(2131427380);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title);
        ((TextView) titleBar.findViewById(R.id.title_text)).setText("设置手势密码");
        titleBar.findViewById(R.id.title_back).setOnClickListener(new CreateGestureCancelListener(this));
        patternView = (LockPatternView) findViewById(R.id.pattern);
        patternView.setTactileFeedbackEnabled(true);
        patternView.setInStealthMode(!new ProtectToolsPrefs(this).isGestureTrack());
        patternView.setOnPatternListener(new CreateGesturePatternListener(this));
        statusText = (TextView) findViewById(R.id.status_text);
        Button resetButton = (Button) findViewById(R.id.btn_forget);
        resetButton.setText("重设");
        resetButton.setOnClickListener(new ResetGestureClickListener(this));
        showStatus(Status.DEFAULT, null);
        MobclickAgent.onEvent(this, "681_CreateGestureActivity_PV");
    }

    /**
     * Sets the hint text and colour. A short first drawing or a failed confirmation shows in
     * ERROR mode and is cleared after 600 ms; a matching confirmation saves the pattern.
     */
    final void showStatus(Status status, List<LockPatternView.PatternCell> pattern) {
        statusText.setText(status.strId);
        statusText.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
            case CORRECT:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                patternView.clearPatternDelayed(600L);
                break;
            case CONFIRMCORRECT:
                saveGesture(pattern);
                break;
        }
    }

    private void saveGesture(List<LockPatternView.PatternCell> pattern) {
        GestureStore.getInstanceAt(getDir("gesture_store", 0)).put("gesture_password", GestureUtils.hashPattern(pattern));
        setResult(RESULT_OK);
        finish();
    }

    /** Drops the first drawing, so the next one starts over. */
    final void resetGesture() {
        firstPattern = null;
        patternView.clearPattern();
        showStatus(Status.DEFAULT, null);
    }

    enum Status {
        DEFAULT(com.sollerix.coco.R.string.create_gesture_default, 2131034225),
        CORRECT(com.sollerix.coco.R.string.create_gesture_correct, 2131034225),
        LESSERROR(com.sollerix.coco.R.string.create_gesture_less_error, 2131034317),
        CONFIRMERROR(com.sollerix.coco.R.string.create_gesture_confirm_error, 2131034317),
        CONFIRMCORRECT(com.sollerix.coco.R.string.create_gesture_confirm_correct, 2131034225);

        private final int strId;
        private final int colorId;

        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }
}
