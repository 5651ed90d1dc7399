/*
 * Shows a four-page intro pager: three picture pages, each with a GIF played once and a caption,
 * then a final page where two default tasks can be switched on before finishing. Pages are
 * inflated once in onCreateView and handed to an inner adapter. The page change listener fills
 * each page when it is selected and moves the indicator dots, which hide on the last page. The
 * helper listener classes share its package-visible fields, such as the toggle flags and views.
 * Finishing hides the intro and restarts the splash on the host activity.
 */
package com.sollerix.coco.guide;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerix.coco.R;
import com.sollerix.coco.Login;
import com.sollerix.coco.preferences.IntroPrefs;
import com.sollerix.coco.punchtask.DefaultTaskFactory;
import com.sollerix.coco.punchtask.TaskItem;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GuideFragment extends Fragment {

	/**
	 * Set each time the final page is selected; the end listener of the first entry animation
	 * starts the second one on this layout.
	 */
	LinearLayout finalPageLayout;
	ImageView leftToggle;
	ImageView rightToggle;
	GifImageView gifImage;
	/**
	 * Holds one image per picture page; pageCount is one larger because it also counts the final
	 * page.
	 */
	private final static int[] imageResIds = { R.drawable.scene1,
			R.drawable.scene2, R.drawable.scene3 };
	LinearLayout dotsLayout;
	private ImageView[] dots;
	/**
	 * Index of the dot now shown as current; that dot is the disabled one.
	 */
	private int currentIndex;
	private int pageCount = 4;
	/**
	 * Read by GuideDoneListener and flipped by GuideToggleListener; the first task starts switched
	 * on and the second off.
	 */
	boolean leftChecked = true;
	boolean rightChecked = false;
	private ViewPager viewPager;
	private List<View> pageViews;
	private ImageView headerImage;
	private ViewPagerAdapter pagerAdapter;
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Runs first so the dots follow the page even when the final page is reached, where
			// they are then hidden.
			updateDots(position, pageCount);
			View curPageView =pageViews.get(position);
			if (position == pageCount-1) {
				// A new task list is built each time the final page is selected, and the done
				// button receives it.
				final List<TaskItem> tasks = DefaultTaskFactory.createDefaultTasks();
				TextView helloView = (TextView) curPageView.findViewById(R.id.hello);
				TextView taskPrompt = (TextView) curPageView.findViewById(R.id.task_prompt);
				helloView.setText("早起喝杯水！");
				taskPrompt.setText("早睡，不熬夜！");
				leftToggle = (ImageView) curPageView.findViewById(R.id.task1);
				rightToggle = (ImageView) curPageView.findViewById(R.id.task2);
				leftToggle.setOnClickListener(clickListener);
				rightToggle.setOnClickListener(clickListener);
				// Each toggle's image is restored from its flag, so choices survive swiping away
				// and back.
				if (leftChecked) {
					leftToggle.setBackgroundResource(R.drawable.on_iconios7);
				} else {
					leftToggle.setBackgroundResource(R.drawable.off_iconios7);
				}
				if (rightChecked) {
					rightToggle.setBackgroundResource(R.drawable.on_iconios7);
				} else {
					rightToggle.setBackgroundResource(R.drawable.off_iconios7);
				}
				ImageView finalButton = (ImageView) curPageView.findViewById(R.id.finalButton);
				finalButton.setBackgroundResource(R.drawable.login_user_btn);
				finalButton.setOnClickListener(new GuideDoneListener(GuideFragment.this, tasks));
				finalPageLayout = (LinearLayout) curPageView.findViewById(R.id.final_page_view);
				// Skipped when the fragment has no activity, since loading the animations needs a
				// context.
				if (getActivity() != null) {
					Animation enterAlign = AnimationUtils.loadAnimation(
							getActivity(),
							R.anim.final_guide_page_text_enter_anim_align);
					finalPageLayout.startAnimation(enterAlign);

					final Animation enterAnim = AnimationUtils.loadAnimation(
							getActivity(), R.anim.final_guide_page_enter_anim);
					// When this first animation ends, the second one is started on the same
					// layout.
					enterAlign
							.setAnimationListener(new GuideAnimationEndListener(
									GuideFragment.this, enterAnim));
				}
			} else{
				GifImageView mGifImageView = (GifImageView) curPageView
						.findViewById(R.id.imageView);
				TextView hello = (TextView) curPageView.findViewById(R.id.title);
				TextView content = (TextView) curPageView.findViewById(R.id.content);
				// Captions are chosen by position; with pageCount at 4, only positions 0 to 2
				// reach this branch.
				if(position==0){
					hello.setText("个人时间管理");
					content.setText("日程、待办、生日…多种记录，灵活提醒");
				}else if(position==1){
					hello.setText("多人时间管理");
					content.setText("微信&共享日历，实时智能提醒成员");
				}else if (position==2){
					hello.setText("云同步、云储存");
					content.setText("PC、手机可同步使用，无限量免费云存储");
				}
				// Positions past the image table fall back to the first image; for example,
				// position 1 shows scene2.
				int resIdx = position >= imageResIds.length ? 0 : position;
				mGifImageView.setImageResource(imageResIds[resIdx]);
				GifDrawable drawable = (GifDrawable) mGifImageView.getDrawable();
				// A loop count of 1 plays the GIF once instead of repeating it.
				drawable.setLoopCount(1);
			}
		}
	};

	/**
	 * One shared listener serves both toggles and tells them apart by view id.
	 */
	View.OnClickListener clickListener = new GuideToggleListener(this);

	/**
	 * Out-of-range pages are ignored; with a total of 4, a page of 4 or -1 does nothing.
	 */
	final void selectPage(int currentPage, int totalPage) {
		if (currentPage >= 0 && currentPage < totalPage) {
			viewPager.setCurrentItem(currentPage);
		}
	}

	/**
	 * 初始化页面指示圆点
	 */
	private void setupDots(int count) {
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll);
		// Clears old dots so that running setup again does not stack them.
		dotsLayout.removeAllViews();
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, and every dot shares this one params object.
		mParams.leftMargin = 8;
		mParams.rightMargin = 8;
		dots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			ImageView v = new ImageView(getActivity());
			v.setLayoutParams(mParams);
			v.setBackgroundResource(R.drawable.v3_dot_bg);
			dots[i] = v;
			dots[i].setEnabled(true);
			dots[i].setTag(i);
			// Each dot carries its own index as its tag, and its listener gets the page count as
			// the bound.
			dots[i].setOnClickListener(new GuideIndicatorListener(this, count));
			dotsLayout.addView(v);
		}
		// Index 0 marks the first dot as current; the updateDots call that follows does nothing,
		// because the position already equals currentIndex.
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
		updateDots(currentIndex, count);
	}

	/**
	 * 更新页面指示圆点，最后一页时隐藏
	 */
	final void updateDots(int position, int totlePage) {
		// Acts only for an in-range position that differs from the current one. It disables the
		// new dot, re-enables the old one and records the new index.
		if (position >= 0 && position <= totlePage - 1
				&& currentIndex != position) {
			dots[position].setEnabled(false);
			dots[currentIndex].setEnabled(true);
			currentIndex = position;
			// Index 3 is the last of four pages, so the dots hide there and show again on any
			// other page.
			if (currentIndex==3){
				dotsLayout.setVisibility(View.GONE);
			}else{
				dotsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Marks the intro as seen, then asks the host to restart its splash; the host must be a Login
	 * activity for the cast to succeed.
	 */
	final void onGuideFinished() {
		IntroPrefs pref = new IntroPrefs(getActivity());
		pref.hideIntro();
		((Login) getActivity()).restartSplash();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// pageViews and screenHeight are set before createPages, which reads the height and fills
		// the list.
		rootView = inflater.inflate(R.layout.pager_view_layout, null);
		pageViews = new ArrayList<View>();
		screenHeight = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		createPages(inflater);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// setupDots runs last because it looks up the dots container in rootView.
		viewPager.setOnPageChangeListener(pageChangeListener);
		headerImage = (ImageView) rootView.findViewById(R.id.v3_header_image);
		headerImage.setImageResource(R.drawable.img_header);
		setupDots(pageCount);
		return rootView;
	}

	private void createPages(LayoutInflater inflater) {
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		// The bottom block takes 11/40 of the screen height, so a height of 1600 gives 440 pixels.
		// The -1 argument turns each rule on, and every page shares both params objects.
		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 11 * screenHeight / 40);
		linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		for (int i = 0; i < pageCount; i++) {
			View pageView = null;
			// The last index gets the final page layout, and every other index gets the picture
			// layout.
			if (i == pageCount - 1) {
				pageView = inflater.inflate(R.layout.v3_guide_page_final, null);
				LinearLayout finalPageLayout = (LinearLayout) pageView
						.findViewById(R.id.final_page_view);
				finalPageLayout.setBackgroundResource(R.drawable.v3_guide_page4_bg);
				LinearLayout linea = (LinearLayout) pageView.findViewById(R.id.linear_id);
				linea.setLayoutParams(linearParams);
			} else {
				pageView = inflater.inflate(R.layout.v3_guide_page_pic, null);
				LinearLayout linearLayout = (LinearLayout) pageView
						.findViewById(R.id.linear_id);
				linearLayout.setLayoutParams(linearParams);
				gifImage = (GifImageView) pageView.findViewById(R.id.imageView);
				// Every picture page starts with the first image; onPageSelected later sets that
				// page's own image and captions.
				gifImage.setImageResource(imageResIds[0]);
				GifDrawable drawable = (GifDrawable) gifImage.getDrawable();
				drawable.setLoopCount(1);
			}
			pageViews.add(pageView);
		}
	}

	/**
	 * Serves the fixed list of prebuilt page views, using each view itself as that page's key
	 * object.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		private List<View> views;

		public ViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View view, int i, Object o) {
			((ViewPager) view).removeView(views.get(i));
		}

		@Override
		public int getCount() {
			// With no list there are no pages.
			if (views != null)
				return views.size();
			return 0;
		}

		/**
		 * Adds the prebuilt view to the pager and returns that view, so isViewFromObject can match
		 * it by identity.
		 */
		@Override
		public Object instantiateItem(View view, int i) {
			((ViewPager)view).addView(views.get(i), 0);
			return views.get(i);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No state is saved, and restoreState ignores whatever it receives.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

	}

	/**
	 * The layout inflated in onCreateView; setupDots looks up the dots container in it.
	 */
	View rootView;

	/**
	 * Display height in pixels, read before the pages are built.
	 */
	int screenHeight;

}
