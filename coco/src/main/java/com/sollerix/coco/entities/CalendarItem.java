/*
 * Pairs one date with the info items shown for it; copy clones the Calendar but shares the item
 * objects themselves.
 */
package com.sollerix.coco.entities;

import com.sollerix.coco.InfoList.InfoItem;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarItem {
	public Calendar calendar;
	public ArrayList<InfoItem> items;

	public CalendarItem() {
		this.items = new ArrayList<InfoItem>();
	}

	public CalendarItem copy() {
		CalendarItem tmp = new CalendarItem();
		// calendar must be set before copy is called, or calling clone on it throws
		// NullPointerException.
		tmp.calendar = (Calendar) calendar.clone();
		for (int i = 0; i < this.items.size(); i++)
			tmp.items.add(this.items.get(i));
		return tmp;
	}
}
