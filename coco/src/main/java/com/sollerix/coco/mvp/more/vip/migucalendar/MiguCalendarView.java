/*
 * Calls the presenter can make on the screen: opening the login prompt or web pages, starting
 * intents, showing the phone input and no-network dialogs, showing toasts, and replacing the list
 * items. MiguCalendarActivity implements it and passes itself to VipPresenter.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;

import java.util.ArrayList;

interface MiguCalendarView {

    void openLoginPromote();

    void openWebViewForResult(Intent intent);

    void showPhoneInputDialog(String defaultMobile);

    void openWebViewIntent(Intent intent);

    void launchIntent(Intent intent);

    void showSupportItems(ArrayList<SupportWeItem> items);

    void showToast(String message);

    void startIntent(Intent intent);

    void showNoNetworkDialog();
}
