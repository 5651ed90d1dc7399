package com.sollerix.coco.punchtask;

import java.util.Comparator;

/**
 * Puts tasks checked today last and the rest newest first.
 */
class CheckStateComparator implements Comparator<TaskItem> {
	@Override
	public int compare(TaskItem lhs, TaskItem rhs) {
		if(lhs != null && rhs != null) {
			// When both tasks are checked today this returns 1 both ways, which breaks the
			// Comparator contract; sorting may misbehave.
			if(PunchTaskManager.isTodayDate(lhs.getCheckDate())){
				return 1;
			}else if(PunchTaskManager.isTodayDate(rhs.getCheckDate())){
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
