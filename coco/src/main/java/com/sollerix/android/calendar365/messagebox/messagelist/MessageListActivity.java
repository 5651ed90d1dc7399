/*
 * Shows the message box as a list and acts as the passive view for a presenter. onCreate builds a
 * MessageListPresenter, which hands itself back through setPresenter; the adapter is then bound to
 * the presenter's message list, and the presenter calls refreshList, setEditMode,
 * setLoadMoreEnabled and the other view methods to drive the screen. In normal mode a row tap
 * reaches handleMessageClick, which starts a screen chosen by message type. Approval screens
 * return through onActivityResult with request code 1 so the presenter can mark the message. When
 * the activity finishes, all messages are marked read and an update broadcast is sent.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.GroupMsgResponse;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageApprover;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.android.calendar365.messagebox.MsgResponse;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.swipemenulistview.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageListView with Presenter as its type argument. The scroll listener and the
 * click listener classes are built with this activity as their argument, and the presenter swaps
 * them as the mode changes.
 */
public class MessageListActivity extends BaseActivity
    implements MessageListView<Presenter>
{
    private TextView titleActionView;
    private TextView actionTextView;
    private View emptyView;
    /**
     * Assigned in setPresenter, which the presenter calls from its own constructor in onCreate.
     * The adapter and most view callbacks dereference it, so none of them may run before that
     * constructor returns.
     */
    Presenter mPresenter;
    private SwipeMenuListView messageListView;
    /**
     * Holds the list object that getMessages returned when the adapter was built. refreshList only
     * notifies the adapter, so changes appear only if the presenter changes that same list object
     * and does not replace it.
     */
    MessageAdapter adapter;
    private Button headerButton;
    private Button leftButton;
    private Button actionButton;
    private RelativeLayout bottomBar;
    /**
     * Created lazily by setLoadMoreEnabled. Until then it is null, which is why refreshList checks
     * it before trying to remove it.
     */
    TextView footerView;
    /**
     * Created lazily by setLoadingText and reused after that. hideLoading calls cancel without a
     * null check, so hideLoading must come after at least one setLoadingText.
     */
    ProgressDialog progressDialog;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The scroll
     * listener is installed once here, while the click listeners are replaced on every setEditMode
     * call.
     */
    private void initViews() {
        headerButton = findViewById(R.id.action_bar_title);
        leftButton = findViewById(R.id.action_bar_left);
        actionButton = findViewById(R.id.action_bar_right);
        bottomBar = findViewById(R.id.bottom_bar);
        titleActionView = findViewById(R.id.top_action);
        actionTextView = findViewById(R.id.remove);
        emptyView = findViewById(R.id.empty_view_layout);
        messageListView = (SwipeMenuListView) findViewById(R.id.message_list);
        messageListView.setOnScrollListener(new LoadMoreScrollListener(this));

    }

    @Override
    public void hideLoading() {
        progressDialog.cancel();
    }

    @Override
    public void refreshList() {
        // 列表为空时移除底部的footer
        if (footerView != null 
                && messageListView.getFooterViewsCount() != 0
                && mPresenter.getMessages().size() == 0) {
            messageListView.removeFooterView(footerView);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        headerButton.setText(title);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setEditMode(boolean editMode) {
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new SelectAllClickListener(this));
            actionTextView.setOnClickListener(new DeleteSelectedClickListener(this));
            messageListView.setOnItemClickListener(new ItemSelectClickListener(this));
        }
        else {
            bottomBar.setVisibility(View.GONE);

            // Clears any selection left over from edit mode, so rows are not still marked as
            // selected when edit mode is entered again.
            mPresenter.selectAll(false);
            leftButton.setOnClickListener(view -> {
                // If no recent task has MainTab as its base, the app home is started in a new task
                // on tab position 0 before this activity finishes. This stops the back button from
                // leaving the user outside the app when the list was opened directly.
                if (!isActivityRunning(MainTab.class)) {
                    Intent intent = new Intent(MessageListActivity.this, MainTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tab_position", 0);
                    startActivity(intent);
                }
                finish();
            });

            messageListView.setOnItemClickListener(new ItemOpenClickListener(this));
        }

        // The listener is given the current mode, so the next tap on the right action button can
        // switch to the opposite mode.
        actionButton.setOnClickListener(new EditModeClickListener(this, editMode));
    }

    @Override
    public void setLoadingText(String reason) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(reason);
        progressDialog.show();
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (footerView == null) {
            footerView = new TextView(this);
            footerView.setTextSize(14);
            // The height is 60dp converted to pixels and truncated to an int. For example, a
            // display density of 2.0 gives 120 pixels and a density of 1.5 gives 90.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * getResources().getDisplayMetrics().density));
            footerView.setLayoutParams(params);
            footerView.setGravity(Gravity.CENTER);
            footerView.setText("已经全部加载完毕");
        }

        if (footerView != null) {
            // Added only when loading more is enabled, the footer is not yet attached, and the
            // list has items. It is removed, even if it was never attached, when loading more is
            // disabled or the list is empty.
            if (loadMoreEnabled && messageListView.getFooterViewsCount() == 0 && mPresenter.getMessages().size() > 0) {
                messageListView.addFooterView(footerView);
            }
            else if (!loadMoreEnabled || mPresenter.getMessages().size() == 0) {
                messageListView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void setMarkReadEnabled(boolean enable) {
        actionTextView.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                long messageId = data.getLongExtra("messageId", Long.MIN_VALUE);
                int acceptType = data.getIntExtra("acceptType", -1);
                // Long.MIN_VALUE marks a missing messageId, and a missing acceptType comes back as
                // -1. Only a result that carries an id leads to the message being found and
                // marked.
                if (messageId != Long.MIN_VALUE)
                    mPresenter.markMessage(mPresenter.findMessage(messageId), acceptType);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_activity);
        initViews();
        // the presenter registers itself through setPresenter while being constructed
        new MessageListPresenter(new MessageManager(this),
            new MessageBoxSync(this), this);

        // mPresenter is non-null only after the presenter constructor above has returned, so this
        // order must be kept.
        adapter = new MessageAdapter(this, mPresenter.getMessages());
        messageListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            mPresenter.markAllRead();
            mPresenter.refresh();
            Intent intent = new Intent("coco.action.message.update");
            // Other components listening for this action can tell this update apart by the type
            // extra, which is set to 2 here.
            intent.putExtra("type", 2);
            sendBroadcast(intent);
        }
    }

    @Override
    public void setSelectAllLabel(String label, int bgResId) {
        leftButton.setText(label);
        leftButton.setBackgroundResource(bgResId);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setActionButton(String label, boolean show) {
        actionButton.setText(label);
        if (show)
            actionButton.setVisibility(View.VISIBLE);
        else
            actionButton.setVisibility(View.GONE);
    }

    @Override
    public void setMarkReadLabel(String title, boolean isMarkReadSelected) {
        titleActionView.setText(title);
        if (isMarkReadSelected)
            titleActionView.setOnClickListener(new MarkSelectedReadClickListener(this));
        else
            titleActionView.setOnClickListener(new MarkAllReadClickListener(this));
    }

    /**
     * Resolves the component for the given class, then compares it with the base activity of up to
     * 10 running tasks. The method returns false when the class does not resolve or no base
     * activity matches. For example, a task started from MainTab makes the MainTab check return
     * true.
     */
    private boolean isActivityRunning(Class<?> activityClass) {
        Intent activityIntent = new Intent(this, activityClass);
        ComponentName cName = activityIntent.resolveActivity(getPackageManager());
        if(cName != null){
            ActivityManager aManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = aManager.getRunningTasks(10);
            for(ActivityManager.RunningTaskInfo task : tasks){
                if(task.baseActivity.equals(cName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Starts the screen that fits the message type and logs an analytics event for most types.
     * Types not listed start nothing. After the switch, any message that cannot be opened has its
     * expanded state toggled and the list redrawn, whatever its type.
     */
    void handleMessageClick(Message message) {
        switch (message.getType()) {
            case 3: { // 日程删除
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 3);
                intent.putExtra("wording", message.getMessage());
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "日程删除");
                break;
            }
            case 96: { // 购买会员
                Account account = new AccountManager(this).getAccount();
                String nickname = "";
                // A user id above 0 means an account with an id. Its nickname is used, and the
                // account name replaces it when the check on the nickname holds. Otherwise an
                // empty nickname is sent.
                if (account.getUserId() > 0) {
                    nickname = account.getNickname();
                    if (com.funambol.util.r.a(nickname))
                        nickname = account.getAccountName();
                }
                Intent intent = new Intent(this, HuodongWebView.class);
                // Uri.encode percent-encodes the nickname so spaces or reserved characters cannot
                // break the query parameter.
                intent.putExtra("url", "https://www.vendor.example/vip/thanks.html?nickname=" + Uri.encode(nickname));
                startActivity(intent);
                MobclickAgent.onEvent(this, "660_MessageListActivity", "购买会员感谢信");
                break;
            }
            case 2: {
                String url = message.getExtend().getUrl();
                Intent intent = new Intent(this, HuodongWebView.class);
                intent.putExtra("url", url);
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "打开URL");
                break;
            }
            case 1: {
                Intent intent = new Intent(this, GroupCalendarActivity.class);
                // CLEAR_TOP reuses an existing calendar screen in the back stack, clearing the
                // screens above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", message.getCalendarId());
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "打开共享日历");
                break;
            }
            case 4: { // 打开日程
                // Opens the schedule in the calendar carried by the message, while type 9 below
                // opens it in the primary calendar.
                ScheduleOpener.openSchedule(this, 0,
                        message.getExtend().getScheduleUuid(), message.getCalendarId(),
                        Long.MIN_VALUE, Long.MIN_VALUE);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "打开日程");
                break;
            }
            case 6: { // 提醒者反馈消息
                MobclickAgent.onEvent(MessageListActivity.this, "611_MsgActivity",
                        "创建提醒者收到的反馈消息");
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "创建提醒者收到的反馈消息");
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 6);
                try {
                    // The extend object is parsed again as JSON, and the message date is added as
                    // time_stamp in the pattern yyyy-MM-dd HH:mm. If parsing fails, the response
                    // screen still starts but gets no wording extra.
                    JSONObject wording = new JSONObject(message.getExtend().toString());
                    wording.put("time_stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getDate()));
                    intent.putExtra("wording", wording.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            }
            case 101: { // 共享日历申请
                // An accept type of -1 means the request has not been answered yet. Requests that
                // were already accepted or refused open nothing and fall through to the expand
                // toggle below.
                if (message.getExtend().getAcceptType() == -1) {
                    Intent intent = new Intent(this, MessageApprover.class);
                    intent.putExtra("messageId", message.getId());
                    intent.putExtra("time", message.getDate().getTime());
                    intent.putExtra("content", message.getMessage());
                    intent.putExtra("verification", message.getExtend().getVerifyMsg());
                    intent.putExtra("acceptType", message.getExtend().getAcceptType());
                    intent.putExtra("type", message.getType());
                    // Started for a result with request code 1 so that onActivityResult can mark
                    // the message with the decision the user made.
                    startActivityForResult(intent, 1);

                    MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                            "共享日历申请");
                }
                break;
            }
            case 104: { // 共享日历废除
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 104);
                intent.putExtra("wording", message.getMessage());
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "共享日历废除");
                break;
            }
            case 106: { // 被踢出日历
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 106);
                intent.putExtra("wording", message.getMessage());
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "被踢出日历");
                break;
            }
            case 9:  {// 添加参与人消息
                ScheduleOpener.openSchedule(this, 0,
                        message.getExtend().getScheduleUuid(), new CalendarScheduleStore(this).getPrimaryCalendarId(),
                        Long.MIN_VALUE, Long.MIN_VALUE);
                MobclickAgent.onEvent(MessageListActivity.this, "650_OpenScheduleUtils",
                        "共享日程添加参与人点击消息");
                MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                        "添加参与人消息");
                break;
            }
            case 8:  {// 打开共享日程预览
                // Unread type 8 messages first send a join reply for the message id in the
                // background, then the preview opens at once without waiting for that reply.
                if (!message.isRead()) {
                    new ReplyJoinTask(this).execute(String.valueOf(message.getId()));
                }

                Intent intent = new Intent(this, GroupSchedulePreviewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", message.getCalendarId());
                intent.putExtra("uuid", message.getExtend().getScheduleUuid());
                intent.putExtra("msg", true);
                startActivity(intent);
                break;
            }
            case 102: { // 同意加入共享日历
                Intent intent = new Intent(this, GroupMsgResponse.class);
                intent.putExtra("response_type", 102);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("messageId", message.getId());
                intent.putExtra("id", message.getCalendarId());
                startActivity(intent);
                MobclickAgent.onEvent(this, "650_MessageListActivity", "同意加入共享日历");
                break;
            }
            case 502: { // 申请权限被批准
                Intent intent = new Intent(this, GroupMsgResponse.class);
                intent.putExtra("response_type", 502);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("messageId", message.getId());
                intent.putExtra("id", message.getCalendarId());
                startActivity(intent);
                MobclickAgent.onEvent(this, "650_MessageListActivity", "申请权限被批准");
                break;
            }
            case 501: { // 申请添加管理员
                // Same pending check as type 101. The approver also receives the raw extend JSON
                // and the calendar id, which admin requests need.
                if (message.getExtend().getAcceptType() == -1) {
                    Intent intent = new Intent(this, MessageApprover.class);
                    intent.putExtra("messageId", message.getId());
                    intent.putExtra("time", message.getDate().getTime());
                    intent.putExtra("content", message.getMessage());
                    intent.putExtra("verification", message.getExtend().getVerifyMsg());
                    intent.putExtra("acceptType", message.getExtend().getAcceptType());
                    intent.putExtra("extend", message.getExtend().toString());
                    intent.putExtra("type", message.getType());
                    intent.putExtra("calendarID", message.getCalendarId());
                    startActivityForResult(intent, 1);
                    MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                            "申请权限");
                }
                break;
            }

            case 602: { // 会员到期
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 602);
                try {
                    // Same wording build as type 6: the extend JSON plus a formatted time_stamp,
                    // with the screen still started when parsing fails.
                    JSONObject wording = new JSONObject(message.getExtend().toString());
                    wording.put("time_stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getDate()));

                    intent.putExtra("wording", wording.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "660_MessageListActivity", "会员到期");
                break;
            }

            case 601: { // 周报月报
                Intent intent = new Intent(this, MsgResponse.class);
                intent.putExtra("response_type", 601);
                try {
                    JSONObject wording = new JSONObject(message.getExtend().toString());
                    wording.put("time_stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getDate()));

                    intent.putExtra("wording", wording.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                MobclickAgent.onEvent(MessageListActivity.this, "660_MessageListActivity", "周报/月报导出");
                break;
            }
            case 901: { // 群发URL
                String url = message.getExtend().getUrl();
                // A null or empty URL opens nothing. An openWith value of 1 loads the page in the
                // in-app web view with the message text as title. Any other value hands the URL to
                // the system ACTION_VIEW handler, usually a browser.
                if (url != null && !url.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("title", message.getMessage());
                    if (message.getExtend().getOpenWith() == 1) {
                        intent.setClass(this, HuodongWebView.class);
                        intent.putExtra("url", message.getExtend().getUrl());
                        MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                                "打开群发URL-webview");
                    } else {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(message.getExtend().getUrl()));
                        MobclickAgent.onEvent(MessageListActivity.this, "650_MessageListActivity",
                                "打开群发URL-浏览器");
                    }
                    startActivity(intent);
                }
                break;
            }
        }

        // Messages that cannot be opened expand or collapse on each tap instead. The whole list is
        // redrawn so the row can change its height.
        if (!message.isCanOpen()) {
            message.setExpand(!message.isExpand());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the message id and screen size to the permission endpoint on a background thread.
     * Success needs a JSON reply whose state equals ok, ignoring case. A null or empty reply, a
     * missing state, any other state or a parse error all count as failure.
     */
    class GrantPermissionTask extends ProgressDialogTask<Void, Void, Boolean> {
        long messageId;

        public GrantPermissionTask(Context context, long messageId) {
            super(context);
            this.messageId = messageId;
            setMessage(R.string.permission_confirm_ing);
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            return requestGrantPermission();
        }

        @Override
        protected void dismissDialog(Boolean result) {
            super.dismissDialog(result);
            // A null result is treated as failure, as well as false.
            if (result == null || !result) {
                Toast.makeText(getContext(), R.string.permission_confirm_failed, Toast.LENGTH_SHORT).show();
            } else {
                // Acceptance type 1 is the same value that the row rendering shows as agreed.
                mPresenter.markMessage(mPresenter.findMessage(messageId), 1);
                Toast.makeText(getContext(), R.string.permission_confirm_success, Toast.LENGTH_SHORT)
                    .show();
            }
        }

        private boolean requestGrantPermission() {
            List<HttpParams.NameValuePair> params = new ArrayList();
            params.add(new HttpParams.NameValuePair("messageID", String.valueOf(messageId)));
            params.add(new HttpParams.NameValuePair("w", "" + CocoApp.screenWidth));
            params.add(new HttpParams.NameValuePair("h", "" + CocoApp.screenHeight));
            String url = "https://api.vendor.example/calendar/grantPermission.do";
            String result = NetUtils.httpPost(getContext(), url, params);

            // A reply without a state key falls through to the final return false, just like an
            // unparseable reply.
            if (result != null && !result.equals("")) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("state")) {
                        String state = json.getString("state");
                        if (state == null || !state.equalsIgnoreCase("ok")) {
                            return false;
                        }
                        else {
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Asks the server to change a user's access in a calendar, sending newAccessType 2. The raw
     * reply string is returned from the background work and parsed on the UI thread in
     * dismissDialog.
     */
    class SetAdminTask extends ProgressDialogTask<Void, Void, String> {
        long adminUserId;
        long userId;
        long calendarId;

        public SetAdminTask(Context context, long calendarId, long userId, long adminUserId) {
            super(context);
            this.calendarId = calendarId;
            this.userId = userId;
            this.adminUserId = adminUserId;
            setMessage(R.string.permission_confirm_ing);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            return requestSetAdmin();
        }

        @Override
        protected void dismissDialog(String result) {
            super.dismissDialog(result);
            // A reply that fails the check shows the adjustment-failed toast without any parsing.
            if (com.funambol.util.r.a(result)) {
                Toast.makeText(getContext(), "调整用户权限失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    // When the reply lacks a state key, no toast is shown and nothing is marked.
                    if (json.has("state")) {
                        String state = json.getString("state");
                        if (state != null && state.equalsIgnoreCase("ok")) {
                            mPresenter.markMessage(mPresenter.findMessage(adminUserId), 1);
                            Toast.makeText(getContext(), "已将其设为管理员", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "调整用户权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private String requestSetAdmin() {
            List<HttpParams.NameValuePair> params = new ArrayList();
            params.add(new HttpParams.NameValuePair("calendarID", String.valueOf(calendarId)));
            params.add(new HttpParams.NameValuePair("userId", String.valueOf(userId)));
            params.add(new HttpParams.NameValuePair("newAccessType", String.valueOf(2)));
            String url = "https://api.vendor.example/calendar/adjustUserAccess.do";
            return NetUtils.httpPost(getContext(), url, params);
        }
    }

    /**
     * Binds each Message in the shared list to a recycled row. Its look depends on read state,
     * edit mode and type, and pending requests get an inline accept button. Item ids are simply
     * positions, so they change whenever the list changes.
     */
    class MessageAdapter extends BaseAdapter {
        final MessageListActivity activity = MessageListActivity.this;
        List<Message> messages;
        Context context;

        public MessageAdapter(Context context, List<Message> messages) {
            this.messages = messages;
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when the list has no view to recycle. A recycled view
            // already carries its holder as its tag, so the findViewById lookups are skipped.
            if (view == null) {
                view = View.inflate(context, R.layout.message_list_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Message message = getItem(i);
            viewHolder.titleText.setText(message.getMessage());
            // Read messages are gray, in normal weight and without a dot. Unread messages are dark
            // and fake-bold, and show the dot only while they are also flagged new.
            if (message.isRead()) {
                viewHolder.titleText.setTextColor(Color.parseColor("#adb2b5"));
                viewHolder.unreadDot.setVisibility(View.GONE);
                viewHolder.titleText.getPaint().setFakeBoldText(false);
            } else {
                viewHolder.titleText.setTextColor(Color.parseColor("#464b4f"));
                if (message.isNew())
                    viewHolder.unreadDot.setVisibility(View.VISIBLE);
                else
                    viewHolder.unreadDot.setVisibility(View.GONE);

                viewHolder.titleText.getPaint().setFakeBoldText(true);
            }

            // When the message has a verification text, it is shown on its own line above the
            // formatted time.
            if (message.getExtend().getVerifyMsg() != null) {
                viewHolder.timeText.setText(message.getExtend().getVerifyMsg() + "\n" +
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getDate()));
            } else {
                viewHolder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getDate()));
            }

            // The selection icon is shown only in edit mode, and its image follows each message's
            // selected flag.
            if (mPresenter.isEditMode()) {
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                if (message.isSelected()) {
                    viewHolder.selectIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected));
                }
                else {
                    viewHolder.selectIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_unselected));
                }
            } else {
                viewHolder.selectIcon.setVisibility(View.GONE);
            }

            // Reset on every bind because a recycled row may still show the button set for an
            // earlier 101 or 501 row. Only those two cases make it visible again.
            viewHolder.actionButton.setVisibility(View.GONE);

            // Chooses the type icon. Types 3 and 106 share one icon, types 601 and 602 share
            // another, and unlisted types use the default icon.
            switch (message.getType()) {
                case 3: // 日程删除
                case 106:
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_schedule_deleted));
                    break;
                case 4: // 打开日程
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_after));
                    break;
                case 9:
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(2131166155));
                    break;
                case 96: { // 开通会员
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip));
                    break;
                }
                case 104:
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(2131166154));
                    break;
                case 501: { // 申请添加管理员
                    // This analytics event fires each time a type 501 row is bound, including
                    // rebinds while scrolling, not once per message.
                    MobclickAgent.onEvent(context, "623_MsgActivity", "申请成为管理员");

                    if (mPresenter.isEditMode()) {
                        viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_visitor));
                        viewHolder.actionButton.setVisibility(View.GONE);
                    } else {
                        viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_visitor));
                        // An accept type of -1 shows a highlighted agree button. A value of 0
                        // shows a gray refused label and 1 shows a gray agreed label, both on a
                        // transparent background. Any other value keeps the button hidden from the
                        // reset above.
                        switch (message.getExtend().getAcceptType()) {
                            case -1:
                                viewHolder.actionButton.setText(R.string.action_agree);
                                viewHolder.actionButton.setTextColor(Color.WHITE);
                                viewHolder.actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_highlight_style));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                break;
                            case 0:
                                viewHolder.actionButton.setText(R.string.refuse);
                                viewHolder.actionButton.setTextColor(Color.parseColor("#adb2b5"));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                viewHolder.actionButton.setBackgroundColor(Color.TRANSPARENT);
                                break;
                            case 1: {
                                viewHolder.actionButton.setText(R.string.agreed);
                                viewHolder.actionButton.setTextColor(Color.parseColor("#adb2b5"));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                viewHolder.actionButton.setBackgroundColor(Color.TRANSPARENT);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 102: {
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_coop));
                    break;
                }
                case 101: {  // 申请共享日历
                    if (mPresenter.isEditMode()) {
                        viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_visitor));
                        viewHolder.actionButton.setVisibility(View.GONE);
                    } else {
                        viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_visitor));
                        // Same accept-state mapping as type 501, without the analytics event.
                        switch (message.getExtend().getAcceptType()) {
                            case -1:
                                viewHolder.actionButton.setText(R.string.action_agree);
                                viewHolder.actionButton.setTextColor(Color.WHITE);
                                viewHolder.actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_highlight_style));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                break;
                            case 0:
                                viewHolder.actionButton.setText(R.string.refuse);
                                viewHolder.actionButton.setTextColor(Color.parseColor("#adb2b5"));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                viewHolder.actionButton.setBackgroundColor(Color.TRANSPARENT);
                                break;
                            case 1: {
                                viewHolder.actionButton.setText(R.string.agreed);
                                viewHolder.actionButton.setTextColor(Color.parseColor("#adb2b5"));
                                viewHolder.actionButton.setVisibility(View.VISIBLE);
                                viewHolder.actionButton.setBackgroundColor(Color.TRANSPARENT);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 502: { // 创建者设为管理员
                    MobclickAgent.onEvent(context, "623_MsgActivity", "创建者将您设为管理员");
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_privite_msg));
                    break;
                }
                case 601:
                case 602:
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(2131166168));
                    break;
                default:
                    viewHolder.typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_privite_msg));
                    break;
            }

            // A new listener is attached on every bind so a recycled button always carries its
            // current position, not the position of the row it showed before.
            viewHolder.actionButton.setOnClickListener(new AcceptRequestClickListener(this, i));

            return view;
        }

        /**
         * Caches the child views of one row so later binds skip the findViewById lookups. The
         * adapter keeps it as the row's tag.
         */
        class ViewHolder {

            ImageView unreadDot;
            ImageView selectIcon;
            ImageView typeIcon;
            TextView titleText;
            TextView timeText;
            Button actionButton;

            public ViewHolder(View view) {
                unreadDot = view.findViewById(R.id.state_dot);
                selectIcon = view.findViewById(R.id.select_icon);
                typeIcon = view.findViewById(R.id.type_icon);
                titleText = view.findViewById(R.id.message_title);
                timeText = view.findViewById(R.id.message_time);
                actionButton = view.findViewById(R.id.action_button);
                view.setTag(this);
            }
        }

    }
}
