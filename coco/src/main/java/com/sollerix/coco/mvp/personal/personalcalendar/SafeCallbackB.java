package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.AnimatedViewSwitcher;

// Forwards the view switcher's callback to the given action callback, if any.
class SafeCallbackB implements AnimatedViewSwitcher.SwitchCallback {
    final PersonalCalendarFragment fragment;
    final PersonalCalendarFragmentView.ActionCallback callback;

    SafeCallbackB(PersonalCalendarFragment fragment, PersonalCalendarFragmentView.ActionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void callback() {
        // Null is accepted at construction, so this check keeps the switch callback from throwing.
        if (callback != null) {
            callback.callback();
        }
    }
}
