/*
 * Calls AdManager.cacheAdImages on an AsyncTask worker thread, so its synchronous image loads stay
 * off the thread that started the task.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.os.AsyncTask;

class AdCopyTask extends AsyncTask<Void, Void, Void> {
   final Context context;
   final AdManager manager;

   AdCopyTask(AdManager manager, Context context) {
      this.manager = manager;
      this.context = context;
   }

   @Override
   protected Void doInBackground(Void... params) {
      this.manager.cacheAdImages(this.context);
      return null;
   }
}
