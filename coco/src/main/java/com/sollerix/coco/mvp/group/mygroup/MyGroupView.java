package com.sollerix.coco.mvp.group.mygroup;

import android.graphics.Bitmap;

/**
 * Screen operations the presenter drives.
 */
public interface MyGroupView<Presenter> {
    void showNetworkError();

    void openCreateCalendar();

    /**
     * The meanings of b and i are fixed by the implementation.
     */
    void showLoginPrompt(boolean b, String s, int i, String btnText);

    void updateContactTip();

    void updateCreateTip();

    void showProgress(String s);

    void showContent();

    void showEmpty();

    void showInvitationImage(String title, String content, String s, Bitmap bitmap);

    void hideProgress();

    void setPresenter(Presenter presenter);

    void notifyDataChanged();

    void showLoadingIndicator();
}
