/*
 * Cancels phone registration: hides the soft keyboard tied to the phone input, then finishes the
 * activity.
 */
package com.sollerix.coco;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PhoneRegCancelListener implements View.OnClickListener
{

    PhoneRegCancelListener(PhoneRegActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The keyboard is hidden before finish so it does not stay up; a null manager just skips
        // that step.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        if(inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0);
        activity.finish();
    }

    final PhoneRegActivity activity;
}
