package com.sollerix.coco;

import com.sollerix.coco.manager.SplashAdManager;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;

class IntroBannerCallback implements SplashAdManager.OnAdFinishedListener {

    final MainTab mainTab;

    IntroBannerCallback(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void onFinished(boolean isFinish) {
        PersonalCalendarFragment personalCalendarFragment = (PersonalCalendarFragment) this.mainTab.fragments[this.mainTab.personalTab];
        if (personalCalendarFragment.isAdded()) {
            personalCalendarFragment.onSplashAdFinished();
        }
    }


}
