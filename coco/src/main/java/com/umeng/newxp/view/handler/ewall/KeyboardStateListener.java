/*
 * Callback that takes one of KeyboardListenRelativeLayout's three state constants.
 */
package com.umeng.newxp.view.handler.ewall;

public interface KeyboardStateListener {
    public void onKeyboardStateChanged(int state);
}
