package com.umeng.newxp.view.largeimage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the gallery: auto-scroll pauses while a finger is down, and every event is
 * also handed to the listener set from outside.
 */
class GalleryTouchListener implements View.OnTouchListener {
    final LargeGallery gallery;

    GalleryTouchListener(LargeGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gallery.paused = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gallery.paused = false;
                break;
            default:
                break;
        }
        return gallery.externalTouchListener != null && gallery.externalTouchListener.onTouch(v, event);
    }
}
