package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The hint under the code field shows only while no code is typed.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final VerifyActivity activity;

    VerifyCodeTextWatcher(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hintText.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }
}
