/*
 * Orders messages for display: an unread message with id -100 comes first, then the rest by date
 * from newest to oldest.
 */
package com.sollerix.android.calendar365.messagebox;

import java.util.Comparator;

class MessageComparator implements Comparator<Message> {
		final MessageManager manager;
		
		MessageComparator(MessageManager manager) {
			this.manager = manager;
		}
		
		public int compare(Message object1, Message object2) {
			if(!object1.isRead() && object1.getId() == -100) return -1;
			if(!object2.isRead() && object2.getId() == -100) return 1;
	        return Long.compare(object2.getDate().getTime(), object1.getDate().getTime());
		}
	}
