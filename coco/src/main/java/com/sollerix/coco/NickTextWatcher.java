/*
 * Keeps the nickname screen's save button in step with the text. In "nick" mode, after each change
 * the button is disabled and greyed when the text equals originalNick, and enabled with white text
 * otherwise; other modes leave the button alone.
 */
package com.sollerix.coco;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class NickTextWatcher implements TextWatcher {

    final NickActivity nickActivity;

    NickTextWatcher(NickActivity nickActivity) {
        this.nickActivity = nickActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if ("nick".equals(this.nickActivity.type)) {
            // Example: with originalNick "Ann", typing "Anna" enables save, and deleting back to
            // "Ann" disables it again; the match is exact and case sensitive.
            if (this.nickActivity.originalNick.equals(editable.toString())) {
                this.nickActivity.saveButton.setEnabled(false);
                this.nickActivity.saveButton.setTextColor(Color.parseColor("#899098"));
            } else {
                this.nickActivity.saveButton.setEnabled(true);
                this.nickActivity.saveButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged have empty bodies.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
                              int before, int count) {

    }


}
