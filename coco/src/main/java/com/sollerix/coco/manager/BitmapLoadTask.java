/*
 * Loads up to three images by URL on a background thread and passes them to a banner callback on
 * the main thread.
 */
package com.sollerix.coco.manager;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap[]> {
        final BannerLoader.BannerCallback listener;

        BitmapLoadTask(BannerLoader.BannerCallback listener) {
            this.listener = listener;
        }

        /**
         * Expects at least three arguments; a null URL gives a null bitmap without any load.
         */
        protected Bitmap[] doInBackground(String... urlNames) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            return new Bitmap[]{
                    urlNames[0] != null ? imageLoader.loadImageSync(urlNames[0]) : null,
                    urlNames[1] != null ? imageLoader.loadImageSync(urlNames[1]) : null,
                    urlNames[2] != null ? imageLoader.loadImageSync(urlNames[2]) : null
            };
        }

        protected void onPostExecute(Bitmap[] result) {
            if (listener != null) {
                // If the first or second image is missing, the callback receives three nulls; the
                // third image alone may be null.
                if(result[0]==null||result[1]==null) {
                    listener.onBannersLoaded(null, null, null);
                }else{
                    listener.onBannersLoaded(result[0],result[1],result[2]);
                }
            }
            super.onPostExecute(result);
        }
}
