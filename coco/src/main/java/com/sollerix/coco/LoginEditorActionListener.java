/*
 * Lets the keyboard's Done action submit the login form by clicking LoginActivity's loginContainer
 * in code, so the keyboard and a tap take the same path.
 */
package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an action is being performed.
     *
     * @param v        The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     *                 identifier you supplied, or {@link EditorInfo#IME_NULL
     *                 EditorInfo.IME_NULL} if being called due to the enter key
     *                 being pressed.
     * @param event    If triggered by an enter key, this is the event;
     *                 otherwise, this is null.
     * @return Return true if you have consumed the action, else false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed. The enter key, which arrives as IME_NULL, and all
        // other actions return false, leaving them unconsumed for the view's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.loginContainer.performClick();
            return true;
        }
        return false;
    }
}
