/*
 * Click listener that starts RegActivity from PhoneRegActivity for a result. The result comes back
 * to PhoneRegActivity under request code 3.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

class PhoneRegToRegClickListener implements View.OnClickListener {
    final PhoneRegActivity activity;

    PhoneRegToRegClickListener(final PhoneRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent i = new Intent();
        i.setClass(activity, RegActivity.class);
        activity.startActivityForResult(i, 3);
    }
}
