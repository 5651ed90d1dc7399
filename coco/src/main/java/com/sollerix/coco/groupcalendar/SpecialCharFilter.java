/*
 * Input filter that refuses typed or pasted text unless the given pattern matches it as a whole,
 * showing a short toast and inserting nothing.
 */
package com.sollerix.coco.groupcalendar;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

class SpecialCharFilter implements InputFilter {
    final CalendarGroupCreate activity;
    final Pattern pattern;

    SpecialCharFilter(CalendarGroupCreate activity, Pattern pattern) {
        this.activity = activity;
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int wefwef, int oioi,
            Spanned dest, int start, int end) {
        // Returning null keeps the input as entered; an empty source, as when characters are
        // deleted, always passes.
        if (!TextUtils.isEmpty(source) && !this.pattern.matcher(source.toString()).matches()) {
            Toast.makeText(this.activity, "不能输入特殊字符", Toast.LENGTH_SHORT).show();
            return "";
        }
        return null;
    }
}
