/*
 * Orders delete items by ascending index using subtraction. For example, indexes 5 and 2 give 3,
 * so the item with index 2 sorts first.
 */
package com.sollerix.birthday.activity;

import java.util.Comparator;

class IndexComparator implements Comparator<DeleteBirthdayActivity.DeleteItem> {

	@Override
	public int compare(DeleteBirthdayActivity.DeleteItem deleteItem, DeleteBirthdayActivity.DeleteItem anotherDeleteItem) {
		int index1 = deleteItem.index;
		int index2 = anotherDeleteItem.index;
		return index1 - index2;
	}
	
	final DeleteBirthdayActivity.Sorter owner;
	
	IndexComparator(DeleteBirthdayActivity.Sorter owner)
	{
		this.owner = owner;
	}
}
