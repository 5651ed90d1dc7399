/*
 * Contract through which the presenter drives the screen. It covers the network error, loading,
 * empty and content states, login prompts, help and progress dialogs, sharing an invitation, and
 * redrawing the list. The Presenter type parameter is the type that setPresenter receives.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.graphics.Bitmap;

public interface MyGroupView<Presenter> {
    void showNetworkError();

    void openCreateCalendar();

    /**
     * With forResult the login screen answers to onActivityResult under requestCode.
     */
    void showLoginPrompt(boolean forResult, String hint, int requestCode, String pendingActionName);

    void showContactHelp();

    void showCreateHelp();

    void showProgress(String message);

    void showContent();

    void showEmpty();

    void shareInvitation(String link, String title, String content, Bitmap image);

    void hideProgress();

    void setPresenter(Presenter presenter);

    /**
     * Called after the presenter's lists change, so the view can ask getItems again.
     */
    void notifyDataChanged();

    void showLoadingIndicator();
}
