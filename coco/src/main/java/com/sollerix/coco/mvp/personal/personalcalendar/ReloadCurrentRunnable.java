/*
 * Runnable that asks the presenter's view to reload the current month page, which happens only
 * when the list is scrolled to the top.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

class ReloadCurrentRunnable implements Runnable {
    final PersonalCalendarPresenter owner;

    @Override  
    public void run() {
        owner.view.reloadCurrentIfAtTop();
    }

    ReloadCurrentRunnable(PersonalCalendarPresenter owner) {
        this.owner = owner;
    }
}
