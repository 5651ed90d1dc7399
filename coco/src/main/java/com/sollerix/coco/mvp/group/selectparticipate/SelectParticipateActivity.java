/*
 * Lets the user pick up to 100 participants from a paged member list and hands the picks back to
 * the calling activity. The list is read from a JSON cache in SelectParticipatePrefs. When that
 * cache is empty, SelectParticipatePresenter loads the list page by page, and onDataLoaded appends
 * each page and rewrites the cache. Each ScheduleUser carries two flags: isCheck marks rows that
 * are locked, and isSelected marks the current picks, which are also kept in selectedUsers. Row
 * clicks, the select-all header and ParticipantAdapter all read and write these flags, and the
 * confirm button returns selectedUsers as "remind_list" with RESULT_OK.
 */
package com.sollerix.coco.mvp.group.selectparticipate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.preferences.SelectParticipatePrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for picking schedule participants. Row 0 of the list is the select-all header, so user i
 * sits at adapter position i + 1. The paging cursor and the select-all flag are static, so they
 * outlive this activity until resetSelection resets them.
 */
public class SelectParticipateActivity extends BaseActivity implements SelectParticipateView {

    /**
     * Screen density from DisplayUtils. It must be set before ParticipantAdapter is built, because
     * the adapter's avatar corner radius is computed from it when the adapter is created.
     */
    private float density;
    ParticipantAdapter adapter;
    private SwipeRefreshLayoutBottom refresher;
    /**
     * Member count reported by the most recent response.
     */
    int total;
    SelectParticipatePresenter presenter;
    /**
     * Logged-in user's id, read in loadParticipants. The adapter compares it with each row's user
     * id to decide whether to show the VIP badge.
     */
    long currentUserId;
    boolean isVip;
    private RelativeLayout selectAllLayout;
    private ImageView selectAllCheck;
    private Long groupId;
    private Long scheduleId;
    Gson gson;
    SelectParticipatePrefs cache;

    private Button confirmButton;


    /**
     * Set together with hasUnsavedChanges. This flag drives enabling the confirm button, while
     * hasUnsavedChanges drives the exit prompt in confirmExit.
     */
    boolean changed = false;
    boolean hasUnsavedChanges = false;
    public List<ScheduleUser> users = new ArrayList<>();
    public ArrayList<ScheduleUser> selectedUsers = new ArrayList<>();

    /**
     * Paging state from the last onDataLoaded. Pull-to-load only requests another page when
     * hasMore is true and nextPage is greater than zero.
     */
    static boolean hasMore = false;
    static int nextPage = 0;
    static boolean allSelected = false;


    View.OnClickListener selectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(SelectParticipateActivity.this, "650_SelectParticipateActivity", "全选");
            hasUnsavedChanges = true;
            // Prunes selectedUsers down to entries whose user is locked by isCheck (null entries
            // are kept too). The code below can then rebuild the picked entries from scratch
            // without creating duplicates.
            Iterator<ScheduleUser> it = selectedUsers.iterator();
            while (it.hasNext()) {
                ScheduleUser selectedUser = it.next();
                if (selectedUser != null && !selectedUser.isCheck()) {
                    it.remove();
                }
            }

            if (!allSelected) {
                selectAllCheck.setImageResource(R.drawable.check_yes);
                allSelected = true;
                // Counts only users added in this pass. It is checked before each add, so at most
                // 100 users are picked. Example: with 150 selectable users, users 1 to 100 are
                // added, and at the 101st the dialog shows and the loop stops, leaving the other
                // 50 unselected.
                int totalSelectedCount = 0;
                // Clears every selectable user first, so the limit loop below starts from a state
                // where nothing is picked.
                for (ScheduleUser user : users) {
                    if (!user.isCheck()) {
                        user.setSelected(false);
                    }
                }
                for (ScheduleUser user : users) {
                    if (totalSelectedCount > 99) {
                        CustomDialog.Builder dialog = new CustomDialog.Builder(SelectParticipateActivity.this)
                                .setMessage("最多选择100名成员")
                                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        dialog.create().show();
                        break;
                    }
                    if (!user.isCheck()) {
                        totalSelectedCount++;
                        user.setSelected(true);
                        selectedUsers.add(user);
                    }
                }

            } else {
                selectAllCheck.setImageResource(R.drawable.check_no);
                allSelected = false;
                // Turning select-all off only needs the flags cleared, because the pruning above
                // already removed the picked entries from selectedUsers.
                for (ScheduleUser user : users) {
                    if (!user.isCheck()) {
                        user.setSelected(false);
                    }
                }
            }

            changed = true;

            if (changed) {
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setEnabled(true);
            }
            // Rebinding also rebinds the header row, which runs updateSelectAllState.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Clears the cached member list and the static paging and select-all state. The next launch
     * then starts over from page 0 with an empty list.
     */
    public static void resetSelection(Context context) {
        SelectParticipatePrefs cache = new SelectParticipatePrefs(context);
        cache.clear();
        hasMore = false;
        allSelected = false;
        nextPage = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_participate_layout);
        density = DisplayUtils.getDensity(this);
        gson = new Gson();
        // The cache must exist before the JSON read below. The later page loads also save into the
        // same object.
        cache = new SelectParticipatePrefs(this);

        // 加载缓存用户数据
        String jsonStr = cache.loadUsersJson();
        users = gson.fromJson(jsonStr, new TypeToken<List<ScheduleUser>>() {
        }.getType());

        Intent intent = getIntent();
        if (intent != null) {
            // Both ids fall back to Long.MIN_VALUE when the extra is absent. They are passed
            // unchanged to presenter.loadUsers.
            long id = intent.getLongExtra("id", Long.MIN_VALUE);
            groupId = id;
            long sid = intent.getLongExtra("sid", Long.MIN_VALUE);
            scheduleId = sid;

            // The caller may pass in a previous selection. The list read from the intent replaces
            // the field's own list.
            if (intent.hasExtra("select_list")) {
                selectedUsers.clear();
                selectedUsers = (ArrayList<ScheduleUser>) intent.getSerializableExtra("select_list");
            } else {
                selectedUsers.clear();
            }
            // Incoming picks are matched to the cached users by nickname rather than by id, and
            // each match is marked selected. The nested loop costs users times picks comparisons.
            for (int i = 0 ; i < users.size(); i++) {
                ScheduleUser user = users.get(i);
                for (int k = 0; k < selectedUsers.size(); k++) {
                    ScheduleUser selectedUser = selectedUsers.get(k);
                    if (user.getNick().equals(selectedUser.getNick())) {
                        users.get(i).setSelected(true);
                    }
                }
            }
        }
        // Order matters here. initTitleBar creates confirmButton, initRefresher creates the
        // adapter, and loadParticipants then either refreshes that adapter or starts the first
        // network load.
        initTitleBar();
        initRefresher();
        loadParticipants();
    }

    @Override
    public void onDataLoaded(SelectParticipateResponse<ScheduleUser> p) {
        // Copies this page into the activity's list, then empties the response's own list. The
        // full accumulated list is then written back to the cache, so reopening the screen skips
        // the network.
        List<ScheduleUser> users = p.getUserList();
        if (users != null && users.size() > 0) {
            this.users.addAll(users);
            users.clear();

            adapter.notifyDataSetChanged();

            String jsonStr = gson.toJson(this.users);
            cache.saveUsersJson(jsonStr);
        }
        // Paging fields are updated even when the page is empty, so an empty final page still sets
        // hasMore to false.
        total = p.getCount();
        nextPage = p.getNextIndex();
        hasMore = p.isHasMore();
    }

    /**
     * Runs on every header bind. Counting locked users works as follows: if all rows are locked,
     * the header turns grey and disabled and the confirm button is disabled. An empty list also
     * takes this branch, since 0 equals size 0.
     */
    private void updateSelectAllState() {
        int selectedCount = 0;
        for ( ScheduleUser user :  users) {
            if ( user.isCheck()) {
                selectedCount++;
            }
        }
        if (selectedCount==users.size()){
            selectAllCheck.setImageResource(R.drawable.check_hui);
            selectAllLayout.setEnabled(false);
            confirmButton.setTextColor(Color.parseColor("#899098"));
            confirmButton.setEnabled(false);
        } else {
            // Counts rows that could be picked but are not. If none are left, the header shows
            // checked; otherwise it shows unchecked, and allSelected follows either way.
            int noSelectCount =0;
            for (ScheduleUser user : users) {
                if (!user.isCheck() && !user.isSelected()) {
                    // 可选但未选中
                    noSelectCount ++;
                }
            }
            selectAllLayout.setEnabled(true);
            if (noSelectCount==0) {
                allSelected = true;
                selectAllCheck.setImageResource(R.drawable.check_yes);
            } else {
                allSelected = false;
                selectAllCheck.setImageResource(R.drawable.check_no);
            }
        }
    }

    @Override
    public void showRefreshing(boolean flag) {
        refresher.setRefreshing(flag);
    }

    /**
     * Reads the account id and the VIP flag used by the adapter, and creates the presenter. The
     * presenter has to exist before the refresher's listener can fire.
     */
    private void loadParticipants() {
        AccountManager accountManager = new AccountManager(this);
        currentUserId =  accountManager.getAccount().getUserId();
        VipPrefs vip = new VipPrefs(this);
        isVip = vip.isTimezone();

        // selectAllCheck is only assigned when the header view holder is created, so it can still
        // be null here.
        if (selectAllCheck != null) {
            if (allSelected) {
                selectAllCheck.setImageResource(R.drawable.check_yes);
            } else {
                selectAllCheck.setImageResource(R.drawable.check_no);
            }
        }

        presenter = new SelectParticipatePresenter(this,this);

        // A non-empty cached list is shown as-is with no request. Only an empty cache triggers a
        // network load.
        if (users != null && users.size() >0) {
            adapter.notifyDataSetChanged();
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // nextPage is static. After resetSelection it is 0; otherwise it is the
                // cursor left by the last load.
                presenter.loadUsers(groupId, scheduleId, nextPage);
            } else {
                Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initRefresher() {
        refresher = (SwipeRefreshLayoutBottom) findViewById(R.id.refresher);
        refresher.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(SelectParticipateActivity.this)) {
                    // The refresher pulls from the bottom, so this loads the next page. When there
                    // are no more pages, the spinner is stopped by hand and a notice is shown.
                    if (hasMore && nextPage > 0) {
                        presenter.loadUsers(groupId, scheduleId, nextPage);
                    } else {
                        // 已全部加载
                        refresher.setRefreshing(false);
                        Toast.makeText(SelectParticipateActivity.this, "已加载全部内容", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    refresher.setRefreshing(false);
                    Toast.makeText(SelectParticipateActivity.this, R.string.no_network, Toast.LENGTH_LONG).show();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when notifyDataSetChanged
        // changes the row count.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter =  new ParticipantAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(SelectParticipateActivity.this, "650_SelectParticipateActivity", "成员选择框");
                // The adapter position includes the header row, so 1 is subtracted. For example, a
                // click at position 3 acts on users.get(2).
                ScheduleUser user = users.get(position - 1);

                if (user != null) {
                    // Locked rows ignore clicks entirely. They do not even enable the confirm
                    // button unless a previous change already did.
                    if (!user.isCheck()) {
                        hasUnsavedChanges = true;
                        if (user.isSelected()) {
                            user.setSelected(false);
                            // Walks backwards so that removing an item does not shift entries not
                            // yet checked. Every entry with the same nickname is removed.
                            for (int i = selectedUsers.size() - 1; i >= 0; i--) {
                                ScheduleUser selectedUser = selectedUsers.get(i);
                                if (selectedUser != null ) {
                                    if (selectedUser.getNick().equals(user.getNick())) {
                                        selectedUsers.remove(i);
                                    }
                                }
                            }
                        } else {
                            // The limit counts picked entries in selectedUsers. Once 100 are
                            // picked, adding one more only shows the dialog, and the row stays
                            // unselected.
                            int totalSelectedCount = 0;
                            for ( ScheduleUser selectedUser : selectedUsers) {
                                if (selectedUser.isSelected()) {
                                    totalSelectedCount++;
                                }
                            }

                            if (totalSelectedCount >= 100) {
                                CustomDialog.Builder dialog = new CustomDialog.Builder(SelectParticipateActivity.this)
                                        .setMessage("最多选择100名成员")
                                        .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                dialog.create().show();

                            } else {
                                user.setSelected(true);
                                selectedUsers.add(user);
                            }

                        }

                        // Any click on a row while select-all is on turns select-all off.
                        // Otherwise the selectable rows are recounted, and if none are left
                        // unpicked, select-all is switched on.
                        if (allSelected) {
                            allSelected = false;
                            selectAllCheck.setImageResource(R.drawable.check_no);
                        } else {

                            int noSelectCount = 0;
                            for (ScheduleUser selectUser : users) {
                                if (!selectUser.isCheck() && !selectUser.isSelected()) {
                                    // 可选但未选中
                                    noSelectCount++;
                                }
                            }
                            if (noSelectCount == 0) {
                                allSelected = true;
                                selectAllCheck.setImageResource(R.drawable.check_yes);
                            }
                        }

                        adapter.notifyDataSetChanged();

                        changed = true;
                    }
                }
                if (changed) {
                    confirmButton.setTextColor(Color.WHITE);
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }


    private void initTitleBar() {
        // The confirm button starts grey and disabled. It is enabled once a row click or the
        // select-all listener sets changed.
        Button mCenterTextButton = (Button) findViewById(R.id.title_text_button);
        mCenterTextButton.setText("选择参与者");

        confirmButton = (Button) findViewById(R.id.title_right_button);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.parseColor("#899098"));
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SelectParticipateActivity.this, "650_SelectParticipateActivity", "确定");
                // selectedUsers is put into the result as a Serializable extra under
                // "remind_list".
                Intent it = new Intent();
                it.putExtra("remind_list", selectedUsers);
                setResult(Activity.RESULT_OK,it);
                SelectParticipateActivity.this.finish();
            }
        });
        Button cancelButton = (Button) findViewById(R.id.title_left_button);
        cancelButton.setBackgroundDrawable(null);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through confirmExit, so unsaved picks trigger the same prompt as the
        // cancel button. Returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        if (hasUnsavedChanges) {
            CustomDialog.Builder dialog = new CustomDialog.Builder(SelectParticipateActivity.this)
                    .setTitle("确定退出吗？")
                    .setMessage("本次操作将不被保存")
                    .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discarding clears selectedUsers and the selected flag on every user
                            // in memory. The activity then finishes without setting a result.
                            selectedUsers.clear();
                            for (ScheduleUser user : users) {
                                if (user.isSelected()) {
                                    user.setSelected(false);
                                }
                            }
                            SelectParticipateActivity.this.finish();
                        }
                    })
                    .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.create().show();
        } else {
            SelectParticipateActivity.this.finish();
        }
    }

    public class ParticipantAdapter extends RecyclerView.Adapter {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private ItemClickListener listener;
        ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * Built once per adapter. Failed or empty avatar URIs fall back to the group logo, and
         * images are cached in memory and on disk and drawn with rounded corners.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.group_default_logo)
                .showImageForEmptyUri(R.drawable.group_default_logo)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) ( 23 * density), 0))
                .build();


        public ParticipantAdapter() {
        }

        public boolean isHeaderPosition(int position) {
            return position == 0;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the select-all header and 1 is a member row. onCreateViewHolder
            // switches on these two values.
            return isHeaderPosition(position) ? 0 : 1;
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == 0) {
                View view = LayoutInflater.from(SelectParticipateActivity.this).inflate(R.layout.select_participate_list_header_layout, parent, false);
                holder = new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_schedule_contact_item, parent, false);
                holder = new UserViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isHeaderPosition(position)) {
                // The header has no data of its own. Binding it recomputes the select-all state,
                // so every notifyDataSetChanged refreshes the header.
                updateSelectAllState();
            } else {
                UserViewHolder userHolder = (UserViewHolder) holder;
                // Stores the adapter position for the click handlers, which pass it on unchanged;
                // the listener then does the header offset.
                userHolder.position = position;
                ScheduleUser user = users.get(position - 1);
                if (user != null) {

                    String avatarPath = user.getHead();
                    if (r.a(avatarPath)) {
                        userHolder.avatarIcon.setImageResource(R.drawable.group_default_logo);
                    } else {
                        imageLoader.displayImage(avatarPath, userHolder.avatarIcon, displayOptions);
                    }

                    // The VIP badge appears only on the logged-in user's own row, and only when
                    // isVip is set. A currentUserId of zero or below never shows it.
                    if (currentUserId > 0 && currentUserId == user.getUserId()) {
                        if (isVip) {
                            userHolder.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            userHolder.vipIcon.setVisibility(View.GONE);
                        }
                    } else {
                        userHolder.vipIcon.setVisibility(View.GONE);
                    }

                    String title = user.getNick();
                    if (!r.a(title)) {
                        userHolder.titleText.setText(title);
                    }
                    // Locked rows show a text label instead of a checkbox. Other rows show the
                    // checkbox image that matches isSelected.
                    if (user.isCheck()) {
                        userHolder.checkIcon.setVisibility(View.GONE);
                        userHolder.deleteText.setVisibility(View.VISIBLE);
                        userHolder.deleteText.setText("已为Ta添加日程");
                    } else {
                        userHolder.checkIcon.setVisibility(View.VISIBLE);
                        userHolder.deleteText.setVisibility(View.GONE);

                        if (user.isSelected()) {
                            userHolder.checkIcon.setImageResource(R.drawable.check_yes);
                        } else {
                            userHolder.checkIcon.setImageResource(R.drawable.check_no);
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one for the header row.
            return users.size() + 1;
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View view) {
                super(view);
                // Creating the header holder is what assigns the activity's selectAllLayout and
                // selectAllCheck fields and attaches selectAllListener.
                selectAllLayout = view.findViewById(R.id.select_all_layout);
                selectAllLayout.setOnClickListener(selectAllListener);
                selectAllCheck = (ImageView)view.findViewById(R.id.select_img);
            }
        }

        class UserViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnLongClickListener {
            ImageView checkIcon, avatarIcon, vipIcon;
            TextView titleText;
            FrameLayout lineLayout;
            TextView deleteText;
            public int position;

            public UserViewHolder(View view) {
                super(view);
                checkIcon = (ImageView) view.findViewById(R.id.remind_user_check);
                avatarIcon = (ImageView) view.findViewById(R.id.remind_user_icon);
                vipIcon = (ImageView) view.findViewById(R.id.vip_icon);
                titleText = (TextView) view.findViewById(R.id.remind_user_title);
                lineLayout = (FrameLayout) view.findViewById(R.id.remind_user_line);
                deleteText = (TextView) view.findViewById(R.id.delete_user);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }

            @Override
            public boolean onLongClick(View v) {
                // Long clicks are passed to the listener. The listener in initRefresher always
                // returns false, so a normal click handler still runs.
                if (listener != null)
                    return listener.onItemLongClick(position);
                return false;
            }
        }

    }


    /**
     * Callback for member rows. The positions it receives are adapter positions, which include the
     * header.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }
}
