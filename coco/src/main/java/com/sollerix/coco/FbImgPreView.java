/*
 * Opens one image in a PhotoView, with the "from" extra choosing how. In the feedback case the
 * result is set to 1000 up front, so leaving by back or the left button reports that; confirming
 * removal replaces it with 1001. setupView must run before loadImage, since it inflates the layout
 * and finds the PhotoView that loadImage fills.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.UriUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.PhotoView;

/**
 * Full-screen image preview. "from" 0 shows a picked feedback image with a remove option, and 1
 * shows the image file whose path the intent passes, with no title bar.
 */
public class FbImgPreView extends BaseActivity {

	private PhotoView photoView;
	private int from;
	private Uri uri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		from = getIntent().getIntExtra("from",-1);
		// finish only schedules closing, so setupView and loadImage still run; with -1 neither of
		// their branches applies and only the layout is set.
		if (from == -1)
			finish();
		setupView();
		loadImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("w,h: ", photoView.getWidth()+" "+photoView.getHeight());
	}

	private void setupView() {
		setContentView(R.layout.fb_img_preview);
		if (from == 0) {
			((TextView) findViewById(R.id.title_text_button)).setText("直接反馈");
			findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
				}
				
			});

			((Button)findViewById(R.id.title_right_button)).setText("移除");
			findViewById(R.id.title_right_button).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new CustomDialog.Builder(FbImgPreView.this)
						.setMessage("是否移除图片")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 1001 tells the caller to drop the picked image; any other exit
								// keeps the 1000 set in loadImage.
								FbImgPreView.this.setResult(1001);
								finish();
							}
						})
						.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
							}
						}).create().show();
				}
			});
		} else if (from == 1) {
			// The viewing case hides the whole title bar, so no back or remove button is shown.
			findViewById(R.id.title).setVisibility(View.GONE);
		}
		photoView = (PhotoView) findViewById(R.id.pv);
	}

	private void loadImage() {
		Intent intent = getIntent();
		if (from == 0) {
			setResult(1000);
			String uriString = intent.getStringExtra("uri");
	    	if (uriString != null) {
		    	uri = Uri.parse(uriString);
		    	// The "uri" extra is turned into a file path before decoding, because
		    	// decodeRotatedBitmap is given a path, as in the other branch.
		    	photoView.setImageBitmap(BitmapUtils.decodeRotatedBitmap(this, UriUtils.getFilePath(this, uri)));
	    	}
		} else if (from == 1) {
			// The image file named by "path" is decoded here, scaled down to about the screen's
			// size; a file that is not there yet gives no bitmap.
			Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(this, intent.getStringExtra("path"));
			if (bitmap != null) {
				photoView.setImageBitmap(bitmap);
			} else {
				Toast.makeText(this, "加载图片失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
