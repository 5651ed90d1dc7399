/*
 * Reacts to edits in a field of the group edit screen: every change flags the activity's result,
 * and text of up to 15 characters toggles the save button while longer text is cut back with a
 * notice.
 */
package com.sollerix.coco.groupcalendar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.sollerix.coco.R;

class TextLengthWatcher implements TextWatcher {
    final GroupEditDetailActivity activity;

    TextLengthWatcher(GroupEditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set before the length check, so even an over-long edit marks the result as changed.
        activity.resultCode = 1;
        // Input is capped at 15 characters; longer text is truncated
        if (s.toString().length() <= 15) {
            activity.saveButton.setEnabled(activity.hasContent());
        } else {
            Toast.makeText(activity, R.string.text_length_limit, Toast.LENGTH_SHORT).show();
            activity.editText.setText(s.toString().substring(0, 15));
            // Puts the cursor after the kept text, at index 15.
            activity.editText.setSelection(s.toString().substring(0, 15).length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
