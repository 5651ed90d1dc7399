/*
 * Animator listener for a MonthView animation: when the animation ends it clears the owner's
 * animatorSet and may then ask the owner to expand a week for the stored date. Start, cancel and
 * repeat events do nothing.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.animation.Animator;

import java.util.Calendar;

class AnimationEndListener implements Animator.AnimatorListener {
    final MonthView owner;
    final int actionCode;
    final Calendar date;

    AnimationEndListener(MonthView owner, int actionCode, Calendar date) {
        this.owner = owner;
        this.actionCode = actionCode;
        this.date = date;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.animatorSet = null;
        // An actionCode of -1 ends the animation without expanding a week; any other code is
        // passed on with the date.
        if (actionCode != -1) {
            owner.expandWeek(actionCode, date);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
