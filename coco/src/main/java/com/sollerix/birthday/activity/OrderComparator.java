package com.sollerix.birthday.activity;

import java.util.Comparator;

/**
 * Orders birthday items by days left, soonest first: daysLeft 3 against 10 gives -1, and equal
 * values give 0.
 */
class OrderComparator implements Comparator<BirthdayActivity.BirthdayItem> {
	final BirthdayActivity activity;

	OrderComparator(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(BirthdayActivity.BirthdayItem b1, BirthdayActivity.BirthdayItem b2) {
		int order1 = b1.daysLeft;
		int order2 = b2.daysLeft;
		if (order1 == order2) return 0;
		// Comparing instead of subtracting avoids int overflow for extreme values.
		return (order1 > order2) ? 1 : -1;
	}

}
