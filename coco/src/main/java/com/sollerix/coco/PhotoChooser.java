/*
 * Lets the user add one image to a list of schedule images, either by taking a camera photo or by
 * picking one from the gallery, and hands the grown list back as the activity result. The incoming
 * list and uuid come from intent extras and are loaded on the first window focus. The camera and
 * album listeners ask for any missing permissions first, and once every permission is granted the
 * button is clicked again to retry. A camera result (request 1) or gallery result (request 2) is
 * checked through processImage, appended as a new ScheduleImage with the next index, and returned
 * with RESULT_OK. Restored state is applied on window focus, and a result that arrives before that
 * is held in pendingResult and replayed afterwards.
 */
package com.sollerix.coco;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.UriUtils;
import com.sollerix.coco.utils.IdGenerator;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.HashUtils;
import com.sollerix.coco.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoChooser extends BaseActivity {
	
	/**
	 * Working image list: loadPhotos refills it from the intent or saved state,
	 * handleActivityResult appends to it, and it is returned under the "list" extra; both
	 * listeners refuse to add once it holds 9 entries.
	 */
	ArrayList<ScheduleImage> photos = new ArrayList<ScheduleImage>();
	/**
	 * File the camera is told to write into; it is saved and restored with instance state so a
	 * request-1 result after recreation still finds the photo.
	 */
	private String tempPath;

	private View cameraButton;
	private View albumButton;

	private static final String storageDir = Environment
			.getExternalStorageDirectory().getPath();
	
	/**
	 * Screen size in pixels; processImage passes width times height as the pixel budget when
	 * choosing a sample size.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Taken from the "uuid" extra and used in file names when no user is logged in.
	 */
	String uuid = "";
	/**
	 * Fixed in onCreate and kept across recreation, so every gallery copy or camera photo made by
	 * one instance without a login gets the same name.
	 */
	String timestamp;
	/**
	 * Set in onCreate only when logged in; otherwise it stays empty.
	 */
	String photoName = "";
	/**
	 * Set by processImage when it has saved a rotated copy under the schedule naming.
	 */
	private boolean rotatedCopySaved = false;

	/**
	 * Shared between the listeners and onRequestPermissionsResult: a listener clears and refills
	 * it, the result handler removes granted entries, and whatever is left decides whether to
	 * retry or show the dialog.
	 */
	final List<String> pendingPermissions = new ArrayList<String>();
	/**
	 * Maps each permission to the label listed in the denial dialog.
	 */
	private Map<String, String> permissionLabels = new HashMap<String, String>() {
		{
			put(WRITE_EXTERNAL_STORAGE, "存储权限");
			put(CAMERA, "相机权限");
		}
	};

	/**
	 * 0 until the intent list has been loaded once; saved as "first" so a restored instance does
	 * not reload the intent list over the restored one.
	 */
	private int focusHandled = 0;
	/**
	 * Bundle kept from onRestoreInstanceState until the next window focus applies it; while
	 * non-null, activity results are buffered.
	 */
	private Bundle savedState = null;

	View.OnClickListener albumListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			pendingPermissions.clear();
			// The gallery needs only storage access.
			if ( ContextCompat.checkSelfPermission(getBaseContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				pendingPermissions.add(WRITE_EXTERNAL_STORAGE);
			}

			if ( pendingPermissions.size() >= 1 ) {
				// Request code 4 tells onRequestPermissionsResult to replay the album button.
				ActivityCompat.requestPermissions(PhotoChooser.this, pendingPermissions.toArray(new String[0]), 4 );
			} else if (photos.size() == 9) {
				Toast.makeText(PhotoChooser.this, R.string.upload_up_photos,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.GET_CONTENT");
				intent.setType("image/*");
				// Request code 2 routes the result to the gallery branch of handleActivityResult.
				startActivityForResult(intent, 2);
				
				MobclickAgent.onEvent(PhotoChooser.this, "5'9_PhotoChooser", "点击相册"); //点击相册

			}
		}
	};
	View.OnClickListener cameraListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			pendingPermissions.clear();
			// Taking a photo needs both storage and camera access.
			if ( ContextCompat.checkSelfPermission(getBaseContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
				pendingPermissions.add(WRITE_EXTERNAL_STORAGE);
			}
			if ( ContextCompat.checkSelfPermission(getBaseContext(), CAMERA) != PackageManager.PERMISSION_GRANTED ) {
				pendingPermissions.add(CAMERA);
			}
	
			if ( pendingPermissions.size() >= 1 ) {
				// Request code 3 tells onRequestPermissionsResult to replay the camera button.
				ActivityCompat.requestPermissions(PhotoChooser.this, pendingPermissions.toArray(new String[0]), 3 );
			} else if (photos.size() == 9) {
				Toast.makeText(PhotoChooser.this, R.string.upload_up_photos,
						Toast.LENGTH_SHORT).show();
			} else {
				// The directory must exist because the camera app writes the photo straight into
				// it.
				File dir = new File(storageDir + "/coco/schedule/");
				if (!dir.exists())
					dir.mkdirs();
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// Logged in, the file is photoName.jpg; otherwise it is uuid_timestamp.jpg, so a uuid
				// "abc" with timestamp 1000 gives abc_1000.jpg.
				if (AccountHelper.isLoginEnabled(PhotoChooser.this)) {
					tempPath = storageDir + "/coco/schedule/" + photoName + ".jpg";
				} else {
					tempPath = storageDir + "/coco/schedule/" + uuid + "_" + timestamp + ".jpg";
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Uri uri = FileProvider.getUriForFile(PhotoChooser.this, "com.sollerix.coco.fileProvider", new File(tempPath));
					intent.putExtra("output", uri);
				} else {
					intent.putExtra("output", Uri.fromFile(new File(tempPath)));
				}

				// Request code 1 routes the result to the camera branch.
				startActivityForResult(intent, 1);
				
				MobclickAgent.onEvent(PhotoChooser.this, "5'9_PhotoChooser", "点击拍照"); //点击拍照

			}

		}
	};
	/**
	 * Activity result held while savedState is still unapplied; onWindowFocusChanged replays it
	 * and then clears it.
	 */
	ActivityResult pendingResult;

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
		// Removing every granted entry leaves only the permissions that were denied.
		for ( int  i = 0; i < permissions.length; i++ ) {
			if ( grantResults[i] == PackageManager.PERMISSION_GRANTED ) {
				pendingPermissions.remove(permissions[i]);
			}
		}
		// With nothing denied, performClick runs the same listener again, which checks again and
		// goes on to launch the picker or camera.
		if ( pendingPermissions.size() < 1 ) {
			if ( requestCode == 3 ) {
				cameraButton.performClick();
			} else if ( requestCode == 4 ) {
				albumButton.performClick();
			}
		} else {
			List<String> labels = new ArrayList<String>();

			String buttonText = "去设置";

			boolean showMsg = false;

			for ( String permission : pendingPermissions ) {
				labels.add( permissionLabels.get(permission) );

				// The rationale check is true when the user denied but can still be asked; it is
				// false after "don't ask again", and in that case the button leads to the app
				// settings page.
				if ( ActivityCompat.shouldShowRequestPermissionRationale(this, permission) ) {
					showMsg = true;
					buttonText = "去开启";
				}
			}
			// Copied into a final local so the dialog's inner listener can read it.
			final boolean finalShowMsg = showMsg;
			new AlertDialog.Builder(this).setTitle("示例应用需要以下权限才可正常使用")
					.setItems(labels.toArray(new String[0]), null)
					.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick( DialogInterface dialog, int which ) {
					// If a rationale applies, ask again with the same request code; otherwise open
					// this app's details page in system settings.
					if ( finalShowMsg) {
						if (requestCode == 3 ) {
							ActivityCompat.requestPermissions(PhotoChooser.this, pendingPermissions.toArray(new String[0]), 3 );
						} else if ( requestCode == 4 ) {
							ActivityCompat.requestPermissions(PhotoChooser.this, pendingPermissions.toArray(new String[0]), 4 );
						}
					} else {
						//权限未被授予
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
						Uri uri = Uri.parse("package:" + getPackageName());
						intent.setData(uri);
						startActivity(intent);
					}
				}
			} ).setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
				// The negative button only closes the dialog; nothing is retried.
				@Override
				public void onClick( DialogInterface dialog, int which ) {
					
				}
			}).setCancelable(false).create().show();
		}
	}

	/**
	 * Creates the four coco directories, parents before children; if a plain file sits at one of
	 * those paths it is deleted and a directory is made in its place.
	 */
	private void ensureDirectories() {
		File dir = new File(storageDir + "/coco/");
		if (!dir.exists())
			dir.mkdirs();
		else if (!dir.isDirectory()) {
			FileUtils.delete(dir);
			dir.mkdirs();
		}
		dir = new File(storageDir + "/coco/schedule/");
		if (!dir.exists())
			dir.mkdirs();
		else if (!dir.isDirectory()) {
			FileUtils.delete(dir);
			dir.mkdirs();
		}
		dir = new File(storageDir + "/coco/schedule/temp/");
		if (!dir.exists())
			dir.mkdirs();
		else if (!dir.isDirectory()) {
			FileUtils.delete(dir);
			dir.mkdirs();
		}
		dir = new File(storageDir + "/coco/cache/");
		if (!dir.exists())
			dir.mkdirs();
		else if (!dir.isDirectory()) {
			FileUtils.delete(dir);
			dir.mkdirs();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Turns off the transition animation, as onCreate does on entry.
		overridePendingTransition(0, 0);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only stored here; onWindowFocusChanged reads it on the next focus gain.
		this.savedState = savedInstanceState;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onWindowFocusChanged.
		outState.putInt("first", focusHandled);
		outState.putString("mTempPath", tempPath);
		outState.putString("uuid", uuid);
		outState.putString("timestamp", timestamp);
		outState.putParcelableArrayList("mPaths", photos);
	}
	
	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
	public void recreate() {
		super.recreate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.photo_chooser);
		timestamp = String.valueOf(System.currentTimeMillis());
		if (AccountHelper.isLoginEnabled(this)) {
			AccountManager mAccountManager = new AccountManager(this);
			Account session = mAccountManager.getAccount();
			long id = session.getUserId();
			photoName = HashUtils.hash(String.valueOf(id))
					+ "_" + IdGenerator.generate();
		}

		ensureDirectories();
		bindViews();
		// Cancelled is the default, so leaving through the cancel button or back returns no list.
		setResult(RESULT_CANCELED);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Screen metrics feed the pixel budget used in processImage.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.screenHeight = displayMetrics.heightPixels;
		this.screenWidth = displayMetrics.widthPixels;
	}

	public void onWindowFocusChanged(boolean win) {
		super.onWindowFocusChanged(win);
		// Focus loss is ignored; only gaining focus loads data.
		if (!win)
			return;

		// Restored path: apply the state once, then null savedState so later results go straight
		// to handleActivityResult, then replay any buffered result.
		if (savedState != null) {
			focusHandled = savedState.getInt("first");
			tempPath = savedState.getString("mTempPath");
			uuid = savedState.getString("uuid", uuid);
			timestamp = savedState.getString("timestamp", timestamp);
			loadPhotos(savedState.getParcelableArrayList("mPaths"));
			savedState = null;
			if (pendingResult != null) {
				handleActivityResult(pendingResult.requestCode,
						pendingResult.resultCode, pendingResult.data);
				pendingResult = null;
			}
		} else {
			// First focus of a fresh instance: load the intent list once; the counter stops later
			// focus gains from reloading it.
			if (focusHandled == 0) {
				focusHandled++;
				ArrayList<ScheduleImage> paths = getIntent()
						.getParcelableArrayListExtra("list");
				uuid = getIntent().getStringExtra("uuid");
				loadPhotos(paths);
			}
		}
	}

	/**
	 * After loadPhotos this is one past the highest index seen, and each new image takes
	 * ++maxIndex; indexes 0 and 3 give 4 after loading, and the new image gets 5.
	 */
	int maxIndex = 0;

	private void loadPhotos(ArrayList<ScheduleImage> paths) {
		photos.clear();
		// Requires a non-null list, and maxIndex is not reset here, so the max also covers earlier
		// values.
		for (ScheduleImage path : paths) {
			// Type-1 entries go through processImage, which may write a rotated copy; its return
			// value is ignored and the entry is kept either way.
			if (path.visible == 1) {
				processImage(path.imageUrl);
			}
			maxIndex = Math.max(maxIndex, path.sortOrder);
			photos.add(path);
		}
		maxIndex++;
	}

	private void bindViews() {
		this.cameraButton = findViewById(R.id.cam);
		this.cameraButton.setOnClickListener(this.cameraListener);
		this.albumButton = findViewById(R.id.album);
		this.albumButton.setOnClickListener(this.albumListener);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	/**
	 * Holds one onActivityResult call so it can be replayed after restored state is applied.
	 */
	class ActivityResult {
		public ActivityResult(int requestCode, int resultCode, Intent data) {
			super();
			this.requestCode = requestCode;
			this.resultCode = resultCode;
			this.data = data;
		}
		int requestCode;
		int resultCode;
		Intent data;
	}
	
	private void handleActivityResult(int requestCode, int resultCode,
			Intent imageData) {
		setResult(RESULT_CANCELED);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				String pickedPath = null;
				if (imageData != null) {
					if (imageData.getData() != null) {
						// A file Uri gives its path directly, a content Uri is resolved through
						// UriUtils.getPath, and any other scheme leaves pickedPath null, which counts as
						// failure.
						if (imageData.getData().getScheme().equals("file")) {
							pickedPath = imageData.getData().getPath();
						} else if (imageData.getData().getScheme()
								.equals("content")) {
							pickedPath = UriUtils.getPath(
									this, imageData
											.getData());
						} 
					}
				}
				// An unreadable or undecodable pick shows a toast and finishes with the cancelled
				// result.
				if (pickedPath == null || !processImage(pickedPath)) {
					Toast.makeText(this, R.string.picture_failed_load,
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				String path = null;
				File dir = new File(storageDir + "/coco/schedule/");
				if (!dir.exists())
					dir.mkdirs();
				// The pick is copied into the schedule directory under the same naming as camera
				// photos, but using the timestamp fixed at creation.
				if (AccountHelper.isLoginEnabled(this)) {
					if (!rotatedCopySaved)
						BitmapUtils.copyFile(pickedPath, storageDir + "/coco/schedule/",
								photoName + ".jpg");
					path = storageDir + "/coco/schedule/" + photoName + ".jpg";
				} else {
					if (!rotatedCopySaved)
						BitmapUtils.copyFile(pickedPath, storageDir + "/coco/schedule/",
								uuid + "_" + timestamp + ".jpg");
					path = storageDir + "/coco/schedule/" + uuid + "_"
							+ timestamp + ".jpg";
				}
				ScheduleImage img = new ScheduleImage();
				img.visible = 1;
				img.imageUrl = path;
				// Pre-increment gives the new image the first index after the highest one already
				// loaded.
				img.sortOrder = ++maxIndex;
				photos.add(img);
				Intent data = new Intent();
				data.putParcelableArrayListExtra("list", photos);
				setResult(RESULT_OK, data);
				finish();
			} 
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String path = null;
				// The camera wrote to tempPath; processImage confirms the file decodes before it
				// is added.
				if (tempPath != null && processImage(tempPath)) {
					path = tempPath;
				}

				if (path == null) {
					Toast.makeText(this, R.string.picture_failed_load,
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				ScheduleImage img = new ScheduleImage();
				img.visible = 1;
				img.imageUrl = path;
				img.sortOrder = ++maxIndex;
				photos.add(img);
				Intent data = new Intent();
				data.putParcelableArrayListExtra("list", photos);
				setResult(RESULT_OK, data);
				finish();
			} 
		}
		// Also finishes on a cancelled result or an unknown request code, leaving RESULT_CANCELED.
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageData) {
		super.onActivityResult(requestCode, resultCode, imageData);
		// while restored state is not yet applied, keep the result until the window regains focus
		if (savedState != null) {
			pendingResult = new ActivityResult(requestCode, resultCode,
					imageData);
		} else {
			handleActivityResult(requestCode, resultCode, imageData);
		}
	}
	/**
	 * Decodes in two passes: the first reads only the bounds, then a sample size is chosen for the
	 * screen-area budget and the image is decoded. A non-zero EXIF rotation rotates the bitmap and
	 * saves it at quality 80 under the schedule naming. Returns true only if a bitmap was decoded,
	 * and false on any exception.
	 */
	private boolean processImage(String imagePath) {
		try {
			rotatedCopySaved = false;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			options.inSampleSize = BitmapUtils.calculateSampleSize(options, -1,
					screenHeight * screenWidth);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
			int mDegree = BitmapUtils.readExifRotation(imagePath);
			if (mDegree != 0) {
				Matrix m = new Matrix();
				m.postRotate(mDegree);
				Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
				// createBitmap may return the same instance, so the source is recycled only when a
				// new bitmap was made.
				if (bit != bitmap) {
					bitmap.recycle();
				}
				bitmap = bit;
				if(AccountHelper.isLoginEnabled(this)){
					imagePath = storageDir + "/coco/schedule/" + photoName + ".jpg";
				}else{
					imagePath = storageDir + "/coco/schedule/" + uuid + "_" + timestamp + ".jpg";
				}

				if(bitmap != null){
					// 将该图片保存到指定目录中
					BitmapUtils.saveBitmap(this, imagePath, bitmap, 80, Bitmap.CompressFormat.JPEG);
					rotatedCopySaved = true;
				}
			}
			if (bitmap != null) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
}
