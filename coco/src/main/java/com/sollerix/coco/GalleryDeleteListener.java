/*
 * Dialog button handler that deletes the picture shown in GalleryActivity's pager. When no
 * pictures are left it closes the gallery; otherwise it refreshes the pager and page indicator on
 * a neighbouring picture.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class GalleryDeleteListener implements DialogInterface.OnClickListener {
    final GalleryActivity activity;

    GalleryDeleteListener(GalleryActivity _activity) {
        this.activity = _activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        int curItem = activity.viewPager.getCurrentItem();
        activity.items.remove(curItem);
        if (activity.items.size() == 0) {
            // With no pictures left, RESULT_OK is set with no data intent before the gallery
            // closes.
            activity.setResult(Activity.RESULT_OK, null);
            activity.closeGallery();
        } else {
            // The adapter is notified before setCurrentItem so that the pager works against the
            // shorter list.
            activity.pagerAdapter.notifyDataSetChanged();
            // Clamps the index when the last picture was removed. With 3 items, deleting index 2
            // leaves 2, so the pager moves to index 1. Deleting index 0 stays at 0, which now
            // shows the former second picture.
            if (curItem >= activity.items.size()) {
                curItem = activity.items.size() - 1;
            }
            activity.viewPager.setCurrentItem(curItem, true);
            activity.pageIndicator.refresh();
            activity.pageIndicator.setCurrentItem(curItem);
        }

        MobclickAgent.onEvent(activity, "600_ScheduleFragment", "删除图片");
    }
}
