/*
 * Shows the members of one shared calendar as a hand-built four-column grid, and lets the viewer
 * invite people or, depending on their role, change a member's role, hand over the calendar or
 * remove a member. Members arrive page by page: LoadMembersTask fetches the page at nextIndex,
 * parseMemberList appends it to users and stores the next page index (or -1 when there are no
 * more), and refreshMemberGrid redraws the grid from users. The viewer's own role in accessType
 * starts from the intent's GroupDetail and is replaced by each successful load. That role decides
 * whether the invite cell, the title-bar button and the member menu entries appear. Each change
 * task reports to the server and, on success, clears users, resets nextIndex to 0 and reloads from
 * the first page.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.InviteUser;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.store.GroupAccessChecker;
import com.sollerix.coco.share.ShareHelper;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.DebugLog;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe refresh listener so that a pull at the bottom of the list loads the next
 * page of members.
 */
public class GroupMemberActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * The calendar whose members are listed; it comes from the "id" extra, and the activity closes
     * when that extra is absent.
     */
    long calendarId;
    private float density;
    /**
     * Supplied by the caller; when it is null, showMemberMenu opens nothing and the change tasks
     * send no userId.
     */
    GroupDetail groupDetail;
    private String groupLogo = "";
    private LinearLayout memberGrid;
    /**
     * The viewer's role in this calendar. Roles 1 to 3 get the invite cell, only 3 gets the
     * title-bar button, and 2 and 3 unlock member menu entries. It is seeded from groupDetail and
     * overwritten by access_type on each successful load.
     */
    private int accessType;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    Dialog menuDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Members loaded so far across all fetched pages, in server order. The grid's slot counter
     * reserves slot 0 for the invite entry, so users.get(k) is drawn in slot k+1.
     */
    List<ScheduleUser> users = new ArrayList<ScheduleUser>();
    /**
     * Page index sent with the next LoadMembersTask. 0 means the first page, which also shows the
     * progress dialog; -1 means the server reported no more pages.
     */
    int nextIndex = 0;
    /**
     * Result of GroupAccessChecker; used only to decide whether the viewer's own cell gets the
     * self mark.
     */
    boolean isAdmin;
    /**
     * Id of the signed-in user; a value of 0 turns the self mark off.
     */
    long myUserId;
    ShareHelper shareHelper;
    /**
     * Created by the first LoadMembersTask and reused after that; shown only for first-page loads.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.group_calendar_member);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        // With the bottom direction, the refresh gesture is a pull up at the end of the list,
        // which onRefresh turns into loading the next page.
        swipeRefreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTTOM);
        swipeRefreshLayout.setOnRefreshListener(this);

        shareHelper = new ShareHelper(this, getIntent());

        // Pixel density; every dp size in the layout code below is multiplied by it by hand.
        density = this.getResources().getDisplayMetrics().density;
        initImageLoader();

        Intent intent = getIntent();
        if(intent != null){
            // Long.MIN_VALUE marks a missing id, which closes the activity before anything loads.
            calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
            groupDetail = (GroupDetail) intent.getSerializableExtra("mGroupDetail");
            if(calendarId == Long.MIN_VALUE) {
                finish();
                return;
            }
            // Provisional role, used until the first load replaces it.
            if(groupDetail != null) accessType = groupDetail.getAccessType();
            if(groupDetail != null) groupLogo = groupDetail.getLogo();
        }

        isAdmin = new GroupAccessChecker(this).isEnabled();
        myUserId = new AccountManager(this).getAccount().getUserId();

        // Starts the first page load; nextIndex is still 0 here, so the progress dialog is shown.
        loadMembers();
        initTitleBar();
    }

    /**
     * Fetches one page of members for calendarId, starting at nextIndex, and hands a successful
     * response to parseMemberList.
     */
    class LoadMembersTask extends AsyncTask<String, String, String>{
        @Override
        protected String doInBackground(String... strings) {
            // nextIndex is read on the background thread when the URL is built, so callers must
            // set it before execute().
            String userListUrl = "https://api.groupcal.example/coco/groupUserList.do?" +
                    "cid=" + String.valueOf(calendarId)
                    + "&index=" + String.valueOf(nextIndex);
            return NetUtils.get(GroupMemberActivity.this, userListUrl);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is shown only for first-page loads, so it is dismissed only for them.
            // nextIndex still holds the requested value here because parseMemberList has not run
            // yet.
            if (progressDialog != null && progressDialog.isShowing() && nextIndex == 0) {
                progressDialog.dismiss();
            }
            // Stops the spinner started by loadMembers, whatever the outcome.
            swipeRefreshLayout.setRefreshing(false);
            if(TextUtils.isEmpty(result)){
                Toast.makeText(GroupMemberActivity.this, R.string.failed_loading_data, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject object = new JSONObject(result);
                // A non-ok state with a reason means the viewer no longer belongs to the calendar.
                // A non-ok state without a reason is ignored, and the grid stays as it is.
                if(object.getString("state").equals("ok")){
                    parseMemberList(result);
                }else if(object.has("reason")){
                    showRemovedDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds the dialog once: indeterminate and not cancellable by back or outside touch.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(GroupMemberActivity.this, R.style.MyProgressDialog);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.loading_data));
            }
            // Later pages show only the swipe spinner.
            if(nextIndex == 0) {
                progressDialog.show();
            }
        }
    }

    /**
     * Parses the response again, appends its users to the list and advances the page cursor, then
     * redraws the grid even when parsing failed.
     */
    private void parseMemberList(String result){
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("state").equals("ok")) {
                // Replaces the viewer's role with the server's value; the redraw below uses it for
                // the invite cell and the title-bar button.
                accessType = object.getInt("access_type");
                JSONArray userArray = object.getJSONArray("userList");
                List<ScheduleUser> temp = new ArrayList<>();
                for (int i = 0; i < userArray.length(); i++) {
                    ScheduleUser user = new ScheduleUser();
                    JSONObject userObject = userArray.getJSONObject(i);
                    // Every field is optional; a missing one keeps ScheduleUser's default.
                    if (userObject.has("head")) user.setHead(userObject.getString("head"));
                    if (userObject.has("access_type")) user.setAccessType(userObject.getInt("access_type"));
                    if (userObject.has("nick")) user.setNick(userObject.getString("nick"));
                    if (userObject.has("user_id")) user.setUserId(userObject.getLong("user_id"));
                    temp.add(user);
                }
                // Users are collected in temp first, so a JSONException partway through the array
                // adds nothing from this page.
                users.addAll(temp);
                temp.clear();
                // Example: hasMore true with nextIndex 20 makes the next pull request index=20.
                // hasMore false or absent sets -1, which onRefresh treats as the end.
                if (object.has("hasMore") && object.getBoolean("hasMore")) {
                    nextIndex = object.getInt("nextIndex");
                } else {
                    nextIndex = -1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshMemberGrid();
    }

    /**
     * Tells the viewer they have been removed from the shared calendar; acknowledging it sets
     * RESULT_OK and closes the activity. It is package-private so MemberInviteShareCallback can
     * call it too.
     */
    final void showRemovedDialog() {
        new CustomDialog.Builder(GroupMemberActivity.this)
                .setMessage("您已被移除该共享日历，无法进行浏览或操作")
                .setMessageColor(Color.parseColor("#1b1d1f"))
                .setMessageSize(18)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Rebuilds the grid inside group_calendar_member_grid from users. It sizes columns from the
     * screen width, adds or drops whole rows to match the slot count, then fills the slots in
     * order.
     */
    private void refreshMemberGrid() {
        memberGrid = findViewById(R.id.group_calendar_member_grid);
        inflater = LayoutInflater.from(this);
        Comparator<ScheduleUser> comparator = new Comparator<ScheduleUser>() {
            @Override
            public int compare(ScheduleUser user1, ScheduleUser user2) {
                int a = 0;
                if(user1 != null && user2 != null) a = (int) -(user1.getAccessType() - user2.getAccessType());
                if(a != 0) return a;
                return user1.getNick().compareTo(user2.getNick());
            }
        };

        // One slot per user, plus one for the invite cell when the viewer's role is 1, 2 or 3.
        int itemSize = users.size();
        // 有邀请权限时首格为邀请按钮
        if(accessType == 3 || accessType == 2 || accessType == 1){
            itemSize += 1;
        }

        // Only role 3 gets the title-bar button.
        if(accessType == 3){
            findViewById(R.id.titlebar_button).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.titlebar_button).setVisibility(View.GONE);
        }

        // Ceiling of itemSize / 4. Example: 6 users plus the invite cell give 7 slots; 7 / 4 = 1
        // with remainder 3, so there are 2 rows.
        int lineNum = itemSize / 4 + (itemSize % 4 == 0 ? 0 : 1);
        DisplayUtils.init(this);
        int screenWidth = DisplayUtils.getScreenWidth();
        // Screen width minus 100dp of gaps, split four ways. Example: 1080 px at density 3 gives
        // (1080 - 240 - 60) / 4 = 195 px for each avatar.
        int columnWidth = (int) ((screenWidth - 20 * density * 4 - 20 * density) / 4);	// 某列的宽度
        // Each cell is 20dp wider and 40dp taller than the avatar, which leaves room for the name;
        // in the example above that is 255 by 315 px.
        LayoutParams layoutParams = new LayoutParams((int) (columnWidth+20*density), (int) (columnWidth+40*density));

        int rowNumInGrid = memberGrid.getChildCount();
        // Existing rows are kept and missing ones are appended; surplus rows are removed from the
        // end.
        if(rowNumInGrid < lineNum){
            for(int i=rowNumInGrid; i<lineNum; i++){
                LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (columnWidth+40*density));
                lineLayoutParams.topMargin = (int) (5*density);
                LinearLayout lineLayout = new LinearLayout(this);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setLayoutParams(lineLayoutParams);
                memberGrid.addView(lineLayout);
            }
        }else if(rowNumInGrid > lineNum){
            while(rowNumInGrid> lineNum){
                memberGrid.removeViewAt(--rowNumInGrid);
            }
        }
        // index counts slots: slot 0 is the invite entry, and slot k+1 holds users.get(k).
        int index = 0;
        for(int i=0; i<lineNum; i++){
            LinearLayout lineLayout = (LinearLayout) memberGrid.getChildAt(i);
            for(int j=0; j<4; j++){
                // Stops once every user has been placed. Example: with 3 users, slots 0 to 3 are
                // filled, index reaches 4, and 4 - 1 == 3 ends the loop for this row.
                if(index-1 == users.size()){
                    break;
                }
                if(index == 0){
                    // end is the number of children row 0 keeps after this slot: 1 when the invite
                    // cell occupies it, 0 otherwise.
                    int end = j;
                    boolean isAdding = false;
                    if(accessType == 3 || accessType == 2 || accessType == 1){
                        isAdding = true;
                        end++;
                    }

                    if(isAdding){
                        LinearLayout itemLayout;
                        // The invite cell is the only slot where an existing child view is reused
                        // instead of inflated.
                        if(j < lineLayout.getChildCount()){
                            itemLayout = (LinearLayout) lineLayout.getChildAt(j);
                        }else{
                            itemLayout = (LinearLayout) inflater.inflate(R.layout.group_calendar_member_item, null);
                            itemLayout.setLayoutParams(layoutParams);
                            lineLayout.addView(itemLayout);
                        }
                        ImageView head = itemLayout.findViewById(R.id.group_calendar_member_head_view);
                        head.setImageResource(R.drawable.mine_group_head_add_member);
                        head.getLayoutParams().height = columnWidth;
                        head.getLayoutParams().width = columnWidth;
                        ImageView isAdminView = itemLayout.findViewById(R.id.group_calendar_member_is_admin_view);
                        isAdminView.setVisibility(View.INVISIBLE);
                        TextView name = itemLayout.findViewById(R.id.group_calendar_member_name_view);
                        name.setText("邀请成员");
                        ImageView myselfView = itemLayout.findViewById(R.id.group_calendar_member_myself_mark_view);
                        myselfView.setVisibility(View.GONE);

                        name.setTextColor(Color.parseColor("#f8913e"));
                        itemLayout.setOnClickListener(new AddMemberClickListener());
                    }
                    // Drops every child of the first row after the invite slot; the user cells
                    // that follow are added again one by one.
                    int rowChildCount = lineLayout.getChildCount();
                    while(rowChildCount>end){
                        lineLayout.removeViewAt(--rowChildCount);
                    }
                    index++;
                }else{
                    // Removing every child from position j on leaves j children, so each user cell
                    // is freshly inflated and appended. A row left over from a longer list
                    // therefore ends at its last user.
                    int rowChildCount = lineLayout.getChildCount();
                    while(rowChildCount>j){
                        lineLayout.removeViewAt(--rowChildCount);
                    }

                    LinearLayout itemLayout;
                    if(j < lineLayout.getChildCount()){
                        itemLayout = (LinearLayout) lineLayout.getChildAt(j);
                    }else{
                        itemLayout = (LinearLayout) inflater.inflate(R.layout.group_calendar_member_item, null);
                        itemLayout.setLayoutParams(layoutParams);
                        lineLayout.addView(itemLayout);
                    }
                    ImageView head = itemLayout.findViewById(R.id.group_calendar_member_head_view);
                    // The avatar is sized to the computed column width.
                    head.getLayoutParams().height = columnWidth;
                    head.getLayoutParams().width = columnWidth;
                    ImageView isAdminView = itemLayout.findViewById(R.id.group_calendar_member_is_admin_view);
                    isAdminView.setVisibility(View.VISIBLE);
                    TextView name = itemLayout.findViewById(R.id.group_calendar_member_name_view);
                    // Placeholder that stays when the nick is empty.
                    name.setText("用户名");
                    ImageView myselfView = itemLayout.findViewById(R.id.group_calendar_member_myself_mark_view);
                    // The self mark appears on the viewer's own cell only when the viewer's id is
                    // nonzero and GroupAccessChecker allowed access.
                    if(myUserId != 0 && myUserId == users.get(index - 1).getUserId() && isAdmin){
                        myselfView.setVisibility(View.VISIBLE);
                    }else {
                        myselfView.setVisibility(View.GONE);
                    }
                    String userHead = users.get(index-1).getHead();
                    long userAccess = users.get(index-1).getAccessType();
                    // A null or blank head URL shows the default avatar without a network request.
                    if(userHead == null || "".equalsIgnoreCase(userHead.trim())){
                        head.setImageResource(R.drawable.group_calendar_member_head_default);
                    }else{
                        imageLoader.displayImage(userHead, head, displayOptions);
                    }
                    String userName = users.get(index-1).getNick();
                    if(!TextUtils.isEmpty(userName)){
                        // Names longer than four characters are cut. Example: a six-character nick
                        // shows its first four characters followed by "...".
                        if(userName.length() > 4){
                            name.setText(userName.substring(0, 4)+"...");
                        }else{
                            name.setText(userName);
                        }
                    }
                    // Badge by member role: 3 is creator, 2 is admin (already made visible above),
                    // and any other value hides the badge.
                    if(userAccess == 3){
                        isAdminView.setVisibility(View.VISIBLE);
                        isAdminView.setImageResource(R.drawable.group_calendar_member_label_creator);
                    }else if(userAccess == 2){
                        isAdminView.setImageResource(R.drawable.group_calendar_member_label_admin);
                    }else{
                        isAdminView.setVisibility(View.GONE);
                    }
                    // The listener keeps the list position, which showMemberMenu checks against
                    // the current list.
                    itemLayout.setOnClickListener(new MemberClickListener(index-1));
                    index++;
                }
            }
        }
    }

    /**
     * Logs an analytics event and opens the invite sheet.
     */
    class AddMemberClickListener implements OnClickListener{
        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "添加群成员");
            showInviteDialog();
        }
    }

    /**
     * Logs an analytics event and opens the role menu for the member at the captured position.
     */
    class MemberClickListener implements OnClickListener{
        private int position;
        public MemberClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "点击群成员");
            showMemberMenu(position);
        }
    }

    /**
     * Configures avatar loading: the default avatar for empty or failing URLs, memory and disk
     * caching, RGB_565 bitmaps and rounded corners.
     */
    private void initImageLoader(){
        int cornerRadius;
        int margin;
        // The corner radius is picked in dp by density and scaled to pixels below; the margin is
        // passed unscaled. Example: density 1.5 gives a 29 * 1.5 = 43 px radius with margin 3.
        if(density <= 1.5){
            cornerRadius = 29;
            margin = 3;
        }else{
            cornerRadius = 35;
            margin = 5;
        }
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.group_calendar_member_head_default)
                .showImageOnFail(R.drawable.group_calendar_member_head_default)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) (cornerRadius * density), margin))
                .build();
    }

    /**
     * Sets the screen title and makes the back button close the activity.
     */
    private void initTitleBar(){
        ((TextView)findViewById(R.id.titlebar_title)).setText("成员");
        Button exit = findViewById(R.id.titlebar_back);
        exit.setBackgroundResource(R.drawable.mine_user_back);
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the swipe spinner and fetches the page at nextIndex. The result is appended to users,
     * so callers that want a fresh list clear users and reset nextIndex to 0 first.
     */
    void loadMembers(){
        swipeRefreshLayout.setRefreshing(true);
        new LoadMembersTask().execute();
    }

    /**
     * Opens a bottom sheet of invite channels, 150dp tall and as wide as the screen.
     */
    protected void showInviteDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE );
        View popupWindow = inflater.inflate(R.layout.group_calendar_member_dialog, null);
        final Dialog dialog = new Dialog(this, com.sollerix.coco.R.style.mystyle);
        dialog.setContentView(popupWindow);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ScreenUtils.getScreenWidth(this), (int) (150 * density));

        popupWindow.findViewById(R.id.send_dialog_invite_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "365邀请");
                Intent intent = new Intent(GroupMemberActivity.this, InviteUser.class);
                intent.putExtra("id", calendarId);
                // Request code 0 makes onActivityResult reload the list when InviteUser returns
                // RESULT_OK.
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });

        popupWindow.findViewById(R.id.send_dialog_invite_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "qq邀请");
                // The QQ and WeChat entries leave the sheet open; only the in-app and link entries
                // dismiss it.
                shareTo("qq");
            }
        });

        popupWindow.findViewById(R.id.send_dialog_invite_weixin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "微信邀请");
                shareTo("weixin");
            }
        });

        popupWindow.findViewById(R.id.send_dialog_invite_share).setVisibility(View.VISIBLE);
        popupWindow.findViewById(R.id.send_dialog_invite_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GroupMemberActivity.this, "600_GroupMemberActivity", "复制剪贴板");
                shareTo("link");
                dialog.dismiss();
            }
        });
    }

    /**
     * The request carries the target, the share-URL endpoint and the calendar id. The outcome is
     * handled by MemberInviteShareCallback.
     */
    void shareTo(String target){
        // MemberInviteShareCallback receives this activity so that a refusal carrying a reason can
        // show the removed dialog.
        ShareHelper.InviteInfo sharereq = shareHelper.new InviteInfo(target,
                "https://api.groupcal.example/calendar/getShareUrl.do", calendarId);
        shareHelper.inviteGroupMember(
                this, new MemberInviteShareCallback(this, shareHelper, this, sharereq));
    }

    /**
     * 管理员或创建者点击成员时弹出的菜单
     */
    public void showMemberMenu(int position){
        if(groupDetail == null) return;
        // Cells can outlive a cleared list until the next redraw.
        if(position < 0 || position >= users.size()) return;
        ScheduleUser user = users.get(position);
        int userAccess = (int) user.getAccessType();
        // Entries depend on both roles. A role-2 viewer can only remove role-1 members. A role-3
        // viewer can toggle admin, transfer the calendar or remove any role-1 or role-2 member.
        // Any other combination yields no entries.
        List<MenuItem> items = new ArrayList<MenuItem>();
        if(accessType == 2){
            if(userAccess == 1){
                items.add(new MenuItem("删除成员", "#e51616"));
            }
        }else if(accessType == 3){
            if(userAccess == 2){
                items.add(new MenuItem("免除管理员", "#35adec"));
                items.add(new MenuItem("转移日历全部管理权限", "#35adec"));
                items.add(new MenuItem("删除成员", "#e51616"));
            }
            if(userAccess == 1){
                items.add(new MenuItem("设为管理员", "#35adec"));
                items.add(new MenuItem("转移日历全部管理权限", "#35adec"));
                items.add(new MenuItem("删除成员", "#e51616"));
            }
        }
        LayoutInflater inflaters = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE );
        View popupWindow = inflaters.inflate(R.layout.group_calendar_member_menu, null);
        // Stored in the field so that the task running the chosen action can dismiss it.
        menuDialog = new Dialog(this, R.style.mystyle);
        menuDialog.setContentView(popupWindow);

        // The creator's cell never opens a menu.
        if(userAccess == 3){
            return;
        }
        // An empty list keeps the dialog hidden, although its window is still set up below.
        if(items.size() > 0) menuDialog.show();
        Window window = menuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ScreenUtils.getScreenWidth(this), LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) popupWindow.findViewById(R.id.group_menu_list);
        listView.setDivider(null);
        getBaseContext().getResources().getDrawable(R.drawable.mine_group_line);
        listView.setDividerHeight(1);
        MemberMenuAdapter menuAdapter = new MemberMenuAdapter(this);
        menuAdapter.setItems(items);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int itemIndex, long id) {

                // Positions map to actions by list size. A single entry can only be removal; with
                // three entries, 0 toggles admin, 1 transfers ownership and 2 removes.
                if(items.size() == 1){
                    if(itemIndex == 0){
                        new RemoveMemberTask(GroupMemberActivity.this, "https://api.groupcal.example/coco/removeShare.do", position).execute();
                        menuDialog.dismiss();
                    }
                }else{
                    switch (itemIndex) {
                        case 0:
                            if(user != null){
                                new AdjustAccessTask(GroupMemberActivity.this, "https://api.groupcal.example/coco/adjustUserAccess.do", position).execute();
                                menuDialog.dismiss();
                            }
                            break;
                        case 1:
                            if(groupDetail == null || users == null) return;
                            // Passes the member's user id rather than a list position.
                            new TransferOwnerTask(GroupMemberActivity.this, "https://api.groupcal.example/calendar/transferGroupCalendarOwner.do", user.getUserId()).start();
                            menuDialog.dismiss();
                            break;
                        case 2:
                            new RemoveMemberTask(GroupMemberActivity.this, "https://api.groupcal.example/coco/removeShare.do", position).execute();
                            menuDialog.dismiss();
                            break;
                    }
                }
            }
        });

        LinearLayout cancle = (LinearLayout) popupWindow.findViewById(R.id.group_menu_cancle_layout);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly and consumes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Adapter for the menu entries. setItems must run before the list asks for views, because it
     * also creates the inflater.
     */
    class MemberMenuAdapter extends BaseAdapter{
        List<MenuItem> items;
        Context context;
        private LayoutInflater inflater;

        public MemberMenuAdapter(Context context){
            this.context = context;
        }
        public void setItems(List<MenuItem> items){
            inflater = LayoutInflater.from(context);
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new row instead of reusing the recycled view; the menu holds at
            // most three entries.
            View itemView = inflater.inflate(R.layout.group_calendar_member_menu_item, null);
            TextView titleView = (TextView) itemView.findViewById(R.id.group_menu_item_text);
            MenuItem item = items.get(position);
            titleView.setText(item.title);
            // color must be a string Color.parseColor accepts, such as the #rrggbb values used in
            // showMemberMenu.
            titleView.setTextColor(Color.parseColor(item.color));
            return itemView;
        }
    }
    /**
     * Label and #rrggbb text colour of one menu entry.
     */
    class MenuItem{
        String title;
        String color;
        public MenuItem(String title, String color){
            this.title = title;
            this.color = color;
        }
    }

    /**
     * 调整用户权限
     */
    class AdjustAccessTask extends AsyncTask<Void, Void, Boolean> {
        private int position;
        private ScheduleUser user;
        private String url;
        /**
         * The member's current role, not the viewer's; it shadows the activity field inside this
         * task. It stays 1 when no user is read.
         */
        private int accessType = 1;

        public AdjustAccessTask(Context context, String url, int position) {
            this.url = url;
            this.position = position;
            // Reads the member on the calling thread when the task is created.
            if(groupDetail != null && users != null){
                this.user = users.get(position);
                this.accessType = (int) user.getAccessType();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new NameValuePair("calendarID", String
                    .valueOf(calendarId)));
            if(groupDetail != null && users != null){
                pairs.add(new NameValuePair("userId", String
                        .valueOf(users.get(position).getUserId())));
            }
            // Toggles the role: 1 becomes 2 and 2 becomes 1. Any other value also requests 2.
            int newAccessType = 2;
            switch (accessType){
                case 1:
                    newAccessType = 2;
                    break;
                case 2:
                    newAccessType = 1;
                    break;
            }
            pairs.add(new NameValuePair("newAccessType", String
                    .valueOf(newAccessType)));

            String responseText = NetUtils.post(GroupMemberActivity.this, url, pairs);
            DebugLog.log("response = " + responseText);
            boolean result = false;
            // Success needs a non-empty response whose state equals ok, ignoring case. A network
            // failure, bad JSON or a missing state all count as failure.
            if (responseText != null && !responseText.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    if (jsonObject.has("state")) {
                        String jsonOP = jsonObject.getString("state");
                        if(jsonOP != null
                                && jsonOP.equalsIgnoreCase("ok")){
                            result = true;
                        }else{
                            result = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // The toast is chosen from the role before the change.
                if(accessType == 1){
                    sendBroadcast(new Intent("com.coco.action.group.user.update"));
                    Toast.makeText(GroupMemberActivity.this, "已将其设为管理员", Toast.LENGTH_SHORT).show();
                }else if(accessType == 2){
                    sendBroadcast(new Intent("com.coco.action.group.user.update"));
                    Toast.makeText(GroupMemberActivity.this, "已取消其管理资格", Toast.LENGTH_SHORT).show();
                }
                // Full reload from the first page so the grid shows the new role.
                nextIndex = 0;
                users.clear();
                menuDialog.dismiss();
                loadMembers();
            } else {
                Toast.makeText(GroupMemberActivity.this, "调整用户权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 删除群成员
     */
    class RemoveMemberTask extends AsyncTask<Void, Void, String> {
        /**
         * List position of the member, read when the request is built and again for the success
         * toast.
         */
        private int position;
        private String url;

        public RemoveMemberTask(Context context, String url, int position) {
            this.url = url;
            this.position = position;
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new NameValuePair("calendarID", String
                    .valueOf(calendarId)));
            // The member's id is read from the list on the background thread, when the request is
            // built.
            if(groupDetail != null && users != null){
                pairs.add(new NameValuePair("userId", String
                        .valueOf(users.get(position).getUserId())));
            }

            String responseText = NetUtils.post(GroupMemberActivity.this, url, pairs);
            DebugLog.log("response = " + responseText);
            return responseText;
        }

        @Override
        protected void onPostExecute(String responseText) {
            super.onPostExecute(responseText);
            if (responseText != null && !responseText.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // A response without a state key is ignored: no toast, no reload.
                    if (jsonObject.has("state")) {
                        String jsonOP = jsonObject.getString("state");
                        if(jsonOP != null
                                && jsonOP.equalsIgnoreCase("ok")){
                            if(groupDetail == null) return;
                            // The name is read before users.clear() below; after the clear, the
                            // position no longer resolves.
                            String name = users.get(position).getNick();
                            menuDialog.dismiss();
                            Toast.makeText(GroupMemberActivity.this, "您已把" + name + "移除共享日历", Toast.LENGTH_SHORT).show();
                            sendBroadcast(new Intent("com.coco.action.group.user.update"));
                            nextIndex = 0;
                            users.clear();
                            loadMembers();
                        }else{
                            // A non-ok state with a reason means the viewer has been removed, so
                            // the screen closes after the dialog.
                            if(jsonObject.has("reason")){
                                showRemovedDialog();
                            }else {
                                Toast.makeText(GroupMemberActivity.this, "删除用户失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands the calendar to another user. It is started with start(), so its work lives in
     * runInBackground and onResult.
     */
    class TransferOwnerTask extends ContextAsyncTask<Void, Void, Boolean> {
        /**
         * Holds the new owner's user id as a value, so a reload of the list does not change the
         * target.
         */
        private long newOwnerId;
        private String url;

        public TransferOwnerTask(Context context, String url, long newOwnerId) {
            super(context);
            this.url = url;
            this.newOwnerId = newOwnerId;
        }

        @Override
        protected Boolean runInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new NameValuePair("calendarID", String
                    .valueOf(calendarId)));
            pairs.add(new NameValuePair("newOwnerID", String
                    .valueOf(newOwnerId)));

            String responseText = NetUtils.post(GroupMemberActivity.this, url, pairs);
            DebugLog.log("response = " + responseText);
            boolean result = false;
            if (responseText != null && !responseText.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    if (jsonObject.has("state")) {
                        String jsonOP = jsonObject.getString("state");
                        // Same success rule as the other tasks: state must equal ok, ignoring
                        // case.
                        result = jsonOP != null && jsonOP.equalsIgnoreCase("ok");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onResult(Boolean result) {
            super.onResult(result);
            if (result) {
                onOwnershipTransferred();
            } else {
                Toast.makeText(GroupMemberActivity.this, "转移权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reloads the list, whose first page brings back the viewer's changed role. It then broadcasts
     * a calendar update and a group detail update flagged with permissions.
     */
    private void onOwnershipTransferred() {
        nextIndex = 0;
        users.clear();
        loadMembers();
        sendBroadcast(new Intent("coco.action.calendar.update"));
        Intent intent = new Intent("com.coco.action.group.detail.update");
        intent.putExtra("permissions", true);
        sendBroadcast(intent);
        Toast.makeText(this, "转移权限成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // After a fixed 2000 ms delay, either reports that there are no more members or loads the
        // next page, which is appended to the grid.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        // -1 is set by parseMemberList when hasMore is false or absent.
                        if(nextIndex == -1){
                            Toast.makeText(GroupMemberActivity.this, "已无更多成员", Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                        }else {
                            // loadMembers turns the spinner back on until the page arrives.
                            loadMembers();
                        }
                    }
                });
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the InviteUser request (code 0) with RESULT_OK triggers a full reload.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            nextIndex = 0;
            users.clear();
            loadMembers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes a still-visible progress dialog while finishing, so it is not left attached to
        // the closing window.
        if(this.isFinishing()){
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }
}
