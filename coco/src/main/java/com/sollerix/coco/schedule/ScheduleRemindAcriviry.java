/*
 * Shows the members of one group so the user can pick whom a schedule should remind, and hands the
 * chosen list back to the caller. The member list, the paging cursor (hasMore, nextIndex) and the
 * selection are static, so they outlive a single screen and are cleared only by resetState. On
 * start the caller's selection is matched to cached members by nickname. If nothing is cached,
 * LoadUsersTask fetches pages from the server and appends them to the static list. Selected users
 * that never appear in the loaded list are shown in a second, checkless list, and the confirm
 * button returns selectedUsers as the result.
 */
package com.sollerix.coco.schedule;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.ListViewForMenuLeft;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleRemindAcriviry extends BaseActivity {

    /**
     * Shared by every instance of this screen and filled page by page by LoadUsersTask. Reopening
     * the screen reuses it without a network call until resetState clears it.
     */
    public static List<ScheduleUser> users = new ArrayList<>();
    /**
     * Static selection that onCreate clears or replaces with the caller's "select_list" extra; the
     * confirm button sends this same list back.
     */
    public static ArrayList<ScheduleUser> selectedUsers = new ArrayList<>();

    ListViewForMenuLeft listView;

    RemindUserAdapter adapter;
    /**
     * Group id from the "id" extra, or Long.MIN_VALUE when the extra is absent; it is put into
     * every page request.
     */
    Long groupId;

    int count;
    /**
     * Paging cursor from the last response. Being static, it stays with the static users list, so
     * a reopened screen resumes paging where the cache ends.
     */
    static boolean hasMore = false;
    static int nextIndex = 0;

    /**
     * Set on any row click; when true, leaving by Back or the left button asks for confirmation
     * first.
     */
    boolean modified = false;
    /**
     * Becomes true in initTitleBar, so row clicks only enable the confirm button once it has been
     * set up gray and disabled.
     */
    boolean confirmArmed = false;

    Button confirmButton;
    LinearLayout emptyLayout;

    private SwipeRefreshLayoutBottom refresher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_remind_layout);

        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra auto-boxes into the Long field, which the later check against 0
            // unboxes.
            groupId = intent.getLongExtra("id", Long.MIN_VALUE);
            // Clearing before the assignment empties the old static list in place; the field then
            // points at the list deserialized from the intent.
            if(intent.hasExtra("select_list")){
                selectedUsers.clear();
                selectedUsers = (ArrayList<ScheduleUser>)intent.getSerializableExtra("select_list");
            }
            else{
                selectedUsers.clear();
            }

            // Every cached user is first unmarked, since flags can be left from an earlier visit,
            // and then marked if any selected user has the same nickname. Example: users [A, B, C]
            // and selected [C] leave only C marked.
            for(int i = 0;i < users.size();i ++){
                users.get(i).setSelected(false);
                ScheduleUser user = users.get(i);
                for(int j = 0;j < selectedUsers.size();j ++){
                    ScheduleUser selected = selectedUsers.get(j);
                    boolean flag = user.getNick().equals(selected.getNick()) ? true : false;
                    if(flag){
                        users.get(i).setSelected(true);
                    }
                }
            }
        }

        // Only an id of exactly 0 closes the screen at once; any other value, including the
        // Long.MIN_VALUE default, builds the screen.
        if (groupId == 0) {
            finish();
        } else {
            initTitleBar();
            initListView();

            // Analytics page-view event; the Chinese label is the page title.
            MobclickAgent.onEvent(ScheduleRemindAcriviry.this, "611_ScheduleRemindAcriviry_PV",
                    "提醒谁看页面");
        }
    }

    /**
     * Empties both static lists and resets the cursor so the next visit loads from index 0 again.
     * The paging fields are reset only when users is non-null.
     */
    public static void resetState() {
        if (users != null){
            users.clear();
            hasMore = false;
            nextIndex = 0;
        }

        if (selectedUsers != null){
            selectedUsers.clear();
        }
    }

    private void initListView() {
        refresher = (SwipeRefreshLayoutBottom) findViewById(R.id.refresher);
        refresher
                .setOnRefreshListener(new SwipeRefreshLayoutBottom.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        if (NetworkHelper.isNetworkAvailable(ScheduleRemindAcriviry.this)) {
                            // A pull at the bottom loads more only while the server reported more
                            // pages and gave a positive next index; otherwise it stops the spinner
                            // and shows an "all loaded" toast.
                            if (!hasMore || nextIndex <= 0) {
                                refresher.setRefreshing(false);
                                Toast.makeText(ScheduleRemindAcriviry.this,"已加载全部内容",Toast.LENGTH_SHORT).show();
                            } else
                                new LoadUsersTask(
                                        ScheduleRemindAcriviry.this).executeTask();
                        } else {
                            refresher.setRefreshing(false);
                            Toast.makeText(ScheduleRemindAcriviry.this,
                                    R.string.no_network,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });

        listView = (ListViewForMenuLeft) this
                .findViewById(R.id.schedule_remind_list);
        // false keeps the check column visible in this main list.
        adapter = new RemindUserAdapter(this, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                modified = true;
                // The clicked user is fetched but this listener does not change selectedUsers; it
                // only marks the screen modified and enables confirm.
                ScheduleUser user = (ScheduleUser) parent.getItemAtPosition(position);
                if(user != null){

                }
                if(confirmArmed){
                    confirmButton.setTextColor(Color.WHITE);
                    confirmButton.setEnabled(true);
                }
            }
        });

        // A cached list is shown straight away with no request; only an empty cache triggers the
        // first page load, which needs the network.
        if (users != null && users.size() > 0) {
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();

            showLastSelected();
        } else {
            if (NetworkHelper.isNetworkAvailable(this)) {
                new LoadUsersTask(ScheduleRemindAcriviry.this).executeTask();
            } else {
                Toast.makeText(this, R.string.no_network,
                        Toast.LENGTH_LONG).show();
            }
        }

        emptyLayout = (LinearLayout) findViewById(R.id.remind_empty);
    }

    /**
     * The confirm button starts gray and disabled, and becomes clickable once a row is clicked.
     */
    private void initTitleBar() {
        confirmButton = (Button) findViewById(R.id.title_right_button);
        Button backBtn = (Button) findViewById(R.id.title_left_button);
        Button backButton = (Button) findViewById(R.id.title_text_button);

        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.parseColor("#899098"));
        confirmButton.setEnabled(false);
        confirmArmed = true;

        confirmButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Two analytics events record how many users were chosen; a null or empty
                // selection is logged as 0.
                if(selectedUsers != null && selectedUsers.size() > 0){
                    MobclickAgent.onEvent(ScheduleRemindAcriviry.this,
                            "611_ScheduleRemindAcriviry", "确定_选择人数：" + selectedUsers.size());

                    MobclickAgent.onEvent(ScheduleRemindAcriviry.this, "620_ScheduleRemindAcriviry",
                            "确定_选择人数：" + selectedUsers.size());
                }
                else{
                    MobclickAgent.onEvent(ScheduleRemindAcriviry.this,
                            "611_ScheduleRemindAcriviry", "确定_选择人数：" + 0);

                    MobclickAgent.onEvent(ScheduleRemindAcriviry.this, "620_ScheduleRemindAcriviry",
                            "确定_选择人数：" + 0);
                }

                // The selection goes back under "remind_list" with RESULT_OK. The static list
                // itself is still held after finish.
                Intent data = new Intent();
                data.putExtra("remind_list", selectedUsers);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        backBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        // The center title button only displays the page title.
        backButton.setText("提醒谁看");
    }

    /**
     * Back goes through the same exit check as the title bar's left button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key event, so holding Back does not open
        // several dialogs. Other keys still go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no clicks made the screen closes at once; otherwise a dialog warns that changes will
     * not be saved. Only its positive button finishes; the negative handler is empty, so the
     * screen stays open.
     */
    private void confirmExit() {
        if (modified) {
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    ScheduleRemindAcriviry.this);
            CustomDialog alert = builder.setTitle("确定退出吗？").setMessage("本次操作将不被保存").setPositiveButton(
                    R.string.alert_dialog_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).setNegativeButton(R.string.alert_dialog_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).create();
            alert.show();
        } else {
            finish();
        }
    }

    /**
     * Fetches one page of members in runInBackground and parses it in onResult, growing the static
     * list and the paging cursor.
     */
    class LoadUsersTask extends ContextAsyncTask<Void, Void, String> {
        public LoadUsersTask(Context context) {
            super(context);
        }

        @Override
        protected void onResult(String result) {
            super.onResult(result);

            // The spinner stops before any parsing, so it ends on failure and on parse errors
            // alike.
            refresher.setRefreshing(false);

            // When r.a returns true for the response, a no-network toast is shown and nothing else
            // changes.
            if (r.a(result)) {
                Toast.makeText(ScheduleRemindAcriviry.this,
                        R.string.no_network,
                        Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject ret = new JSONObject(result);
                String state = ret.optString("state");
                // Only a response whose "state" is "ok" is used; any other state is dropped
                // without a message.
                if ("ok".equals(state)) {
                    if (ret.has("count")) {
                        count = ret.getInt("count");
                    }
                    if (ret.has("hasMore")) {
                        // These values feed the next runInBackground call and the load-more check
                        // in onRefresh.
                        hasMore = ret.getBoolean("hasMore");
                    }
                    if (ret.has("nextIndex")) {
                        nextIndex = ret.getInt("nextIndex");
                    }
                    if (ret.has("userList")) {
                        JSONArray groupUsers = ret
                                .getJSONArray("userList");
                        if (groupUsers != null) {
                            int length = groupUsers.length();
                            // Each entry becomes a new ScheduleUser; any missing key leaves that
                            // field at its default.
                            for (int i = 0; i < length; i++) {
                                ScheduleUser user = new ScheduleUser();
                                JSONObject obj = groupUsers.getJSONObject(i);
                                if (obj.has("access_type")) {
                                    user.setAccessType(obj.getInt("access_type"));
                                }
                                if (obj.has("user_id")) {
                                    user.setUserId(obj.getInt("user_id"));
                                }
                                if (obj.has("nick")) {
                                    user.setNick(obj.getString("nick"));
                                }
                                if (obj.has("selected")) {
                                    user.setSelected(obj.getBoolean("selected"));
                                }
                                if (obj.has("head")) {
                                    user.setHead(obj.getString("head"));
                                }
                                // Pages add to the static list rather than replacing it. Example:
                                // a first page of 20 and a second of 20 give 40 users, and the
                                // adapter is reloaded with all 40.
                                ScheduleRemindAcriviry.users
                                        .add(user);
                            }

                            // The whole list is checked again, not just the new page, but users
                            // are only ever marked here. A "selected" flag from the server stays
                            // set even when no nickname matches.
                            if(selectedUsers != null && selectedUsers.size() > 0){
                                for(int i = 0;i < users.size();i ++){
                                    ScheduleUser user = users.get(i);
                                    for(int j = 0;j < selectedUsers.size();j ++){
                                        ScheduleUser selected = selectedUsers.get(j);
                                        boolean flag = user.getNick().equals(selected.getNick()) ? true : false;
                                        if(flag){
                                            users.get(i).setSelected(true);
                                        }
                                    }
                                }
                            }

                            // An empty list after parsing hides the list area and shows the empty
                            // layout instead.
                            if (ScheduleRemindAcriviry.users != null
                                    && ScheduleRemindAcriviry.users
                                    .size() > 0) {
                                adapter.setUsers(users);
                                adapter.notifyDataSetChanged();
                            } else {
                                refresher.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                            // Runs after every page; it only acts once hasMore is false, meaning
                            // the last page has arrived.
                            showLastSelected();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String runInBackground(Void... params) {
            // The request carries the group id and the current nextIndex, which is 0 for the first
            // page after resetState.
            String url = "http://api.schedule.example/coco/shareGroupScheduleUserList.do?cid="
                    + groupId + "&index=" + nextIndex;
            return NetUtils.get(ScheduleRemindAcriviry.this, url);
        }

    }

    // Once all users are loaded, lists the selected users that are not among them.
    private void showLastSelected(){
        List<ScheduleUser> selectedList = new ArrayList<>();

        // While more pages are due, a selected user may simply not be loaded yet, so nothing is
        // listed. Example: selected [A, D] and all loaded users [A, B, C] show D alone in the
        // second list.
        if(hasMore == false){
            final LinearLayout layout = (LinearLayout)findViewById(R.id.last_layout);
            final ListViewForMenuLeft listView1 = (ListViewForMenuLeft)findViewById(R.id.last_list);

            for(int i = 0;i < selectedUsers.size();i ++){
                ScheduleUser user = selectedUsers.get(i);
                boolean flag = false;
                for(int j = 0;j < users.size();j ++){
                    if(users.get(j).getNick().equals(user.getNick())){
                        flag = true;
                        break;
                    }
                }
                if(flag == false){
                    selectedList.add(user);
                }
            }

            // The section is only ever made visible here; this method never hides it again.
            if(selectedList.size() > 0){
                layout.setVisibility(View.VISIBLE);

                RemindUserAdapter selectAdapter = new RemindUserAdapter(this, true);
                selectAdapter.setUsers(selectedList);
                listView1.setAdapter(selectAdapter);
            }
        }
    }

    /**
     * Binds ScheduleUser rows for both lists; hideCheck tells the checkless second list from the
     * main one.
     */
    class RemindUserAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List<ScheduleUser> users = new ArrayList<>();
        boolean hideCheck;

        ImageLoader imageLoader;
        DisplayImageOptions displayOptions;

        public RemindUserAdapter(Context context, boolean hideCheck) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance();
            this.hideCheck = hideCheck;

            // Both branches load rounded avatars with a 23 dp radius turned into pixels, e.g. 46
            // at a density of 2.0. Only the hideCheck branch passes the extra true argument to
            // RoundedBitmapDisplayer.
            if (hideCheck){
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(R.drawable.group_default_logo)
                        .showImageForEmptyUri(R.drawable.group_default_logo)
                        .resetViewBeforeLoading(true).cacheInMemory(true)
                        .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new RoundedBitmapDisplayer(
                                (int) (23 * context.getResources().getDisplayMetrics().density),
                                3, true))
                        .build();
            }
            else{
                displayOptions = new DisplayImageOptions.Builder()
                        .showImageOnFail(R.drawable.group_default_logo)
                        .showImageForEmptyUri(R.drawable.group_default_logo)
                        .resetViewBeforeLoading(true).cacheInMemory(true)
                        .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new RoundedBitmapDisplayer(
                                (int) (23 * context.getResources().getDisplayMetrics().density),
                                3)).build();
            }
        }

        /**
         * The adapter keeps its own list and copies the given references into it, so new entries
         * in the caller's list only show up after another setUsers call.
         */
        public void setUsers(List<ScheduleUser> users) {
            this.users.clear();
            this.users.addAll(users);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return getUser(position);
        }

        public ScheduleUser getUser(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; no stable id is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated once and its child views are stored in a ViewHolder tag;
            // recycled rows reuse them instead of searching again.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.group_schedule_remind_item, null);

                holder = new ViewHolder();
                holder.checkView = (ImageView) convertView
                            .findViewById(R.id.remind_user_check);
                holder.iconView = (ImageView) convertView
                        .findViewById(R.id.remind_user_icon);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.remind_user_title);
                holder.lineView = (FrameLayout) convertView
                        .findViewById(R.id.remind_user_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ScheduleUser user = getUser(position);

            // The check icon is hidden only in checkless adapters; main-list rows never hide it,
            // so recycling cannot carry a hidden icon into that list.
            if (hideCheck) {
                holder.checkView.setVisibility(View.GONE);
            }

            // When r.a returns true for the head value the default logo is set directly; otherwise
            // the image loader fetches it, with the same logo on failure.
            if (r.a(user.getHead())) {
                holder.iconView.setImageResource(R.drawable.group_default_logo);
            } else {
                imageLoader.displayImage(user.getHead(), holder.iconView, displayOptions);
            }

            // The divider shows under every row but the last. With 3 rows, rows 0 and 1 show it
            // and row 2 hides it; a single row is also the last row.
            if (getCount() == 1) {
                holder.lineView.setVisibility(View.GONE);
            } else if (position == getCount() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            // The text is set in both branches so a recycled row never keeps a previous user's
            // nickname.
            if (!r.a(user.getNick())) {
                holder.titleView.setText(user.getNick());
            } else {
                holder.titleView.setText("");
            }

            return convertView;
        }

        class ViewHolder{
            ImageView iconView;
            TextView titleView;
            ImageView checkView;
            FrameLayout lineView;
        }
    }
}
