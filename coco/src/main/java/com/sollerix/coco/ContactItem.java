package com.sollerix.coco;

/**
 * One row of SelectContact's list: a contact (or a recent group of contacts) with the text shown
 * under its name. Two rows are equal when name, info and id are.
 */
class ContactItem {
	final SelectContact activity;
	final String name;
	final String info;
	final long id;

	ContactItem(SelectContact activity, String name, String info, long id) {
		this.activity = activity;
		this.name = name;
		this.info = info;
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ContactItem)) {
			return false;
		}
		ContactItem other = (ContactItem) o;
		return id == other.id && eq(name, other.name) && eq(info, other.info);
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		return (int) id;
	}
}
