package com.sollerix.coco;

/**
 * One entry of TheImportActivity: its text, its start as epoch milliseconds in a string, whether
 * it is all-day, its type (0 schedule, else to-do) and whether it was imported already.
 */
class ImportItem {
	final TheImportActivity activity;
	private String title;
	private String startTime = "0";
	private boolean allDay;
	private int type;
	private boolean imported;

	ImportItem(TheImportActivity activity) {
		this.activity = activity;
	}

	String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	String getStartTime() {
		return startTime;
	}

	void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	boolean isAllDay() {
		return allDay;
	}

	void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}

	boolean isImported() {
		return imported;
	}

	void setImported(boolean imported) {
		this.imported = imported;
	}
}
