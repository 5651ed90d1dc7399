/*
 * Orders members by access type, largest first, then by nickname in natural String order.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.entities.ScheduleUser;

import java.util.Comparator;

/**
 * 比较用户的优先级
 */
class MemberOrderComparator implements Comparator<ScheduleUser> {
    final GroupDetailActivity activity;

    MemberOrderComparator(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ScheduleUser user, ScheduleUser other) {
        int type = 0;
        if (user != null && other != null) {
            // Example: types 3 and 1 give -(3-1) = -2, so the type-3 member sorts first.
            type = (int) -(user.getAccessType() - other.getAccessType());
        }

        if (type != 0) {//角色类型不同，按类型从大到小排列
            return type;
        } else {//同一角色，比较他们的昵称
            return user.getNick().compareTo(other.getNick());
        }
    }
}
