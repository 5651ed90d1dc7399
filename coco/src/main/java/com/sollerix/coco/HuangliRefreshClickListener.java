/*
 * Click handler that forwards a tap to the query screen's showTypePicker and holds no state of its
 * own.
 */
package com.sollerix.coco;

import android.view.View;

class HuangliRefreshClickListener implements View.OnClickListener {
    final HuangliJiRiQuery query;

    HuangliRefreshClickListener(HuangliJiRiQuery huangliJiRiQuery) {
        this.query = huangliJiRiQuery;
    }

    @Override
    public void onClick(View view) {
        this.query.showTypePicker();
    }
}
