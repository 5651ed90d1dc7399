/*
 * Follows the image load for one gallery page, switching its progress bar and filling the
 * PhotoView. Whichever bitmap ends up shown, the loaded one or the bundled schedule_image
 * placeholder, is stored in the activity's bitmapCache under the item's display text.
 * placeholderKeys records which keys hold only the placeholder, and GalleryItemLongClickListener
 * reads it to withhold the save option.
 */
package com.sollerix.coco;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.view.PhotoView;

// load image with fallback placeholder on failure
class GalleryImageLoadListener implements ImageLoadingListener {
    final GalleryActivity.SimplePagerAdapter adapter;
    final ProgressBar progressBar;
    final PhotoView photoView;
    final ScheduleImage item;

    GalleryImageLoadListener(GalleryActivity.SimplePagerAdapter adapter, ProgressBar progressBar, PhotoView photoView, ScheduleImage item) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.item = item;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The spinner is hidden first in every terminal callback, so it never stays visible after
        // loading ends.
        progressBar.setVisibility(View.GONE);
        Bitmap placeholder = BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.schedule_image);
        photoView.setImageBitmap(placeholder);
        adapter.activity.bitmapCache.put(item.getDisplayText(), placeholder);
        // Marking the key lets later code tell this cache entry apart from a real image.
        adapter.activity.placeholderKeys.add(item.getDisplayText());
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // On cancellation only the spinner is hidden, and the view and cache are left as they
        // were.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // A completion that delivers a null bitmap gets the same placeholder treatment as a
        // failure.
        if (loadedImage != null) {
            photoView.setImageBitmap(loadedImage);
            adapter.activity.bitmapCache.put(item.getDisplayText(), loadedImage);
            // Removing the key clears the mark on an item that fell back to the placeholder
            // earlier and has now loaded properly.
            adapter.activity.placeholderKeys.remove(item.getDisplayText());
        } else {
            Bitmap placeholder = BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.schedule_image);
            photoView.setImageBitmap(placeholder);
            adapter.activity.bitmapCache.put(item.getDisplayText(), placeholder);
            adapter.activity.placeholderKeys.add(item.getDisplayText());
        }
    }
}
