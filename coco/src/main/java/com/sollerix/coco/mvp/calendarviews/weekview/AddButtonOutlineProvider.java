package com.sollerix.coco.mvp.calendarviews.weekview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of the week page's floating add button: its own bounds, so its elevation casts a
 * shadow.
 */
class AddButtonOutlineProvider extends ViewOutlineProvider {
    final WeekViewFragment fragment;

    AddButtonOutlineProvider(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRect(0, 0, view.getWidth(), view.getHeight());
    }
}
