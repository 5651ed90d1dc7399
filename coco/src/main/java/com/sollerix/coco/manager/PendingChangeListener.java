/*
 * Callback for PendingRepository.loadPending that sends "coco_action_pending_change" within this
 * app's package. It sends on every success, but on error only when the message is exactly the one
 * text compared below, and never when the owner's context is null.
 */
package com.sollerix.coco.manager;

import android.content.Intent;

import com.sollerix.coco.mvp.personal.pendinglist.Pending;
import com.sollerix.coco.mvp.personal.pendinglist.PendingContract;

import java.util.ArrayList;

class PendingChangeListener implements PendingContract.PendingCallback {
   final PendingRefreshTask owner;

   PendingChangeListener(PendingRefreshTask owner) {
      this.owner = owner;
   }

   @Override
   public void onError(String message) {
      if("暂无最新企业待办".equals(message) && this.owner.context != null) {
         Intent intent = new Intent("coco_action_pending_change");
         // setPackage limits delivery to receivers in this app.
         intent.setPackage(this.owner.context.getPackageName());
         this.owner.context.sendBroadcast(intent);
      }

   }

   @Override
   public void onSuccess(ArrayList<Pending> pendings) {
      if(this.owner.context != null) {
         Intent intent = new Intent("coco_action_pending_change");
         intent.setPackage(this.owner.context.getPackageName());
         this.owner.context.sendBroadcast(intent);
      }

   }
}
