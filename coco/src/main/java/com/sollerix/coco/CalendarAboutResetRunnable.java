/*
 * Clears the owner's click counter when run. HiddenDebugClickListener reposts it two seconds after
 * each click.
 */
package com.sollerix.coco;

// reset click counter runnable
class CalendarAboutResetRunnable implements Runnable {
    final CalendarAbout owner;

    CalendarAboutResetRunnable(CalendarAbout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clickCount = 0;
    }
}
