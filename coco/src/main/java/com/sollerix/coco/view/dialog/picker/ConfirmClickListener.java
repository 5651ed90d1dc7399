/*
 * Commits a QuickDatePicker selection when its confirm view is tapped. It copies the wheel values
 * into the picker's fields, dismisses the picker and notifies its listener. When the end time is
 * not after the start time, it shows a warning dialog instead, whose AcknowledgeListener resets
 * the end time.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class ConfirmClickListener implements View.OnClickListener{
    final QuickDatePicker picker;

    ConfirmClickListener(QuickDatePicker picker){
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // With unsetFlag set, the start and end times are not compared at all.
        if(picker.unsetFlag){
            picker.year = picker.getYear();
            picker.month = picker.getMonth();
            picker.day = picker.getDay();
            picker.hour = picker.getHour();
            picker.minute = picker.getMinute();

            picker.dismiss();
            if (picker.listener != null) {
                picker.listener.onPicked(picker);
            }
        }else{
            // Compares whole seconds, so an end less than one second after the start counts as
            // equal and is rejected.
            if(picker.startCalendar.getTime().getTime() / 1000
                    < picker.endCalendar.getTime().getTime() / 1000){
                // 如果开始时间早于结束时间
                picker.year = picker.getYear();
                picker.month = picker.getMonth();
                picker.day = picker.getDay();
                picker.hour = picker.getHour();
                picker.minute = picker.getMinute();

                // The fields are loaded before dismiss and the callback, so onPicked reads the
                // chosen values.
                picker.dismiss();
                if (picker.listener != null) {
                    picker.listener.onPicked(picker);
                }
            }else{
                // 如果结束时间早于或等于开始时间，弹出对话框提示
                CustomDialog.Builder builder = new CustomDialog.Builder(picker.context);
                builder.setTitle("结束时间有问题哦");
                builder.setMessage("结束时间不能早于或等于开始时间");
                // The warning leaves the picker open; its button handler gets this listener so it
                // can reach the picker.
                builder.setPositiveButton("我知道了", new AcknowledgeListener(this));
                CustomDialog dialog = builder.create();
                dialog.show();
            }
        }
    }
}
