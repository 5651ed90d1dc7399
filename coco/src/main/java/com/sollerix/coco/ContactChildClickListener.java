package com.sollerix.coco;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.android.calendar365.contact.Contact;

/**
 * A tapped contact of SelectContact is chosen: its name replaces the keyword being typed in the
 * input, followed by the separator. A recent group chooses each of its contacts.
 */
class ContactChildClickListener implements ExpandableListView.OnChildClickListener {
	final SelectContact activity;

	ContactChildClickListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		ContactItem item = (ContactItem) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		// The placeholder row of an empty contact list carries id 0 and chooses nothing.
		if (item == null || item.id == 0) {
			return true;
		}
		activity.selectedItem = item;
		String text = activity.searchInput.getText().toString();
		int last = text.lastIndexOf(SelectContact.separator);
		String kept = last == -1 ? "" : text.substring(0, last + 1);
		String[] names = item.name.split(SelectContact.separator);
		String[] infos = item.info.split(SelectContact.separator, -1);
		StringBuilder added = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			activity.selectedList.add(new Contact(names[i], i < infos.length ? infos[i] : "", (int) item.id));
			added.append(names[i]).append(SelectContact.separator);
		}
		activity.searchInput.setText(kept + added);
		activity.searchInput.setSelection(activity.searchInput.getText().length());
		return true;
	}
}
