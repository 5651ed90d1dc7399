package com.sollerix.coco.view;

/**
 * One row of a DaySubView: its kind (type, which picks the row's dot or icon and text style),
 * its text with an optional prefix, and its own dot colour when hasColor is set.
 */
public class DayEntry {
	public int type;
	public String content;
	public String prefix;
	public boolean hasColor;
	public int color;
}
