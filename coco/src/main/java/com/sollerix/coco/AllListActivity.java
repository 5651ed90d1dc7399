/*
 * Hosts a personal list screen built on a ViewPager whose pages are an optional pending-items
 * fragment, then a schedule list and a note list; the two lists are embedded activities run
 * through a LocalActivityManager. Above the pager sit tab titles, a category label that opens a
 * vertical drawer, and search, add and back-to-today buttons. The page-change listener switches
 * currentMode (-1 pending, 0 schedule, 1 note), swaps the category list the drawer shows and
 * repaints the header. Categories are built once in loadCategories, from cached JSON or from
 * asynchronous loads, and shown by CategoryAdapter; picking one sends its name to the embedded
 * list. onCreate must call loadCategories before building the pager, drawer and header, because
 * the header reads currentCategory and the page listener touches header views.
 */
package com.sollerix.coco;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.funambol.util.r;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import app.calendar.sync.CalendarStore;
import com.sollerix.coco.cache.CategoryCache;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.landray.companystructure.CompanyNameHelper;
import com.sollerix.coco.manager.ScheduleManager;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.mvp.personal.pendinglist.PendingListFragment;
import com.sollerix.coco.mvp.personal.pendinglist.PendingListPresenter;
import com.sollerix.coco.schedule.ScheduleCategory;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.view.VerticalDrawerView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllListActivity extends BaseFragmentActivity implements
        PendingListFragment.ViewModeProvider{
    Context activityContext = null;
    /**
     * Runs ScheduleList and NoteList inside this activity under the ids "scheduleList" and
     * "noteList". The lifecycle methods below forward their events to it, and the page listener
     * and buttons look the lists up by those ids, checking each result for null before use.
     */
    LocalActivityManager localActivityManager = null;
    private TodayReceiver todayReceiver = new TodayReceiver();
    RelativeLayout catLayout;
    private RadioButton pendingTitle;
    RadioButton scheduleTitle, todoTitle;
    ImageView catIcon, catArrow;
    TextView catText;
    private TextView backTodayButton;
    ImageView scheduleTabIcon, todoTabIcon;
    private ImageView pendingTabIcon;
    Button backButton;
    private View searchButton;
    CategoryAdapter categoryAdapter;
    private View addButton;
    private VerticalDrawerView drawer;

    TabHost tabHost = null;
    /**
     * Category lists for the schedule and note pages. Both start with the shared allCategory, and
     * loadCategories fills the rest, possibly later from asynchronous callbacks.
     */
    private ArrayList<ScheduleCategory> scheduleCategories, noteCategories;
    /**
     * Category last chosen on each page, kept apart so that switching pages restores each page's
     * own choice; onNewIntent resets both to the first entry, allCategory.
     */
    private ScheduleCategory currentScheduleCategory, currentNoteCategory;
    /**
     * Shared "All" entry that heads both lists and is shown as the header label while the pending
     * page is active.
     */
    private ScheduleCategory allCategory;
    /**
     * The list CategoryAdapter reads. It is reassigned, not copied, to scheduleCategories or
     * noteCategories on page change, so entries added later to those lists appear after the next
     * notifyDataSetChanged.
     */
    private List<ScheduleCategory> currentCategories = new ArrayList<ScheduleCategory>();
    private RelativeLayout pendingLayout;
    private ViewPager viewPager = null;
    /**
     * Page mode: -1 pending, 0 schedule, 1 note. It picks the analytics event in onResume, the
     * extras sent by search and add, whether setTodayButtonVisible acts, and what getViewMode
     * reports.
     */
    private int currentMode;
    /**
     * Category highlighted in the drawer and shown in the header. CategoryAdapter matches it by
     * reference, so it must be one of the objects held in currentCategories.
     */
    ScheduleCategory currentCategory;

    /**
     * True for workspace users. It adds the pending page at index 0, which shifts the schedule and
     * note pages to 1 and 2, and adds the private and work category groups.
     */
    private boolean pendingEnabled;

    /**
     * Pager page views in display order, handed to ListPagerAdapter; every index check in the page
     * and tab code depends on this order.
     */
    List<View> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_note_list_layout);

        // Must be set before loadCategories and initPagerAndTabs run, since both branch on it.
        pendingEnabled = Account.isWorkspaceUser(this);

        activityContext = this;
        localActivityManager = new LocalActivityManager(this, true);
        // Passes the saved state on to the embedded activities before any of them is started.
        localActivityManager.dispatchCreate(savedInstanceState);
        // Unregistered in onDestroy; broadcasts with this action show or hide the back-to-today
        // button.
        registerReceiver(todayReceiver, new IntentFilter("coco_action_all_list_show_today"));
        // Order matters: loadCategories sets currentMode, currentCategory and the lists before
        // initPagerAndTabs and initHeaderViews read them, and all header views exist before
        // setCurrentItem below can fire the page listener.
        loadCategories(activityContext);
        initPagerAndTabs();
        initDrawer();
        initHeaderViews();
        // The extra is a page index that leaves out the pending page. With pending enabled, extra
        // 0 selects page 1 (schedule) and extra 1 selects page 2 (notes); without it, the value is
        // used as is.
        if(getIntent() != null && getIntent().hasExtra("extra_type")) {
            // the pending page, when present, shifts the other pages by one
            if (pendingEnabled) {
                viewPager.setCurrentItem(getIntent().getIntExtra("extra_type", -1) + 1);
            } else {
                viewPager.setCurrentItem(getIntent().getIntExtra("extra_type", 0));
            }
        }
        // setCurrentItem on the page already shown does not call onPageSelected, so when the pager
        // stays on page 0 the pending-page header state is applied here; otherwise currentMode
        // would keep the 0 set by loadCategories.
        if (pendingEnabled && viewPager.getCurrentItem() == 0) {
            currentMode = -1;
            currentCategory = allCategory;
            pendingTabIcon.setVisibility(View.VISIBLE);
            scheduleTabIcon.setVisibility(View.GONE);
            todoTabIcon.setVisibility(View.GONE);
            pendingTitle.setTextColor(Color.parseColor("#35adec"));
            scheduleTitle.setTextColor(Color.parseColor("#000000"));
            todoTitle.setTextColor(Color.parseColor("#000000"));
            catArrow.setVisibility(View.GONE);
            catLayout.setClickable(false);
            searchButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.GONE);
            backTodayButton.setVisibility(View.GONE);
            catText.setText(currentCategory.getName());
        }
        trackWidgetLaunch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
        // Pending mode (-1) logs no page-view event.
        if (currentMode == 0) {
            MobclickAgent.onEvent(AllListActivity.this, "600_ScheduleList_PV");
        } else if (currentMode == 1) {
            MobclickAgent.onEvent(AllListActivity.this, "600_NoteList_PV");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        localActivityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Resets both remembered categories to allCategory, the first entry of each list, before
        // the page switch, so that onPageSelected shows "All" if the page changes.
        currentScheduleCategory = scheduleCategories.get(0);
        currentNoteCategory = noteCategories.get(0);
        int lastViewMode = currentMode;
        if(getIntent() != null && getIntent().hasExtra("extra_type")) {
            if (pendingEnabled) {
                viewPager.setCurrentItem(getIntent().getIntExtra("extra_type", -1) + 1);
            } else {
                viewPager.setCurrentItem(getIntent().getIntExtra("extra_type", 0));
            }
        }
        // An unchanged mode means onPageSelected did not run, so the reset category is pushed to
        // the visible list and the header here; on a changed page the listener has already done
        // this.
        if(lastViewMode == currentMode) {
            if (currentMode == 0) {
                currentCategory = currentScheduleCategory;
                ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
                if (null != list)
                    list.setCategory(currentCategory.getName(), true);
            } else if (currentMode == 1) {
                currentCategory = currentNoteCategory;
                NoteList list = (NoteList) localActivityManager.getActivity("noteList");
                if (null != list)
                    list.setCategory(currentCategory.getName());
            }
            catText.setText(currentCategory.getName());
            categoryAdapter.notifyDataSetChanged();
        }
        // Each new intent returns both embedded lists to today, whichever page is shown.
        ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
        if (list != null) {
            list.backToToday();
        }
        NoteList noteList = (NoteList) localActivityManager.getActivity("noteList");
        if (null != noteList)
            noteList.backToToday();
    }

    private void initPagerAndTabs() {
        pendingLayout = (RelativeLayout) findViewById(R.id.rl_pending);
        pendingTabIcon = (ImageView) findViewById(R.id.iv_tab_pending);
        scheduleTabIcon = (ImageView) findViewById(R.id.iv_tab_schedule);
        todoTabIcon = (ImageView) findViewById(R.id.iv_tab_todo);
        pendingTitle = (RadioButton) findViewById(R.id.title_pending);
        scheduleTitle = (RadioButton) findViewById(R.id.title_schedule);
        todoTitle = (RadioButton) findViewById(R.id.title_todo);
        // Default header highlights the schedule tab; onPageSelected and the block in onCreate
        // repaint it when another page is shown.
        scheduleTitle.setTextColor(Color.parseColor("#35adec"));
        todoTitle.setTextColor(Color.parseColor("#000000"));
        todoTitle.setText(CompanyNameHelper.getCompanyName(this));
        pages = new ArrayList<View>();
        // Page order is: pending container (optional), schedule, notes.
        if (pendingEnabled) {
            // container that hosts the PendingListFragment
            FrameLayout pendingContainer = new FrameLayout(this);
            // The fixed id lets ListPagerAdapter place PendingListFragment into this container by
            // id.
            pendingContainer.setId(R.id.schedule_note_list_pending_id);
            pages.add(pendingContainer);
            pendingTitle.setVisibility(View.VISIBLE);
            pendingLayout.setVisibility(View.VISIBLE);
        }
        Intent scheduleIntent = new Intent(activityContext, ScheduleList.class);
        pages.add(getActivityView("scheduleList", scheduleIntent));
        Intent noteIntent = new Intent(activityContext, NoteList.class);
        pages.add(getActivityView("noteList", noteIntent));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ListPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pendingEnabled) {
                    if (position == 0) {
                        // The pending page leaves currentCategories as it was but shows
                        // allCategory, hides search, add and back-to-today, and makes the category
                        // header unclickable so the drawer cannot be opened.
                        currentMode = -1;
                        currentCategory = allCategory;
                        pendingTabIcon.setVisibility(View.VISIBLE);
                        scheduleTabIcon.setVisibility(View.GONE);
                        todoTabIcon.setVisibility(View.GONE);
                        pendingTitle.setTextColor(Color.parseColor("#35adec"));
                        scheduleTitle.setTextColor(Color.parseColor("#000000"));
                        todoTitle.setTextColor(Color.parseColor("#000000"));
                        catArrow.setVisibility(View.GONE);
                        catLayout.setClickable(false);
                        searchButton.setVisibility(View.INVISIBLE);
                        addButton.setVisibility(View.GONE);
                        backTodayButton.setVisibility(View.GONE);
                    } else if (position == 1) {
                        currentMode = 0;
                        currentCategories = scheduleCategories;
                        currentCategory = currentScheduleCategory;
                        pendingTabIcon.setVisibility(View.GONE);
                        scheduleTabIcon.setVisibility(View.VISIBLE);
                        todoTabIcon.setVisibility(View.GONE);
                        pendingTitle.setTextColor(Color.parseColor("#000000"));
                        scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                        todoTitle.setTextColor(Color.parseColor("#000000"));
                        ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
                        if (null != list)
                            list.setCategory(currentCategory.getName(), true);
                        // Restores the header controls the pending branch hid; back-to-today is
                        // left for the broadcast receiver to show.
                        catArrow.setVisibility(View.VISIBLE);
                        catLayout.setClickable(true);
                        searchButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.VISIBLE);
                    } else if (position == 2) {
                        currentMode = 1;
                        currentCategories = noteCategories;
                        currentCategory = currentNoteCategory;
                        pendingTabIcon.setVisibility(View.GONE);
                        scheduleTabIcon.setVisibility(View.GONE);
                        todoTabIcon.setVisibility(View.VISIBLE);
                        pendingTitle.setTextColor(Color.parseColor("#000000"));
                        scheduleTitle.setTextColor(Color.parseColor("#000000"));
                        todoTitle.setTextColor(Color.parseColor("#35adec"));
                        NoteList list = (NoteList) localActivityManager.getActivity("noteList");
                        if (null != list)
                            list.setCategory(currentCategory.getName());
                        catArrow.setVisibility(View.VISIBLE);
                        catLayout.setClickable(true);
                        searchButton.setVisibility(View.VISIBLE);
                        addButton.setVisibility(View.VISIBLE);
                        backTodayButton.setVisibility(View.GONE);
                    }
                } else if (position == 0) {
                    currentMode = 0;
                    currentCategories = scheduleCategories;
                    currentCategory = currentScheduleCategory;
                    scheduleTabIcon.setVisibility(View.VISIBLE);
                    todoTabIcon.setVisibility(View.GONE);
                    ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
                    if (null != list)
                        list.setCategory(currentCategory.getName(), true);
                    scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                    todoTitle.setTextColor(Color.parseColor("#000000"));
                } else if (position == 1) {
                    currentMode = 1;
                    currentCategories = noteCategories;
                    currentCategory = currentNoteCategory;
                    scheduleTabIcon.setVisibility(View.GONE);
                    todoTabIcon.setVisibility(View.VISIBLE);
                    // Hidden on the notes page; setTodayButtonVisible only acts in mode 0, so it
                    // stays hidden until the schedule page is back.
                    backTodayButton.setVisibility(View.GONE);
                    scheduleTitle.setTextColor(Color.parseColor("#000000"));
                    todoTitle.setTextColor(Color.parseColor("#35adec"));
                    NoteList list = (NoteList) localActivityManager.getActivity("noteList");
                    if (null != list)
                        list.setCategory(currentCategory.getName());
                }
                catText.setText(currentCategory.getName());
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab clicks only repaint icons and titles and move the pager; mode and category changes
        // come from onPageSelected, which runs only when the page actually changes.
        pendingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTabIcon.setVisibility(View.VISIBLE);
                scheduleTabIcon.setVisibility(View.GONE);
                todoTabIcon.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
                pendingTitle.setTextColor(Color.parseColor("#35adec"));
                scheduleTitle.setTextColor(Color.parseColor("#000000"));
                todoTitle.setTextColor(Color.parseColor("#000000"));
            }
        });
        scheduleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTabIcon.setVisibility(View.GONE);
                scheduleTabIcon.setVisibility(View.VISIBLE);
                todoTabIcon.setVisibility(View.GONE);
                // Same index shift as in onCreate: schedule is page 1 with pending, 0 without.
                if (pendingEnabled) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
                pendingTitle.setTextColor(Color.parseColor("#000000"));
                scheduleTitle.setTextColor(Color.parseColor("#35adec"));
                todoTitle.setTextColor(Color.parseColor("#000000"));
                // Both events are logged on every click, even when the schedule page is already
                // shown.
                MobclickAgent.onEvent(AllListActivity.this, "600_ScheduleList_PV");
                MobclickAgent.onEvent(AllListActivity.this, "600_ScheduleNoteListActivity", "切日程");
            }
        });
        todoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTabIcon.setVisibility(View.GONE);
                scheduleTabIcon.setVisibility(View.GONE);
                todoTabIcon.setVisibility(View.VISIBLE);
                if (pendingEnabled) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(1);
                }
                pendingTitle.setTextColor(Color.parseColor("#000000"));
                scheduleTitle.setTextColor(Color.parseColor("#000000"));
                todoTitle.setTextColor(Color.parseColor("#35adec"));
                MobclickAgent.onEvent(AllListActivity.this, "600_NoteList_PV");
                MobclickAgent.onEvent(AllListActivity.this, "600_ScheduleNoteListActivity", "切待办");
            }
        });
    }

    /**
     * Starts the embedded activity under id and returns its window's decor view as a pager page;
     * the same id later retrieves the activity through getActivity.
     */
    private View getActivityView(String id, Intent intent) {
        return localActivityManager.startActivity(id, intent).getDecorView();
    }

    private void initHeaderViews() {
        backTodayButton = (TextView) findViewById(R.id.back_today);
        backTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the schedule list is moved back to today by this button.
                ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
                if (list != null) {
                    list.backToToday();
                }
            }
        });
        searchButton = findViewById(R.id.search_join_group_schedule_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AllListActivity.this, "610_ScheduleNoteListActivity", "个人日程、待办搜索_入口");
                ZhugeSDK.getInstance().track(AllListActivity.this, "611_搜索按钮点击");
                Intent intent = new Intent(AllListActivity.this, SearchScheduleNoteListActivity.class);
                // Pending mode puts no "item" extra; the button is invisible in that mode.
                if (currentMode == 0) {
                    intent.putExtra("item", 0);
                } else if (currentMode == 1) {
                    intent.putExtra("item", 1);
                }
                startActivity(intent);
            }
        });
        addButton = findViewById(R.id.add_schedule_btn);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AllListActivity.this, "660_ScheduleNoteListActivity", "添加日程");
                Intent intent = new Intent(AllListActivity.this, AllEdit.class);
                // The "type" extra tells the editor what to create; pending mode adds none, as the
                // button is gone there.
                if (currentMode == 0) {
                    intent.putExtra("type", "schedule");
                } else if (currentMode == 1) {
                    intent.putExtra("type", "note");
                }
                startActivity(intent);
            }
        });
        backButton = (Button) findViewById(R.id.title_left_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        catText = (TextView) findViewById(R.id.cat_text);
        catArrow = (ImageView) findViewById(R.id.cat_img);
        // Reads currentCategory set by loadCategories, so this method must run after it.
        catText.setText(currentCategory.getName());
        catLayout = (RelativeLayout) findViewById(R.id.cat_layout);
        // onPageSelected turns clickability off on the pending page, which blocks this toggle
        // there.
        catLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isOpen()) {
                    drawer.close();
                } else {
                    drawer.open();
                }
            }
        });
    }

    public void initDrawer() {
        drawer = (VerticalDrawerView) findViewById(R.id.vertical);
        // catIcon and catArrow both bind to cat_img; the listener below uses catArrow, which
        // initHeaderViews assigns later, and that is fine since it only runs on drawer changes.
        catIcon = (ImageView) findViewById(R.id.cat_img);
        drawer.setOnDrawerChangedListener(new VerticalDrawerView.DrawerStateListener() {
            @Override
            public void onDrawerChanged(boolean isOpen) {
                if (isOpen) {
                    catArrow.setBackgroundResource(R.drawable.schedule_note_list_arrow_up);
                } else {
                    catArrow.setBackgroundResource(R.drawable.schedule_note_list_arrow_down);
                }
            }
        });

        // The adapter reads currentCategories, so it shows whichever list the current page
        // selected.
        categoryAdapter = new CategoryAdapter();
        ListView listView = (ListView) drawer.findViewById(R.id.listView);
        listView.setAdapter(categoryAdapter);
    }

    /**
     * Builds both category lists and the initial selection. With pending enabled,
     * scheduleCategories ends as: All, work title, all work, work uncategorized, group categories,
     * private title, all private, uncategorized, personal categories, then the optional system and
     * Google calendar entries; noteCategories has the same without the work block and the two
     * private entries. Without pending, the work and private entries are absent.
     */
    private void loadCategories(final Context context) {
        CategoryCache categoryCache = new CategoryCache(context);
        final ScheduleManager scheduleManager = new ScheduleManager();
        scheduleCategories = new ArrayList<ScheduleCategory>();
        noteCategories = new ArrayList<ScheduleCategory>();
        final ArrayList<ScheduleCategory> privateCategories = new ArrayList<ScheduleCategory>();
        ScheduleCategory allCategory = new ScheduleCategory();
        // Gives the All entry a type distinct from the type 1 that work entries get below.
        allCategory.setType(Integer.MAX_VALUE);
        allCategory.setName("全部");
        scheduleCategories.add(allCategory);
        noteCategories.add(allCategory);
        currentScheduleCategory = allCategory;
        currentNoteCategory = allCategory;
        this.allCategory = allCategory;
        // Initial state matches the default schedule tab; onCreate overrides it when the pager
        // stays on the pending page.
        currentMode = 0;
        currentCategories = scheduleCategories;
        currentCategory = currentScheduleCategory;
        // categories collects the personal block that both lists receive; privateCategories
        // records the entries notes must not show.
        final List<ScheduleCategory> categories = new ArrayList<ScheduleCategory>();
        if (pendingEnabled) {
            TitleCategory ownCategoryTitle = new TitleCategory();
            ownCategoryTitle.setName("私有日程");
            categories.add(ownCategoryTitle);
            privateCategories.add(ownCategoryTitle);
            ScheduleCategory allOwnCategory = new ScheduleCategory();
            allOwnCategory.setName("全部私有日程");
            categories.add(allOwnCategory);
            privateCategories.add(allOwnCategory);
        }

        ScheduleCategory unattendedCategory = new ScheduleCategory();
        unattendedCategory.setName("未分类");
        categories.add(unattendedCategory);
        boolean hasSysCalendar = (new CalendarStore(this)).isDisplayEnabled();
        // Final copy so the asynchronous callback can read it.
        final boolean finalHasSysCalendar = hasSysCalendar;
        String scheduleJsonCache = categoryCache.getScheduleJson();
        // without a cached copy the categories are loaded asynchronously
        if(r.a(scheduleJsonCache)){
            // The callback adds to the lists after this method may have returned, so the drawer
            // can first show only the fixed entries and then refresh through notifyDataSetChanged;
            // categoryAdapter is null-checked because the callback could run before initDrawer
            // creates it.
            scheduleManager.load(this, false, false, new ScheduleManager.LoadCallback() {
                @Override
                public void onLoaded(List<ScheduleCategory> list) {
                    if (list != null) {
                        scheduleCategories.removeAll(categories);
                        categories.addAll(list);
                    }
                    if (finalHasSysCalendar) {
                        ScheduleCategory systemCategory = new ScheduleCategory();
                        systemCategory.setName("系统日历");
                        categories.add(systemCategory);
                    }
                    AccountManager accountManager = new AccountManager(context);
                    if (accountManager.getAccount().isHasGoogle()) {
                        ScheduleCategory cat = new ScheduleCategory();
                        cat.setName("Google日历");
                        categories.add(cat);
                    }
                    // Appends the personal block to both lists, then strips the private title and
                    // all-private entries from notes so only the schedule page shows them.
                    scheduleCategories.addAll(categories);
                    noteCategories.addAll(categories);
                    noteCategories.removeAll(privateCategories);
                    if(null != categoryAdapter)
                        categoryAdapter.notifyDataSetChanged();
                }
            });
        }else {
            // The cache holds a GroupDataResponse wrapper around the list; a null getData() leaves
            // only the fixed entries plus the optional calendar entries.
            Type type = new TypeToken<GroupDataResponse<List<ScheduleCategory>>>() {
            }.getType();
            GroupDataResponse<List<ScheduleCategory>> scheduleResultWrapper = GsonHolder.getInstance().fromJson(scheduleJsonCache, type);
            List<ScheduleCategory> scheduleResultList = scheduleResultWrapper.getData();
            if (scheduleResultList != null) {
                categories.addAll(scheduleResultList);
            }
            if (hasSysCalendar) {
                ScheduleCategory systemCategory = new ScheduleCategory();
                systemCategory.setName("系统日历");
                categories.add(systemCategory);
            }
            AccountManager accountManager = new AccountManager(context);
            if (accountManager.getAccount().isHasGoogle()) {
                ScheduleCategory cat = new ScheduleCategory();
                cat.setName("Google日历");
                categories.add(cat);
            }
            scheduleCategories.addAll(categories);
            noteCategories.addAll(categories);
            noteCategories.removeAll(privateCategories);
        }

        // The work block goes into scheduleCategories only, so the notes drawer never lists work
        // categories.
        if (pendingEnabled) {
            final List<ScheduleCategory> tmp = new ArrayList<ScheduleCategory>();
            final TitleCategory officeCategoryTitle = new TitleCategory();
            // Type 1 marks work entries; loaded group categories are set to type 1 as well,
            // overwriting whatever type they came with.
            officeCategoryTitle.setType(1);
            officeCategoryTitle.setName("工作日程");
            tmp.add(officeCategoryTitle);
            final ScheduleCategory allOfficeCategory = new ScheduleCategory();
            allOfficeCategory.setType(1);
            allOfficeCategory.setName("全部工作日程");
            tmp.add(allOfficeCategory);
            final ScheduleCategory unattendedOfficeCategory = new ScheduleCategory();
            unattendedOfficeCategory.setType(1);
            unattendedOfficeCategory.setName("未分类");
            tmp.add(unattendedOfficeCategory);

            final String groupJsonCache = categoryCache.getGroupJson();
            if(TextUtils.isEmpty(groupJsonCache)){
                scheduleManager.load(this, false, true, new ScheduleManager.LoadCallback() {
                    @Override
                    public void onLoaded(List<ScheduleCategory> list) {
                        if (list != null) {
                            for (ScheduleCategory category : list) {
                                category.setType(1);
                            }
                            scheduleCategories.removeAll(tmp);
                            tmp.addAll(list);
                        }
                        // Inserted at index 1, right after All, so the work block precedes the
                        // personal block whichever load finishes first.
                        scheduleCategories.addAll(1, tmp);
                        if(null != categoryAdapter)
                            categoryAdapter.notifyDataSetChanged();
                    }
                });
            }
            else {
                Type type = new TypeToken<GroupDataResponse<List<ScheduleCategory>>>() {
                }.getType();
                GroupDataResponse<List<ScheduleCategory>> resultWrapper = GsonHolder.getInstance().fromJson(groupJsonCache, type);
                List<ScheduleCategory> resultList = resultWrapper.getData();
                if(resultList != null){
                    for (ScheduleCategory category : resultList) {
                        category.setType(1);
                    }
                    tmp.addAll(resultList);
                }
                scheduleCategories.addAll(1, tmp);
            }
        }
    }

    private void setTodayButtonVisible(boolean visible) {
        // Acts only in schedule mode; broadcasts received on other pages are ignored, so the
        // button stays hidden there.
        if (currentMode == 0 && null != backTodayButton) {
            if (visible) {
                backTodayButton.setVisibility(View.VISIBLE);
            } else {
                backTodayButton.setVisibility(View.GONE);
            }
        }
    }

    private void trackWidgetLaunch() {
        // Each extra is checked on its own, so an intent carrying several of them logs several
        // events; this runs from onCreate only.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the embedded activities and removes the receiver registered in
        // onCreate.
        localActivityManager.dispatchDestroy(isFinishing());
        unregisterReceiver(todayReceiver);
    }

    /**
     * Drawer list over currentCategories with two row types: ordinary categories (type 0), which
     * are selectable and marked when they are currentCategory, and TitleCategory headers (type 1),
     * which only show their name.
     */
    private final class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return currentCategories.size();
        }

        @Override
        public Object getItem(int position) {
            return currentCategories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (currentCategories.get(position) instanceof TitleCategory) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                ItemHolder holder;
                // With two view types the list recycles rows per type, so a non-null convertView
                // here always carries an ItemHolder, and in the other branch a TitleHolder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activityContext).inflate(R.layout.schedule_note_cat_pomenu_item, null);
                    holder = new ItemHolder();
                    holder.layoutRoot = (RelativeLayout) convertView.findViewById(R.id.layout);
                    holder.labelView = (TextView) convertView.findViewById(R.id.textView);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }
                holder.labelView.setText(currentCategories.get(position).getName());
                if (currentCategories.get(position) == currentCategory) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.labelView.setTextColor(Color.parseColor("#35adec"));
                } else {
                    holder.iconView.setVisibility(View.GONE);
                    holder.labelView.setTextColor(Color.parseColor("#000000"));
                }
                // Rebound on every getView so the captured position matches the row now shown.
                holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is stored per mode so returning to a page restores it; in
                        // pending mode only currentCategory and the label change.
                        currentCategory = currentCategories.get(position);
                        if (currentMode == 0) {
                            currentScheduleCategory = currentCategory;
                            ScheduleList list = (ScheduleList) localActivityManager.getActivity("scheduleList");
                            if (null != list)
                                list.setCategory(currentCategory.getName(), true);
                        } else if (currentMode == 1) {
                            currentNoteCategory = currentCategory;
                            NoteList list = (NoteList) localActivityManager.getActivity("noteList");
                            if (null != list)
                                list.setCategory(currentCategory.getName());
                        }
                        catText.setText(currentCategory.getName());
                        categoryAdapter.notifyDataSetChanged();
                        if (drawer.isOpen()) {
                            drawer.close();
                        }
                    }
                });
            } else {
                TitleHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activityContext).inflate(R.layout.schedule_note_cat_title_item, null);
                    holder = new TitleHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleHolder) convertView.getTag();
                }
                holder.titleView.setText(currentCategories.get(position).getName());
            }
            return convertView;
        }

        private final class ItemHolder {
            RelativeLayout layoutRoot;
            TextView labelView;
            ImageView iconView;
        }

        private final class TitleHolder {
            TextView titleView;
        }
    }

    // section header entry in the category list
    private class TitleCategory extends ScheduleCategory {
    }

    /**
     * Serves the fixed page list: views are added to and removed from the pager but never
     * recreated, and the empty restoreState with a null saveState means the adapter keeps no pager
     * state of its own.
     */
    private class ListPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        private ListPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(View v, int position, Object arg2) {
            ((ViewPager) v).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View v, int position) {
            ViewPager viewPager = ((ViewPager) v);
            if (pendingEnabled && position == 0) {
                viewPager.addView(pageViews.get(position));
                // The tag lookup keeps a second PendingListFragment from being added when page 0
                // is instantiated again, for example after the pager removed it while showing the
                // notes page, or when the fragment manager has already restored one.
                if (getSupportFragmentManager()
                    .findFragmentByTag(PendingListFragment.class.getName()) == null) {
                    PendingListFragment pendingListFragment = new PendingListFragment();
                    // The presenter instance is not stored by this class.
                    new PendingListPresenter(AllListActivity.this, pendingListFragment);
                    // commit runs the transaction later, by which time the container added just
                    // above is attached to the pager.
                    getSupportFragmentManager().beginTransaction().replace(R.id.schedule_note_list_pending_id, pendingListFragment,
                        PendingListFragment.class.getName()).commit();
                }
            } else {
                viewPager.addView(pageViews.get(position));
            }
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view serves as its own key object, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    private class TodayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("coco_action_all_list_show_today".equals(intent.getAction())) {
                // A missing extra counts as false and hides the button.
                setTodayButtonVisible(intent.getBooleanExtra("is_show_today_for_schedule", false));
            }
        }
    }

    @Override
    public int getViewMode() {
        return currentMode;
    }
}
