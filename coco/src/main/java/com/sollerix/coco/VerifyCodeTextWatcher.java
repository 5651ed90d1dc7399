package com.sollerix.coco;

import android.text.Editable;
import android.view.View;

/**
 * The hint under the code field shows only while no code is typed.
 */
class VerifyCodeTextWatcher extends AfterTextWatcher {
    final VerifyActivity activity;

    VerifyCodeTextWatcher(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hintText.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }
}
