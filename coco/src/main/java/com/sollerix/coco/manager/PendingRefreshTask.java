/*
 * Posted to the main thread by SyncScheduler.postSync. When Account.hasLandray is true, it asks
 * PendingRepository to load pending items, and PendingChangeListener broadcasts the change through
 * this task's context.
 */
package com.sollerix.coco.manager;

import android.content.Context;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;

class PendingRefreshTask implements Runnable {
   final Context context;

   PendingRefreshTask(Context context) {
      this.context = context;
   }

   @Override
   public void run() {
      if(Account.hasLandray(this.context)) {
         (new PendingRepository(this.context)).loadPending(new PendingChangeListener(this));
      }

   }
}
