/*
 * Finishes the query activity when the close view is clicked, returning to the screen below it.
 */
package com.sollerix.coco;

import android.view.View;

class HuangliQueryCloseClickListener implements View.OnClickListener {
    final HuangliJiRiQuery query;

    HuangliQueryCloseClickListener(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public void onClick(View v) {
        query.finish();
    }
}
