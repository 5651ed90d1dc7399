/*
 * Confirms the print selection. If at least one entry in the activity's selected array is true,
 * the whole array is returned as "state" with RESULT_OK and the screen closes. Otherwise a toast
 * asks for at least one calendar.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 选择打印数据_确定
 */
class PrintSelectConfirmListener implements View.OnClickListener {
    final SelectPrintDataActivity activity;

    PrintSelectConfirmListener(SelectPrintDataActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        int found = 0;
        int length = this.activity.selected.length;
        // The loop stops at the first true entry. For {false, true, false} it stops at index 1.
        for (int index = 0; index < length; index++) {
            if (this.activity.selected[index]) {
                found = 1;
                break;
            }
        }
        if (found != 0) {
            Intent intent = new Intent();
            intent.putExtra("state", this.activity.selected);
            // The whole selection array goes back to the caller.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            return;
        }
        // This is reached for an empty array or an array of all false values, and the screen stays
        // open.
        Toast.makeText(this.activity, "请至少选择一个日历", Toast.LENGTH_LONG).show();
    }
}
