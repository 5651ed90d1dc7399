package com.sollerix.coco.model;

/**
 * A row of a day-grouped schedule list; type tells the kind of row (0: a schedule).
 */
public class ScheduleListEntry {
	private int type;

	public void setType(int type) {
		this.type = type;
	}
}
