/*
 * Calls the query screen's showDatePicker with argument 0 on click; the picker's behavior lives in
 * that method.
 */
package com.sollerix.coco;

import android.view.View;

class HuangliQueryTodayClickListener implements View.OnClickListener {
    final HuangliJiRiQuery query;

    HuangliQueryTodayClickListener(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public void onClick(View v) {
        query.showDatePicker(0);
    }
}
