/*
 * Orders delete items by name with String.compareTo, which compares UTF-16 code units, so case
 * matters. A null name throws NullPointerException.
 */
package com.sollerix.birthday.activity;

import java.util.Comparator;

class DeleteItemNameComparator implements Comparator<DeleteBirthdayActivity.DeleteItem> {

	@Override
	public int compare(DeleteBirthdayActivity.DeleteItem deleteItem, DeleteBirthdayActivity.DeleteItem anotherDeleteItem) {
		String name1 = deleteItem.name;
		String name2 = anotherDeleteItem.name;
		return name1.compareTo(name2);
	}
	
	final DeleteBirthdayActivity.Sorter owner;
	
	DeleteItemNameComparator(DeleteBirthdayActivity.Sorter owner)
	{
		this.owner = owner;
	}
}
