/*
 * Declares an empty marker interface: it has no methods, fields or constants.
 */
package com.sollerix.android.calendar365.calendar;

public interface CalendarMarker {
}
