/*
 * Declares the display operations the more-tab presenter calls. They toggle the account arrow, ad
 * banner, sync panel, VIP and new badges, reveal entries and VIP services, set texts and the user
 * icon, show toasts and start a login prompt. MyMoreFragment implements it, with onSyncCancelled
 * and onRefreshDone left empty.
 */
package com.sollerix.coco.mvp.more;

import android.graphics.Bitmap;

public abstract interface MoreView
{
  public abstract void showAccountArrow();

  public abstract void showAdBanner();

  public abstract void showDailyWords();

  public abstract void hideAccountArrow();

  public abstract void setUserIcon(Bitmap bitmap);

  public abstract void showToast(String text);

  public abstract void setVipText(String text);

  public abstract void showTaskEntry();

  public abstract void showVipBadge();

  public abstract void hideVipBadge();
  
  public abstract void hideAdBanner();

  public abstract void onSyncCancelled();

  public abstract void showNonVipBadge();

  public abstract void promptLogin();

  public abstract void hideSyncPanel();
  
  public abstract void setAccountText(String text);
  
  public abstract void showVipServices();
  
  public abstract void onRefreshDone();
  
  public abstract void setUserName(String text);
  
  public abstract void showSyncPanel();
  

  public abstract void showNewBadge();
  
  public abstract void hideNewBadge();
}
