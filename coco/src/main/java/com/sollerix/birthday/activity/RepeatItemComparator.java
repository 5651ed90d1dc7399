package com.sollerix.birthday.activity;

import app.event.model.BirthdayRecord;

import java.util.Comparator;

/**
 * Orders pairs where both records are selected by name, and puts selected records before unselected
 * ones. Pairs of unselected records compare as equal.
 */
class RepeatItemComparator implements Comparator<BirthdayRecord> {
    final ImportRepeatActivity activity;

    RepeatItemComparator(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(BirthdayRecord lhs, BirthdayRecord rhs) {
        int res = 0;

        if (lhs.selected && rhs.selected) {
            res = lhs.name.compareTo(rhs.name);

            // When two selected records share a name, this sets activity.flag as a side effect of
            // sorting.
            if (res == 0) {
                activity.flag = true;
            }
        } else if (lhs.selected != rhs.selected) {
            res = lhs.selected ? -1 : 1;
        }
        return res;
    }
}
