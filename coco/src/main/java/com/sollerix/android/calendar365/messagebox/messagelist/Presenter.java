package com.sollerix.android.calendar365.messagebox.messagelist;

import com.sollerix.android.calendar365.messagebox.Message;

import java.util.List;

/**
 * Presenter half of the message box screen's contract (the view half is MessageListView).
 */
public interface Presenter {
    void toggleSelect(Message item);
    boolean isEditMode();
    void refresh();
    void loadMore();
    void markAllRead();
    void markSelectedRead();
    void deleteSelected();
    void selectAll(boolean selectAll);
    List<Message> getMessages();
    void toggleSelectAll();
    Message findMessage(long mid);
    void setEditMode(boolean b);
    void openMessage(Message mt);
    void markMessage(Message msg, int acceptType);
}
