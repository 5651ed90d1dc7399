package com.sollerix.coco;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.sollerix.android.calendar365.contact.Contact;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the phone's contacts into SelectContact.contacts, off the main
 * thread, then tells the screen's handler. Without permission or contacts the list stays empty.
 */
class ContactLoaderTask implements Runnable {
	final SelectContact activity;

	ContactLoaderTask(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loading = true;
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID},
					null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			while (cursor != null && cursor.moveToNext()) {
				list.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		SelectContact.contacts = list;
		activity.handler.sendEmptyMessage(0);
	}
}
