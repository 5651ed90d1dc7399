/*
 * Interface for turning a numeric position into the label text shown for it.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

public interface HourLabelProvider {
    String format(int position);
}
