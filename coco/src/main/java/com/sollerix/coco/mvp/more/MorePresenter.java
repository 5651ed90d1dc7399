package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.widget.ImageView;

/**
 * Actions the more tab hands to its presenter. loadUserInfo is called with skipRefresh=false on
 * creation and with true after a successful login or profile return.
 */
public interface MorePresenter {
    void refreshBirthdayBadge();

    void sync(Context context, ImageView syncIcon);

    void loadUserInfo(Context context, boolean skipRefresh);

    void reportLoginResult(String actionName, ImageView syncIcon);

    void onVipPageOpened();

    void downloadAd();

    void onBirthdayOpened();

    void refreshSyncStatus();

    void unregisterSyncListener();

    void refreshVipStatus();
}
