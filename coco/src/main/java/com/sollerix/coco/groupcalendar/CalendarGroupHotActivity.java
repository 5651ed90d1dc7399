/*
 * Shows a group-calendar "hot" page: an auto-scrolling ViewPager banner with dot indicators above
 * a ListView of hot items. onCreate sets the layout, wires the top bar and views, sizes the list
 * to its rows and starts HotFetchRunnable on a new thread. initViews binds HotListAdapter and
 * HotPagerAdapter, which share hotItems and pageViews through this activity. It also swaps
 * ViewPager's private scroller for FixedSpeedScroller, builds two dot bitmaps, and starts
 * HotDataTask only when a network is active. AutoScrollHandler and PageChangeListener receive this
 * activity and read its fields.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.DotDrawables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarGroupHotActivity extends BaseActivity {
    ViewPager bannerPager;
    ListView hotListView;
    ArrayList<HashMap<String, Object>> hotItems;

    HotListAdapter listAdapter;
    HotPagerAdapter pagerAdapter;

    ViewGroup indicatorContainer;

    // 非选中和选中的两个点
    Bitmap unselectedDot, selectedDot;
    List<View> pageViews;

    private final int pageIdleState = 0;
    private final int pageScrollState = 1;

    /**
     * Auto-scroll period in milliseconds (5 seconds).
     */
    private final int autoScrollInterval = 5000;
    int currentPage = 0;

    private final int stateSwitch = 1;
    private final int stateRetry = 2;
    private final int stateDone = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_group_all);
        initTopBar();
        initViews();

        // Runs right after the adapter is set, so it measures whatever rows the adapter reports at
        // that moment.
        measureListHeight(hotListView);

        new Thread(new HotFetchRunnable(this)).start();
    }

    private void initTopBar() {
        ((Button)findViewById(R.id.top_middle_button)).setText(R.string.app_name);
        ((Button)findViewById(R.id.top_right_button)).setVisibility(View.GONE);
        ((Button)findViewById(R.id.top_left_button)).setOnClickListener(new TopButtonClickListener(this));
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container);

        // 初始化热点列表
        hotListView = (ListView) findViewById(R.id.calendar_hot_list_view);

        // Created before the adapters, which take this activity and read the list through it.
        hotItems = new ArrayList<HashMap<String, Object>>();
        listAdapter = new HotListAdapter(this);
        hotListView.setAdapter(listAdapter);
        hotListView.setOnItemClickListener(new HotItemClickListener(this));

        // 初始化轮播列表
        bannerPager = (ViewPager) findViewById(R.id.banner_pager);


        // 设置自动获得焦点
        bannerPager.requestFocus();

        // 初始化轮播需要的视图
        pageViews = new ArrayList<View>();

        pagerAdapter = new HotPagerAdapter(this);
        bannerPager.setAdapter(pagerAdapter);

        // pageChangeListener is a field initialised at construction, so it is already non-null
        // when onCreate runs.
        bannerPager.setOnPageChangeListener(pageChangeListener);

        // 修改滚动速度
        try {
            // Reflection on ViewPager's private "mScroller" field; if the field is missing or
            // inaccessible, the trace is printed and the default scroller stays in place.
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);    //这样的话可以在对象的内部随便整了
            FixedSpeedScroller scroller = new FixedSpeedScroller(this, bannerPager.getContext(), new AccelerateInterpolator());
            mScroller.set(bannerPager, scroller);
        }catch(Exception e){
            e.printStackTrace();
        }

        // 准备指示点图片
        unselectedDot = DotDrawables.createDot(0x44000000, (int)(3 * getResources().getDisplayMetrics().density));
        selectedDot = DotDrawables.createDot(-1, (int)(3 * getResources().getDisplayMetrics().density)); // 非透明白色
        // 加载热点
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case shows no_network
        // instead of loading.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            findViewById(R.id.no_network).setVisibility(View.VISIBLE);
        } else {
            HotDataTask hdt = new HotDataTask(this, this);
            hdt.startTask(new Void[0]);
        }
    }

    @SuppressWarnings("rawtypes")
    final void measureListHeight(ListView hotListView) {
        ListAdapter listAdapter = hotListView.getAdapter();
        if (listAdapter == null)
            return;
        int n = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < n; i++) {
            // A null convertView makes the adapter build a fresh row view for each position being
            // measured.
            View item = listAdapter.getView(i, null, hotListView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = hotListView.getLayoutParams();
        params.height = totalHeight + (hotListView.getDividerHeight() * (listAdapter.getCount() - 1));
        hotListView.setLayoutParams(params);
    }


    /**
     * Built when the activity is constructed, bound to the constructing thread's Looper, and
     * handed this activity.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);
    OnPageChangeListener pageChangeListener = new PageChangeListener(this);
}
