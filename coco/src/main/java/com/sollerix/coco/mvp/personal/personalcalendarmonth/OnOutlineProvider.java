package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives the month page's control panel an outline of its own bounds, so its elevation casts a
 * shadow even though the panel has no opaque background.
 */
class OnOutlineProvider extends ViewOutlineProvider {
    final PersonalCalendarMonthFragment fragment;

    OnOutlineProvider(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRect(0, 0, view.getWidth(), view.getHeight());
    }
}
