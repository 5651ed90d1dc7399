package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.widget.ImageView;

import app.sync.adapter.SyncHandler;
import com.sollerix.coco.preferences.SyncPrefs;

/**
 * Does nothing while a sync is still running. Otherwise it stops the avatar animation and records
 * and shows the sync time.
 */
class LoginCheckRunnable
  implements Runnable
{
  final MyMoreLogic presenter;
  final ImageView avatarView;
  final Context context;
  
  LoginCheckRunnable(MyMoreLogic presenter, ImageView avatarView, Context context)
  {
    this.presenter = presenter;
    this.avatarView = avatarView;
    this.context = context;
  }
  
  @Override
  public void run()
  {
    if (!SyncHandler.getInstance().isSyncing())
    {
      if (this.avatarView != null) {
        // The avatar may be null, in which case only the sync time is updated.
        this.avatarView.setAnimation(null);
      }
      // The time is saved before showLastSyncTime, so the display shows the moment just recorded.
      new SyncPrefs(this.context).updateSyncTime();
      this.presenter.showLastSyncTime(this.context);
    }
  }
}
