/*
 * Orders birthday items by name with String.compareTo, which compares UTF-16 code units; a null
 * name on either side throws.
 */
package com.sollerix.birthday.activity;

import java.util.Comparator;

class NameComparator implements Comparator<BirthdayActivity.BirthdayItem> {
	final BirthdayActivity activity;

	NameComparator(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(BirthdayActivity.BirthdayItem b1, BirthdayActivity.BirthdayItem b2) {
		return b1.name.compareTo(b2.name);
	}

}
