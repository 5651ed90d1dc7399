/*
 * Shows a two-page shared-calendar guide as images in a ViewPager, with a row of dot indicators.
 * onCreate builds one ImageView per entry of guideImageIds and hands them to GuidePagerAdapter,
 * and initDots binds the dot layout's children. Swipes reach updateDots through onPageSelected,
 * and dot taps go through onClick to goToPage and updateDots; both paths share currentPage. The
 * experience button finishes the activity; it is shown when page index 1 is selected and hidden on
 * any other selection.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShareCalendarGuide extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{

	private ViewPager viewPager;// 页卡内容
	private GuidePagerAdapter pagerAdapter;// 适配器
	private List<View> pageViews;// 各个页卡

	private ImageView[] dots; // 点、点、小白点
	private int currentPage;// 当前页卡编号
	private ImageView experienceButton;
	/**
	 * Its length sets the page count, the dot count and every bounds check; the dot layout needs
	 * at least that many children, or initDots hits a null child.
	 */
	private static final int[] guideImageIds=new int[]{R.drawable.share_cal_guide1,R.drawable.share_cal_guide2};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.share_calenar_guide_layout);

		pageViews = new ArrayList<>();

		// One LayoutParams object is shared by all pages, which centers each image horizontally.
		RelativeLayout.LayoutParams pageLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pageLP.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		for(int i = 0; i < guideImageIds.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(pageLP);
			img.setImageResource(guideImageIds[i]);
			pageViews.add(img);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new GuidePagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		experienceButton = (ImageView) findViewById(R.id.now_experience);
		experienceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initDots();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consuming outside ACTION_DOWN events keeps them from Activity's default handling, which
		// can finish the activity on an outside touch.
		if (MotionEvent.ACTION_DOWN == event.getAction()
				&& isOutsideTouch(this, event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 判断是否触摸在窗口之外
	 */
	private boolean isOutsideTouch(Activity activity, MotionEvent event) {

		// 触点坐标
		int touchPointX = (int) event.getX();
		int touchPointY = (int) event.getY();

		// 允许触摸的最大偏移量
		int maxTouchableOffset = ViewConfiguration.get(activity)
				.getScaledWindowTouchSlop();

		View decorView = activity.getWindow().getDecorView();

		// For example, with a slop of 16 px and a decor width of 720, x = -20 or x = 740 counts as
		// outside, while x = -10 does not.
		return (touchPointX < -maxTouchableOffset // 左
				|| touchPointY < -maxTouchableOffset // 上
				|| touchPointX > decorView.getWidth() + maxTouchableOffset // 右
				|| touchPointY > decorView.getHeight() + maxTouchableOffset // 下
				);
	}

	private void initDots() {

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[guideImageIds.length];

		for (int i = 0; i < guideImageIds.length; i++) {

			dots[i] = (ImageView) dotLayout.getChildAt(i);
			dots[i].setEnabled(true);// 都设为灰色
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
			dots[i].setImageResource(R.drawable.gray_dian);
		}

		// Page 0 is marked here directly, so the updateDots(0) call below returns at once because
		// currentPage already equals 0.
		currentPage = 0;
		dots[currentPage].setEnabled(false);// 设置为选中状态
		dots[currentPage].setImageResource(R.drawable.bule_dian);
		updateDots(currentPage);
	}

	private void goToPage(int desPage) {

		if (desPage < 0 || desPage >= guideImageIds.length) {
			return;
		}

		viewPager.setCurrentItem(desPage);
	}

	private void updateDots(int currentPage) {

		// Out-of-range or unchanged pages return early, so when onPageSelected has already moved
		// to the tapped page, onClick's second call does nothing.
		if (currentPage < 0 || currentPage > guideImageIds.length - 1
				|| this.currentPage == currentPage) {
			return;
		}

		// A disabled dot with the blue image marks the selected page, and the previous dot goes
		// back to enabled and gray.
		dots[currentPage].setEnabled(false);

		dots[currentPage].setImageResource(R.drawable.bule_dian);
		dots[this.currentPage].setEnabled(true);
		dots[this.currentPage].setImageResource(R.drawable.gray_dian);

		this.currentPage = currentPage;
		if(currentPage == 1){
			experienceButton.setVisibility(View.VISIBLE);
		} else {
			experienceButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateDots(position);
	}

	@Override
	public void onClick(View v) {

		// initDots set each dot's tag to its index, which is also its page index.
		int position = (Integer) v.getTag();
		goToPage(position);
		updateDots(position);
	}


	class GuidePagerAdapter extends PagerAdapter {

		private List<View> views;

		public GuidePagerAdapter(List<View> views) {
			super();
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views != null ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}
}
