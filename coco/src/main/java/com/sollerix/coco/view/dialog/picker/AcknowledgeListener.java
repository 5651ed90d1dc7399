/*
 * Resets a QuickDatePicker's end time when the user acknowledges the end-time warning. It reaches
 * the shared picker state through the ConfirmClickListener it was built with. It copies the start
 * instant into endCalendar, adds an offset, and refreshes endTimeText. It then loads the picker's
 * year to minute fields from one of the two calendars and calls setDate so the wheels show those
 * fields.
 */
package com.sollerix.coco.view.dialog.picker;

import android.content.DialogInterface;

import java.util.Calendar;

class AcknowledgeListener implements DialogInterface.OnClickListener{
    final ConfirmClickListener holder;

    AcknowledgeListener(ConfirmClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 把结束时间重新设为开始时间之后，并刷新选择器
        if(!holder.picker.hasDefault){
            // Copies the millisecond value, not the Calendar object, so the add below changes
            // endCalendar only and startCalendar stays as it was.
            holder.picker.endCalendar.setTimeInMillis(holder.picker.startCalendar.getTime().getTime());
            // Without a default, an all-day event ends one day after the start and any other event
            // ends one hour after it; for example, a start of 10:30 gives an end of 11:30.
            if(holder.picker.isAllDay){
                holder.picker.endCalendar.add(Calendar.DATE, 1);
            }else{
                holder.picker.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
            }
            holder.picker.endTimeText.setText(holder.picker.dateFormat.format(holder.picker.endCalendar.getTime()));
            // Loads the wheel fields from the new end time so that the setDate call at the bottom
            // shows it.
            holder.picker.year = holder.picker.endCalendar.get(Calendar.YEAR);
            holder.picker.month = holder.picker.endCalendar.get(Calendar.MONTH);
            holder.picker.day = holder.picker.endCalendar.get(Calendar.DATE);
            holder.picker.hour = holder.picker.endCalendar.get(Calendar.HOUR_OF_DAY);
            holder.picker.minute = holder.picker.endCalendar.get(Calendar.MINUTE);
        }else{
            // With a default set, an all-day offset is one year rather than one day, and the end
            // time is reset the same way whether or not the start is being edited.
            if(!holder.picker.editingStart){
                holder.picker.endCalendar.setTimeInMillis(holder.picker.startCalendar.getTime().getTime());
                if(holder.picker.isAllDay){
                    holder.picker.endCalendar.add(Calendar.YEAR, 1);
                }else{
                    holder.picker.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                }
                holder.picker.endTimeText.setText(holder.picker.dateFormat.format(holder.picker.endCalendar.getTime()));
                holder.picker.year = holder.picker.endCalendar.get(Calendar.YEAR);
                holder.picker.month = holder.picker.endCalendar.get(Calendar.MONTH);
                holder.picker.day = holder.picker.endCalendar.get(Calendar.DATE);
                holder.picker.hour = holder.picker.endCalendar.get(Calendar.HOUR_OF_DAY);
                holder.picker.minute = holder.picker.endCalendar.get(Calendar.MINUTE);
            }else{
                // 选择器回到开始时间
                holder.picker.endCalendar.setTimeInMillis(holder.picker.startCalendar.getTime().getTime());
                if(holder.picker.isAllDay){
                    holder.picker.endCalendar.add(Calendar.YEAR, 1);
                }else{
                    holder.picker.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                }
                holder.picker.endTimeText.setText(holder.picker.dateFormat.format(holder.picker.endCalendar.getTime()));
                // While the start is being edited, the wheel fields come from startCalendar, so
                // the wheels stay on the start time even though the end time was moved.
                holder.picker.year = holder.picker.startCalendar.get(Calendar.YEAR);
                holder.picker.month = holder.picker.startCalendar.get(Calendar.MONTH);
                holder.picker.day = holder.picker.startCalendar.get(Calendar.DATE);
                holder.picker.hour = holder.picker.startCalendar.get(Calendar.HOUR_OF_DAY);
                holder.picker.minute = holder.picker.startCalendar.get(Calendar.MINUTE);
            }
        }
        // Runs after every branch and relies on the five fields having just been loaded above.
        holder.picker.setDate(holder.picker.year, holder.picker.month, holder.picker.day, holder.picker.hour, holder.picker.minute);
    }
}
