package com.sollerix.coco.mvp.selectparticipator;

import android.content.Intent;

import java.util.List;

/**
 * Callbacks the presenter uses to drive the screen: list contents, refreshing, confirm and
 * load-more states, dialogs, toasts and finishing.
 */
public interface SelectParticipatorView {
    void close();
    void showToast(String toast);
    void finishWithResult(Intent result);
    void showExitDialog();
    void showParticipants(List<SelectParticipatorBaseItem> items);
    void showRefreshing(boolean refresh);
    void setConfirmEnabled(boolean enabled);
    void showEmptyView();
    void setLoadMoreEnabled(boolean enabled);
}
