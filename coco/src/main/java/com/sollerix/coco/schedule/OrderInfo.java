package com.sollerix.coco.schedule;

/** The user's order ("o") for an event; an id of 0 means the user has not enrolled. */
class OrderInfo {
	final HuodongScheduleActivity activity;
	long id;
	int status;

	OrderInfo(HuodongScheduleActivity activity) {
		this.activity = activity;
	}
}
