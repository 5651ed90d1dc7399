/*
 * Shows a daily quote screen. onCreate wires the title bar and calls loadTalk, whose FetchTalkTask
 * fills content and imageUrl and then calls refreshViews. refreshViews renders the date, quote,
 * lunar date and weekday. It then either captures a screenshot at once or lets ImageLoadListener
 * capture it after the image loads or fails, and the share button appears only after that capture.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EverydayWords extends BaseActivity {

	/**
	 * Package-private so FetchTalkTask can show it again when a request fails.
	 */
	RelativeLayout loadingLayout;
	private RelativeLayout contentLayout;
	private ImageButton shareButton;
	private ImageView screenshotView;

	/**
	 * Set by FetchTalkTask just before it calls refreshViews.
	 */
	String content;
	String imageUrl;
	/**
	 * Read by ShareClickListener; null until captureScreenshot runs.
	 */
	Bitmap screenshot;

	/**
	 * Set once in onCreate; the requested day and the shown date both come from it.
	 */
	Calendar calendar;


	final void loadTalk() {
		// The task shows this retry area again on any error.
		loadingLayout.setVisibility(View.GONE);
		new FetchTalkTask(this, this).setIndeterminate(true).execute(new String[0]);
	}

	final void refreshViews() {
		// With yyyy.MM.dd, substring(0, 7) keeps the year, dot and month, and substring(8) keeps
		// the two day digits.
		DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		String daily = format.format(calendar.getTime());
		String date = daily.substring(0, 7);
		String day = daily.substring(8);

		TextView dateView = findViewById(R.id.daily_words_date);
		dateView.setText(date);

		TextView contentView = findViewById(R.id.daily_words_content);
		if (!TextUtils.isEmpty(content)) {
			// one line per full-width comma separated phrase
			String[] contents = content.split("，");
			StringBuilder newContent = new StringBuilder();
			for (String c : contents) {
				newContent.append(c).append("\n");
			}
			// Drops the newline after the last phrase, so "a，b" becomes "a\nb".
			newContent.delete(newContent.lastIndexOf("\n"), newContent.length());
			contentView.setText(newContent.toString());
		}
		TextView dayView = findViewById(R.id.daily_words_day);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/everyday_words.ttf");
		dayView.setTypeface(tf);
		dayView.setText(day);

		LunarDate now = new LunarDate(calendar);
		String month = LunarDate.getMonthName(now.getMonth() + 1, now.getLeapMonth());
		String lunar = month + LunarDate.getDayName(now.getDay());
		TextView lunarView = findViewById(R.id.daily_words_lunar_date);
		lunarView.setText(lunar);

		TextView weekday = findViewById(R.id.daily_words_week);
		weekday.setText(DateUtil.getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK)));

		ImageView imageView = findViewById(R.id.daily_words_image);
		// With an image, capture waits for the load so the image is in the screenshot.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().loadImage(imageUrl,
				new ImageLoadListener(this, imageView));
		} else {
			captureScreenshot();
		}
	}

	final void captureScreenshot() {
		// The layout must already be measured; a zero width or height makes Bitmap.createBitmap
		// throw.
		int width = contentLayout.getMeasuredWidth();
		int height = contentLayout.getMeasuredHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		contentLayout.draw(canvas);
		screenshot = bitmap;
		screenshotView.setImageBitmap(screenshot);
		shareButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_english_words);
		calendar = Calendar.getInstance();
		Button title = findViewById(R.id.title_label);
		title.setText("每日一言");
		Button finishButton = findViewById(R.id.title_btn_back);
		finishButton.setOnClickListener(new FinishClickListener(this));
		shareButton = findViewById(R.id.title_btn_send);
		shareButton.setVisibility(View.GONE);
		shareButton.setOnClickListener(new ShareClickListener(this));
		loadingLayout = findViewById(R.id.everyday_words_loading);
		loadingLayout.setOnClickListener(new LoadClickListener(this));
		contentLayout = findViewById(R.id.everyday_words_layout);
		screenshotView = findViewById(R.id.daily_words_screenshot_view);
		// Runs last because the task and its callbacks use the views found above.
		loadTalk();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "650_EverydayWords", "每日一言PV");
	}
}
