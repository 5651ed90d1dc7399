package com.sollerix.coco;

import com.sollerix.huangli.data.HuangliDay;

import java.util.Comparator;

/**
 * Orders the found days by their day value, earliest first.
 */
class HuangliDateComparator implements Comparator<HuangliDay> {
    final HuangliJiRiQuery query;

    HuangliDateComparator(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public int compare(HuangliDay lhs, HuangliDay rhs) {
        return Integer.compare(lhs.getDay(), rhs.getDay());
    }
}
