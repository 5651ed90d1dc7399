/*
 * Adapts the view switcher's completion callback to an ActionCallback. When no callback is given,
 * the switch finishes with no follow-up action.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.AnimatedViewSwitcher;

/**
 * Forwards the view switcher's callback to the given action callback, if any.
 */
class SwitchCallbackForwarder implements AnimatedViewSwitcher.SwitchCallback {
    final PersonalCalendarFragment fragment;
    final PersonalCalendarFragmentView.ActionCallback callback;

    SwitchCallbackForwarder(PersonalCalendarFragment fragment, PersonalCalendarFragmentView.ActionCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void callback() {
        if (callback != null) {
            callback.callback();
        }
    }
}
