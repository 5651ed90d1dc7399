/*
 * Touch listener for guide overlays that records its key in GuidePrefs when a touch ends with
 * ACTION_UP. It returns false, so the event is not consumed and the view's own touch handling
 * still runs.
 */
package com.sollerix.coco.groupcalendar;

import android.view.MotionEvent;
import android.view.View;

import com.sollerix.coco.preferences.GuidePrefs;

class TipTouchListener implements View.OnTouchListener{

    final GuidePrefs settings;
    final String key;
    TipTouchListener(GuidePrefs settings,String key){
        this.settings=settings;
        this.key=key;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            settings.markGuideShown(key);
        }
        return false;
    }
}
