/*
 * Click handler that forwards a tap to the query screen's showDatePicker, passing 1.
 */
package com.sollerix.coco;

import android.view.View;

class HuangliPageClickListener implements View.OnClickListener {
    final HuangliJiRiQuery query;

    HuangliPageClickListener(HuangliJiRiQuery huangliJiRiQuery) {
        this.query = huangliJiRiQuery;
    }

    @Override
    public void onClick(View view) {
        this.query.showDatePicker(1);
    }
}
