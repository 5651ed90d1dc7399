package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.widget.ImageView;

/**
 * Actions the more tab hands to its presenter. loadUserInfo is called with refresh=false on
 * creation and with true after a successful login or profile return.
 */
public interface MorePresenter {
    void loadData();

    void openAccount(Context context, ImageView avatarView);

    void loadUserInfo(Context context, boolean refresh);

    void showAccountState(String hint, ImageView avatarView);

    void openVipPage();

    void startSync();

    void openBirthday();

    void finishSync();

    void refreshVipStatus();
}
