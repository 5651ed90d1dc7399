package com.sollerix.coco.landray.landrayselectuser;

import android.content.Intent;

import com.sollerix.coco.base.BaseView;

import java.util.List;

/**
 * The screen that picks enterprise users as participants, and its presenter.
 */
public interface LandraySelectUserContract {

    interface SelectUserView<T> extends BaseView<T> {
        void setOkEnabled(boolean enabled);

        void showOkButton();

        void confirmExit();

        void showUserList();

        void showNoUserView();

        void jumpToShare(Intent intent);

        void setResultCode(int resultCode);

        void showToast(String str);

        void closeActivity();
    }

    interface SelectUserPresenter {
        List<SelectableUser> getUsers();

        int getSelectAllIcon();

        String getPromptText();

        void onUserClick(int position);

        void onSelectAllClick();

        void onOkClick();

        void onWeixinClick();

        void onBackClick();
    }
}
