/*
 * Hosts two embedded child activities, the all-tasks list and the my-tasks list, as pages of a
 * ViewPager kept in step with a TabHost and two radio buttons. A LocalActivityManager starts each
 * child under a tag, and that child's window decor view becomes a page. This activity forwards its
 * create, resume, pause and destroy events to the manager. Selecting a page switches the tab,
 * restyles the header and, on the my-tasks page, may start a task sync. A receiver registered for
 * the update and sync actions tells whichever child is running to reload its data.
 */
package com.sollerix.coco.punchtask;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.PunckPrefs;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class PunchTaskActivity extends BaseActivity{

    LocalActivityManager activityManager = null;
    TabHost tabHost=null;
    ViewPager viewPager = null;
    /**
     * Page views in tab order: index 0 is the all-tasks child and index 1 is the my-tasks child.
     * onPageSelected and setTabState depend on this order.
     */
    List<View> listViews = null;

    LinearLayout addTaskLayout;
    ImageView allTaskIcon;
    ImageView myTaskIcon;
    // 任务提示
    ImageView tipIcon;

    RadioButton allTabButton;
    RadioButton myTabButton;

    MyPageAdapter pageAdapter;
    /**
     * Created along with the activity, so onDestroy unregisters the same instance that onCreate
     * registered.
     */
    TaskUpdateReceiver updateReceiver = new TaskUpdateReceiver();
    // 记录本地缓存的打卡事件
    ArrayList<TaskItem> taskItems = null;
    PunckPrefs tipHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131427735);
        // The manager must exist and have received the saved state before setupPager runs, because
        // setupPager starts both children through it.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        // setupPager initializes the icons, pager and tab buttons, and setupTitleBar then sets
        // addTaskLayout, which setTabState also uses. Both must finish before any page selection
        // reaches setTabState.
        setupPager();
        setupTitleBar();

        // 监听任务更新和同步广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("coco.action.punch.task.update");
        intentFilter.addAction("coco.action.punch.task.sync");
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate before the child activities are torn down.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    private void setupTitleBar() {
        TextView titleText = (TextView) findViewById(2131233019);
        titleText.setText(PunchTaskActivity.this.getString(R.string.open_task));

        Button exitButton = (Button) findViewById(2131230994);
        exitButton.setOnClickListener(new ExitPunchTaskClickListener(this));

        addTaskLayout = (LinearLayout) findViewById(2131232801);
        // The row starts hidden, and setTabState shows it only while the my-tasks page is
        // selected.
        addTaskLayout.setVisibility(View.GONE);
        addTaskLayout.setOnClickListener(new ShareTasksClickListener(this));
    }

    /**
     * Serves the prebuilt child decor views as pages without creating or caching anything.
     * instantiateItem returns the view itself as the page key, which is why isViewFromObject
     * compares the two by identity.
     */
    private class MyPageAdapter extends PagerAdapter {
        private List<View> views;

        private MyPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {

            return container == object;
        }

        @Override
        public Parcelable saveState() {

            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public void startUpdate(View container) {

        }
    }

    /**
     * Handles both task actions the same way: it looks up each child by the tag it was started
     * with and, if that child exists, tells it to reload. The casts hold because setupPager binds
     * those tags to exactly these classes.
     */
    class TaskUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("coco.action.punch.task.update")
                    || intent.getAction().equals("coco.action.punch.task.sync")) {
                Activity activity = activityManager.getActivity("mytask");
                if (activity != null) {
                    ((MyPunchTaskActivity) activity).loadScores();
                }
                activity = activityManager.getActivity("alltask");
                if (activity != null) {
                    ((AllPunchTaskActivity) activity).reloadTasks();
                }
            }
        }
    }

    /**
     * Builds the two pages in tag order, binds the TabHost to the same activity manager, and wires
     * the tab buttons and page swipes.
     */
    private void setupPager() {
        tipHelper = new PunckPrefs(this);
        tipIcon = (ImageView) findViewById(2131232802);
        tipIcon.setBackgroundResource(2131166452);
        // The guide tip starts hidden. setTabState shows it on the my-tasks page when the
        // preference flag is set.
        tipIcon.setVisibility(View.GONE);
        tipIcon.setOnClickListener(new HideViewClickListener(this));

        allTaskIcon = (ImageView) findViewById(2131230957);
        myTaskIcon = (ImageView) findViewById(2131232365);

        viewPager = (ViewPager) findViewById(2131233247);
        listViews = new ArrayList<View>();
        listViews.add(createTabView("alltask", new Intent(this, AllPunchTaskActivity.class)));
        listViews.add(createTabView("mytask", new Intent(this, MyPunchTaskActivity.class)));

        tabHost = (TabHost) findViewById(2131232933);
        tabHost.setup();
        tabHost.setup(activityManager);

        allTabButton = (RadioButton) findViewById(2131230956);
        allTabButton.setOnClickListener(new SelectFirstTabClickListener(this));
        myTabButton = (RadioButton) findViewById(2131232364);
        myTabButton.setOnClickListener(new SelectSecondTabClickListener(this));

        pageAdapter = new MyPageAdapter(listViews);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is all tasks and any other position is my tasks. Only my tasks may
                // call syncTasks, and only when the network is up and login is enabled. For
                // example, swiping to page 1 while offline restyles the tabs but does not sync.
                tabHost.setCurrentTab(position);
                if (position == 0) {
                    // 设置全部任务tab状态.
                    setTabState(false);
                } else {
                    setTabState(true);
                    if (NetworkHelper.isNetworkAvailable(PunchTaskActivity.this) && AccountHelper.isLoginEnabled(PunchTaskActivity.this)) {
                        PunchTaskManager.syncTasks(PunchTaskActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 设置分页按钮 全部任务与我的任务
     * @param isMyTaskSelected true：我的任务，false：全部任务
     */
    private void setTabState(boolean isMyTaskSelected) {
        if (isMyTaskSelected) {
            allTaskIcon.setVisibility(View.GONE);
            myTaskIcon.setVisibility(View.VISIBLE);
            // Reloads the cached active-task list each time the my-tasks tab is shown. The
            // all-tasks branch leaves the previous list in place.
            taskItems = PunchTaskManager.getActiveTasks(PunchTaskActivity.this);

            addTaskLayout.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);

            allTabButton.setTextColor(Color.parseColor("#888e92"));
            myTabButton.setTextColor(Color.parseColor("#ffffff"));

            if (tipHelper.isPunckShareGuide()) {
                tipIcon.setVisibility(View.VISIBLE);
            } else {
                tipIcon.setVisibility(View.GONE);
            }
        } else {
            allTaskIcon.setVisibility(View.VISIBLE);
            myTaskIcon.setVisibility(View.GONE);

            addTaskLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);

            allTabButton.setTextColor(Color.parseColor("#ffffff"));
            myTabButton.setTextColor(Color.parseColor("#888e92"));
        }
    }

    /**
     * Starts the child activity under the given tag and returns its window's decor view for use as
     * a pager page. The same tag is what getActivity later uses to find the child.
     */
    private View createTabView(String tag, Intent intent) {
        Window window = activityManager.startActivity(tag,intent);
        return window.getDecorView();
    }
}
