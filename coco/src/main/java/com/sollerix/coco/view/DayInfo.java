package com.sollerix.coco.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The day a DaySubView shows (timeInMillis) and its rows, DayEntry objects in display order.
 */
public class DayInfo {
	public long timeInMillis;
	public List entries = new ArrayList();
}
