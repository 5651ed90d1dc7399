package ui.datepicker;

import android.view.View;

/*
 * ButtonClickListener - click listener that performs no action.
 */
class ButtonClickListener implements View.OnClickListener {

    final ListPickerDialog picker;

    ButtonClickListener(ListPickerDialog listPickerDialog) {
        picker = listPickerDialog;
    }

    /**
     * Clicks are consumed with no effect, and the stored picker is never read in this class.
     */
    @Override
    public void onClick(View view) {
    }

}
