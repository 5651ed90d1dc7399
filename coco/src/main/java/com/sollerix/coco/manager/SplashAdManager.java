/*
 * Selects and shows a splash advertisement built from a JSON schedule kept in the private
 * preferences file "gif". saveConfig stores the URL prefix and the entry list, then preloads every
 * referenced image into ImageLoader's disk cache under the key prefix plus URL. getCurrentAd picks
 * the active entry, and isCacheReady and showAd both require that entry's assets to be on disk,
 * starting a preload and backing off when any is missing. showAd builds a full-screen layout and
 * an optional floating gif at the bottom right; listener objects receive this manager and call
 * dismissLargeGif or dismissSmallGif, which share the largeGifView, smallGifView and closing
 * fields.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AdInfo;
import com.sollerix.coco.schedule.HuodongWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

public class SplashAdManager {
	public interface OnAdFinishedListener {
		void onFinished(boolean isAd);
	}

	Context context;
	OnAdFinishedListener listener;
	int retryCount = 0;
	int tickCount = 0;
	private SharedPreferences prefs;
	GifImageView largeGifView;
	GifImageView smallGifView;
	/**
	 * Set to true as soon as either dismiss method starts its slide-up animation.
	 */
	boolean closing = false;
	/**
	 * Scale factor from display metrics that turns dp sizes into pixels: at density 3.0 the 42 dp
	 * bottom margin becomes 126 px.
	 */
	float density;

	public SplashAdManager(Context context) {
		this.context = context;
		// This file holds only two keys, "prefix" and "tabslist", written by saveConfig through
		// setPrefix and setTabsList.
		this.prefs = context.getSharedPreferences("gif", Context.MODE_PRIVATE);
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Resolves the current ad again and checks each asset URL it carries against the disk cache
	 * under prefix plus URL, the same key downloadIfAbsent uses. It returns false when there is no
	 * current ad, or when a file is missing, in which case an asynchronous preload is started
	 * first.
	 */
	public boolean isCacheReady() {
		AdInfo ad = getCurrentAd();
		if (ad != null) {
			String prefix = ad.getPrefix();
			String largeGifUrl = ad.getGifUrl();
			String smallGifUrl = ad.getFloatGifUrl();
			String backgroundUrl = ad.getBackgroundImg();

			if (!r.a(prefix)) {
				// Combined with &= so that one missing file makes the result false while the
				// remaining assets are still checked.
				boolean allPrepared = true;

				if (!r.a(backgroundUrl)) {
					File background = ImageLoader.getInstance().getDiskCache().get(prefix + backgroundUrl);
					allPrepared &= background != null && background.exists();
				}

				if (!r.a(largeGifUrl)) {
					File large = ImageLoader.getInstance().getDiskCache().get(prefix + largeGifUrl);
					allPrepared &= large != null && large.exists();
				}

				if (!r.a(smallGifUrl)) {
					File small = ImageLoader.getInstance().getDiskCache().get(prefix + smallGifUrl);
					allPrepared &= small != null && small.exists();
				}

				if (!allPrepared) {
					preloadImages();
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Repeats the cache check from isCacheReady and returns without adding any views if a file is
	 * missing. When everything is cached it fills adLayout with the background and large gif, adds
	 * a bottom-right layout for the small gif and, when skipping is allowed, a close button.
	 */
	public void showAd(RelativeLayout layout, final OnAdFinishedListener listener) {
		this.listener = listener;

		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		final RelativeLayout adLayout = new RelativeLayout(context);
		adLayout.setLayoutParams(params);

		AdInfo ad = getCurrentAd();
		if (ad != null) {
			// The host layout is made visible once an ad is selected, before the asset check can
			// return early.
			layout.setVisibility(View.VISIBLE);
			String prefix = ad.getPrefix();
			String largeGifUrl = ad.getGifUrl();
			String smallGifUrl = ad.getFloatGifUrl();
			String backgroundUrl = ad.getBackgroundImg();

			// Loop counts handed to the frame listeners. For the large gif a value of zero or less
			// attaches no listener; for the small gif it also keeps smallAdLayout off the screen.
			int leftTimes = ad.getRepeatTimes();
			int rightTimes = ad.getFloatTimes();

			if (!r.a(prefix)) {
				boolean allPrepared = true;
				File background = null;
				File large = null;
				File small = null;

				if (!r.a(backgroundUrl)) {
					background = ImageLoader.getInstance().getDiskCache().get(prefix + backgroundUrl);
					allPrepared &= background != null && background.exists();
				}

				if (!r.a(largeGifUrl)) {
					large = ImageLoader.getInstance().getDiskCache().get(prefix + largeGifUrl);
					allPrepared &= large != null && large.exists();
				}

				if (!r.a(smallGifUrl)) {
					small = ImageLoader.getInstance().getDiskCache().get(prefix + smallGifUrl);
					allPrepared &= small != null && small.exists();
				}

				if (!allPrepared) {
					preloadImages();
					return;
				}

				// 显示背景图片
				if (background != null && background.exists()) {
					// decodeFile returns null for an unreadable file, and the background is then
					// skipped with no analytics event.
					Bitmap bitmap = BitmapFactory.decodeFile(background.getPath());
					if (bitmap != null) {
						MobclickAgent.onEvent(context, "623_Gif", "开屏Gif-背景图");
						adLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
					}
				}

				boolean hasLargeGif = false;

				if (large != null && large.exists()) {
					// 显示大图
					largeGifView = new GifImageView(context);
					largeGifView.setLayoutParams(params);
					largeGifView.setAdjustViewBounds(true);
					largeGifView.setPadding(0, 0, 0, 0);
					largeGifView.setBackgroundColor(0);
					// With is_fill set to 1 the gif is cropped to fill the screen; otherwise
					// ImageView's default FIT_CENTER applies.
					if (ad.getIsFill() == 1) {
						largeGifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}

					MobclickAgent.onEvent(context, "623_Gif", "开屏Gif-大Gif");
					try {
						// An IOException from decoding leaves the view without a drawable, but the
						// view is still added below and hasLargeGif stays false.
						GifDrawable d = new GifDrawable(large.getPath());
						hasLargeGif = true;
						largeGifView.setImageDrawable(d);

						if (leftTimes > 0) {
							GifDrawable drawable = (GifDrawable) largeGifView.getDrawable();
							drawable.addAnimationListener(new LeftGifFrameListener(this, leftTimes, adLayout));
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					adLayout.addView(largeGifView);

					// With is_trigger equal to 0, a tap anywhere on the full-screen layout goes to
					// LeftClickListener.
					if (ad.getIsTrigger() == 0) {
						adLayout.setOnClickListener(new LeftClickListener(this));
					}

					// A jump URL makes taps on the large gif open it in the mode given by
					// openwith.
					if (!r.a(ad.getJumpUrl())) {
						largeGifView.setOnClickListener(new AdClickListener(ad.getJumpUrl(), adLayout, ad.getOpenWith()));
					}

					// adLayout reaches the host only inside this branch, so the background and the
					// close button appear on screen only when a large gif file exists.
					layout.addView(adLayout);
				}

				if (small != null && small.exists()) {
					// 显示小图
					smallGifView = new GifImageView(context);
					// params is replaced here, but the MATCH_PARENT instance was already applied
					// to adLayout and largeGifView, so those views keep it.
					params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					smallGifView.setLayoutParams(params);
					smallGifView.setAdjustViewBounds(true);
					smallGifView.setPadding(0, 0, 0, 0);
					smallGifView.setBackgroundColor(0);

					MobclickAgent.onEvent(context, "623_Gif", "开屏Gif-小Gif");
					RelativeLayout smallAdLayout = new RelativeLayout(context);
					params = new LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// Keeps the floating gif 42 dp above the bottom edge, e.g. 84 px at density
					// 2.0.
					params.bottomMargin = (int) (42 * density);
					smallAdLayout.setLayoutParams(params);

					try {
						GifDrawable d = new GifDrawable(small.getPath());
						hasLargeGif = true;
						smallGifView.setImageDrawable(d);
						if (rightTimes > 0) {
							smallAdLayout.addView(smallGifView);

							// A transparent 40 by 40 dp button over the top-right corner of the
							// small gif acts as its close target and receives both layouts.
							if (ad.getIsSkip() == 1) {
								RelativeLayout.LayoutParams toggleParams = new LayoutParams(
										(int) (40 * density),
										(int) (40 * density));
								toggleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								toggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								Button toggleBtn = new Button(context);
								toggleBtn.setGravity(Gravity.CENTER);
								toggleBtn.setBackgroundColor(Color.parseColor("#00000000"));
								toggleBtn.setLayoutParams(toggleParams);
								toggleBtn.setOnClickListener(new LeftToggleClickListener(this, adLayout, smallAdLayout));
								smallAdLayout.addView(toggleBtn);
							}

							// Added to the host after adLayout, so the floating gif is drawn above
							// the full-screen ad.
							layout.addView(smallAdLayout);

							// Attached only after the layout is on screen; the listener counts
							// rightTimes loops for smallAdLayout.
							GifDrawable drawable = (GifDrawable) smallGifView.getDrawable();
							drawable.addAnimationListener(new RightGifFrameListener(this, rightTimes, smallAdLayout));
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Without a jump URL, taps on the small gif go to RightClickListener instead
					// of opening a link.
					if (!r.a(ad.getJumpUrl())) {
						smallGifView.setOnClickListener(new AdClickListener(ad.getJumpUrl(), adLayout, ad.getOpenWith()));
					} else {
						smallGifView.setOnClickListener(new RightClickListener(this));
					}
				}

				// A gif was loaded and the ad can be skipped
				if (hasLargeGif && ad.getIsSkip() == 1) {
					// 显示关闭按钮
					RelativeLayout.LayoutParams toggleParams = new LayoutParams(
							(int) (55 * density),
							(int) (30.5 * density));
					// Sized 55 by 30.5 dp and pinned to the top right with 10.2 dp and 8 dp
					// margins; at density 2.0 that gives 110 by 61 px.
					toggleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					toggleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					toggleParams.rightMargin = (int) (10.2 * density);
					toggleParams.topMargin = (int) (8 * density);

					Button close = new Button(context);
					close.setText("关闭");
					close.setTextSize(12);
					close.setGravity(Gravity.CENTER);
					close.setTextColor(Color.parseColor("#fefefe"));
					close.setBackgroundResource(R.drawable.goumai_money);
					close.setLayoutParams(toggleParams);

					close.setOnClickListener(new RightToggleClickListener(this, adLayout));

					adLayout.addView(close);
				}
			}
		}
	}

	/**
	 * Requests a download only when the cache key prefix plus URL has no existing file. The null
	 * listener makes the request fire-and-forget.
	 */
	private void downloadIfAbsent(String prefix, String url) {
		if (!r.a(url)) {
			File file = ImageLoader.getInstance().getDiskCache().get(prefix + url);
			if (file == null || !file.exists()) {
				ImageLoader.getInstance().loadImage(prefix + url, (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
			}
		}
	}

	/**
	 * Walks every stored entry, not just the current one, so assets for entries that start later
	 * are fetched ahead of time. A JSONException stops the walk, and requests already issued keep
	 * running.
	 */
	private void preloadImages() {
		String result = getTabsList();
		String prefix = getPrefix();
		if (!r.a(result) && !r.a(prefix)) {
			try {
				JSONArray tabs = new JSONArray(result);
				for (int i = 0; i < tabs.length(); i++) {
					JSONObject obj = tabs.getJSONObject(i);

					// bitmap loader
					if (obj.has("gif_url")) {
						downloadIfAbsent(prefix, obj.getString("gif_url"));
					}

					if (obj.has("float_gif_url")) {
						downloadIfAbsent(prefix, obj.getString("float_gif_url"));
					}

					if (obj.has("background_img")) {
						downloadIfAbsent(prefix, obj.getString("background_img"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each time field is accepted under two spellings; the underscored key is checked first, and
	 * the getters return null when neither key is present.
	 */
	public static boolean hasEndTime(JSONObject tab) {
		return tab.has("end_time") || tab.has("endtime");
	}

	public static boolean hasStartTime(JSONObject tab) {
		return tab.has("start_time") || tab.has("starttime");
	}

	public static String getStartTime(JSONObject tab) {
		if (tab.has("start_time")) {
			return tab.optString("start_time");
		} else if (tab.has("starttime")) {
			return tab.optString("starttime");
		} else {
			return null;
		}
	}

	public static String getEndTime(JSONObject tab) {
		if (tab.has("end_time")) {
			return tab.optString("end_time");
		} else if (tab.has("endtime")) {
			return tab.optString("endtime");
		} else {
			return null;
		}
	}

	// Picks the running entry whose start time is closest to now
	public AdInfo getCurrentAd() {
		AdInfo info = new AdInfo();
		String result = getTabsList();

		if (!r.a(result)) {
			try {
				JSONArray tabs = new JSONArray(result);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				Date today = Calendar.getInstance().getTime();
				int matchidx = -1;
				long diff = Long.MAX_VALUE;
				for (int i = 0; i < tabs.length(); i++) {
					JSONObject tab = tabs.getJSONObject(i);

					// If an entry lacks a time, or its time does not match the pattern, parse
					// throws; the catch below turns that into a null result for the whole list.
					Date startTime = sdf.parse(getStartTime(tab));
					Date endTime = sdf.parse(getEndTime(tab));

					// An entry qualifies when now lies strictly between its start and end times.
					// Example: at 12:00, an entry running 09:00 to 18:00 (diff 3 h) loses to one
					// running 11:00 to 13:00 (diff 1 h), and an entry that ended at 11:30 is
					// skipped. On equal diffs the strict < keeps the earlier index.
					if (today.before(endTime)) {
						if (today.after(startTime) && today.getTime() - startTime.getTime() < diff) {
							diff = today.getTime() - startTime.getTime();
							matchidx = i;
						}
					}
				}

				// Only keys present in the chosen entry are copied; absent ones keep AdInfo's
				// defaults.
				if (matchidx > -1) {
					JSONObject tab = tabs.getJSONObject(matchidx);
					info.setPrefix(getPrefix());

					if (tab.has("gif_url")) {
						info.setGifUrl(tab.getString("gif_url"));
					}

					if (tab.has("float_gif_url")) {
						info.setFloatGifUrl(tab.getString("float_gif_url"));
					}

					if (tab.has("background_img")) {
						info.setBackgroundImg(tab.getString("background_img"));
					}

					if (hasStartTime(tab)) {
						info.setTime(getStartTime(tab));
					}

					if (hasEndTime(tab)) {
						info.setTime(getEndTime(tab));
					}

					if (tab.has("repeat_times")) {
						info.setRepeatTimes(tab.getInt("repeat_times"));
					}

					if (tab.has("float_times")) {
						info.setFloatTimes(tab.getInt("float_times"));
					}

					if (tab.has("jumpUrl")) {
						info.setJumpUrl(tab.getString("jumpUrl"));
					}


					if (tab.has("is_fill")) {
						info.setIsFill(tab.getInt("is_fill"));
					}

					if (tab.has("is_skip")) {
						info.setIsSkip(tab.getInt("is_skip"));
					}

					if (tab.has("is_trigger")) {
						info.setIsTrigger(tab.getInt("is_trigger"));
					}

					if (tab.has("openwith")) {
						info.setOpenWith(tab.getInt("openwith"));
					}

					return info;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reached when the stored list is empty, no entry is running, or any step above threw.
		return null;
	}

	/**
	 * Stores the config only when both url_prefix and data are present. optString returns the data
	 * array's JSON text, which getTabsList later hands back to the JSONArray parser. The prefix
	 * and list are saved before preloadImages runs because it reads both back from preferences.
	 */
	public void saveConfig(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			if (obj.has("url_prefix") && obj.has("data")) {
				setPrefix(obj.optString("url_prefix", ""));
				setTabsList(obj.optString("data", ""));
				// 重建任务列表时，下载相关文件
				preloadImages();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the small gif, then starts one shared slide_up animation on every ad view so they move
	 * together. HideBothAnimationListener gets both layouts to act on when the animation ends.
	 * Nothing happens when no small gif view was created.
	 */
	void dismissSmallGif(final RelativeLayout rightLayout, final RelativeLayout leftLayout) {
		if (smallGifView != null) {
			closing = true;
			final GifDrawable gifDrawable = (GifDrawable) smallGifView.getDrawable();
			gifDrawable.stop();
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
			smallGifView.startAnimation(animation);
			leftLayout.startAnimation(animation);
			rightLayout.startAnimation(animation);
			if (largeGifView != null) {
				largeGifView.startAnimation(animation);
			}
			animation.setAnimationListener(new HideBothAnimationListener(this, leftLayout, rightLayout));
		}
	}

	/**
	 * Like dismissSmallGif but triggered from the large gif; it checks the drawable for null
	 * because decoding may have failed. HideSingleAnimationListener receives only the full-screen
	 * layout.
	 */
	void dismissLargeGif(final RelativeLayout leftLayout) {
		if (largeGifView != null) {
			closing = true;
			final GifDrawable gifDrawable = (GifDrawable) largeGifView.getDrawable();
			if (gifDrawable != null) {
				gifDrawable.stop();
			}
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
			largeGifView.startAnimation(animation);
			leftLayout.startAnimation(animation);
			if (smallGifView != null) {
				smallGifView.startAnimation(animation);
			}
			animation.setAnimationListener(new HideSingleAnimationListener(this, leftLayout));
		}
	}

	/**
	 * action 2 opens the URL through a system VIEW intent; 1 and every other value open
	 * HuodongWebView with the URL as the "url" extra. The large-gif dismissal then slides the
	 * splash away.
	 */
	class AdClickListener implements OnClickListener {
		String url;
		int action;
		RelativeLayout layout;

		public AdClickListener(String url, RelativeLayout layout, int action) {
			this.url = url;
			this.layout = layout;
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(context, "623_Gif", "开屏Gif-点击");
			Intent intent = null;
			if (action == 1) {
				intent = new Intent(context, HuodongWebView.class);
				intent.putExtra("url", url);
			} else if (action == 2) {
				intent = new Intent();// 实例化Intent
				intent.setAction("android.intent.action.VIEW");// 设置Intent的action类型
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
			} else {
				intent = new Intent(context, HuodongWebView.class);
				intent.putExtra("url", url);
			}
			context.startActivity(intent);
			dismissLargeGif(layout);
		}
	}

	/**
	 * An empty string means no schedule has been saved, while getPrefix returns null in that case.
	 */
	public String getTabsList() {
		return prefs.getString("tabslist", "");
	}

	public void setTabsList(String list) {
		// commit writes synchronously and reports success, and that result is ignored here.
		prefs.edit().putString("tabslist", list).commit();
	}

	public String getPrefix() {
		return prefs.getString("prefix", null);
	}

	public void setPrefix(String prefix) {
		prefs.edit().putString("prefix", prefix).commit();
	}
}
