/*
 * About screen: shows app info rows, the combined size of two cache directories, and a badge when
 * a newer version exists. onCreate builds and wires the views in initViews, then runs checkUpdate,
 * which relies on the badge and version text that initViews looked up. Row clicks go to separate
 * listener classes that receive this activity and can use its package-visible fields, such as
 * latestUpdate, hasUpdate, cacheSizeText and handler. The rate and feedback rows share one
 * listener, and joinQqGroup launches an external app from a group key.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;

import com.sollerix.coco.manager.OnlineConfigPrefs;
import com.sollerix.coco.utils.FileSizes;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.UpdateUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.Calendar;

public class CalendarAbout extends BaseActivity {

	private View secondSection;
	private View firstSection;
	private TextView versionText;
	private RelativeLayout rateRow;
	private RelativeLayout checkUpdateRow;
	private RelativeLayout firstSectionRowOne;
	private RelativeLayout firstSectionRowTwo;
	private RelativeLayout storyRow;
	private RelativeLayout secondSectionRowFive;
	private RelativeLayout shareRow;
	private RelativeLayout feedbackRow;
	private View partnerRow;
	private View aboutRow;
	private View privacyRow;

	/**
	 * Filled once in initViews from cacheSizeMb() with an "MB" suffix.
	 */
	TextView cacheSizeText;

	int clickCount = 0;

	/**
	 * Created in initViews, so it is null until onCreate has run.
	 */
	Handler handler;

	/**
	 * Field initializer, so this runnable exists as soon as the activity object does, before
	 * onCreate.
	 */
	Runnable resetClickCounter = new CalendarAboutResetRunnable(this);

	/**
	 * Set true only by checkUpdate when it gets a newer version, which latestUpdate then holds.
	 */
	boolean hasUpdate = false;
	private ImageView updateBadge;
	UpdateUtils.UpgradeInfoHolder latestUpdate;

	/**
	 * Both sections reuse the same row layout, so the same IDs (system_item, user_agreement,
	 * about_item and others) are looked up inside firstSection or secondSection to reach distinct
	 * rows. Each row's label, visibility and listener are then set in code.
	 */
	private void initViews() {
		setContentView(R.layout.calendar_about);
		firstSection = findViewById(R.id.first_section);
		secondSection = findViewById(R.id.second_section);
		checkUpdateRow = (RelativeLayout) findViewById(R.id.detect_update);
		updateBadge = (ImageView) findViewById(R.id.update_badge);
		updateBadge.setVisibility(View.GONE);
		versionText = (TextView) findViewById(R.id.version_text);
		// This up-to-date text stays unless checkUpdate finds a newer version.
		versionText.setText("已是最新版本");

		firstSectionRowOne = (RelativeLayout) firstSection
				.findViewById(R.id.system_item);
		firstSectionRowTwo = (RelativeLayout) firstSection
				.findViewById(R.id.user_agreement);
		shareRow = (RelativeLayout) secondSection.findViewById(R.id.system_item);
		storyRow = (RelativeLayout) secondSection.findViewById(R.id.huodong);
		storyRow.setVisibility(View.VISIBLE);

		partnerRow = secondSection.findViewById(R.id.user_agreement);
		aboutRow = secondSection.findViewById(R.id.about_item);
		privacyRow = secondSection.findViewById(R.id.about_365_productive);
		secondSectionRowFive = (RelativeLayout) secondSection
				.findViewById(R.id.cache_clear);
		rateRow = (RelativeLayout) findViewById(R.id.rate_365_rili);
		feedbackRow = (RelativeLayout) findViewById(R.id.feedback);
		firstSection.findViewById(R.id.prize_view).setVisibility(View.GONE);
		firstSection.findViewById(R.id.prize_view_line).setVisibility(View.GONE);
		secondSection.findViewById(R.id.prize_view).setVisibility(View.GONE);
		secondSection.findViewById(R.id.prize_view_line).setVisibility(View.GONE);
		secondSection.findViewById(R.id.user_agreement_line).setVisibility(View.VISIBLE);
		secondSection.findViewById(R.id.about_item).setVisibility(View.VISIBLE);
		secondSection.findViewById(R.id.about_item_line).setVisibility(View.GONE);
		secondSection.findViewById(R.id.user_guide_line).setVisibility(View.VISIBLE);
		secondSection.findViewById(R.id.about_365_productive).setVisibility(
				View.VISIBLE);
		secondSection.findViewById(R.id.about_365_productive_line).setVisibility(
				View.GONE);
		secondSection.findViewById(R.id.huodong_line).setVisibility(View.VISIBLE);
		secondSection.findViewById(R.id.cache_clear).setVisibility(View.VISIBLE);
		secondSection.findViewById(R.id.cache_clear_line).setVisibility(View.GONE);
		secondSection.findViewById(R.id.feedback_line).setVisibility(View.GONE);
		secondSection.findViewById(R.id.huodong_arrow).setVisibility(View.VISIBLE);
		((TextView) firstSection.findViewById(R.id.system_item_text))
				.setText(getResources().getString(R.string.app_name));
		((TextView) firstSection.findViewById(R.id.user_guide_text))
				.setText(getResources().getString(R.string.calendar_user_guide));
		((TextView) secondSection.findViewById(R.id.system_item_text)).setText("我们的故事");
		((TextView) secondSection.findViewById(R.id.huodong_text)).setText("分享给好友");
		((TextView) secondSection.findViewById(R.id.user_guide_text)).setText("用户协议");
		((TextView) secondSection.findViewById(R.id.about_item_text)).setText("隐私政策");
		((TextView) secondSection.findViewById(R.id.about_365_productive_text)).setText("示例应用安全认证");
		((TextView) secondSection.findViewById(R.id.cache_clear_text)).setText(getResources().getString(R.string.calendar_about_all_rights_reserved));

		checkUpdateRow.setOnClickListener(new CalendarVersionClickListener(this));
		firstSectionRowOne
				.setOnClickListener(new CalendarHelpClickListener(this));
		firstSectionRowTwo
				.setOnClickListener(new CalendarRateClickListener(this));
		shareRow.setOnClickListener(new CalendarAboutVipListener(this));
		partnerRow.setOnClickListener(new AgreementClickListener(this));
		aboutRow.setOnClickListener(new TermsClickListener(this));
		privacyRow.setOnClickListener(new CalendarAboutWebListener(this));
		storyRow.setOnClickListener(new ShareClickListener(this));
		cacheSizeText = ((TextView) secondSection.findViewById(R.id.cache_clear_size));
		// The cache size is computed once, when the screen is built.
		cacheSizeText.setText((new StringBuilder()).append(cacheSizeMb()).append("MB").toString());
		cacheSizeText.setVisibility(View.VISIBLE);
		secondSectionRowFive
				.setOnClickListener(new CacheClearClickListener(this));
		// The rate and feedback rows share the same AboutClickListener instance.
		rateRow.setOnClickListener(qqGroupClickListener);
		feedbackRow.setOnClickListener(qqGroupClickListener);
		initDonateButton();

		// The handler is created after listeners are attached but before any click can reach them,
		// since clicks are dispatched only after onCreate returns.
		handler = new Handler();

		View logoView = findViewById(R.id.logo);
		logoView.setOnClickListener(new CalendarAboutClickListener(this));
		TextView copyView = (TextView) findViewById(R.id.copyright_and_version);
		copyView.setText(String.format(getString(R.string.copyright_and_version), String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
	}

	/**
	 * Adds the FileSizes.getFileSize results for the "coco_cache" and "coco_schedule" directories
	 * returned by StorageUtils.getOwnCacheDirectory. The caller labels the sum as MB.
	 */
	double cacheSizeMb() {
		Context context = this;
		double fileSize = FileSizes.getFileSize(StorageUtils.getOwnCacheDirectory(context, "coco_cache").getPath(), 3);
		fileSize += FileSizes.getFileSize(StorageUtils.getOwnCacheDirectory(context, "coco_schedule").getPath(), 3);
		return fileSize;
	}

	/**
	 * Repurposes the shared buttons: ok becomes the donate button, cancel closes the screen, and
	 * the hidden debug button gets a label and HiddenDebugClickListener.
	 */
	private void initDonateButton() {
		Button donateButton = (Button) findViewById(R.id.ok);
		// 按钮宽度设置为60dp
		ViewGroup.LayoutParams layoutParams = donateButton.getLayoutParams();
		// Scales 60 by the value from ScreenUtils.getDensity; a value of 3.0 gives 180.
		layoutParams.width = (int) (60*ScreenUtils.getDensity(this)) ;
		donateButton.setText("打赏我们");
		donateButton.setOnClickListener(new CalendarAboutRewardListener(this));
		Button cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CalendarAboutFinishListener(this));
		Button hiddenDebugBtn = (Button) findViewById(R.id.hidden_debug_button);
		hiddenDebugBtn.setText(getResources().getString(R.string.hidden_debug));
		hiddenDebugBtn.setOnClickListener(new HiddenDebugClickListener(this));
	}

	/**
	 * Shows a confirm dialog titled with the online "cache_title" value. It appears only when that
	 * value is non-null, non-empty and not the literal text "null", and the network is available;
	 * otherwise nothing happens. Confirming runs CacheDownloadClickListener, and the negative
	 * button gets no listener.
	 */
	final void showCacheTitleDialog() {
		String cacheTitle = OnlineConfigPrefs.getConfig(this, "cache_title");
		if (cacheTitle != null && !cacheTitle.equals("")
				&& !cacheTitle.equals("null")
				&& NetworkHelper.isNetworkAvailable(this)) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(cacheTitle);
			builder.setPositiveButton(R.string.title_yes,
					new CacheDownloadClickListener(this));
			builder.setNegativeButton(R.string.cancel, null);
			builder.create().show();
		}
	}

	/**
	 * Requires initViews to have run, since it updates updateBadge and versionText. A null result
	 * leaves the badge hidden, the up-to-date text in place and hasUpdate false.
	 */
	private void checkUpdate() {
		latestUpdate = UpdateUtils.getNewerUpgrade(this);
		if (latestUpdate != null) {
			updateBadge.setVisibility(View.VISIBLE);
			versionText.setText(latestUpdate.getVersionName());
			hasUpdate = true;
		}
	}

	/**
	 * Field initializer, so this listener already exists when initViews assigns it to the rate and
	 * feedback rows.
	 */
	View.OnClickListener qqGroupClickListener = new AboutClickListener(this);

	/****************
	 *
	 * 通过key发起手Q客户端申请加群流程
	 *
	 * @param key
	 *            加群用的key
	 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
	 ******************/

	public boolean joinQqGroup(String key) {
		// The key is appended unencoded to the end of an already percent-encoded inner URL, so it
		// becomes the tail of that URL's last parameter.
		Intent intent = new Intent();
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			return false;
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initViews();
		checkUpdate();
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false keeps the options menu from being shown.
		return false;
	}

}
