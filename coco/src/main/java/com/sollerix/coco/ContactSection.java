package com.sollerix.coco;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of SelectContact's list (recent selections or all contacts).
 */
class ContactSection {
	final SelectContact activity;
	final int titleRes;
	final int index;
	int icon;
	final List<ContactItem> items = new ArrayList<ContactItem>();

	ContactSection(SelectContact activity, int titleRes, int index) {
		this.activity = activity;
		this.titleRes = titleRes;
		this.index = index;
	}

	void addItem(ContactItem item) {
		items.add(item);
	}

	void setIcon(int icon) {
		this.icon = icon;
	}
}
