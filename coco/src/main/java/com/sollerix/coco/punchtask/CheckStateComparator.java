package com.sollerix.coco.punchtask;

import java.util.Comparator;

/**
 * Puts tasks checked today last and the rest newest first.
 */
class CheckStateComparator implements Comparator<TaskItem> {
	@Override
	public int compare(TaskItem lhs, TaskItem rhs) {
		if(lhs != null && rhs != null) {
			// When both tasks are checked today, or neither is, they are ordered by
			// creation time.
			boolean lhsToday = PunchTaskManager.isTodayDate(lhs.getCheckDate());
			boolean rhsToday = PunchTaskManager.isTodayDate(rhs.getCheckDate());
			if(lhsToday && !rhsToday){
				return 1;
			}else if(rhsToday && !lhsToday){
				return -1;
			}else{
				if(lhs.getCreateTime() > rhs.getCreateTime()) {
					return -1;
				} else if(lhs.getCreateTime() < rhs.getCreateTime()){
					return 1;
				}
			}
		}
		return 0;
	}
}
