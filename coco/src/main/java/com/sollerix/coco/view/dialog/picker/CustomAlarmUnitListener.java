/*
 * Wheel listener for a CustomAlarmDialog's unit wheel. The selected unit index sets the number
 * range of the value wheel, the value wheel goes back to its first entry when the unit changes,
 * and the hint label is refreshed.
 */
package com.sollerix.coco.view.dialog.picker;

class CustomAlarmUnitListener implements OnWheelChangedListener{
    final CustomAlarmDialog dialog;

    CustomAlarmUnitListener(CustomAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Indices 0, 1 and 2 map to ranges 0–59, 0–23 and 0–365; any other index keeps the current
        // adapter.
        switch (newValue) {
            case 0:
                dialog.valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 59));
                break;
            case 1:
                dialog.valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 23));
                break;
            case 2:
                dialog.valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 365));
                break;
        }
        // setAdapter leaves the selected index untouched, so without this reset an index such as
        // 200 from the 0–365 range would remain after switching to 0–59.
        if (newValue != oldValue) {
            dialog.valueWheel.setCurrentItem(0);
        }
        if (dialog.schedule != null) {
            dialog.hintText.setText(dialog.getAlarmLabel());
        }
    }
}
