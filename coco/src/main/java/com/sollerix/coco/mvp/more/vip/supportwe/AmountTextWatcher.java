/*
 * Enables or disables a button after every edit, depending on whether the text parses as a decimal
 * number; the before-change and during-change callbacks do nothing.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class AmountTextWatcher implements TextWatcher {

    final SponsorshipFragment fragment;
    final Button button;

    AmountTextWatcher(SponsorshipFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text disables the button without trying a parse.
        if (s.toString().length() < 1) {
            button.setEnabled(false);
            return;
        }
        try {
            // The parsed value is thrown away and only success counts, so "3.5" enables the button
            // and "3.5x" disables it.
            Double.parseDouble(s.toString());
            button.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            button.setEnabled(false);
        }
    }
}
