/*
 * Builds the "more" tab: a profile row with avatar and name, an activity entry shown only when
 * login is enabled, birthday and period cells, settings and about cells, and a sync row with a
 * status line and a badge. onCreateView inflates the layout and wires it in a fixed order:
 * initMenuItems must find the views before refreshProfile, initMessageBox and showNewSyncBadge use
 * them. onResume re-reads the login state, starts HotLoadTask when logged in and online, refreshes
 * the sync text while needRefresh is set, and sends analytics events. Tapping the sync row checks
 * the network and the user id, then runs SyncTask, spins the sync icon and posts SyncDelayRunnable
 * 30 seconds later. dataListener is added to the shared SyncHandler in onCreateView and removed in
 * onDestroyView.
 */
package com.sollerix.coco.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.android.calendar365.messagebox.MessageHelper;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.SyncBadgeStore;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyMoreFragment extends Fragment {

    private LinearLayout contentView;
    private ImageView avatarView;
    private TextView accountName;
    private LinearLayout birthdayItem;
    private LinearLayout settingsItem;
    private LinearLayout syncItem;
    private RelativeLayout activityItem;
    /**
     * Written only in onResume, from AccountHelper.isLoginEnabled; it decides whether online group
     * data is loaded.
     */
    private boolean loggedIn;
    ImageView syncIcon;
    TextView syncStatusText;
    private ImageView syncBadge;
    /**
     * The hosting activity, set in onCreateView; it is null before that, which is why the
     * pending-count lookups check it.
     */
    Context context;
    JSONObject json;
    LinearLayout groupItem;
    String message = "";
    private final String syncDoneText = "同步完成";

    /**
     * When it is non-empty and login is enabled, onResume sends one extra analytics event labelled
     * with this text plus "成功", then resets it to "" so the event fires only once per assignment.
     */
    String pendingLabel = "";

    /**
     * Starts true and gates refreshSyncStatus in onResume.
     */
    boolean needRefresh = true;

    /**
     * Each listener below is built when the fragment object is constructed and receives this
     * fragment, so all of them can call back into its package-private methods.
     */
    View.OnClickListener activityClickListener = new ActivityClickListener(this);

    View.OnClickListener periodClickListener = new PeriodClickListener(this);

    View.OnClickListener syncClickListener = new SyncClickListener(this);

    MessageHelper messageBox;
    app.sync.adapter.SyncHandler.MessageListener dataListener = new SyncDataListener(this);

    int syncFlag;
    @SuppressLint("HandlerLeak")
    Handler handler = new SyncHandler(this);

    View.OnClickListener settingsClickListener = new SettingsClickListener(this);

    View.OnClickListener birthdayClickListener = new BirthdayClickListener(this);

    View.OnClickListener profileClickListener = new ProfileClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container; the root must be a LinearLayout for this cast to succeed.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_my_more, null);
        contentView = layout;
        context = getActivity();
        initTopButtons();
        initMenuItems(); // 初始化“功能列表”
        // Depends on activityItem, accountName, avatarView, syncStatusText and syncBadge, all
        // assigned in initMenuItems just above.
        refreshProfile();
        initMessageBox();
        
        // Runs after refreshProfile, so a badge that refreshSyncStatus hid can still be shown here
        // once when the store's flag is set.
        showNewSyncBadge();
        
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        loggedIn = AccountHelper.isLoginEnabled(context);
        if (loggedIn) {
            loadOnlineData(); // 在线加载数据
        } else {
            // Logged-out users never see the group row; the logged-in path hides it too until
            // online data arrives.
            groupItem.setVisibility(View.GONE);
        }
        
        if(needRefresh){
            refreshSyncStatus(); // 显示同步状态
        }
        
        // Both branches send the base "600_MyMoreFragment" event; only the logged-in branch can
        // add the labelled success event.
        if (AccountHelper.isLoginEnabled(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "600_MyMoreFragment");
            if(!com.funambol.util.v.a(pendingLabel)){
                MobclickAgent.onEvent(getActivity(), "600_MyMoreFragment", pendingLabel + "成功");
            }
        } else {
            MobclickAgent.onEvent(getActivity(), "600_MyMoreFragment");
        }
        
        pendingLabel = "";
    }

    /**
     * One-shot badge: the stored flag is cleared before the badge is shown, so this path shows it
     * at most once per time the flag is set.
     */
    private void showNewSyncBadge() {
    	SyncBadgeStore store = new SyncBadgeStore(context);
    	if(store.shouldShowBadge()){
    		store.setShowBadge(false);
    		syncBadge.setVisibility(View.VISIBLE);
    	}
	}

	// 更新view的显示状态
    public void refreshLoginState(){
        // 刷新头像和登录状态
        refreshProfile();
        // Same visibility rule as initMenuItems: the activity entry and its hint are always shown
        // or hidden together.
        if (AccountHelper.isLoginEnabled(getActivity())) {
            contentView.findViewById(R.id.item2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.my_group_item_hint).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.item2).setVisibility(View.GONE);
            contentView.findViewById(R.id.my_group_item_hint).setVisibility(View.GONE);
        }
    }

    // ---我的页面的初始化---------------------------------------------------------------

    private void initTopButtons() {
        Button topRightButton = (Button) contentView.findViewById(R.id.top_right_button);
        Button topLeftButton = (Button) contentView.findViewById(R.id.top_left_button);
        Button topMiddleButton = (Button) contentView.findViewById(R.id.top_middle_button);
        topRightButton.setVisibility(View.GONE);
        topLeftButton.setVisibility(View.GONE);
        // The top bar reuses a shared layout; only the middle button is used here, as a title.
        topMiddleButton.setText("更多");
    }

    /**
     * 初始化菜单栏上的各个项目，
     */
    private void initMenuItems() {

        // 活动项
        View itemActivity = contentView.findViewById(R.id.my_group_item);
        // Despite the field name, this is the profile row (item1); refreshProfile gives it
        // profileClickListener, while item2 is the actual activity entry.
        activityItem = (RelativeLayout) itemActivity.findViewById(R.id.item1);
        avatarView = (ImageView) activityItem.findViewById(R.id.item_icon);
        // The avatar is forced to a 55 dp square; for example, density 2.0 gives 110 × 110 px. The
        // params are edited in place before the view is attached.
        avatarView.getLayoutParams().height = (int) (ScreenUtils.getDensity(getActivity()) * 55);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatarView.getLayoutParams().width = (int) (ScreenUtils.getDensity(getActivity()) * 55);
        accountName = (TextView) activityItem.findViewById(R.id.item_text);

        ImageView activityIcon = (ImageView) contentView.findViewById(R.id.item2)
                .findViewById(R.id.item2_icon);
        activityIcon.setImageResource(R.drawable.more_activity);
        TextView activityText = (TextView) contentView.findViewById(R.id.item2)
                             .findViewById(R.id.item2_text);
        activityText.setText("我的活动");

        // The listener is attached even when the row starts hidden, so it works as soon as
        // refreshLoginState makes the row visible.
        contentView.findViewById(R.id.item2).setOnClickListener(activityClickListener);

        // 如果尚未登录,则不显示活动项
        if (AccountHelper.isLoginEnabled(getActivity())) {
            contentView.findViewById(R.id.item2).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.my_group_item_hint).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.item2).setVisibility(View.GONE);
            contentView.findViewById(R.id.my_group_item_hint).setVisibility(View.GONE);
        }

        // 生日本、生理期项
        birthdayItem = (LinearLayout) contentView.findViewById(R.id.my_birthday_item);
        ImageView birthdayIcon = (ImageView) birthdayItem.findViewById(R.id.item_icon);
        birthdayIcon.setImageResource(R.drawable.more_birthday);
        TextView birthdayText = (TextView) birthdayItem.findViewById(R.id.item_text);
        birthdayText.setText("生日本");

        ImageView periodIcon = (ImageView) birthdayItem.findViewById(R.id.item2_icon);
        periodIcon.setImageResource(R.drawable.more_period);
        TextView periodText = (TextView) birthdayItem.findViewById(R.id.item2_text);
        periodText.setText("生理期");

        // Both cells share one listener; onClick receives the clicked view, which is the only way
        // to tell the two cells apart.
        birthdayItem.findViewById(R.id.item1).setOnClickListener(birthdayClickListener);
        birthdayItem.findViewById(R.id.item2).setOnClickListener(birthdayClickListener);

        // 设置、关于项
        settingsItem = (LinearLayout) contentView.findViewById(R.id.my_setting_item);
        ImageView settingsIcon = (ImageView) settingsItem.findViewById(R.id.item_icon);
        settingsIcon.setImageResource(R.drawable.more_settings);
        TextView settingsText = (TextView) settingsItem.findViewById(R.id.item_text);
        settingsText.setText("设置");

        ImageView aboutIcon = (ImageView) settingsItem.findViewById(R.id.item2_icon);
        aboutIcon.setImageResource(R.drawable.details_about);
        TextView aboutText = (TextView) settingsItem.findViewById(R.id.item2_text);
        aboutText.setText("关于365日历");

        // As with the birthday row, settings and about share settingsClickListener.
        settingsItem.findViewById(R.id.item1).setOnClickListener(settingsClickListener);
        settingsItem.findViewById(R.id.item2).setOnClickListener(settingsClickListener);

        // 在线同步
        syncItem = (LinearLayout) contentView.findViewById(R.id.my_sync_item);
        syncIcon = (ImageView) syncItem.findViewById(R.id.sync_icon);
        // The icon is set as a background rather than an image; startSync later runs the rotate
        // animation on this same view.
        syncIcon.setBackgroundResource(R.drawable.more_sync);
        syncStatusText = (TextView) syncItem.findViewById(R.id.sync_status_text);
        syncItem.setOnClickListener(syncClickListener);
        syncBadge = (ImageView) syncItem.findViewById(R.id.sync_badge);
        
        //组
        
        groupItem = (LinearLayout)contentView.findViewById(R.id.group_item);
   
    
    }

    /**
     * 加载在线数据
     */
    private void loadOnlineData() {
        // Offline: the group row stays hidden and no task starts.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            groupItem.setVisibility(View.GONE);
            return;
        }
        // The row is hidden before the task starts, so stale content does not show while data
        // loads; HotLoadTask holds this fragment to report back.
        groupItem.setVisibility(View.GONE);
        new HotLoadTask(this, context).startTask(new Void[0]);
    }

    /**
     * 刷新头像和登录情况
     */
    private void refreshProfile() {
        // The listener is set again on each refresh; this is harmless because it is the same
        // instance.
        activityItem.setOnClickListener(profileClickListener);

        refreshAccountName();
        loadAvatar(); // 加载头像
        refreshSyncStatus(); // 展示同步状态
    }

    /**
     * 显示同步状态的文字
     */
    private void refreshSyncStatus() {
        // A stored user id means the status shows the last sync time; without one, the text
        // depends on the number of pending records. For example, 5 pending gives "5条记录未同步，…", 150
        // pending gives the generic "有数据未同步…", and 0 gives the login pitch.
        if (Account.hasUserId(context)) {
        	syncBadge.setVisibility(View.GONE);
            showLastSyncTime();
        } else {
            // 无用户登录， 显示未登录
            int pendingRecordCount = 0;
            // Guards the pending-count lookup when the fragment has no context yet or no longer
            // has one.
            if(context != null){
            	pendingRecordCount = SyncScheduler.countPending(context);
            }
            
            if(pendingRecordCount > 0){
            	if(pendingRecordCount <= 99){
            		syncStatusText.setText(pendingRecordCount + "条记录未同步，同步需要先登录哦");
            	}else{
            		syncStatusText.setText("有数据未同步，同步需要先登录哦");
            	}
            }else{
            	syncStatusText.setText("登录后可以将数据同步到云端，轻松进行多平台日程管理");
            }
        	// Without a user id the badge is always shown, whatever the pending count.
        	syncBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The network is checked first, so offline taps show a toast and leave the badge alone. Users
     * without an id are sent to LoginPromoteActivity with a "hint" extra. Otherwise the sync task
     * and the icon animation start, and PunchTaskManager.syncTasks runs whenever a user id exists,
     * even if the second network check fails.
     */
    final void onSyncItemClick() {
        if (!NetworkChecker.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.msg_network_error, Toast.LENGTH_LONG).show();
            return;
        }
        syncBadge.setVisibility(View.GONE);
        
        // 判断登录状态
        if (!Account.hasUserId(context)) {
            // 无用户登录
            Intent i = new Intent();
            i.putExtra("hint", "日程同步需要先登录哦");
            i.setClass(context, LoginPromoteActivity.class);
            context.startActivity(i);
            return;
        }

        // Sync and animation run only while the network is still reported as available.
        if (NetworkChecker.isNetworkAvailable(context)) {
            runSyncTask();
            startSync(); // 同步旋转
        } else {
            Toast.makeText(context, R.string.msg_network_error, Toast.LENGTH_LONG).show();
        }
        PunchTaskManager.syncTasks(context);
    }

    // ---消息提醒---------------------------------------------------------------

    public void initMessageBox() {
        // Keeps the shared MessageHelper instance for this context, then subscribes to sync data
        // updates.
        messageBox = MessageHelper.getInstance(context);
        registerDataListener();
    }

    public void registerDataListener() {
        // Registers with a global notifier; onDestroyView removes the listener again, so the
        // notifier holds this fragment only while its view exists.
        app.sync.adapter.SyncHandler.getInstance().addListener(dataListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerDataListener, so updates stop reaching the fragment once its view is
        // gone.
        app.sync.adapter.SyncHandler.getInstance().removeListener(dataListener);
    }

    // 开始同步动画
    public void startSync() {
        // Decides by the AccountManager user id (<= 0 means no account), a different source than
        // the Account.hasUserId check in onSyncItemClick.
        AccountManager accountManager = new AccountManager(context);
        Account account = accountManager.getAccount();
        if (account.getUserId() <= 0) {
            // 未注册
            Intent i = new Intent();
            i.putExtra("hint", "日程同步需要先登录哦");
            i.setClass(context, LoginPromoteActivity.class);
            context.startActivity(i);
        } else {
            // The icon is null until initMenuItems has run; in that case nothing animates and no
            // sync refresh is triggered.
            if (syncIcon == null) {
                return;
            }
            Animation animationRotate = AnimationUtils.loadAnimation(context, R.anim.sync_anim);
            syncIcon.startAnimation(animationRotate);
            SyncScheduler.refreshAll(context);
            // A new Handler on the calling thread's Looper; after 30000 ms SyncDelayRunnable runs
            // with this fragment.
            new Handler().postDelayed(new SyncDelayRunnable(this), 30000);
        }
    }

    /**
     * 显示上次同步时间
     */
    final void showLastSyncTime() {
        // The stored sync time is in epoch milliseconds; 0 means never synced, which takes the
        // "尚未同步" branch.
        SyncPrefs store = new SyncPrefs(context);
        Date d = new Date(store.getSyncTime());

        if (d.getTime() != 0) {
            // The Chinese prefix has no ASCII pattern letters, so SimpleDateFormat prints it
            // literally before the date and minute.
            SimpleDateFormat format = new SimpleDateFormat("上次同步 yyyy-MM-dd HH:mm");
            int pendingRecordCount = 0;
            if(context != null) {
            	pendingRecordCount = SyncScheduler.countPending(context);
            }
        	
            // Pending records keep the badge visible even after a sync; up to 99 records shows the
            // exact count, and more than that shows a generic notice, matching refreshSyncStatus.
            if (pendingRecordCount > 0) {
            	if ( pendingRecordCount <= 99 ) {
            		syncStatusText.setText(pendingRecordCount + "条记录未同步\n" + format.format(d));
            	} else {
            		syncStatusText.setText("有数据未同步," + format.format(d));
            	}
        		syncBadge.setVisibility(View.VISIBLE);
            } else {
            	syncBadge.setVisibility(View.GONE);
                syncStatusText.setText(format.format(d));
            }
        } else {
            syncStatusText.setText("尚未同步");
        }
    }

    /**
     * SyncTask holds this fragment; execute() starts it asynchronously, so this method returns at
     * once.
     */
    private void runSyncTask() {
        SyncTask task = new SyncTask(this);
        task.execute();
    }

    // ---更改头像背景图---------------------------------------------------------------

    public void refreshAccountName() {
        // An id of 0 or less shows the "unregistered" string; otherwise the nickname is shown,
        // falling back to the account name when the nickname is null or empty.
        AccountManager accountManager = new AccountManager(context);
        Account account = accountManager.getAccount();
        if (account.getUserId() <= 0) {
            accountName.setText(R.string.unregistered); // 未注册
        } else {
            String nickname = account.getNickname();
            String username;
            if (nickname == null || nickname.equals("")) {
                username = account.getAccountName();
            } else
                username = nickname;
            accountName.setText(username);
        }
    }

    /**
     * Public setter used to put a bitmap on the profile avatar from outside this class.
     */
    public void setAvatar(Bitmap bmp){
    	avatarView.setImageBitmap(bmp);
    }
    
    /**
     * The remote logo is loaded for login modes "365", "auto" and "wx", and for any account that
     * was not auto-registered; other cases get the bundled local_avatar. getLoginMode must not
     * return null here, since equals is called on its result.
     */
    private void loadAvatar() {
        AccountManager accountManager = new AccountManager(context);
        Account account = accountManager.getAccount();
        String userType = AccountHelper.getLoginMode(context);
        if (userType.equals("365") || userType.equals("auto") || !account.isAutoReg() || userType.equals("wx")) {
            AccountUtils.loadLogo(context, new AvatarLoadCallback(this));
        }
        else{ // 第三方登录
            // The cast requires local_avatar to resolve to a BitmapDrawable.
            Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(R.drawable.local_avatar)).getBitmap();
            setAvatar(bmp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 21 with RESULT_OK refreshes the name and avatar; other results are
        // ignored, and super is not called.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            refreshAccountName();
            loadAvatar();
        }
    }

}
