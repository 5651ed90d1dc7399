/*
 * Receives the account logo and shows it through the presenter's view. A null bitmap is replaced
 * by the bitmap of a bundled drawable, so showAvatar is called in both cases.
 */
package com.sollerix.coco.mvp.more;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.utils.AccountUtils;

class AvatarLoadListener
  implements AccountUtils.LogoCallback
{
  final MyMoreLogic presenter;
  
  AvatarLoadListener(MyMoreLogic presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void onLogoLoaded(Bitmap bitmap)
  {
    if (bitmap != null)
    {
      this.presenter.view.showAvatar(bitmap);
      return;
    }
    this.presenter.view.showAvatar(((BitmapDrawable)this.presenter.context.getResources().getDrawable(2131165541)).getBitmap());
  }
}
