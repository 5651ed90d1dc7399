package com.sollerix.android.calendar365.messagebox.messagelist;

/**
 * Contract the presenter drives after each state change; the presenter's constructor calls
 * setPresenter before any other method.
 */
public interface MessageListView<Presenter> {
    void setPresenter(Presenter presenter);
    void setTitle(String title);
    void setActionButton(String text, boolean show);
    void setSelectAllLabel(String label, int color);
    void hideLoading();
    void setLoadingText(String text);
    void refreshList();
    void setMarkReadLabel(String label, boolean enabled);
    void setMarkReadEnabled(boolean flag);
    void setEmptyState(boolean empty);
    void setLoadMoreEnabled(boolean enabled);
    void setEditMode(boolean flag);
}
