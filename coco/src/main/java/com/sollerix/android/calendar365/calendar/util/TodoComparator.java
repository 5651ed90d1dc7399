/*
 * Orders notes that share a state by deadline, then priority, then modification time, and puts
 * state 1 after any other state.
 */
package com.sollerix.android.calendar365.calendar.util;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.coco.nd.DateUtils;

import java.util.Comparator;

public class TodoComparator implements Comparator<Note> {

	public TodoComparator() {
	}

	@Override
	public int compare(Note n1, Note n2) {
		//除了有效状态其他的之间的顺序不改变

		if (n1.getState() == n2.getState()) {
			// A deadline of time 0 sorts after any real deadline, and deadlines on the same day (a
			// day count of 0) fall through to priority even if their times differ.
			if (n1.getDeadline().getTime() != n2.getDeadline().getTime()) {
				if (n1.getDeadline().getTime() == 0)
					return 1;
				else if (n2.getDeadline().getTime() == 0)
					return -1;
				else if (DateUtils.getDaysBetweenDates(n1.getDeadline(),n2.getDeadline()) > 0)
					return -1;
				else if (DateUtils.getDaysBetweenDates(n1.getDeadline(),n2.getDeadline()) < 0)
					return 1;
				else
				{
					if(n1.getPriority() == n2.getPriority() ) {
						if (n1.getModified().before(n2.getModified())) {
							return 1;
						} else if (n1.getModified().after(n2.getModified())) {
							return -1;
						} else
							return 0;
					}
					else
					{
						// Higher priority first: priorities 2 and 1 give 1 − 2 = −1, which puts n1
						// ahead; among equal priorities, the later modified note comes first.
						return n2.getPriority() - n1.getPriority();

					}
				}
			} else {
				if(n1.getPriority() == n2.getPriority() ) {
					if (n1.getModified().before(n2.getModified())) {
						return 1;
					} else if (n1.getModified().after(n2.getModified())) {
						return -1;
					} else
						return 0;
				}
				else
				{
					return n2.getPriority() - n1.getPriority();

				}


			}

		} else if (n1.getState() == 1)
			return 1;
		else if (n2.getState() == 1)
			return -1;
		// Two different states, neither of them 1, compare equal.
		return 0;
	}

}
