/*
 * Caps the schedule description at 3000 characters and marks it as edited. beforeTextChanged keeps
 * the incoming sequence in lastText. afterTextChanged checks that length against the limit, trims
 * any overflow that ends at the caret, rewrites the field and shows a notice dialog. On the first
 * edit it also sets activity.changed and recolors and enables the save view.
 */
package com.sollerix.coco.schedule;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.sollerix.coco.view.CustomDialog;

class DescriptionTextWatcher implements TextWatcher {

    final ScheduleDescriptionActivity activity;

    private CharSequence lastText;

    int selectionStart;
    int selectionEnd;

    DescriptionTextWatcher(ScheduleDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.descriptionEdit.getSelectionStart();
        selectionEnd = activity.descriptionEdit.getSelectionEnd();
        if (lastText.length() > 3000) {
            // Removes the overflow just before the caret. For example, with lastText length 3010
            // and selectionStart 120, the range from 110 to selectionEnd is deleted.
            s.delete(selectionStart - (lastText.length() - 3000), selectionEnd);
            int tempSelection = selectionStart;
            activity.descriptionEdit.setText(s);
            activity.descriptionEdit.setSelection(tempSelection);
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("字数上限3000字");
            builder.setPositiveButton("我知道了", null);
            builder.create().show();
        }
        // Only an edit made while changed is still false gets here, so the save view is restyled
        // once.
        if (!activity.changed) {
            activity.changed = true;
            TextView saveButton = (TextView) activity.findViewById(2131232612);
            saveButton.setTextColor(activity.getResources().getColorStateList(2131034353));
            saveButton.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
