/*
 * Wheel listener that refreshes a CustomAlarmDialog's hint text with its current alarm label on
 * every wheel change, but only while the dialog has a schedule.
 */
package com.sollerix.coco.view.dialog.picker;

class CustomAlarmTextListener implements OnWheelChangedListener{
    final CustomAlarmDialog dialog;

    CustomAlarmTextListener(CustomAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (dialog.schedule != null) {
            dialog.hintText.setText(dialog.getAlarmLabel());
        }
    }
}
