/*
 * Forwards each check change of the gesture enable switch to the presenter. The presenter drops
 * changes made during its refresh.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.widget.CompoundButton;

class GestureEnableListener implements CompoundButton.OnCheckedChangeListener {

    final GestureActivity activity;

    GestureEnableListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.presenter.onGestureChecked(isChecked);
    }

}
