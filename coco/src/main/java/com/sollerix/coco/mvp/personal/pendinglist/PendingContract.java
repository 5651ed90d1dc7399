/*
 * Declares the callback a pending-list load uses to deliver parsed items or an error message.
 */
package com.sollerix.coco.mvp.personal.pendinglist;

import java.util.ArrayList;

public interface PendingContract {
    interface PendingCallback {
        void onSuccess(ArrayList<Pending> integrations);

        void onError(String e);
    }
}
