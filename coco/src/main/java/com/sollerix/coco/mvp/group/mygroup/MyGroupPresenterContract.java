package com.sollerix.coco.mvp.group.mygroup;

import android.view.View;

import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;

import java.util.List;

/**
 * What the group tab asks of its presenter (MyGroupPresenter).
 */
public interface MyGroupPresenterContract {
    void loadData();

    void showLoginPromptForShare();

    void loadCalendarsIfLoggedIn();

    void inviteRecentContacts();

    void release();

    void createCalendar();

    void refresh();

    void reloadLocal();

    List<MyGroupListItemBase> getItems();

    void hideContactTip(View view);

    boolean isTipShown(String key);

    void applyForManager(long cid);

    void hideCreateTip(View view);
}
