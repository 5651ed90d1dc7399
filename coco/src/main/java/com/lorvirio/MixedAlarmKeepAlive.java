package com.lorvirio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * One-pixel activity that MixedAlarmReceiver starts when the screen goes off, so the process
 * keeps running for the alarms; the receiver sends it the "finish" action when the user unlocks.
 */
public class MixedAlarmKeepAlive extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishRequested(getIntent())) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finishRequested(intent);
    }

    private boolean finishRequested(Intent intent) {
        if (intent != null && "finish".equals(intent.getAction())) {
            finish();
            return true;
        }
        return false;
    }
}
