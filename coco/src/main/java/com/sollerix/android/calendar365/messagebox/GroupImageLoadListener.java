/*
 * Receives image loader callbacks for a GroupMsgResponse and acts only when a load completes,
 * passing the resulting bitmap to setLogo.
 */
package com.sollerix.android.calendar365.messagebox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.R;

class GroupImageLoadListener implements ImageLoadingListener {
	
		final GroupMsgResponse ctx;
		
		GroupImageLoadListener(GroupMsgResponse ctx) {
			this.ctx = ctx;
		}
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A completed load without a bitmap still sets a logo, the bundled group drawable.
			// Failed and cancelled loads do nothing, so the view keeps whatever image it already
			// had.
			if (loadedImage != null)
				ctx.setLogo(loadedImage);
			else
				ctx.setLogo(((BitmapDrawable)ctx.getResources().getDrawable(R.drawable.group)).getBitmap());
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
	}
