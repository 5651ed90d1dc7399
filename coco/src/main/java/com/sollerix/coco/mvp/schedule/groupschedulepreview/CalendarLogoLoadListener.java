/*
 * Receives the asynchronously loaded calendar logo requested by the presenter's loadLogos and
 * shows it as a circular cover; failure, cancel and start do nothing, so a failed load leaves the
 * earlier cover in place.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.utils.BitmapUtils;

class CalendarLogoLoadListener implements ImageLoadingListener {
    final GroupSchedulePreviewPresenter presenter;

    CalendarLogoLoadListener(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The target side is 43.5 dp times the presenter's density, truncated to int, e.g.
            // density 2.0 gives 87 px and 1.5 gives 65.
            bitmap = BitmapUtils.makeCircleBitmap(bitmap, s + "_calendar_logo",
                    (int) (presenter.density * 43.5), (int) (presenter.density * 43.5));
            boolean owned = (presenter.userId != 0) && (presenter.userId == presenter.currentUserId);
            owned = owned && (presenter.userPreferences.isTimezone());
            presenter.groupView.showCover(bitmap, owned);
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
