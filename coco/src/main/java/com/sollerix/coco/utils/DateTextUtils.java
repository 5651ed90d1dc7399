package com.sollerix.coco.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;

import com.sollerix.android.calendar365.calendar.a.Note;

/**
 * Text of a to-do as the widgets show it: the title cut with an ellipsis so that, at the given
 * text size, it fits the given width in pixels.
 */
public class DateTextUtils {

    public static String buildEllipsizedText(Context context, Note note, float textSizeSp, int widthPx) {
        String title = note.getTitle() == null ? "" : note.getTitle();
        if (widthPx <= 0) {
            return title;
        }
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        return TextUtils.ellipsize(title, paint, widthPx, TextUtils.TruncateAt.END).toString();
    }
}
