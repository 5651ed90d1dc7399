package com.sollerix.coco.mvp.group.contactschedule;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.group.data.ContactSchedule;
import com.sollerix.coco.mvp.group.data.ScheduleFollower;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.ClockDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 最近联系人页面
 */
public class ContactScheduleActivity extends BaseActivity implements ContactScheduleView {
    private ImageView coverImage;
    private ImageView headImage;
    private TextView nickText;
    /**
     * Filled from the "user_id" extra in onCreate, where a missing extra yields the
     * Integer.MAX_VALUE default; that value is treated as "no user" and the activity finishes
     * before any view or load is set up. The id is passed to every presenter.loadSchedules call.
     */
    long userId;
    String userNick;
    String userLogo;
    private float density;
    Context context;
    ContactSchedulePresenter presenter;
    /**
     * The adapter's only data source. Each ScheduleGroup becomes one header row followed by one
     * row per schedule. groupSchedules replaces the contents in place rather than the list object,
     * so the adapter, which reads this field through the outer instance, always sees the current
     * data after notifyDataSetChanged.
     */
    private List<ScheduleGroup> groups = new ArrayList<ScheduleGroup>();
    /**
     * Holds the uuid returned by the preview screen, waiting to be scrolled to. When
     * r.a(pendingUuid) is false, the next showSchedules tries to locate and scroll to it, then
     * resets it to "". The empty string marks that nothing is pending.
     */
    String pendingUuid = "";
    private ImageView fly;
    boolean isWxFollowed = false;  // 是否关注了微信公众号
    boolean isCompanyShared = false;  // 是否是企业共享日程
    /**
     * Created eagerly so the same instance can be passed to both registerReceiver and
     * unregisterReceiver; unregistering needs the exact object that was registered.
     */
    private ScheduleUpdateReceiver receiver = new ScheduleUpdateReceiver();
    private boolean receiverRegistered = false;
    boolean firstLoad = true;  // 如果此联系人页面是加载后第一次展示日程，则需要滚动到今天的位置。
    /**
     * Created lazily and reused by showLoading. showSchedules and onFailure cancel it only when it
     * is currently showing.
     */
    ProgressDialog loadingDialog = null;
    boolean needReload = false;  // 日程请求进行中时为true
    private TextView emptyText;
    private RelativeLayout headerView;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ContactScheduleAdapter adapter;
    private LinearLayout emptyLayout, listLayout;
    private ImageView emptyIcon;
    private TextView emptyAction;
    private RelativeLayout coverLayout;

    /**
     * Shared by the floating fly button and by the empty-state action, so both entry points start
     * schedule creation the same way.
     */
    View.OnClickListener addClickListener = new CreateScheduleClickListener(this);

    /**
     * Reuses the shared title bar layout. The right-hand button is hidden, and the back button is
     * wired to a listener that holds this activity.
     */
    private void initTitleBar() {
        Button titleTextView = findViewById(R.id.titleName);
        titleTextView.setText("最近联系人");
        Button sendView = findViewById(R.id.titleRegist);
        sendView.setVisibility(View.GONE);

        Button finishView = (Button) findViewById(R.id.titleBack);
        finishView.setOnClickListener(new FinishClickListener(this));
    }


    /**
     * Besides filling in the header, this method starts the first load. It creates the presenter,
     * and that must happen before loadSchedules, which calls into it. This is also why onCreate
     * calls it only after initViews: the presenter callbacks write to views that initViews looks
     * up.
     */
    private void bindUserInfo() {
        if (!r.a(userNick))
            nickText.setText(userNick);
        if (r.a(userLogo))
            headImage.setImageResource(R.drawable.default_head);
        else {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnFail(R.drawable.default_head);
            builder.resetViewBeforeLoading(true);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // Rounded-corner transform whose radius is scaled by the screen density, so the
            // rounding looks the same across screens; 0 is passed as the second argument.
            builder.displayer(new com.sollerix.coco.c.RoundedBitmapDisplayer((int) (density * 71.5), 0));// 设置圆角图片
            DisplayImageOptions imageOptions = builder.build();
            ImageLoader.getInstance().displayImage(userLogo, headImage, imageOptions);
        }

        showLoading();
        presenter = new ContactSchedulePresenter(this, this);
        loadSchedules();
        // Marks a request as in flight. onActivityResult reads this flag to decide whether to show
        // the loading dialog while waiting to locate a returned schedule. showSchedules and
        // onFailure clear it.
        needReload = true;

        // Company-shared pages never offer the create button. showCoverImage applies the same
        // rule again when it reveals the cover area.
        if (isCompanyShared)
            fly.setVisibility(View.GONE);
        else fly.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up every view and builds the RecyclerView with its adapter, so it must run before
     * bindUserInfo triggers a load whose callbacks touch these views.
     */
    private void initViews() {
        headerView = (RelativeLayout) findViewById(R.id.headerView);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        coverLayout = findViewById(R.id.cover_layout);
        headImage = (ImageView) findViewById(R.id.head);
        nickText = (TextView) findViewById(R.id.nick);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // 初始化Recycler View
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactScheduleAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Finishes a scroll that scrollToItem could not complete in one step. After
            // scrollToPosition has brought a target row in from below, the first scroll callback
            // finds that row among the attached children and scrolls by its top offset, so the row
            // ends up at the top of the list.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (pendingScroll) {
                    pendingScroll = false;
                    // Converts the adapter position into a child index. For example, if the first
                    // visible position is 10 and the target is 14, the child index is 4. The range
                    // check skips the adjustment when the row is not attached.
                    int n = pendingScrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        // The click listener receives adapter positions that the view holders read from each row's
        // tag.
        adapter.setItemClickListener(new ContactScheduleItemListener(this));
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        emptyLayout = findViewById(R.id.empty_layout);
        emptyIcon = findViewById(R.id.empty_icon);
        emptyText = findViewById(R.id.empty_text);
        emptyAction = findViewById(R.id.empty_action);
        listLayout = findViewById(R.id.list_layout);
        fly = (ImageView) findViewById(R.id.fly);
        fly.setOnClickListener(addClickListener);
        // 友盟统计（点此创建）
        MobclickAgent.onEvent(this, "650_ContactScheduleActivity_点此创建_PV", "联系人页面点此创建_PV");
    }

    /**
     * Picks the endpoint by isCompanyShared: company-shared schedules or schedules joined together
     * with the contact. Both are queried with the same userId, and the results come back through
     * showSchedules or onFailure.
     */
    private void loadSchedules() {
        if (isCompanyShared) {
            presenter.loadSchedules("https://api.example/company/getCompanyShareScheduleList.do?", userId);
        } else {
            presenter.loadSchedules("https://api.example/account/getJoinTogetherScheduleList.do?", userId);
        }
    }

    /**
     * The dialog cannot be cancelled by the user, so only showSchedules or onFailure can close it.
     * The liveness check avoids showing a dialog on an activity that is finishing.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.ProgressDialog);
            loadingDialog.setMessage("请稍后...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        if (ScreenUtils.isActivityAlive(this)) {
            loadingDialog.show();
        }
    }

    /**
     * Handles the return from the screen opened with REQUEST_CODE_SHOW_SCHEDULE. The returned uuid
     * is scrolled to right away if the current list contains it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ContactScheduleAdapter.REQUEST_CODE_SHOW_SCHEDULE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    pendingUuid = data.getStringExtra("RESULT_SCHEDULE_UUID");
                    if (!r.a(pendingUuid))  {
                        // 列表中找不到该日程时，等数据加载完成后再定位
                        if (adapter.findPositionByUuid(pendingUuid) != -1) {
                            scrollToItem(adapter.findPositionByUuid(pendingUuid));
                        }else if (needReload) {
                            showLoading();
                        }
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered before the first load starts, so an update broadcast that arrives
     * later also triggers a reload. The order initTitleBar, initViews, bindUserInfo matters
     * because each step relies on views or state set by the previous one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_schedule);
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra needs a long default, so Integer.MAX_VALUE is widened and used as the
            // "missing" sentinel. A real user id equal to that value would also close the page.
            userId = intent.getLongExtra("user_id", Integer.MAX_VALUE);
            if (userId == Integer.MAX_VALUE) {
                finish();
                return;
            }
            userNick = intent.getStringExtra("user_nick");
            userLogo = intent.getStringExtra("user_logo");
            if (intent.hasExtra("user_isWxFollowed"))
                isWxFollowed = intent.getBooleanExtra("user_isWxFollowed", false);
            if (intent.hasExtra("company_shared_user")){
                isCompanyShared = intent.getBooleanExtra("company_shared_user", false);
            }
        }
        density = ScreenUtils.getDensity(this);
        context = this;
        registerReceiver();
        initTitleBar();
        initViews();
        bindUserInfo();

        // 友盟统计
        MobclickAgent.onEvent(this, "650_ContactScheduleActivity_PV", "联系人页面");
    }

    /**
     * Releases the receiver registered in onCreate, so broadcasts no longer reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (receiverRegistered)
            unregisterReceiver();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Always dismisses the loading dialog and clears needReload. Status 1 shows the network error
     * view with no action. Status 2 shows the empty view with the create action. Any other status
     * leaves the current layout unchanged.
     */
    @Override
    public void onFailure(int failureStatus) {
        needReload = false;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.cancel();
        }
        switch (failureStatus) {
            case 1:
                listLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.img_cry);
                emptyText.setText("网络异常，请检查您的网络设置");
                emptyAction.setOnClickListener(null);
                emptyAction.setVisibility(View.GONE);
                break;
            case 2:
                listLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.no_schedule);
                emptyText.setText("暂无共享日程，");
                emptyAction.setOnClickListener(addClickListener);
                emptyAction.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both the group schedule update action and the sync end action are routed to the same
     * receiver.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.coco.action.group.schedule.update");
        filter.addAction("com.coco.sync.end");
        registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public void unregisterReceiver() {
        unregisterReceiver(receiver);
        receiverRegistered = false;
    }

    /**
     * Runs on the main thread, like the other callbacks here. Either action reloads the list in
     * the background without showing the loading dialog, and sets needReload so that a result
     * arriving from the preview screen can wait for the new data.
     */
    class ScheduleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.coco.action.group.schedule.update")) {
                loadSchedules();
                needReload = true;
            }
            else if (intent.getAction().equals("com.coco.sync.end")) {
                loadSchedules();
                needReload = true;
            }
        }
    }


    /**
     * The presenter passes an image address here; it is loaded into the cover image with an
     * empty-photo placeholder, and the cover area, hidden until then, is revealed.
     */
    @Override
    public void showCoverImage(String imageUrl) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.empty_photo);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions imageOptions = builder.build();
        ImageLoader.getInstance().displayImage(imageUrl, coverImage, imageOptions);

        coverImage.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.VISIBLE);
        if (isCompanyShared)
            fly.setVisibility(View.GONE);
        else fly.setVisibility(View.VISIBLE);

    }

    /**
     * Main success path of a load. It closes the dialog, switches between the empty and list
     * layouts, rebuilds the groups and refreshes the adapter, then scrolls. A pending uuid from
     * the preview screen takes priority; otherwise, on the very first load only, the list jumps to
     * today's group.
     */
    @Override
    public void showSchedules(List<ContactSchedule> schedules) {
        needReload = false;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.cancel();
        }
        // The empty state depends on the page type: company-shared pages get text only, while
        // personal pages append the create action after the trailing comma of the text.
        if (schedules == null || schedules.size() <= 0) {
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.no_schedule);
            if (isCompanyShared) {
                emptyText.setText("暂无共享日程");
                emptyAction.setVisibility(View.GONE);
            } else {
                emptyText.setText("暂无共享日程，");
                emptyAction.setOnClickListener(addClickListener);
                emptyAction.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            emptyAction.setVisibility(View.GONE);
        }
        // groups is rebuilt even in the empty case, so stale rows from a previous load are cleared
        // before notifyDataSetChanged.
        groupSchedules(schedules);
        adapter.notifyDataSetChanged();
        // pendingUuid is reset after one attempt whether or not the schedule was found, so a
        // schedule that was deleted does not keep triggering scrolls.
        if (!r.a(pendingUuid)) {
            if (adapter.findPositionByUuid(pendingUuid) != -1) {
                scrollToItem(adapter.findPositionByUuid(pendingUuid));
            }
            pendingUuid = "";
        } else {
            // firstLoad is cleared only on this branch. If the very first result came with a
            // pending uuid, the jump to today still happens on the next load.
            if (firstLoad) {
                firstLoad = false;
                int pos = adapter.findTodayPosition();
                if (pos != -1)
                    recyclerView.scrollToPosition(pos);
            }
        }
    }

    /**
     * Flattens groups into a single list in which each group contributes a header row and then its
     * schedules. It has no copy of its own; every lookup walks the outer groups list through
     * getItem.
     */
    public class ContactScheduleAdapter extends RecyclerView.Adapter {
        public final static int REQUEST_CODE_SHOW_SCHEDULE = 123;

        /**
         * Formats headers as month and day. For example, March 5 becomes "03月05日".
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        DisplayImageOptions displayOptions;
        ImageLoader imageLoader;
        private ItemClickListener itemListener;
        /**
         * Side outputs of getItem: they record the group and the index within it for the last
         * position resolved. They are overwritten on every call, including the calls made inside
         * getItemViewType.
         */
        int groupIndex, childIndex;

        /**
         * Builds the display options once for all follower avatars: a small default head as
         * placeholder and on failure, and a rounded-corner transform scaled by density.
         */
        public ContactScheduleAdapter() {
            imageLoader = ImageLoader.getInstance();
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.default_head_small);
            builder.showImageOnFail(R.drawable.default_head_small);
            builder.resetViewBeforeLoading(true);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.displayer(new com.sollerix.coco.c.RoundedBitmapDisplayer((int) (density * 23), 0));// 设置圆角图片
            displayOptions = builder.build();
        }

        /**
         * 获取第一个日期不早于今天的分组的位置；
         * 如果所有分组都早于今天，则返回最后一个分组的位置。
         *
         * @return 位置
         */
        public int findTodayPosition() {
            // Returns the first header whose date is at or after today's midnight. For example,
            // with headers dated yesterday and tomorrow, it returns the position of the tomorrow
            // header. pastOrToday counts headers seen so far, so reaching groups.size() forces the
            // last header to be returned. With no groups the loop never runs and count (0) is
            // returned.
            int count = getItemCount();
            // 获取今天的起始时间
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            int i, pastOrToday = 0;  // 已遍历的分组数
            for (i = 0; i < count; ++i) {
                if (getItemViewType(i) == TYPE_GROUP_HEADER) {
                    ++pastOrToday;
                    ScheduleGroup group = (ScheduleGroup) getItem(i);
                    if (group.date.getTimeInMillis() >= today.getTimeInMillis() || pastOrToday == groups.size())
                        return i;
                }
            }
            return i;
        }

        /**
         * Walks the groups, taking one slot for each header and then one per schedule. For
         * example, with groups of 2 and 1 schedules, position 0 is the first header, 1 and 2 are
         * its schedules, 3 is the second header and 4 is its schedule. Positions past the end
         * yield null.
         */
        public Object getItem(int position) {
            int pos = position;
            for (int i = 0; i < groups.size(); ++i) {
                ScheduleGroup sg = groups.get(i);
                if (pos == 0) {
                    groupIndex = i;
                    childIndex = 0;
                    return sg;
                }
                --pos;
                if (pos < sg.schedules.size()) {
                    groupIndex = i;
                    childIndex = pos;
                    return sg.schedules.get(pos);
                }
                pos -= sg.schedules.size();
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Gives one row per group header plus one per schedule. With groups of 2 and 1
            // schedules this is 2 + 3 = 5.
            int count = groups.size();
            for (ScheduleGroup group : groups)
                count += group.schedules.size();
            return count;
        }

        final static int TYPE_GROUP_HEADER = 0;
        final static int TYPE_ITEM = 1;

        /**
         * Decides the row type from the object getItem returns. -1 means the position is outside
         * the data; onBindViewHolder then binds nothing.
         */
        @Override
        public int getItemViewType(int position) {
            Object object = getItem(position);
            if (object instanceof ScheduleGroup) {
                return TYPE_GROUP_HEADER;
            } else if (object instanceof ContactSchedule) {
                return TYPE_ITEM;
            } else {
                return -1;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecyclerViewViewHolder viewHolder = (RecyclerViewViewHolder) holder;
            // The tag is overwritten with the adapter position on every bind. onCreateViewHolder
            // set it to the view type earlier, and the holder constructor read it before this
            // overwrite. The click handlers rely on the position value.
            holder.itemView.setTag(position);

            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_GROUP_HEADER:
                    bindGroupHeader(viewHolder, position);
                    break;
                case TYPE_ITEM:
                    bindScheduleItem(viewHolder, position);
                    break;
            }
        }

        /**
         * A single holder class serves both row types. Only the fields for its own type are looked
         * up; the others stay null, so bind code must match the type.
         */
        class RecyclerViewViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnLongClickListener {

            // For date
            TextView dateText;
            // For calendar item
            TextView summaryText;
            TextView descText;
            TextView alarmText;
            TextView fromText;
            TextView endText;
            View dashLine;
            ImageView iconView;
            View followerContainer;
            RelativeLayout[] followerLayouts = new RelativeLayout[3];
            ImageView[] followerAvatars = new ImageView[3];
            TextView joinedText;


            public RecyclerViewViewHolder(View itemView) {
                super(itemView);
                // At construction the tag still carries the view type set in onCreateViewHolder;
                // it becomes the adapter position only after binding.
                int type = (int) itemView.getTag();
                switch (type) {
                    case TYPE_GROUP_HEADER:
                        dateText = itemView.findViewById(R.id.date);
                        break;
                    case TYPE_ITEM:
                        summaryText = itemView.findViewById(R.id.summary);
                        descText = itemView.findViewById(R.id.title);
                        alarmText = itemView.findViewById(R.id.alarm);
                        fromText = itemView.findViewById(R.id.from);
                        endText = itemView.findViewById(R.id.end);
                        dashLine = itemView.findViewById(R.id.dash_line);
                        iconView = itemView.findViewById(R.id.icon);
                        followerContainer = itemView.findViewById(R.id.follower);
                        followerLayouts[0] = itemView.findViewById(R.id.follower_1);
                        followerLayouts[1] = itemView.findViewById(R.id.follower_2);
                        followerLayouts[2] = itemView.findViewById(R.id.follower_3);
                        followerAvatars[0] = itemView.findViewById(R.id.follower_0);
                        followerAvatars[1] = itemView.findViewById(R.id.follower_4);
                        followerAvatars[2] = itemView.findViewById(R.id.follower_5);
                        joinedText = itemView.findViewById(R.id.joined);
                }

                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position comes from the tag set at bind time and is passed to
                // ItemClickListener as is.
                if (itemListener != null) {
                    int position = (int) v.getTag();
                    itemListener.onItemClick(position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    int position = (int) v.getTag();
                    return itemListener.onItemLongClick(position);
                }
                return false;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;

            switch (viewType) {
                case TYPE_GROUP_HEADER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_date, parent, false);
                    break;
                case TYPE_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item, parent, false);
                    break;
            }
            view.setTag(viewType);

            return new RecyclerViewViewHolder(view);
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemListener = listener;
        }

        /**
         * Scans every schedule row in order and returns the position of the first uuid match, or
         * -1. Each step goes through getItem, which itself walks the groups from the start.
         */
        public int findPositionByUuid(String pendingUuid) {
            int count = getItemCount(), i;
            boolean found = false;
            for (i = 0; i < count; ++i) {
                if (getItemViewType(i) == TYPE_ITEM) {
                    ContactSchedule schedule = (ContactSchedule) getItem(i);
                    if (pendingUuid.equals(schedule.getUuid())) {
                        found = true;
                        break;
                    }
                }
            }
            if (found)
                return i;
            else {
                return -1;
            }
        }

        /**
         * The header text combines the formatted date, a relative day label and the weekday name.
         * For example, it may read "03月05日  (label weekday)".
         */
        private void bindGroupHeader(RecyclerViewViewHolder holder, int position) {
            ScheduleGroup group = (ScheduleGroup) getItem(position);
            String day = DateUtils.getRelativeDayLabel(ContactScheduleActivity.this, group.date);
            String week = DateUtil.getWeekName(group.date.get(Calendar.DAY_OF_WEEK));
            holder.dateText.setText(dateFormat.format(group.date.getTime()) + "  (" + day + " " + week + ")");
        }

        private void bindScheduleItem(RecyclerViewViewHolder holder, int position) {
            // 判断当前position是否是组内第一个，如果是则不显示点状线
            int type = getItemViewType(position - 1);
            // A schedule row is never at position 0, because the flattened list always starts with
            // a header, so position - 1 is always a valid row.
            if (type == TYPE_GROUP_HEADER) {
                holder.dashLine.setVisibility(View.INVISIBLE);
            } else {
                holder.dashLine.setVisibility(View.VISIBLE);
            }
            ContactSchedule schedule = (ContactSchedule) getItem(position);
            // 获取日程图标
            if (schedule.getIcon() == R.drawable.ic_dot) {
                // Schedules whose icon is ic_dot get a ClockDrawable instead. It is built from the
                // schedule's start time, the blue37 color and half of clock_icon_size; every other
                // icon is used as a resource id directly.
                holder.iconView.setImageDrawable(new ClockDrawable(context, new Date(schedule.getStartTime()),
                    context.getResources().getColor(R.color.blue37), context.getResources().getDimension(R.dimen.clock_icon_size) / 2));
            } else {
                holder.iconView.setImageResource(schedule.getIcon());
            }
            holder.iconView.setBackgroundColor(Color.parseColor("#f7f8f9"));
            holder.summaryText.setText(schedule.getSummary());
            holder.descText.setText(schedule.getText());
            holder.endText.setText(schedule.getEnd());

            // follower
            List<ScheduleFollower> followers = schedule.getFollowers();
            // At most three avatars are shown, one for each of the first three followers, and
            // unused slots are hidden. For example, 2 followers show two avatars and "已加入日程"; 5
            // followers show three avatars and "等已加入日程".
            if (followers != null) {
                int size = followers.size();
                if (size > 0) {
                    holder.followerContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < holder.followerAvatars.length; ++i) {
                        if (i < size) {
                            holder.followerAvatars[i].setVisibility(View.VISIBLE);
                            if (!r.a(followers.get(i).getHead())) {
                                imageLoader.displayImage(followers.get(i).getHead(), holder.followerAvatars[i], displayOptions);
                            } else {
                                imageLoader.cancelDisplayTask(holder.followerAvatars[i]);
                                holder.followerAvatars[i].setImageDrawable(null);
                                holder.followerAvatars[i].setBackgroundResource(R.drawable.default_head);
                            }
                        } else {
                            holder.followerAvatars[i].setVisibility(View.GONE);
                        }
                    }
                    if (size <= 3) {
                        holder.joinedText.setText("已加入日程");
                    } else {
                        holder.joinedText.setText("等已加入日程");
                    }
                } else {
                    holder.followerContainer.setVisibility(View.GONE);
                }
            } else {
                holder.followerContainer.setVisibility(View.GONE);
            }

            // from & alarm
            SpannableStringBuilder alarmBuilder = new SpannableStringBuilder();
            // The two leading spaces are placeholders, and the first of them is replaced by an
            // ImageSpan icon. The group calendar icon or the from icon is chosen by
            // isGroupCalendar.
            String from = schedule.getFrom();
            boolean isGroup = schedule.isGroupCalendar();
            if (!r.a(from)) {
                alarmBuilder.append("  ");
                Drawable drawable = null;
                if (isGroup) {
                    drawable = getResources().getDrawable(R.drawable.ic_groupcal_small);
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_from_small);
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                alarmBuilder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                alarmBuilder.append(from);
            }

            if (r.a(alarmBuilder.toString())) {
                holder.fromText.setVisibility(View.GONE);
            } else {
                holder.fromText.setVisibility(View.VISIBLE);
                holder.fromText.setText(alarmBuilder);
            }

            // The builder is cleared and reused for the alarm line. When a source was shown, the
            // line starts with the "  |  " separator.
            alarmBuilder.clear();
            int alarmCount = schedule.getAlarmCount();
            if (alarmCount > 0) {
                if (!r.a(from)) {
                    alarmBuilder.append("  |  ");
                }
                alarmBuilder.append("  ");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_alarmclock);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                // The icon span covers the first of the two spaces just appended. For example,
                // with a source present, "  |  " takes 5 characters, the total length becomes 7,
                // and the span covers index 5.
                alarmBuilder.setSpan(span, alarmBuilder.length() - 2, alarmBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                alarmBuilder.append(alarmCount + "个提醒");
            }

            if (r.a(alarmBuilder.toString())) {
                holder.alarmText.setVisibility(View.GONE);
            } else {
                holder.alarmText.setVisibility(View.VISIBLE);
                holder.alarmText.setText(alarmBuilder);
            }

            // Final visibility depends only on whether a source exists and on alarmCount. It
            // overrides the builder-based visibility set just above.
            if (r.a(from) && alarmCount == 0) {
                holder.alarmText.setVisibility(View.GONE);
                holder.fromText.setVisibility(View.GONE);
            } else {
                if (r.a(from)) {
                    holder.fromText.setVisibility(View.GONE);
                } else {
                    holder.fromText.setVisibility(View.VISIBLE);
                }
                if (alarmCount > 0) {
                    holder.alarmText.setVisibility(View.VISIBLE);
                } else {
                    holder.alarmText.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Completes an intent handed over by the presenter: it adds the company-shared flag and
     * directs it to the preview screen.
     */
    @Override
    public void showScheduleDetail(Intent intent) {
        intent.putExtra("company_shared_user", isCompanyShared);
        intent.setClass(context, SchedulePreviewActivity.class);
        startActivity(intent);
    }

    // 用于分组日程的临时数据结构
    class ScheduleGroup {
        /**
         * The day a group represents, taken from the start time of the last schedule added to it.
         * Headers format it and findTodayPosition compares it with today.
         */
        public Calendar date;
        private List<ContactSchedule> schedules = new ArrayList<ContactSchedule>();
    }

    /**
     * Splits the list into runs of consecutive schedules that fall on the same day; it does not
     * reorder the input. Same-day schedules separated by another day therefore form two groups.
     * Each closed group is sorted with AllDayFirstComparator. The result
     * replaces groups in one step at the end.
     */
    public void groupSchedules(List<ContactSchedule> schedules) {
        List<ContactSchedule> list = new ArrayList<ContactSchedule>();
        if (schedules != null)
            list.addAll(schedules);

        // 将日程添加到组中
        List<ContactSchedule> children = new ArrayList<ContactSchedule>();
        List<ScheduleGroup> newGroups = new ArrayList<ScheduleGroup>();
        for (ContactSchedule schedule : list) {
            if (children.size() > 0) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(children.get(children.size() - 1).getStartTime());
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(schedule.getStartTime());
                // A day change closes the current run. For example, starts on day A, day A, day B,
                // day A produce three groups: two schedules, one and one.
                if (!com.sollerix.coco.nd.DateUtils.isSameDay(start, now)) {
                    ScheduleGroup group = new ScheduleGroup();
                    group.date = Calendar.getInstance();
                    group.date.setTimeInMillis(children.get(children.size() - 1).getStartTime());
                    group.schedules.addAll(children);
                    Collections.sort(group.schedules, new AllDayFirstComparator(this));
                    if (group.schedules.size() > 0)
                        newGroups.add(group);
                    children.clear();
                }
            }
            children.add(schedule);
        }
        // The last run is flushed after the loop, because the loop only closes a run when the next
        // schedule starts on a different day.
        if (children.size() > 0) {
            ScheduleGroup group = new ScheduleGroup();
            group.date = Calendar.getInstance();
            group.date.setTimeInMillis(children.get(children.size() - 1).getStartTime());
            group.schedules.addAll(children);
            Collections.sort(group.schedules, new AllDayFirstComparator(this));
            if (group.schedules.size() > 0)
                newGroups.add(group);
            children.clear();
        }
        groups.clear();
        groups.addAll(newGroups);
    }

    /**
     * Receives adapter positions, which include header rows, so an implementation must map a
     * position back through getItem.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    /**
     * Handoff between scrollToItem and the scroll listener set up in initViews. pendingScroll is
     * consumed on the next scroll callback whether or not the adjustment can be applied.
     */
    private int pendingScrollPosition;
    private boolean pendingScroll = false;

    /**
     * 将指定日程的view滚动到对应位置
     */
    private void scrollToItem(int position) {
        // view是否在当前显示的区域
        int leftPosition = layoutManager.findFirstVisibleItemPosition(), rightPosition = layoutManager.findLastVisibleItemPosition();
        // Three cases, all aimed at putting the row at the top of the list. A row at or before the
        // first visible position is scrolled to directly. A visible row is shifted by its top
        // offset; for example, first visible 10 and target 13 use child 3. A row below the visible
        // range is brought in first and then aligned in the next onScrolled.
        if (position <= leftPosition) {
            // 位于可见区域之前，直接滚动到该位置
            recyclerView.scrollToPosition(position);
        } else if (position <= rightPosition) {
            // 在范围内，则获取偏移量，执行偏移
            View view = recyclerView.getChildAt(position - leftPosition);
            int top = view.getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 位于可见区域之后，滚动结束后再调整偏移
            recyclerView.scrollToPosition(position);
            pendingScrollPosition = position;
            pendingScroll = true;
        }
    }
}
