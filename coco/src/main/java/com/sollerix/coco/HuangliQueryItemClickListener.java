/*
 * Opens HuangLiDetail for the tapped result day, passing that date as epoch milliseconds under
 * "jiriTime". A null item leads to no action.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.huangli.data.HuangliDay;

import java.util.Calendar;

class HuangliQueryItemClickListener implements AdapterView.OnItemClickListener {
    final HuangliJiRiQuery query;

    HuangliQueryItemClickListener(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HuangliDay day = (HuangliDay) query.resultList.getAdapter().getItem(position);
        if (day != null) {
            // date is encoded as yyyyMMdd
            int dateInteger = day.getDay();
            int dayYear = dateInteger / 10000;
            dateInteger = dateInteger % 10000;
            // For example, 20240315 gives year 2024 and remainder 315, then month 3 - 1 = 2
            // (Calendar's zero-based March) and day 15.
            int dayMonth = dateInteger / 100 - 1;
            int dayDay = dateInteger % 100;

            Calendar cal = Calendar.getInstance();
            // set() leaves hour, minute and second at the current time, so the millis sent carry
            // the current time of day.
            cal.set(dayYear, dayMonth, dayDay);

            Intent intent = new Intent(query, HuangLiDetail.class);
            intent.putExtra("jiriTime", cal.getTimeInMillis());
            query.startActivity(intent);
        }
    }
}
