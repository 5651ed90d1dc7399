package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.widget.ImageView;

import app.sync.adapter.SyncHandler;
import com.sollerix.coco.preferences.SyncPrefs;

/**
 * Does nothing while a sync is still running. Otherwise it stops the sync icon animation and
 * records and shows the sync time.
 */
class SyncDoneCheckRunnable
  implements Runnable
{
  final MyMoreLogic presenter;
  final ImageView syncIcon;
  final Context context;
  
  SyncDoneCheckRunnable(MyMoreLogic presenter, ImageView syncIcon, Context context)
  {
    this.presenter = presenter;
    this.syncIcon = syncIcon;
    this.context = context;
  }
  
  @Override
  public void run()
  {
    if (!SyncHandler.getInstance().isSyncing())
    {
      if (this.syncIcon != null) {
        // The icon may be null, in which case only the sync time is updated.
        this.syncIcon.setAnimation(null);
      }
      // The time is saved before showLastSyncTime, so the display shows the moment just recorded.
      new SyncPrefs(this.context).updateSyncTime();
      this.presenter.showLastSyncTime(this.context);
    }
  }
}
