/*
 * Operations the edit screen asks of its presenter; loadFromIntent is called before start, and the
 * rest follow user actions such as picking a date, toggling reminders or saving.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.content.Intent;

import com.sollerix.coco.d.BasePresenter;

interface EditPresenter extends BasePresenter {
    void loadFromIntent(Intent intent);

    void pickDate();

    void onDateSet(boolean isLunar, int year, int month, int day);

    void toggleRemind(int remind, boolean isChecked);

    void saveCommemoration(String name);

    void deleteCommemoration();

    void cancel();
}
