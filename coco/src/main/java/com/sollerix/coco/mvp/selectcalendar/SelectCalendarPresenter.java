/*
 * Actions the select-calendar view forwards to its presenter. start() comes from BasePresenter,
 * and the activity calls restoreSelection before it.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.Intent;

import com.sollerix.coco.d.BasePresenter;

interface SelectCalendarPresenter extends BasePresenter {

    void onBackPressed();

    void onCreateCalendarClick();

    void onLoginHintClick();

    void restoreSelection(Intent intent);

    void selectItem(int position);

    void onCalendarCreated(Intent data);

    void onLoginSuccess(Intent intent);
}
