/*
 * Lets the user restyle a calendar theme over a background image, either a picked or captured
 * photo or the theme's own background. It reads the calendar id, image path, preview flag and
 * optional theme id from the intent, then loads the theme and decodes the image downsampled to
 * about screen size and rotated by its EXIF tag. It stacks a PreviewView, a CalendarView and an
 * action panel in one RelativeLayout. The mode field picks which panel controls show, and whether
 * touches go to the pan and zoom detectors. It also fetches upload fields from a server, writes a
 * bitmap as JPEG to the cache folder and uploads it.
 */
package com.sollerix.coco.template;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.StringUtils;
import com.sollerix.coco.utils.UriUtils;
import com.sollerix.coco.view.TemplatePicker;
import com.sollerix.coco.view.calendar.CalendarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener objects declared below get this activity as an argument and work on its
 * package-visible fields, such as theme, mode, calendarView and the labels.
 */
public class ThemeCustom extends BaseActivity{
	static final int MODE_POSITION = 1;
	static final int MODE_OPTIONS = 2;
	static final int MODE_LABEL = 3;
	static final int MODE_NEXT = 4;

	/**
	 * Base folder for the cache path used by saveBitmap and uploadBitmap, which both build
	 * sdCardPath + "/coco/cache/" + fileName.
	 */
	static final String sdCardPath = Environment.getExternalStorageDirectory().getPath();
	private String imagePath;
	private View colorButton, bgButton;
	private View prevButton, nextButton, doneButton;
	private View optionsPanel;
	View layoutButton;
	private float density;

	boolean hasCustomImage;
	boolean preview;
	CalendarDetail theme;
	String themeTag;
	String themeTitle;
	String templateConfig;

	private Rect touchRect = null;
	private int statusBarHeight;
	Rect leftRect = null;
	Rect rightRect = null;

	CalendarView calendarView;
	PreviewView previewView;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;

	Account themeManager;

	long calendarId;
	Calendar365 calendar;
	CalendarDbHelper calendarDbHelper;
	TextView rightLabel, leftLabel;
	View  actionPanel;

	Uri imageUri;
	String imageFilePath;//图片路径

	/**
	 * Bitmap of the theme's own background, kept so onDestroy can recycle it.
	 */
	Bitmap backgroundBitmap = null;

	View.OnClickListener prevListener = new PrevClickListener(this);
	View.OnClickListener nextListener = new NextClickListener(this);
	View.OnClickListener doneListener = new DoneClickListener(this);
	View.OnClickListener layoutListener = new LayoutClickListener(this);
	View.OnClickListener colorListener = new ColorClickListener(this);
	View.OnClickListener bgListener = new BackgroundClickListener(this);
	boolean busy = false;
	/**
	 * The starting value only holds until initViews calls setMode.
	 */
	int mode = MODE_LABEL;
	View.OnClickListener leftListener = new LeftLabelClickListener(this);
	/**
	 * Target of backupTheme; copyTheme fills it with the theme's style fields.
	 */
	CalendarDetail themeBackup = new CalendarDetail();
	View.OnClickListener rightListener = new RightLabelClickListener(this);

	/**
	 * Leaves theme null on every failure path, which is how onCreate knows to skip initViews after
	 * finish() has been called.
	 */
	private void readIntentArgs() {
		calendarDbHelper = new CalendarDbHelper(this);
		hasCustomImage = false;
		Intent args = getIntent();
		imagePath = args.getStringExtra("path");
		calendarId = args.getLongExtra("calendarId", -1);
		preview = args.getBooleanExtra("preview", false);
		// A missing id is an error only outside preview; in preview the lookup below still runs
		// with -1, and a null calendar finishes the activity.
		if (calendarId == -1 && !preview) {
			Toast.makeText(this, getString(R.string.error_calendar), Toast.LENGTH_LONG).show();
			finish();
		} else {
			calendar = calendarDbHelper.getCalendar(calendarId);
			if (calendar == null) {
				Toast.makeText(this, getString(R.string.error_calendar), Toast.LENGTH_LONG).show();
				finish();
			} else if (!preview) {
				theme = new CalendarDetail(calendar.getThemeId());
			} else {
				String themeId = args.getStringExtra("themeId");
				theme = new CalendarDetail(themeId);
			}
		}
	}
	private void initViews(){
		previewView = new PreviewView(this);
		if (imagePath!=null) {
			//如果是自定义图片，需要读取图片
			MobclickAgent.onEvent(this, "theme_custom_bg");
			// The theme is loaded before the custom image is decoded, so its own background can be
			// kept in backgroundBitmap for recycling.
			theme.load(this, true);
			if (theme.getBackground(this) != null) {
				backgroundBitmap = ((BitmapDrawable)(theme.getBackground(this))).getBitmap();
			}

			hasCustomImage = true;
			// Two-pass decode: the first pass reads only the size, and the second decodes with a
			// sample size against the screen's pixel count. For example, a 4000x3000 photo on a
			// 1080x1920 screen gives a sample size of 4 (see calculateSampleSize).
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			int heightRatio = -1;
			options.inSampleSize = calculateSampleSize(options, heightRatio,
					getResources().getDisplayMetrics().widthPixels 
					* getResources().getDisplayMetrics().heightPixels);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
			int rotate = readExifRotation(imagePath);
			if(rotate != 0){
				Matrix m = new Matrix();
				m.postRotate(rotate);
				bitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(),bitmap.getHeight(),m, true);
			}
			setPreviewBitmap(bitmap);
		}else{
			//否则恢复系统背景
			theme.load(this, true);
			// Without a custom image the theme must have its own background, or there is nothing
			// to edit, so the activity closes.
			if (theme.getBackground(this)==null) {
				Toast.makeText(this, R.string.custom_theme_no_image, Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			backgroundBitmap = ((BitmapDrawable)(theme.getBackground(this))).getBitmap();
			// The theme background is stretched to the exact screen size with filtering off.
			Bitmap bitmap = Bitmap.createScaledBitmap(backgroundBitmap, 
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels, false);
			setPreviewBitmap(bitmap);
		}

		// The calendar shows the current month from its first day.
		Calendar date = Calendar.getInstance();
		date.set(Calendar.DAY_OF_MONTH, 1);
		calendarView = new CalendarView(this, date, theme, calendarId);
		calendarView.setCalendarInfo(calendar.getTitle(), calendar.getDescription());
		calendarView.setBackgroundNew(null);
		// Flags 1 to 7 are set and the other entries of the 50-slot array stay false.
		boolean[] flags = new boolean[50];
		Arrays.fill(flags, false);
		for (int i = 1;i<= 7;i++) {
			flags[i] = true;
		}//共7个flag
		calendarView.setFlags(flags);
		calendarView.setSetup(null);
		calendarView.bindSetup(null, null);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.custom_layout);

		// Added in this order, the calendar draws on top of the preview image and the action panel
		// is added last, above both.
		layout.addView(previewView ,new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		layout.addView(calendarView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT));

		// Action Panel
		actionPanel = LayoutInflater.from(this).inflate(R.layout.theme_custom_action_panel, null);
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
														RelativeLayout.LayoutParams.WRAP_CONTENT);
		panelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		actionPanel.setPadding(10, 0, 10, 10);
		actionPanel.setLayoutParams(panelParams);

		optionsPanel = actionPanel.findViewById(R.id.custom_options);
		optionsPanel.setVisibility(View.INVISIBLE);

		layoutButton = actionPanel.findViewById(R.id.text_layout);
		colorButton = actionPanel.findViewById(R.id.text_coloring);
		bgButton = actionPanel.findViewById(R.id.bg_image);

		layoutButton.setOnClickListener(layoutListener);
		colorButton.setOnClickListener(colorListener);
		bgButton.setOnClickListener(bgListener);

		prevButton = actionPanel.findViewById(R.id.action_prev);
		nextButton = actionPanel.findViewById(R.id.action_next);
		doneButton = actionPanel.findViewById(R.id.action_done);

		prevButton.setOnClickListener(prevListener);
		nextButton.setOnClickListener(nextListener);
		doneButton.setOnClickListener(doneListener);

		leftLabel = (TextView) actionPanel.findViewById(R.id.left_label);
		rightLabel = (TextView) actionPanel.findViewById(R.id.right_label);
		leftLabel.setOnClickListener(leftListener);
		rightLabel.setOnClickListener(rightListener);

		layout.addView(actionPanel);
		// The final mode is MODE_NEXT in preview, MODE_POSITION when an image path was passed, and
		// MODE_LABEL otherwise.
		if(imagePath != null){
			setMode(MODE_POSITION);
		}
		if (!preview) {
			if (imagePath==null)
				setMode(MODE_LABEL);
			else
				setMode(MODE_POSITION);
		} else {
			setMode(MODE_NEXT);
		}
		// Title and tag are read before the background is cleared from the theme; from here on the
		// shown image is held by previewView.
		themeTitle = theme.getThemeTitle();
		themeTag = theme.getThemeTag();
		theme.setBackground((Drawable)null);
		theme.setBackgroundUrl((String)null);
		// These detectors only get events from dispatchTouchEvent while mode is MODE_POSITION
		// outside preview.
		gestureDetector = new GestureDetector(this, new GestureListener(ThemeCustom.this));
		scaleDetector = new ScaleGestureDetector(this, new ScaleListener(ThemeCustom.this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_view_custom);
		// The result is cancelled by default, so leaving this screen any other way reports
		// RESULT_CANCELED unless something later sets another result.
		setResult(RESULT_CANCELED);
		density = getResources().getDisplayMetrics().density;
		themeManager = new AccountManager(this).getAccount();

		readIntentArgs();
		// readIntentArgs has already shown a message and called finish().
		if (theme == null) {
			// 参数无效，界面已关闭
			return;
		}
		initViews();
		new SignatureTask(this,this,true,null).startTask();
	}

	/**
	 * The action panel is hidden while the picker shows. The picker is offset to 10dp above the
	 * bottom of the title area, so with density 2 and a title bottom of 300px the offset is 280px,
	 * or 0 when there is no title rect.
	 */
	final void showTitlePicker() {
		actionPanel.setVisibility(View.GONE);
		Rect titleRect = calendarView.getTitleRect();
		int offset = titleRect != null ? titleRect.bottom - (int) (10.0f * density) : 0;
		TemplatePicker picker = new TemplatePicker(this, templateConfig, offset, new TitlePickListener(this));
		picker.setTemplateType(0);
		picker.setOnDismissListener(new TitlePickerDismissListener(this));
		picker.show();
	}

	/**
	 * Same pattern as showTitlePicker, with template type 1 and an offset of 90dp above the top of
	 * the ynm area.
	 */
	final void showYnmPicker() {
		actionPanel.setVisibility(View.GONE);
		Rect ynmRect = calendarView.getYnmRect();
		int offset = ynmRect != null ? ynmRect.top - (int) (90.0f * density) : 0;
		TemplatePicker picker = new TemplatePicker(this, templateConfig, offset, new YnmPickListener(this));
		picker.setTemplateType(1);
		picker.setOnDismissListener(new YnmPickerDismissListener(this));
		picker.show();
	}

	/**
	 * Template type 2, offset 80dp above the top of the ynm area.
	 */
	final void showYnmStylePicker() {
		actionPanel.setVisibility(View.GONE);
		Rect ynmRect = calendarView.getYnmRect();
		int offset = ynmRect != null ? ynmRect.top - (int) (80.0f * density) : 0;
		TemplatePicker picker = new TemplatePicker(this, templateConfig, offset, new YnmStylePickListener(this));
		picker.setTemplateType(2);
		picker.setOnDismissListener(new YnmStylePickerDismissListener(this));
		picker.show();
	}

	/**
	 * 向服务器请求上传签名
	 */
	final Map requestSignature() {
		// This is a blocking network call, so it must not run on the UI thread.
		String response = NetUtils.request(this, "http://service.example/api/signature.do", null);
		// Gives null for a null or empty response. A JSON parse error gives the empty or
		// part-filled map, not null, and absent keys are just left out.
		Map map = null;
		if (response != null && !response.equals("")) {
			try {
				map = new HashMap();
				JSONObject json = new JSONObject(response);
				if (json.has("policy")) {
					map.put("policy", json.getString("policy"));
				}
				if (json.has("bucket")) {
					map.put("bucket", json.getString("bucket"));
				}
				if (json.has("signature")) {
					map.put("signature", json.getString("signature"));
				}
				if (json.has("filename")) {
					map.put("filename", json.getString("filename"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Gives null when signature is null or the upload throws UpYunException; otherwise it returns
	 * whatever Uploader.upload returns. The upload path is built the same way as in saveBitmap, so
	 * both must keep using the same folder.
	 */
	String uploadBitmap(Map signature, Bitmap bitmap) {
		if (signature != null) {
			String fileName = StringUtils.toFileName((String) signature.get("filename"));
			// Errors while saving are only printed, so the upload is still attempted even if the
			// file was not written.
			saveBitmap(fileName, bitmap);
			try {
				String localPath = sdCardPath + "/coco/cache/" + fileName;
				return Uploader.upload((String) signature.get("policy"), (String) signature.get("signature"),
						(String) signature.get("bucket"), localPath);
			} catch (UpYunException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void saveBitmap(String fileName, Bitmap bitmap) {
		File file = new File(sdCardPath + "/coco/cache/" + fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Stored as JPEG at quality 80, which drops any alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works out statusBarHeight from the platform's internal status_bar_height dimension by
	 * reflection; if any step throws, the height stays 0. The visible display frame is also read
	 * into a local rect.
	 */
	private void setPreviewBitmap(Bitmap bitmap) {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = 0;
		try {
			// 通过反射读取状态栏高度
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimen = dimenClass.newInstance();
			int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		previewView.setBitmap(bitmap, true);
	}

	/**
	 * Only the four MODE_ constants change the views; any other value is stored in mode and leaves
	 * the views as they were.
	 */
	void setMode(int newMode) {
		mode = newMode;
		switch (mode) {
		case MODE_POSITION:
			rightLabel.setBackgroundResource(R.drawable.a7f020422);
			rightLabel.setText("");
			leftLabel.setBackgroundResource(R.drawable.a7f020421);
			leftLabel.setText("");
			// This hides only a child view of layoutButton, not layoutButton itself, which keeps
			// the visibility it had before.
			layoutButton.findViewById(R.id.a7f0600c0).setVisibility(View.GONE);
			colorButton.setVisibility(View.GONE);
			bgButton.setVisibility(View.GONE);
			optionsPanel.setVisibility(View.GONE);
			break;
		case MODE_OPTIONS:
			rightLabel.setBackgroundResource(R.drawable.a7f020422);
			rightLabel.setText("");
			leftLabel.setBackgroundResource(R.drawable.a7f020421);
			leftLabel.setText("");
			optionsPanel.setVisibility(View.VISIBLE);
			layoutButton.setVisibility(View.GONE);
			colorButton.setVisibility(View.GONE);
			bgButton.setVisibility(View.GONE);
			break;
		case MODE_LABEL:
			// MODE_LABEL is the only mode that shows the style buttons and puts text and the same
			// background on both labels.
			layoutButton.findViewById(R.id.a7f0600c0).setVisibility(View.VISIBLE);
			layoutButton.setVisibility(View.VISIBLE);
			colorButton.setVisibility(View.VISIBLE);
			bgButton.setVisibility(View.VISIBLE);
			optionsPanel.setVisibility(View.GONE);
			rightLabel.setBackgroundResource(R.drawable.a7f020406);
			rightLabel.setText(R.string.a7f08042f);
			leftLabel.setBackgroundResource(R.drawable.a7f020406);
			leftLabel.setText(R.string.a7f0804a6);
			break;
		case MODE_NEXT:
			rightLabel.setBackgroundResource(R.drawable.a7f020422);
			rightLabel.setText("");
			leftLabel.setBackgroundResource(R.drawable.a7f020421);
			leftLabel.setText("");
			optionsPanel.setVisibility(View.GONE);
			layoutButton.setVisibility(View.GONE);
			colorButton.setVisibility(View.GONE);
			bgButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Outside preview, the label bounds are refreshed on every event. In MODE_POSITION each event
	 * goes to both detectors and is consumed, so child views such as the action panel get no
	 * touches until the mode changes. An exception here falls through to normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){

		try {
			if (!preview) {
				if (rightRect == null)
					rightRect = new Rect();
				rightLabel.getGlobalVisibleRect(rightRect);

				if (leftRect == null)
					leftRect = new Rect();
				leftLabel.getGlobalVisibleRect(leftRect);

				if (touchRect == null)
					touchRect = new Rect();

				// 调整位置时由手势识别处理触摸事件
				switch (mode) {
				case MODE_POSITION: {
					scaleDetector.onTouchEvent(event);
					gestureDetector.onTouchEvent(event);
					return true;
				}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * lowerBound is the smallest factor that keeps w*h/factor² at or under maxNumOfPixels, and -1
	 * means no pixel limit. upperBound comes from minSideLength, with -1 meaning a cap of 128. For
	 * 4000x3000 against 2,073,600 pixels: sqrt(5.79) = 2.41, rounded up to 3; with minSideLength
	 * -1, lowerBound 3 is returned.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	/**
	 * Values up to 8 are rounded up to the next power of two (3 becomes 4), and larger ones up to
	 * a multiple of 8 (10 becomes 16).
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}
	/**
	 * 自定义背景图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent res) {
		// Request 123 is the image pick result. A file URI gives its path directly and a content
		// URI is resolved through UriUtils; any other scheme leaves the path null and shows the
		// no-image message.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			// 选择图片
			String path = null;
			if(res.getData().getScheme().equals("file"))
				path = res.getData().getPath();
			else if(res.getData().getScheme().equals("content"))
				path = UriUtils.getPath(this, res.getData());
			if(path == null){
				Toast.makeText(this,R.string.custom_theme_no_image,Toast.LENGTH_SHORT).show();
				return;
			}
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				int heightRatio = -1;
				// The limit is the calendar view's current pixel area, not the screen's as in
				// initViews.
				options.inSampleSize = calculateSampleSize(options, heightRatio,
						calendarView.getHeight()*calendarView.getWidth());
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				int rotate = readExifRotation(path);
				if(rotate != 0){
					Matrix m = new Matrix();
					m.postRotate(rotate);
					bitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(),bitmap.getHeight(),m, true);
				}
				setPreviewBitmap(bitmap);
				hasCustomImage = true;
				setMode(MODE_POSITION);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Request 122 decodes from imageFilePath, not from the passed uri.
		if (requestCode == 122 && resultCode == RESULT_OK) {
			loadCustomImage(imageUri);
		}

		// Request 404 returns a drawable resource id in "sid" and a URL in "markUrl"; an sid of -1
		// means no change. The mark is applied to the theme, the calendar is redrawn and the mode
		// goes back to MODE_LABEL.
		if (requestCode == 404 && resultCode == RESULT_OK) {
            int sid = res.getIntExtra("sid", -1);
            String markUrl = res.getStringExtra("markUrl");
            if(sid != -1){
                theme.setMarkUrl(markUrl);
                theme.setMarkDrawable(getResources().getDrawable(sid));
                calendarView.setAttributes(theme);
                setMode(MODE_LABEL);
            }

        }
		super.onActivityResult(requestCode, resultCode, res);
	}
	    
	/**
	 * 读取Exif信息
	 * @param path
	 * @return int
	 */
	private int readExifRotation(String path) {
	    int orientation = 0;
	    ExifInterface exif = null;
	    try {
	        exif = new ExifInterface(path);
	        if (exif == null)
	        	return 0;
	    } catch (Exception e) {
	        e.printStackTrace();
	        return 0;
	    }
	    
	    if (exif != null) {
	        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
	        
	        if (orientation != -1) {
	        	switch (orientation) {
	        	case ExifInterface.ORIENTATION_ROTATE_90:
	        		return 90;
	        	case ExifInterface.ORIENTATION_ROTATE_180:
	        		return 180;
	        	case ExifInterface.ORIENTATION_ROTATE_270:
	        		return 270;
	        	}
	        }
	    }
	    return 0;
	}

	/**
	 * Uses the same two-pass decode, EXIF rotation and switch to MODE_POSITION as the pick branch
	 * of onActivityResult; any failure is only printed, and the preview and mode are left
	 * unchanged.
	 */
	private void loadCustomImage(Uri uri) {
		String path = imageFilePath;
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int heightRatio = -1;
			options.inSampleSize = calculateSampleSize(options, heightRatio,
					calendarView.getHeight() * calendarView.getWidth());
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			int rotate = readExifRotation(path);
			if (rotate != 0) {
				Matrix m = new Matrix();
				m.postRotate(rotate);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			}
			setPreviewBitmap(bitmap);
			hasCustomImage = true;
			setMode(MODE_POSITION);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Snapshots the current style into themeBackup so it can be copied back later with copyTheme
	 * in the other direction.
	 */
	final void backupTheme() {
		copyTheme(themeBackup, theme);
	}

	/**
	 * Copies text colours, positions, sizes, templates, fonts, shadow, background alpha and the
	 * four part images. The decoration drawable and URL are cleared on the target, not copied.
	 */
	void copyTheme(CalendarDetail target, CalendarDetail source) {
		target.setTitleColor(source.getTitleColor());
		target.setTitleX(source.getTitleX());
		target.setTitleY(source.getTitleY());
		target.setWeekColor(source.getWeekColor());
		target.setWeekendColor(source.getWeekendColor());
		target.setTitleSize(source.getTitleSize());
		target.setDayColor(source.getDayColor());
		target.setLunarColor(source.getLunarColor());
		target.setYnmSize(source.getYnmSize());
		target.setYnmColor(source.getYnmColor());
		target.setYnmX(source.getYnmX());
		target.setYnmY(source.getYnmY());
		target.setTitleTemplate(source.getTitleTemplate());
		target.setYnmTemplate(source.getYnmTemplate());
		target.setTextShadow(source.getTextShadow());
		target.setBackgroundAlpha(source.getBackgroundAlpha());
		target.setTitleFont(source.getTitleFont());
		target.setYnmFont(source.getYnmFont());
		target.setWeekFont(source.getWeekFont());
		target.setDecorationDrawable((Drawable) null);
		target.setDecorationUrl((String) null);
		target.setTitleImage(source.getTitleImage());
		target.setYnmImage(source.getYnmImage());
		target.setWeekImage(source.getWeekImage());
		target.setDayImage(source.getDayImage());
		// 四张自定义图片都为空时不使用自定义图片
		if (source.getTitleImage() == null && source.getYnmImage() == null
				&& source.getWeekImage() == null && source.getDayImage() == null) {
			target.setHasCustomImages(false);
		} else {
			target.setHasCustomImages(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the theme's own background bitmap is recycled here; the image given to previewView
		// is not touched.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
	}
}
