/*
 * Presenter contract: load fetches missed alarms, and dismiss clears them.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

public interface MissedAlarmPresenter {
    void load();

    void dismiss();
}
