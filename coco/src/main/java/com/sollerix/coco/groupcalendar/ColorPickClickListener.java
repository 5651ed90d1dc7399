/*
 * Handles a tap on a colour swatch in the create screen. It moves the selection mark from the
 * previous swatch to the tapped one and closes guideDialog. It then stores the chosen colour
 * string as groupColor and paints the group logo as an opaque circle of that colour.
 */
package com.sollerix.coco.groupcalendar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.sollerix.coco.R;

class ColorPickClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    ColorPickClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected swatch does nothing, and the dialog stays open.
        if (activity.selectedColorView == v) {
            return;
        }

        if (activity.selectedColorView != null) {
            CalendarGroupCreate.setColorSelectedFor(activity, activity.selectedColorView, false);
        }
        activity.selectedColorView = (ViewGroup) v;
        CalendarGroupCreate.setColorSelectedFor(activity, activity.selectedColorView, true);
        activity.guideDialog.dismiss();

        // Each swatch's tag must be an Integer index into colorList; for example, tag 2 picks the
        // third colour.
        activity.groupColor = activity.colorList.get((Integer) activity.selectedColorView.getTag());

        ViewCompat.setBackground(activity.findViewById(R.id.group_logo), CalendarGroupCreate.createCircleDrawableFor(activity, Color.parseColor(activity.groupColor), 255));
    }
}
