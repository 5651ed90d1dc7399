/*
 * A FrameLayout image carousel that finds its ViewPager and dot strip in the inflated layout. It
 * fills them with one ImageView page and one dot per image, built from resource ids or from
 * ImageAction URLs. startAutoSlide runs SlideTask every five seconds on a single background
 * thread, and stopAutoSlide shuts that thread down. Page changes, clicks and handler messages are
 * passed to SlideHandler, SlideClickListener and SlidePageChangeListener, each of which is given
 * this view. The setImages methods need onFinishInflate to have run first, because the adapter and
 * dotContainer are assigned there.
 */
package com.sollerix.coco.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;
import com.sollerix.coco.publiccalendar.entities.ImageAction;
import com.sollerix.coco.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {
	ViewPager viewPager;
	private ScheduledExecutorService scheduler;
	private SlideShowAdapter adapter;
	int slideCounter = 299;
	List<ImageView> slideViews = new ArrayList<ImageView>();
		
	LinearLayout dotContainer;
	Bitmap dotBitmap, selectedDotBitmap;
	SlideShowListener listener;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public SlideShowView(Context context) {
		this(context, null);
	}
	
	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The child views only exist after inflation, so lookups happen here. Density and dot bitmaps
	 * are prepared first because the setImages methods need them.
	 */
	@Override
	protected void onFinishInflate() {
		initResources();
		initViews(getContext());
		super.onFinishInflate();
	}

	public void setOnSlideShowViewListener(SlideShowListener listener) {
		this.listener = listener;
	}

	/**
	 * With zero or one slide no timer starts. Otherwise SlideTask first runs after 5 seconds, then
	 * every 5 seconds, off the UI thread.
	 */
	public void startAutoSlide() {
		if (slideViews.size() > 1) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new SlideTask(this), 5, 5,
					TimeUnit.SECONDS);
		}
	}

	/**
	 * shutdown() lets a running task finish but blocks later runs. The field is not cleared, so a
	 * second call only repeats the shutdown.
	 */
	public void stopAutoSlide() {
		if (scheduler != null)
			scheduler.shutdown();
	}
	
	/**
	 * A null array leaves the current slides alone. An empty array clears both slides and dots.
	 */
	public void setImagesByIds(int []slideImageId){
		if(slideImageId != null){
			slideViews.clear();
			dotContainer.removeAllViews();
			for (int i = 0; i < slideImageId.length; i++) {
				int id = slideImageId[i];
				ImageView imageView = new ImageView(getContext());
				imageView.setImageResource(id);
				imageView.setOnClickListener(clickListener);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				slideViews.add(imageView);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The dot margins are 3dp converted to pixels, so a density of 2.0 gives 6 px on
				// each side.
				params.leftMargin = (int) (3.0f * density);
				params.rightMargin = (int) (3.0f * density);
				
				ImageView dotView =  new ImageView(getContext());
				// The first dot starts out selected to match the first page.
				dotView.setImageBitmap(i == 0 ? selectedDotBitmap : dotBitmap);
				dotView.setScaleType(ImageView.ScaleType.CENTER);
				
				dotContainer.addView(dotView, params);
			}
		}
	}

	public void setImagesByUrls(List<ImageAction> imageActionList) {
		// Needs at least two entries, and the loop skips entry 0. A list of 4 yields 3 slides,
		// with the dot for index 1 selected.
		if (imageActionList != null && imageActionList.size() > 1) {
			slideViews.clear();
			dotContainer.removeAllViews();
			for (int i = 1; i < imageActionList.size(); i++) {
				ImageAction action = imageActionList.get(i);
				ImageView imageView = new ImageView(getContext());
				// The tag lets a click be traced back to the slide's ImageAction.
				imageView.setTag(action);
				imageView.setOnClickListener(clickListener);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(action.getImageUrl(), imageView, displayOptions);
				slideViews.add(imageView);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.leftMargin = (int) (3.0f * density);
				params.rightMargin = (int) (3.0f * density);
				
				ImageView dotView =  new ImageView(getContext());
				dotView.setImageBitmap(i == 1 ? selectedDotBitmap : dotBitmap);
				dotView.setScaleType(ImageView.ScaleType.CENTER);
				
				dotContainer.addView(dotView, params);
			}
			
			// Tells the pager that the slide list changed so it rebuilds its pages.
			adapter.notifyDataSetChanged();
		}
	}

	private float density;

	private void initResources() {
		density = getResources().getDisplayMetrics().density;
		
		imageLoader = ImageLoader.getInstance();
		// Previous images stay visible while loading. Images are cached in memory and on disk, and
		// decoded as RGB_565 (2 bytes per pixel, no alpha).
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// Normal dots are opaque white and the selected dot is opaque grey, both sized from 3dp in
		// pixels.
		dotBitmap = BitmapUtils.createDotBitmap(0xffffffff, (int) (3.0f * density));
		selectedDotBitmap = BitmapUtils.createDotBitmap(0xff7f7f7f, (int) (3.0f * density));
	}

	private void initViews(Context context) {
		viewPager = (ViewPager) findViewById(R.id.slide_show_pager);
		adapter = new SlideShowAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new SlidePageChangeListener(this));
		dotContainer = (LinearLayout) findViewById(R.id.slide_show_dot_container);
	}

	/**
	 * Field initializers run before the constructor body, so the listener gets this view before
	 * construction finishes.
	 */
	OnClickListener clickListener = new SlideClickListener(this);

	/**
	 * The Handler binds to the thread that constructs the view, normally the UI thread, so its
	 * messages run there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SlideHandler(this);
	
}
