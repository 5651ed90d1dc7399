/*
 * Runnable that starts the owning MonthView's animatorSet, which must already be set when run
 * executes.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

class ViewAnimatorStarter implements Runnable {
    final MonthView owner;

    ViewAnimatorStarter(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.animatorSet.start();
    }
}
