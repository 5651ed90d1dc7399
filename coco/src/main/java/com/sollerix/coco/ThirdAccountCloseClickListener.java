package com.sollerix.coco;

import android.view.View;

// finish with result on click
class ThirdAccountCloseClickListener implements View.OnClickListener {
    final ThirdAccountActivity activity;

    ThirdAccountCloseClickListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen through the activity's result-returning finish.
        activity.finishWithResult();
    }
}
