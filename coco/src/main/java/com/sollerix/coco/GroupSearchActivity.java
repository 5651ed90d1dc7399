/*
 * Group search screen with two pages in a ViewPager: SearchAllGroupFragment and
 * SearchJoinGroupFragment. search() reads the trimmed keyword, checks the network and the keyword,
 * then passes the keyword to the fragments. The joined-groups page searches lazily: until that tab
 * is first shown, pendingJoinSearch stays true and only the all-groups fragment is queried. On
 * first showing, the page runs the stored keyword. onCreate must call initButtons and initView
 * after setContentView, because both look up views in the group_search layout.
 */
package com.sollerix.coco;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.groupcalendar.fragment.SearchAllGroupFragment;
import com.sollerix.coco.groupcalendar.fragment.SearchJoinGroupFragment;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchActivity extends BaseFragmentActivity {
	private LinearLayout resultLayout;

	EditText keywordEdit;
	ImageView clearButton;
	ImageView emptyHintImage;

	/**
	 * Stays true until page 1 is first selected. From then on, search() also queries
	 * joinGroupFragment directly.
	 */
	boolean pendingJoinSearch = true;

	ImageView firstTabIcon;
	ImageView secondTabIcon;
	Button firstTabButton;
	Button secondTabButton;
	ViewPager viewPager;
	SearchAllGroupFragment allGroupFragment;
	SearchJoinGroupFragment joinGroupFragment;

	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * The last keyword read by search(). It is stored before the network and empty checks, so even
	 * an aborted search leaves its keyword for the deferred joined-groups search.
	 */
	String keyword;
	TextWatcher keywordWatcher = new SharedState(this);
	
	private void initView() {
		resultLayout = (LinearLayout) findViewById(R.id.results);
		keywordEdit = (EditText) findViewById(R.id.editKeyword);
		keywordEdit.setOnClickListener(new GroupSearchInputClickListener(this));
		clearButton = (ImageView) findViewById(R.id.clear_edit);
		clearButton.setOnClickListener(new ClearSearchListener(this));
		String hint = "请输入关键字";
		keywordEdit.setHint(hint);
		keywordEdit.addTextChangedListener(keywordWatcher);
		keywordEdit.setOnKeyListener(new GroupSearchKeyListener(this));

		RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.actionSearch);
		searchButton.setOnClickListener(new GroupSearchButtonListener(this));

		emptyHintImage = (ImageView) findViewById(R.id.empty_hint_image);

		allGroupFragment = new SearchAllGroupFragment();
		joinGroupFragment = new SearchJoinGroupFragment();
		fragments.add(allGroupFragment);
		fragments.add(joinGroupFragment);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Page 0 highlights the first tab and page 1 highlights the second, by switching the icon
		// visibility and the blue/grey text colours.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				viewPager.setCurrentItem(position);
				if (position == 0) {
					firstTabIcon.setVisibility(View.VISIBLE);
					secondTabIcon.setVisibility(View.GONE);
					firstTabButton.setTextColor(Color.parseColor("#33ABEE"));
					secondTabButton.setTextColor(Color.parseColor("#BCBCBC"));
				} else {
					firstTabIcon.setVisibility(View.GONE);
					secondTabIcon.setVisibility(View.VISIBLE);
					firstTabButton.setTextColor(Color.parseColor("#BCBCBC"));
					secondTabButton.setTextColor(Color.parseColor("#33ABEE"));
					// The first visit to page 1 runs the deferred search once with the stored
					// keyword, which may still be null if search() never ran.
					if (pendingJoinSearch) {
						pendingJoinSearch = false;
						joinGroupFragment.search(keyword);
					}
				}
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		// The adapter holds the same fragments list object filled above, so page 0 is
		// allGroupFragment and page 1 is joinGroupFragment.
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);

		// The tab views are assigned after the page listener is registered. This works because
		// that listener only reads them when a page change happens later.
		firstTabIcon = (ImageView) findViewById(R.id.img_tab_first_icon);
		secondTabIcon = (ImageView) findViewById(R.id.img_tab_second_icon);
		firstTabButton = (Button) findViewById(R.id.btn_tab_first);
		firstTabButton.setOnClickListener(new GroupSearchTabListener(this));
		secondTabButton = (Button) findViewById(R.id.btn_tab_second);
		secondTabButton.setOnClickListener(new GroupSearchJoinedTabListener(this));
	}

	/**
	 * Uses keywordEdit's window token, so keywordEdit must already be set by initView.
	 */
	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (inputMethodManager != null) {
			LogUtils.print("hide?");
			inputMethodManager.hideSoftInputFromWindow(
					keywordEdit.getWindowToken(), 0);
		} else {
			LogUtils.print("hide failed");
		}
	}

	/**
	 * Shows the empty-hint image and hides the results area, the reverse of what a successful
	 * search() does.
	 */
	final void setResult() {
		emptyHintImage.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
	}

	private void initButtons() {
		Button buttonTitleRight = (Button) findViewById(R.id.btn_title_refresh);
		Button buttonTitleLeft = (Button) findViewById(R.id.actionLeft);
		Button mainTitleButton = (Button) findViewById(R.id.actionbar_title_btn);
		buttonTitleRight.setVisibility(View.GONE);
		buttonTitleLeft.setOnClickListener(new GroupSearchExitListener(this));
		mainTitleButton.setText("搜索");
	}

	/**
	 * With no network or an empty trimmed keyword, it shows a toast and returns, leaving the
	 * visible layout as it was.
	 */
	final void search() {
		keyword = keywordEdit.getText().toString().trim();
		if (!NetworkHelper.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.nonetworkerror, Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (keyword == null || keyword.equals("")) {
			Toast.makeText(GroupSearchActivity.this, "请输入搜索关键字",
					Toast.LENGTH_LONG).show();
			return;
		}

		// Swaps the empty hint for the results area before the fragments are queried.
		emptyHintImage.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		allGroupFragment.search(keyword);
		// While the joined-groups tab has never been opened, this search is deferred to its first
		// selection.
		if (!pendingJoinSearch) {
			joinGroupFragment.search(keyword);
		}
		allGroupFragment.clearResults();
		joinGroupFragment.clearResults();

		hideKeyboard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_search);
		MobclickAgent.onEvent(this, "610_GroupSearchActivity_PV");
		initButtons();
		initView();
	}

	/**
	 * Serves fragments straight from the given list: getCount is its size and getItem indexes into
	 * it.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			fragments = fragmentList;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
