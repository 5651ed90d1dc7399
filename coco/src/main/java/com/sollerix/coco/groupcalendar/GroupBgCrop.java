/*
 * Lets the user choose a crop of a background image. The image path arrives in the "path" extra
 * and is shown by GroupBgCropView. Pressing select hides the bottom bar, captures the window below
 * the status bar and hands that bitmap to the crop view to save. When the view reports a saved
 * file, its path goes back to the caller with RESULT_OK; any other exit leaves RESULT_CANCELED.
 * Bitmaps held by the crop view are released in onDestroy.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.view.GroupBgCropView;

public class GroupBgCrop extends BaseActivity {
	private GroupBgCropView cropView;;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_bg_crop);
		setupViews();
	}

	@Override
	protected void onDestroy() {
		// cropView stays null when setupViews returned early because the path was missing.
		if (cropView != null) {
			cropView.recycleBitmaps();
		}
		super.onDestroy();
	}

	private void setupViews() {
		// Set first so that an early finish, the cancel button and the back key all report a
		// cancel.
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		final String path = intent.getStringExtra("path");
		if (path == null || path.equals("")) {
			finish();
			return;
		}

		final RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		bottomLayout.setVisibility(View.VISIBLE);

		cropView = (GroupBgCropView) findViewById(R.id.crop);
		cropView.setBackground(path);
		cropView.setOnCropViewListener(new GroupBgCropView.OnCropViewListener() {
			@Override
			public void onCropSaved(String path) {
				Intent data = new Intent();
				data.putExtra("path", path);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		TextView cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView selectView = (TextView) findViewById(R.id.select);
		selectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hidden before the capture so the bar is not drawn into the bitmap.
				bottomLayout.setVisibility(View.GONE);
				Bitmap bitmap = captureScreen(GroupBgCrop.this);
				if (bitmap != null) {
					cropView.saveCroppedImage(bitmap);
				}
				// A saved crop has already set RESULT_OK; if saving failed this finishes with RESULT_CANCELED.
				finish();
			}
		});
	}

    /**
     * 截全屏
     */
    private static Bitmap captureScreen(Activity context) {
    	final View view = context.getWindow().getDecorView();
    	view.setDrawingCacheEnabled(true);
    	view.buildDrawingCache();

    	Bitmap decorBitmap = view.getDrawingCache();

    	Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is used as the status bar height, and the capture starts
        // just below it.
        int statusBarHeight = frame.top;

        int width  = context.getWindowManager().getDefaultDisplay().getWidth();
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        // Caps the size at the cache bitmap's size so that createBitmap stays in bounds. For
        // example, a 1080x1920 display and cache with a 72 px status bar gives a 1080x1848 result.
        if (height > decorBitmap.getHeight()) {
        	height = decorBitmap.getHeight();
        }
        if (width > decorBitmap.getWidth()){
        	width = decorBitmap.getWidth();
        }
        Bitmap bitmap  = Bitmap.createBitmap(decorBitmap, 0, statusBarHeight,
        		width, height-statusBarHeight);
        // The cropped bitmap is created before the drawing cache is released.
        view.destroyDrawingCache();

        return bitmap;
    }
}
