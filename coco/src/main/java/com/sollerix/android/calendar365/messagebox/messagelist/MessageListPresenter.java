/*
 * Holds the message screen's state and drives a MessageListView: the loaded messages, the
 * edit-mode and select-all flags, and whether paging is finished. After each change it pushes
 * labels, button states and a redraw to the view. The constructor registers itself with the view
 * and starts the first load at once, so the view must accept calls before the presenter exists.
 * The first load runs on an io thread and its result is applied on the main thread. The other
 * methods change the same list directly and write through to MessageManager.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.funambol.util.r;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.MessageManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListPresenter implements Presenter {
    MessageListView view;
    MessageManager repository;
    MessageBoxSync settings;
    /**
     * Returned as-is by getMessages, so callers share this very list.
     */
    List<Message> messages;
    boolean editMode = false;
    /**
     * Becomes true when the first load completes or when a page returns fewer than 50 messages;
     * loadMore does nothing while it is set.
     */
    boolean loadedAll = false;
    boolean allSelected = false;

    public MessageListPresenter(MessageManager repo, MessageBoxSync settings, MessageListView view) {
        this.repository = repo;
        this.settings = settings;
        this.view = view;

        this.view.setPresenter(this);

        messages = new ArrayList<>();

        loadMessages();
        loadTitleAndButtons();
    }

    private void loadTitleAndButtons() {
        view.setTitle("我的消息");
        view.setSelectAllLabel("", 2131165379);
        view.setActionButton("", false);
    }

    /**
     * Clears the list, then rebuilds it from the recent local messages followed by messages
     * fetched remotely since the stored timestamp.
     */
    private synchronized void loadMessages() {
        messages.clear();
        view.setLoadMoreEnabled(false);
        view.setLoadingText("加载中...");
        Observable.<List<Message>>create(emitter -> {
            if (emitter.isDisposed()) {
                return;
            }
            List<Message> allMessages = new ArrayList<>();
            List<Message> localMessages = repository.loadRecent();
            allMessages.addAll(localMessages);
            List<Message> newMessages = repository.fetchRemoteMessages(settings.getMyMessageTimestamp());
            allMessages.addAll(newMessages);
            emitter.onNext(allMessages);
            // Completion is signalled only when fewer than 50 local messages came back. With 50 or
            // more, loadedAll stays false and loadMore can page older messages.
            if (localMessages.size() < 50) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(msgs -> {
            for (Message msg : msgs) {
                // Messages for which r.a on their text returns true are left out.
                if (!r.a(msg.getMessage())) {
                    messages.add(msg);
                }
            }

            // Local and remote results are simply concatenated, so their order comes only from the
            // repository comparator.
            Collections.sort(messages, repository.getComparator());

            view.setEditMode(false);
            view.setActionButton("编辑", messages.size() > 0);
            view.setSelectAllLabel("", 2131165379);

            view.setEmptyState(messages.size() <= 0);
            view.refreshList();
            view.hideLoading();
        }, err -> {
            view.setEmptyState(messages.size() <= 0);
            view.refreshList();
            view.hideLoading();
        }, () -> {
            loadedAll = true;
            view.setLoadMoreEnabled(true);
            view.hideLoading();
        });
    }

    @Override
    public void toggleSelect(Message item) {
        item.setSelected(!item.isSelected());
        if (!item.isSelected()) {
            boolean anySelected = false;
            // 遍历看看还有没有选中的消息
            for (Message m : messages) {
                if (m.isSelected()) {
                    anySelected = true;
                    break;
                }
            }
            // 没有就把标记已读设为全标已读
            if (!anySelected) {
                view.setMarkReadLabel("全标已读", false);
                view.setMarkReadEnabled(false);
            } else {
                view.setMarkReadLabel("标记已读", true);
                view.setMarkReadEnabled(true);
            }
        } else {
            view.setMarkReadLabel("标记已读", true);
            view.setMarkReadEnabled(true);
        }

        // 刷新列表
        view.refreshList();
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void refresh() {
        // The unread count is recomputed from storage and saved before the redraw.
        settings.setMyMessageCount(repository.countUnread());
        // 刷新列表
        view.refreshList();
    }

    @Override
    public void loadMore() {
        // The last loaded message's date is the cursor for the next local page. For example, 50
        // loaded plus 12 returned gives 62 messages, and since 12 < 50 paging stops.
        if (!loadedAll && !messages.isEmpty()) {
            List<Message> newMsgs = repository.loadLocalMessages(messages.get(messages.size() - 1).getDate().getTime());
            messages.addAll(newMsgs);

            view.refreshList();

            if (newMsgs.size() < 50) {
                loadedAll = true;
            } else loadedAll = false;

            view.setLoadMoreEnabled(loadedAll);
        }
    }

    @Override
    public void markAllRead() {
        for (Message message : messages) {
            message.setRead(true);
        }
        repository.markAllRead(true);
        view.refreshList();
    }

    @Override
    public void markSelectedRead() {
        for (Message message : messages) {
            if (message.isSelected()) {
                message.setRead(true);
                repository.markRead(message, true);
            }
        }
        view.refreshList();
    }

    @Override
    public void deleteSelected() {
        List<Message> selected = new ArrayList<>();
        for (Message message : messages) {
            if (message.isSelected()) {
                selected.add(message);
            }
        }
        messages.removeAll(selected);
        repository.deleteMessages(selected);
        if (messages.isEmpty()) {
            editMode = false;
            view.setEditMode(false);
            view.setEmptyState(true);
            view.setActionButton("", false);
            view.setSelectAllLabel("", 2131165379);
        }
        view.refreshList();
    }

    @Override
    public void selectAll(boolean selectAll) {
        for (Message m : messages) {
            m.setSelected(selectAll);
        }

        // 刷新列表
        view.refreshList();

        if (selectAll) {
            view.setMarkReadLabel("标记已读", true);
            view.setMarkReadEnabled(true);
        } else {
            view.setMarkReadLabel("全标已读", false);
            view.setMarkReadEnabled(false);
        }
    }

    @Override
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public void toggleSelectAll() {
        allSelected = !allSelected;
        selectAll(allSelected);
        if (allSelected) {
            view.setSelectAllLabel("取消全选", 0);
        } else {
            view.setSelectAllLabel("全选", 0);
        }
    }

    @Override
    public Message findMessage(long mid) {
        for (Message msg : messages) {
            if (msg.getId() == mid) {
                return msg;
            }
        }
        return new Message();
    }

    @Override
    public void setEditMode(boolean b) {
        editMode = b;
        if (b) {
            view.setActionButton("完成", messages.size() > 0);
            view.setSelectAllLabel("全选", 0);
        } else {
            view.setActionButton("编辑", messages.size() > 0);
            view.setSelectAllLabel("", 2131165379);
        }
        view.setEditMode(b);
        view.refreshList();
    }

    @Override
    public void openMessage(Message mt) {
        mt.setRead(true);
        repository.markRead(mt, true);
        view.refreshList();
    }

    @Override
    public void markMessage(Message msg, int acceptType) {
        // 更新消息的接受状态
        repository.setAcceptType(msg, acceptType);
        view.refreshList();
    }
}
