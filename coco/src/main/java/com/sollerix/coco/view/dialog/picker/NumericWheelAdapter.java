/*
 * Wheel adapter that serves an inclusive integer range and picks each label's style by the range
 * size. Twelve items get the suffix 月, 24 and 60 are zero-padded, 13 to 31 are padded with the
 * suffix 日, and other sizes get 年. A non-null format string wraps the value instead of the
 * built-in suffix. The plain-numbers flag returns bare values for the 24, 60 and 366 sizes.
 */
package com.sollerix.coco.view.dialog.picker;

import com.sollerix.coco.manager.DateUtil;

public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;

    private int maxValue;

    private String format;
    private boolean plainNumbers = false;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    @Override
    public int getItemCount() {
        // The range is inclusive, so 1 to 31 gives 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getOffsetCount() {
        // Width in characters of the widest magnitude, plus one for a minus sign when the range
        // goes negative: -5 to 12 gives 2 + 1 = 3.
        int maxLength = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue<0?maxLength+1:maxLength;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indices return null.
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            // The style is chosen by item count alone, so any 12-value range is labelled like
            // months.
            if (getItemCount() == 12) {
                return format != null ? String.format(format, value) : value + "月";
            } else if (getItemCount() == 24) {
                if (plainNumbers)
                    return "" + value;
                return format != null ? String.format(format, DateUtil.padTwoDigits(value)) : DateUtil.padTwoDigits(value);
            } else if (getItemCount() == 60) {
                if (plainNumbers)
                    return "" + value;
                return format != null ? String.format(format, DateUtil.padTwoDigits(value)) : DateUtil.padTwoDigits(value);
            } else if (getItemCount() > 12 && getItemCount() < 32) {
                return format != null ? String.format(format, DateUtil.padTwoDigits(value)) : DateUtil.padTwoDigits(value) + "日";
            } else if (getItemCount() == 366) {
                if (plainNumbers)
                    return "" + value;
            } else {
                return format != null ? String.format(format, value) : value + "年";
            }

        }
        return null;
    }

    /**
     * A null format makes getItem use its built-in suffixes or padding.
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Format stays null here, so the branches that ignore plainNumbers use the built-in labels.
     */
    public NumericWheelAdapter(boolean plainNumbers, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.plainNumbers = plainNumbers;
    }
}
