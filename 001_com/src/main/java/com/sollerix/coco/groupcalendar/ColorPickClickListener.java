package com.sollerix.coco.groupcalendar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

class ColorPickClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    ColorPickClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    /**
     * Selects the tapped color swatch and updates the preview; tapping the swatch already selected
     * changes nothing.
     */
    @Override
    public void onClick(View v) {
        if (activity.selectedColorItem == v) {
            return;
        }

        if (activity.selectedColorItem != null) {
            activity.setColorItemSelected(activity.selectedColorItem, false);
        }
        activity.selectedColorItem = (ViewGroup) v;
        activity.setColorItemSelected(activity.selectedColorItem, true);
        activity.colorPopup.dismiss();

        // Each swatch's tag holds its Integer index into the color list.
        activity.selectedColor = activity.colorList.get((Integer) activity.selectedColorItem.getTag());

        ViewCompat.setBackground(activity.colorPreview, activity.createColorDrawable(Color.parseColor(activity.selectedColor), 255));
    }
}
