/*
 * Shows a schedule list and a note list as two swipeable pages, each page being the window of an
 * embedded activity started through a LocalActivityManager, with the header radio buttons and tab
 * icons kept in step with the visible page. A drop-down drawer lists categories that
 * loadCategories assembles from two fixed entries, cached or fetched server data and optional
 * calendar entries. Choosing a category stores it in currentCategory and hands it to the embedded
 * list on the visible page, and a page change hands it to the newly shown list. onCreate must
 * dispatch the activity manager before initTabs starts the embedded activities, and must fill
 * categories before initDrawer binds the adapter.
 */
package com.sollerix.coco;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import app.calendar.sync.CalendarStore;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.cache.CategoryCache;
import com.sollerix.coco.schedule.ScheduleCategory;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.view.VerticalDrawerView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class ScheduleNoteListActivity extends BaseActivity {

    /**
     * Set to this in onCreate, then used to build the tab intents and to inflate drawer rows.
     */
    Context context = null;
    /**
     * Owns the two embedded activities under the ids "scheduleList" and "noteList"; every
     * getActivity lookup in this class depends on those exact ids.
     */
    LocalActivityManager localActivityManager = null;
    TabHost tabHost = null;
    private ViewPager viewPager = null;
    List<View> tabViews;

    ImageView scheduleTabIcon;
    ImageView todoTabIcon;
    RadioButton scheduleTitle;
    RadioButton todoTitle;

    /**
     * Static so that setBackTodayVisible can toggle the go-to-today button without an activity
     * reference; it stays null until initHeader runs.
     */
    public static TextView backTodayView;

    Button titleLeftButton;

    /**
     * Selected category name; the default equals the name of the first entry that loadCategories
     * adds, so that row is highlighted at start. Rows are matched to it by name, not by index.
     */
    String currentCategory = "全部";
    TextView catText;
    ImageView catArrowView;
    RelativeLayout catLayout;

    VerticalDrawerView drawerLayout;
    ImageView catIconView;
    /**
     * Built by loadCategories; on the network path it holds only the two fixed entries until the
     * background fetch finishes and appends the rest.
     */
    List<ScheduleCategory> categories;
    CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Order matters: the activity manager must exist and be dispatched before initTabs starts
        // children, and categories must be non-null before initDrawer, because getCount reads its
        // size.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_note_list_layout);
        context = this;
        localActivityManager = new LocalActivityManager(this, true);
        // Passes the saved state to the manager before any embedded activity is started by
        // createTabView.
        localActivityManager.dispatchCreate(savedInstanceState);
        loadCategories(context);
        initTabs();
        initDrawer();
        initHeader();
        // extra_type picks the first page, 0 for schedules and 1 for notes, with 0 as the default.
        // Asking for page 1 changes the page, so onPageSelected runs and updates the icons and
        // colours.
        if (getIntent() != null && getIntent().hasExtra("extra_type")) {
            int item = getIntent().getIntExtra("extra_type", 0);
            viewPager.setCurrentItem(item);
        }
        // Reads only the intent that created the activity; onNewIntent does not call it.
        handleWidgetIntent();
    }

    @Override
    protected void onResume () {
        // Logs a page view for whichever page is visible: index 0 counts as the schedule list and
        // any other index as the note list.
        super.onResume();
        if(viewPager.getCurrentItem()==0){
            MobclickAgent.onEvent(this, "600_ScheduleList_PV");
        }else{
            MobclickAgent.onEvent(this,"600_NoteList_PV");
        }
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent calls read the new intent rather than the one that
        // created the activity.
        setIntent(intent);
        if (getIntent() != null && getIntent().hasExtra("extra_type")) {
            // Detaches the pages currently shown before a new adapter adds the rebuilt views, so
            // no page view is still attached to the pager when the adapter adds a view again.
            viewPager.removeAllViews();
            tabViews = new ArrayList<View>();

            // Same order as initTabs: index 0 is the schedule list and index 1 the note list,
            // which every position check in this class assumes.
            Intent loadScheduleIntent = new Intent(context, ScheduleList.class);
            View v1 = createTabView("scheduleList", loadScheduleIntent);
            tabViews.add(v1);

            Intent loadTodoIntent = new Intent(context, NoteList.class);
            View v2 = createTabView("noteList", loadTodoIntent);
            tabViews.add(v2);

            int item = getIntent().getIntExtra("extra_type", 0);
            viewPager.setAdapter(new ViewPagerAdapter(tabViews));
            viewPager.setCurrentItem(item);
            // The tab icons, tab and title colours are set by hand here as well, because
            // setCurrentItem does not call onPageSelected when the page index stays the same.
            if (item == 0){
                scheduleTabIcon.setVisibility(View.VISIBLE);
                todoTabIcon.setVisibility(View.GONE);
                tabHost.setCurrentTab(0);
                scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                todoTitle.setTextColor(Color.parseColor("#000000"));
            }
            else{
                scheduleTabIcon.setVisibility(View.GONE);
                todoTabIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the two pages, wires the pager to the tab host, the header buttons and the icons,
     * and installs the page-change listener that keeps them in step.
     */
    private void initTabs () {
        scheduleTabIcon = (ImageView) this.findViewById(R.id.iv_tab_schedule);
        todoTabIcon = (ImageView) this.findViewById(R.id.iv_tab_todo);

        scheduleTitle=(RadioButton) this.findViewById(R.id.title_schedule);
        todoTitle=(RadioButton) this.findViewById(R.id.title_todo);
        // Schedule title starts in the highlight colour #35adec and the note title in black,
        // because the pager starts on page 0.
        scheduleTitle.setTextColor(Color.parseColor("#35adec"));
        todoTitle.setTextColor(Color.parseColor("#000000"));

        tabViews = new ArrayList<View>();

        // The list index of each view becomes its page number, so schedules must be added first
        // and notes second.
        Intent loadScheduleIntent = new Intent(context, ScheduleList.class);
        View v1 = createTabView("scheduleList", loadScheduleIntent);
        tabViews.add(v1);

        Intent loadTodoIntent = new Intent(context, NoteList.class);
        View v2 = createTabView("noteList", loadTodoIntent);
        tabViews.add(v2);

        tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();
        tabHost.setup(localActivityManager);

        // The adapter gets the same list instance, so its page count is fixed at the two views
        // added above.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(tabViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged (int arg0) { }

            public void onPageScrolled (int arg0, float arg1, int arg2) { }

            // Keeps the tab index, icons and title colours in step after a swipe or a
            // setCurrentItem that changes page. It also pushes currentCategory to the list being
            // shown, since the category may have changed on the other page. Example: choose a
            // category on page 0, swipe to page 1, and NoteList.setCategory receives that name.
            public void onPageSelected (int position) {
                tabHost.setCurrentTab(position);
                viewPager.setCurrentItem(position);
                if(position==0){
                    scheduleTabIcon.setVisibility(View.VISIBLE);
                    todoTabIcon.setVisibility(View.GONE);
                    ScheduleList scheduleList
                            = (ScheduleList) localActivityManager.getActivity("scheduleList");
                    // getActivity can return null if no activity is registered under the id, so
                    // the call is skipped then.
                    if (scheduleList != null)
                        scheduleList.setCategory(currentCategory, true);
                    scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                    todoTitle.setTextColor(Color.parseColor("#000000"));

                } else {
                    scheduleTabIcon.setVisibility(View.GONE);
                    todoTabIcon.setVisibility(View.VISIBLE);
                    // The go-to-today button acts only on ScheduleList (see initHeader), so it is
                    // hidden whenever the note page is shown.
                    backTodayView.setVisibility(View.GONE);
                    scheduleTitle.setTextColor(Color.parseColor("#000000"));
                    todoTitle.setTextColor(Color.parseColor("#35adec"));

                    NoteList noteList
                            = (NoteList) localActivityManager.getActivity("noteList");
                    if (noteList != null)
                        noteList.setCategory(currentCategory);
                }
            }
        });

        // Sets the header state at once and moves the pager; if the page actually changes,
        // onPageSelected then reapplies the same state and pushes the category.
        scheduleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                scheduleTabIcon.setVisibility(View.VISIBLE);
                todoTabIcon.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                todoTitle.setTextColor(Color.parseColor("#000000"));
                // Logs the page view and a tab-switch event on each tap, even when the schedule
                // page is already shown.
                MobclickAgent.onEvent(ScheduleNoteListActivity.this, "600_ScheduleList_PV");
                MobclickAgent.onEvent(ScheduleNoteListActivity.this, "600_ScheduleNoteListActivity", "切日程");
            }
        });
        todoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                scheduleTabIcon.setVisibility(View.GONE);
                todoTabIcon.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                scheduleTitle.setTextColor(Color.parseColor("#000000"));
                todoTitle.setTextColor(Color.parseColor("#35adec"));
                MobclickAgent.onEvent(ScheduleNoteListActivity.this,"600_NoteList_PV");
                MobclickAgent.onEvent(ScheduleNoteListActivity.this, "600_ScheduleNoteListActivity", "切待办");
            }
        });
    }

    /**
     * Starts the embedded activity under tabName through the shared manager and returns its
     * window's decor view, which becomes a pager page; tabName is the key later given to
     * getActivity.
     */
    private View createTabView (String tabName, Intent intent) {
        Window window = localActivityManager.startActivity(tabName, intent);
        return window.getDecorView();
    }

    /**
     * Wires the header controls; the search and add buttons read the current pager index so they
     * open in the mode of the visible page.
     */
    private void initHeader () {
        //今天按钮
        backTodayView = (TextView) findViewById(R.id.back_today);
        backTodayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                ScheduleList scheduleFragment
                        = (ScheduleList) localActivityManager.getActivity("scheduleList");
                // Guarded because the manager returns null when nothing is registered under
                // "scheduleList".
                if (scheduleFragment != null)
                    scheduleFragment.backToToday();
            }

        });



        //搜索
        View searchView = findViewById(R.id.search_join_group_schedule_btn);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                MobclickAgent.onEvent(ScheduleNoteListActivity.this, "610_ScheduleNoteListActivity", "个人日程、待办搜索_入口");
                ZhugeSDK.getInstance().track(ScheduleNoteListActivity.this, "611_搜索按钮点击");
                int p = viewPager.getCurrentItem();
                Intent intent = new Intent(ScheduleNoteListActivity.this,SearchScheduleNoteListActivity.class);
                // Passes the page index as "item" so the search screen knows whether schedules (0)
                // or notes (1) were showing.
                intent.putExtra("item", p);
                startActivity(intent);
            }
        });


        //新建日程
        View addScheduleView = findViewById(R.id.add_schedule_btn);
        addScheduleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View arg0) {
                MobclickAgent.onEvent(ScheduleNoteListActivity.this, "660_ScheduleNoteListActivity", "添加日程");
                // Page 0 opens the editor with type "schedule"; any other page opens it with type
                // "note".
                int p = viewPager.getCurrentItem();
                Intent intent = new Intent(ScheduleNoteListActivity.this, AllEdit.class);
                if(p==0){
                    intent.putExtra("type", "schedule");
                } else {
                    intent.putExtra("type","note");
                }
                startActivity(intent);
            }
        });


        titleLeftButton = (Button) this.findViewById(R.id.title_left_text);
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });

        catText = (TextView) findViewById(R.id.cat_text);
        catArrowView = (ImageView) findViewById(R.id.cat_img);
        // Shows the default category at start; row clicks in CategoryAdapter update this text
        // afterwards.
        catText.setText(currentCategory);
        catLayout = (RelativeLayout) findViewById(R.id.cat_layout);
        catLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Toggles the drawer; the arrow icon is then swapped by the listener set in
                // initDrawer.
                if (drawerLayout.isOpen()) {
                    drawerLayout.close();
                } else
                    drawerLayout.open();
            }
        });
    }

    public void initDrawer () {
        // Runs before initHeader, so catArrowView is still null here; the listener reads it only
        // when the drawer later opens or closes.
        drawerLayout = (VerticalDrawerView) findViewById(R.id.vertical);
        catIconView = (ImageView) findViewById(R.id.cat_img);

        drawerLayout.setOnDrawerChangedListener(new VerticalDrawerView.DrawerStateListener() {

            @Override
            public void onDrawerChanged (boolean open) {
                // The arrow is chosen from the drawer state each time the drawer opens or closes.
                if(!drawerLayout.isOpen())
                    catArrowView.setBackgroundResource(R.drawable.schedule_note_list_arrow_down);
                else
                    catArrowView.setBackgroundResource(R.drawable.schedule_note_list_arrow_up);
            }

        });
        // Kept in a field so the background category load and row clicks can refresh the list.
        categoryAdapter = new CategoryAdapter();
        ListView listView = (ListView) drawerLayout.findViewById(R.id.listView);
        listView.setAdapter(categoryAdapter);
    }

    /**
     * Drawer rows over the shared categories list, using the position itself as the item id; the
     * row for currentCategory is marked with an icon and the highlight colour.
     */
    private final class CategoryAdapter extends BaseAdapter
    {
        public int getCount()
        {
            return categories.size();
        }

        public Object getItem(int position)
        {
            return categories.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Reuses recycled rows through a ViewHolder kept in the view tag, so findViewById runs
         * only when a new row is inflated.
         */
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (null == convertView)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.schedule_note_cat_pomenu_item, null);
                holder = new ViewHolder();
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else
                // If this Row View object already exists, we retrieve the holder.
                holder = (ViewHolder) convertView.getTag();

            holder.textView.setText(categories.get(position).getName());
            // Matching is by name, so two categories with the same name would both appear
            // selected.
            if (categories.get(position).getName().equals(currentCategory)) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.textView.setTextColor(Color.parseColor("#35adec"));
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.textView.setTextColor(Color.parseColor("#000000"));
            }

            // A new listener is set on each bind because it captures position; a recycled row
            // therefore always acts for the item it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick (View v) {
                    // Checked again at click time because the list can grow after the row was
                    // bound; if the check fails the previous category is reused.
                    if(categories != null && categories.size() > position && categories.get(position) != null) {
                        currentCategory = categories.get(position).getName();
                    }

                    // Only the visible page's list is updated here; the other one receives the
                    // category through onPageSelected when it is shown.
                    if (viewPager.getCurrentItem() == 0) {
                        ScheduleList scheduleList
                                = (ScheduleList) localActivityManager.getActivity("scheduleList");
                        if (scheduleList != null)
                            scheduleList.setCategory(currentCategory, true);
                    }
                    else{
                        NoteList noteList
                                = (NoteList) localActivityManager.getActivity("noteList");
                        if (noteList != null)
                            noteList.setCategory(currentCategory);
                    }

                    catText.setText(currentCategory);
                    // Rebinds all rows so the icon and colour move to the newly chosen row.
                    categoryAdapter.notifyDataSetChanged();
                    if (drawerLayout.isOpen())
                        drawerLayout.close();
                }
            });

            return convertView;
        }

        private final class ViewHolder
        {
            RelativeLayout layout;
            TextView textView;
            ImageView icon;
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views; each page's key object is the view
     * itself.
     */
    private class ViewPagerAdapter extends PagerAdapter{
        private List<View> views;
        private ViewPagerAdapter(List<View> views){
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {}

        @Override
        public int getCount() {
            return views.size();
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
        public void restoreState(Parcelable state, ClassLoader loader) {}

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state, so pages are rebuilt from the
            // list each time.
            return null;
        }

        @Override
        public void startUpdate(View container) {}
    }

    /**
     * Fills categories in drawer order: the two fixed entries, then entries parsed from JSON, then
     * a system-calendar entry and an account calendar entry when enabled. Cached JSON is parsed
     * right away; otherwise the JSON is fetched in a background task that appends its entries and
     * refreshes the adapter afterwards.
     */
    private void loadCategories (final Context context) {
        final CategoryCache userPrefs = new CategoryCache(context);
        String categoryJson = userPrefs.getScheduleJson();

        categories = new ArrayList<ScheduleCategory>();

        ScheduleCategory cAll = new ScheduleCategory();
        cAll.setName("全部");
        categories.add(cAll);

        ScheduleCategory cNoCategory = new ScheduleCategory();
        cNoCategory.setName("未分类");
        categories.add(cNoCategory);

        // Read once here so both branches use the same value; being final, it can be captured by
        // the background task.
        final boolean systemCalendarEnabled = new CalendarStore(this).isDisplayEnabled();

        // No cached categories: fetch them from the server
        if(r.a(categoryJson)) {
            // Raw AsyncTask with Object parameters, so doInBackground casts its arguments to
            // Void[] and onPostExecute casts the result to String.
            new AsyncTask() {
                @Override
                protected Object doInBackground (Object[] objects) {
                    // Runs off the main thread, which Android requires for network calls.
                    return fetchCategories((Void[])objects);
                }

                @Override
                protected void onPostExecute (Object o) {
                    // onPostExecute runs on the main thread, so changing categories and notifying
                    // the adapter here is allowed.
                    onCategoriesLoaded((String) o);
                }

                protected String fetchCategories(Void... voids) {
                    String url = "http://api.calendar.example/schedule/category.do";
                    String html = NetUtils.httpGet(context, url);

                    return html;
                }

                protected void onCategoriesLoaded(String html) {
                    if(!r.a(html)) {
                        List<ScheduleCategory> categories = ScheduleCategory.parseList(html);
                        // If parsing yields null the list stays unchanged and nothing is cached,
                        // so the next launch fetches again.
                        if(categories != null) {
                            ScheduleNoteListActivity.this.categories.addAll(categories);
                            // The raw response is cached only after a non-null parse, and later
                            // launches use it through the synchronous branch.
                            userPrefs.setScheduleJson(html);
                        }
                    }

                    // The calendar entries are added even when the fetch or parse failed, so they
                    // follow the fixed entries directly in that case.
                    if (systemCalendarEnabled) {
                        ScheduleCategory cCalendar = new ScheduleCategory();
                        cCalendar.setName("系统日历");
                        ScheduleNoteListActivity.this.categories.add(cCalendar);
                    }

                    com.sollerix.coco.account.Account account = new AccountManager(context).getAccount();
                    if (account.isGoogleCalendarShown()){
                        ScheduleCategory cG = new ScheduleCategory();
                        cG.setName("Google日历");
                        ScheduleNoteListActivity.this.categories.add(cG);
                    }

                    // Guarded because the task can in principle finish before initDrawer has
                    // created the adapter.
                    if(ScheduleNoteListActivity.this.categoryAdapter != null) {
                        ScheduleNoteListActivity.this.categoryAdapter.notifyDataSetChanged();
                    }
                }
            }.execute(new Void[0]);
        } else {
            // Parsed on the main thread, so the drawer is complete before initDrawer binds the
            // adapter.
            categories.addAll(ScheduleCategory.parseList(categoryJson));

            if (systemCalendarEnabled) {
                ScheduleCategory cCalendar = new ScheduleCategory();
                cCalendar.setName("系统日历");
                categories.add(cCalendar);
            }

            com.sollerix.coco.account.Account account = new AccountManager(context).getAccount();
            if (account.isGoogleCalendarShown()){
                ScheduleCategory cG = new ScheduleCategory();
                cG.setName("Google日历");
                categories.add(cG);
            }
        }
    }

    /*
	 * view回到当前日期按钮是否可见
	 */
    public static void setBackTodayVisible (boolean isVisible) {
        if (backTodayView != null) {
            if (isVisible)
                backTodayView.setVisibility(View.VISIBLE);
            else
                backTodayView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs one analytics event per widget extra present; only the presence of each key is checked,
     * so an intent carrying several keys logs several events.
     */
    private void handleWidgetIntent () {
        if (getIntent() != null && getIntent().hasExtra("widget4x3_schedule")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x3点击日程");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x3_todo")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x3点击待办");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x1_schedule")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x1点击日程");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x1_todo")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x1点击待办");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x2_schedule")) {
            MobclickAgent.onEvent(this, "621_Widget", "widget4x2点击日程");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x2_todo")) {
            MobclickAgent.onEvent(this, "621_Widget", "widget4x2点击待办");
        }
    }
}
