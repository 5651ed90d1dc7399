package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts downloaded tab artwork on the discovery tab: the icon itself and the corner mark over it.
 */
public class TabIconLoader {

    public static void apply(ImageView icon, ImageView mark, Drawable normalIcon, Drawable cornerIcon, Context context) {
        if (icon != null && normalIcon != null) {
            icon.setImageDrawable(normalIcon);
        }
        if (mark != null && cornerIcon != null) {
            mark.setImageDrawable(cornerIcon);
            mark.setVisibility(View.VISIBLE);
        }
    }
}
