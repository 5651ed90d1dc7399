/*
 * Receives the first schedule image loaded by shareSchedule, shrinks it to a square thumbnail and
 * passes it to sendShareIntent; failure, cancel and start do nothing, so a failed load opens no
 * share screen.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.ScreenUtils;

class ThumbnailLoadListener implements ImageLoadingListener {
	final GroupSchedulePreviewPresenter presenter;

	 ThumbnailLoadListener(GroupSchedulePreviewPresenter presenter) {
		this.presenter = presenter;
	}

     @Override
     public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		if (bitmap != null) {
			// The side is one third of the screen width minus 50 dp, e.g. 1080 px wide at density
			// 3 gives (1080 − 150) / 3 = 310 px.
			int px = (int) ((ScreenUtils.getScreenWidth
                    (presenter.context) - 50 * presenter.context.getResources().getDisplayMetrics().density) / 3);
			Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, px, px);
			if (thumbBitmap != bitmap) {
				bitmap.recycle();
			}
			presenter.sendShareIntent(thumbBitmap, -1);
		}
	}

	@Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

	}

     @Override
     public void onLoadingCancelled(String s, View view) {

     }

     @Override
     public void onLoadingStarted(String s, View view) {

     }
 }
