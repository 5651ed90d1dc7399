/*
 * Shows the details of one shared calendar, or of the user's primary personal calendar when the
 * intent asks for personal mode. It lets the user change the color, pin the calendar, show it in
 * their own calendar, invite members, open its QR code or leave it. In group mode onCreate wires
 * the views and starts loadGroupDetail, whose response is parsed into groupDetail and then drives
 * the member grid, join way text, labels and edit targets. The detail reloads after invite or edit
 * results and on three broadcasts. The color dialog needs colorOptions from loadRecommendedColors,
 * and changeCalendarColor saves a pick locally in personal mode and on the server.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.funambol.util.r;
import com.kotlin.entity.GroupCalendarUpdate;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.InviteUser;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.mvp.group.qrcode.QRCodeActivity;
import com.sollerix.coco.share.ShareHelper;
import com.sollerix.coco.store.GroupAccessChecker;
import com.sollerix.coco.preferences.TopPrefs;
import com.sollerix.coco.preferences.GroupExitPrefs;
import com.sollerix.coco.utils.ActivityLauncher;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.DebugLog;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.CustomDialog;

import app.event.bus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看群组日历详情
 *
 */
public class GroupDetailActivity extends BaseFragmentActivity {

    /**
     * Outer container that onCreate hides until content is ready. Personal mode shows it right
     * away; group mode shows it only after a detail response parses into a non-null groupDetail.
     */
    LinearLayout contentLayout;
    LayoutInflater inflater;
    /**
     * Calendar id taken from the "id" extra. It goes into every request URL or post body, keys the
     * top and subscription prefs, and is passed to each activity opened from here.
     */
    long groupId;

    Context context;

    TextView titleView;
    ImageView logoView;
    private TextView descView;
    private TextView categoryView;
    private TextView countView;
    private LinearLayout memberRows;

    private RelativeLayout membersLayout;

    private RelativeLayout qrLayout;

    LinearLayout joinWayLayout;

    private TextView joinWayText;

    Button quitButton;
    String logoUrl;

    /**
     * Replaced with a fresh object on every successful detail load. It is null until the first
     * load, which is why click handlers check it before use.
     */
    GroupDetail groupDetail;

    Button editButton;

    /**
     * Copy of groupDetail's access type, taken before showMembers runs; types 1, 2, 3 and 365
     * enable the invite cell there. Elsewhere the code reads the type from groupDetail, where 3
     * unlocks editing, the join way row and the dismiss wording.
     */
    int accessType;
    private float density;
    /**
     * Set by updateEnrollText to "approval", "code" or "public" and passed to the join way screen.
     * It stays null until an enroll value has been parsed.
     */
    String enrollType;
    /**
     * Null while no color is known. It is filled from local prefs, the server detail or the
     * primary calendar, and compared with each option so the color dialog can preselect the
     * current swatch.
     */
    Integer themeColor;
    String picUrl = "";
    /**
     * Built on first use by showColorDialog and then reused, so its swatches reflect colorOptions
     * as it stood at that first opening.
     */
    Dialog colorDialog;
    /**
     * Circle showing the current calendar color; tintView replaces its background whenever a color
     * is loaded or saved.
     */
    View colorTargetView;
    private ImageView showInMyCalendarToggle;
    ImageView topToggle;
    /**
     * True when the intent asked for the personal calendar. changeCalendarColor uses it to save
     * locally first and to skip the group-only refresh after the server reply.
     */
    private boolean personalMode;
    private CalendarScheduleStore calendarManager;
    private CalendarData calendarInfo;
    /**
     * Holder of the swatch currently marked selected. Its tag is the index into colorOptions that
     * confirmColorSelected reads.
     */
    ViewGroup selectedSwatch;

    private final QrCodeClickListener qrClickListener = new QrCodeClickListener();

    private class QrCodeClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {

            // Acts only for the view whose id matches the QR row this listener is attached to in
            // initView.
            if (view.getId() == 2131232615) {
                // 二维码
                MobclickAgent.onEvent(GroupDetailActivity.this,
                        "650_GroupDetailActivity", "二维码");
                showQrCode(groupId);
            }
        }
    }

    /**
     * 群组更新Receiver
     *
     */
    GroupUpdateReceiver updateReceiver;

    /**
     * Its isEnabled result is one of the three conditions for showing the marker on the current
     * user's own member cell.
     */
    GroupAccessChecker userSession;
    /**
     * Id of the logged-in account; a value of 0 keeps the current-user marker off every member
     * cell.
     */
    long currentUserId;

    /**
     * Fallback palette of eight hex colors, appended to colorOptions when the recommended colors
     * request does not succeed.
     */
    public static final String[] PRESET_COLORS = {
            "#00b9ff", "#fbb68d", "#6bd6b4", "#eb9fd6",
            "#9fabf7", "#a4cd85", "#f99da0", "#e8c761",
    };

    /**
     * Filled by loadRecommendedColors in each onCreate. Swatch tags are indexes into this list, so
     * its order must stay fixed once the dialog is built.
     */
    List<String> colorOptions = new ArrayList<>();


    ShareHelper shareHelper;
    /**
     * Request codes are 0 from the join way screen, 1 from the edit preview, 50 from the invite
     * screen and 60 from the member list. Any other code, or a result other than OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // 加入共享日历方式
                if (resultCode == RESULT_OK) {
                    // The join way screen returns "join_way" and, for password joining, "code". A
                    // blank code keeps the stored password while the enroll type still changes.
                    String enroll = data.getStringExtra("join_way");
                    if(enroll.equals("code")){
                        String enroll_code = data.getStringExtra("code");
                        if(!TextUtils.isEmpty(enroll_code))
                        groupDetail.setCode(enroll_code);
                    }
                    groupDetail.setEnroll(enroll);
                    updateEnrollText();

                }
                break;
            case 1: // group preview
                if (resultCode == RESULT_OK) {
                    // 获取修改过信息
                    String title = data.getStringExtra("category_title");
                    // The edited category goes to index 0 because showCategory displays only the
                    // first entry. Example: a category list ["work"] becomes ["travel", "work"]
                    // after the title "travel" comes back.
                    groupDetail.getCategoryList().add(0, title);
                    groupDetail.setColor(data.getStringExtra("calendar_color"));
                    categoryView.setText(title);
                    categoryView.setVisibility(View.VISIBLE);
                }
                break;
            case 50:// 邀请成员
                if (resultCode == RESULT_OK) {
                    loadGroupDetail();
                }
                break;
            case 60:
                if (resultCode == RESULT_OK) {
                    // The member list screen returned OK, so this screen passes OK on to its own
                    // caller and closes as well.
                    setResult(RESULT_OK, new Intent());
                    GroupDetailActivity.this.finish();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427489);
        contentLayout = (LinearLayout) findViewById(2131232800);
        contentLayout.setVisibility(View.GONE);

        // Converts the dp sizes used throughout into pixels; for example 50dp at density 3 is
        // 150px.
        density = getResources().getDisplayMetrics().density;

        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Long.MIN_VALUE marks a missing id, and the activity finishes at once instead of
            // sending requests without a valid id.
            groupId = intent.getLongExtra("id", Long.MIN_VALUE);
            picUrl = intent.getStringExtra("picUrl");
            if (groupId == Long.MIN_VALUE) {
                // ID错误
                GroupDetailActivity.this.finish();
                return;
            }
        }

        // 个人模式
        if (intent.getBooleanExtra("personal", false)) {
            initPersonalView();
            personalMode = true;
            loadRecommendedColors();
            return;
        } else {
            personalMode = false;
        }
        shareHelper = new ShareHelper(this, getIntent());
        userSession = new GroupAccessChecker(context);
        currentUserId = new AccountManager(context).getAccount().getUserId();

        MobclickAgent.onEvent(context, "600_GroupDetailActivity_PV");
        initSharedView();
        initView();
        loadGroupDetail();
        setupJoinWayClick();
        setupQuitClick();
        setupShowInMyCalendar();
        setupTopToggle();
        //设置Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.coco.action.group.cal.logo.update");
        filter.addAction("com.coco.action.group.user.update");
        filter.addAction("com.coco.action.group.detail.update");
        updateReceiver = new GroupUpdateReceiver();
        registerReceiver(updateReceiver, filter);

        findViewById(2131232578).setOnClickListener(
                v -> openGroupSettings(v)
        );


        // The locally stored color seeds themeColor before the server answers. An unparsable value
        // is logged and ignored, and parseGroupDetail overwrites it when the response carries a
        // color.
        String localColor = GroupSyncPrefs.getInstance(this).getColor(groupId);
        if (!r.b(localColor)) {
            try {
                themeColor = Color.parseColor(localColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadRecommendedColors();
    }

    private void onBackClicked(View v) {
        GroupDetailActivity.this.finish();
    }

    /**
     * Reuses the group layout, hides the group-only rows and keeps the color row. That row opens
     * the color dialog for the primary calendar read from CalendarScheduleStore.
     */
    private void initPersonalView() {
        editButton = (Button) findViewById(2131233289);
        Button backButton = (Button) findViewById(2131233285);
        Button titleButton = (Button) findViewById(2131233299);

        editButton.setVisibility(View.GONE);
        backButton.setOnClickListener(v -> onBackClicked(v));
        titleButton.setText("个人日历资料");


        findViewById(2131233359).setVisibility(View.GONE);
        findViewById(2131232401).setVisibility(View.GONE);
        findViewById(2131232615).setVisibility(View.GONE);
        findViewById(2131233005).setVisibility(View.GONE);
        findViewById(2131232606).setVisibility(View.GONE);

        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.line3).setVisibility(View.GONE);

        findViewById(2131232256).setVisibility(View.GONE);
        findViewById(2131232578).setVisibility(View.GONE);
        findViewById(2131232202).setVisibility(View.GONE);


        contentLayout.setVisibility(View.VISIBLE);

        calendarManager = new CalendarScheduleStore(this);
        colorTargetView = findViewById(2131231036);
        findViewById(2131231075).setOnClickListener(v -> onColorButtonClicked(v));

        calendarInfo = calendarManager.getPrimaryCalendar();
        // The primary calendar's color sets both themeColor, used to preselect a swatch, and the
        // fill of the color circle.
        if (!r.b(calendarInfo.getColor())) {
            themeColor = Color.parseColor(calendarInfo.getColor());
            tintView(colorTargetView, calendarInfo.getColor(), 0xff);
        }
    }

    private void onColorButtonClicked(View v) {
        showColorDialog();
    }

    /**
     * Whether groupId is in TopPrefs decides which of the two images shows. Each tap flips both
     * the stored state and the image, then sends a broadcast announcing the change.
     */
    private void setupTopToggle() {
        TopPrefs store = new TopPrefs(this);
        if (store.containsCalendarId(groupId)) {
            topToggle.setImageResource(2131165617);
        } else {
            topToggle.setImageResource(2131165616);
        }
        topToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (store.containsCalendarId(groupId)) {
                    topToggle.setImageResource(2131165616);
                    store.removeCalendarId(groupId);
                } else {
                    topToggle.setImageResource(2131165617);
                    store.addCalendarId(groupId);
                }
                sendBroadcast(new Intent("coco_action_group_cal_put_top_update"));
            }
        });
    }

    private void setupShowInMyCalendar() {
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(this);
        // Subscription state is keyed by the id as a string, the same key SubscribeManager
        // receives in toggleShowInMyCalendar.
        if (prefs.isSubscribed(String.valueOf(groupId))) {
            showInMyCalendarToggle.setImageResource(2131165617);
        } else {
            showInMyCalendarToggle.setImageResource(2131165616);
        }
        showInMyCalendarToggle.setOnClickListener(view -> toggleShowInMyCalendar(prefs, view));
    }

    /**
     * Unsubscribing also removes the local prefs entry; subscribing passes the loaded title and
     * color. The subscribe branch reads groupDetail without a null check, so the detail must have
     * loaded first.
     */
    private void toggleShowInMyCalendar(GroupSyncPrefs prefs, View view) {
        if (prefs.isSubscribed(String.valueOf(groupId))) {
            MobclickAgent.onEvent(context, "610_GroupDetailActivity", "取消显示在我的日历");
            SubscribeManager.getInstance().unsubscribe(GroupDetailActivity.this, String.valueOf(groupId));
            showInMyCalendarToggle.setImageResource(2131165616);
            prefs.removeCalendar(String.valueOf(groupId));
        } else {
            MobclickAgent.onEvent(context, "610_GroupDetailActivity", "显示在我的日历");
            SubscribeManager.getInstance().subscribe(GroupDetailActivity.this, String.valueOf(groupId), groupDetail.getTitle(), groupDetail.getColor());
            showInMyCalendarToggle.setImageResource(2131165617);
        }
    }

    private void onTopEditClicked(View v) {
        showColorDialog();
    }

    /**
     * The intent carries only the "cid" extra; ActivityLauncher decides what it opens.
     */
    private void openGroupSettings(View v) {
        Intent intent = new Intent();
        intent.putExtra("cid", groupId);
        ActivityLauncher.launch(context, intent);
    }

    private void initSharedView() {
        editButton = (Button) findViewById(2131233289);
        Button backButton = (Button) findViewById(2131233285);
        Button titleButton = (Button) findViewById(2131233299);

        editButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDetailActivity.this.finish();
            }
        });
        titleButton.setText("共享日历资料");
    }

    /**
     * Looks up the group views and restyles the two rows inside the join way block to 50dp high
     * with 15dp left padding, which is 150px and 45px at density 3. setupJoinWayClick hides the
     * second of these rows again.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        titleView = (TextView) findViewById(2131233446);
        logoView = (ImageView) findViewById(2131233362);
        descView = (TextView) findViewById(2131233398);
        categoryView = (TextView) findViewById(2131233447);
        categoryView.setVisibility(View.GONE);
        countView = (TextView) findViewById(2131233410);
        memberRows = (LinearLayout) findViewById(2131232204);

        membersLayout = (RelativeLayout) findViewById(2131231377);
        qrLayout = (RelativeLayout) findViewById(2131232615);
        qrLayout.setOnClickListener(qrClickListener);

        joinWayLayout = (LinearLayout) findViewById(2131230941);
        View rl1 = joinWayLayout.findViewById(2131233359);
        View rl2 = joinWayLayout.findViewById(2131231005);
        ViewGroup.LayoutParams thisParams = rl1.getLayoutParams();
        thisParams.height = (int) (50 * density);
        rl1.setPadding((int) (15 * density), 0, 0, 0);

        ViewGroup.LayoutParams thisParamsSecond = rl2.getLayoutParams();
        thisParamsSecond.height = (int) (50 * density);
        rl2.setPadding((int) (15 * density), 0, 0, 0);

        View detail_joinway_imageview = joinWayLayout.findViewById(2131232448);
        detail_joinway_imageview.setVisibility(View.GONE);

        TextView detail_joinway_title = (TextView) joinWayLayout.findViewById(2131232449);
        detail_joinway_title.setText("加入日历方式");

        View detail_showmy_imageview = joinWayLayout.findViewById(2131232444);
        detail_showmy_imageview.setVisibility(View.GONE);

        TextView calendar_detail_showmy = (TextView) joinWayLayout.findViewById(2131232445);
        calendar_detail_showmy.setText("设置日历背景图");


// 加入方式内容
        joinWayText = (TextView) joinWayLayout
                .findViewById(2131232446);
        joinWayText.setVisibility(View.VISIBLE);

        quitButton = (Button) findViewById(2131232342);


        showInMyCalendarToggle = (ImageView) findViewById(2131233008);
        topToggle = (ImageView) findViewById(2131232607);

        colorTargetView = findViewById(2131231036);
        findViewById(2131231075).setOnClickListener(v -> onTopEditClicked(v));
    }

    /**
     * Fetches the detail JSON in the background behind a progress message, then parses it on
     * finish and refreshes each section. An empty response or a parse error shows an error toast.
     * A non-ok state that carries "reason" shows the removed dialog, which closes the screen.
     */
    private void loadGroupDetail() {
        ContextAsyncTask<Void, Void, String> getGroupDetailTask = new ContextAsyncTask<Void, Void, String>(
                this) {

            @Override
            protected String runInBackground(Void... params) {
                String urlString = "https://api.calendar.example/coco/groupCalendarDetail.do?cid="
                        + groupId;
                return NetUtils.httpGet(GroupDetailActivity.this, urlString);
            }

            @Override
            protected void onFinish(String result) {
                super.onFinish(result);

                if(TextUtils.isEmpty(result)){
                    Toast.makeText(GroupDetailActivity.this,2131558887,Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    // 操做返回的状态
                    if (obj.has("state") && obj.getString("state").equals("ok")) {
                        parseGroupDetail(result);

                        if (groupDetail != null) {
                            contentLayout.setVisibility(View.VISIBLE);
                            // Copied before showMembers, which reads this field to decide on the
                            // invite cell.
                            accessType = groupDetail.getAccessType();
                            showMemberCount();
                            showMembers();

                            logoUrl = groupDetail.getLogo();
                            if (!r.b(logoUrl)) {
                                loadLogo();
                            }

                            titleView.setText(groupDetail.getTitle());
                            showCategory();
                            showDesc();
                            updateEditClickListeners();

                            // Type 3 is the only type that gets the join way row, the edit button
                            // and the dismiss wording on the quit button.
                            if (groupDetail.getAccessType() == 3) {
                                joinWayLayout.setVisibility(View.VISIBLE);

                            } else {
                                joinWayLayout.setVisibility(View.GONE);
                            }

                            // Type -1, or type 365 without membership, hides the quit button;
                            // other types only relabel it. Example: type 365 with isJoined true
                            // keeps the button with the leave label.
                            if (groupDetail.getAccessType() == -1 || (groupDetail.getAccessType() == 365 && !groupDetail.isJoined())) {
                                quitButton.setVisibility(View.GONE);
                            } else {
                                if (groupDetail.getAccessType() == 3) {
                                    quitButton.setText("废除共享日历");
                                } else {
                                    quitButton.setText("退出日历");
                                }
                            }
                            if (groupDetail.getAccessType() == 3) {
                                editButton.setVisibility(View.VISIBLE);
                                editButton.setText("编辑");
                                editButton.setOnClickListener(editClickListener);
                            } else {
                                editButton.setVisibility(View.GONE);
                            }
                        }
                    } else if (obj.has("reason")) {
                        obj.optString("reason", "显示错误");
                        showRemovedDialog();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GroupDetailActivity.this,2131558887,Toast.LENGTH_SHORT).show();
                }
            }
        };
        getGroupDetailTask.setShowProgress(true).setProgressMessage(2131558845).start();
    }

    /**
     * Builds a fresh GroupDetail from whichever keys are present, leaving defaults for missing
     * ones. A JSONException stops parsing at the failing key but keeps what was set so far.
     * updateEnrollText runs after the try in both cases.
     */
    void parseGroupDetail(String result) {
        try {
            JSONObject json = new JSONObject(result);

            groupDetail = new GroupDetail();
            if (json.has("access_type")) {
                groupDetail.setAccessType(json.getInt("access_type"));
            }
            if (json.has("count")) {
                groupDetail.setCount(json.getString("count"));
            }

            if (json.has("enroll")) {
                groupDetail.setEnroll(json.getString("enroll"));
                Log.i(GroupDetailActivity.class.getName(), json.getString("enroll"));
            }

            if (json.has("code")) {
                groupDetail.setCode(json.getString("code"));
            }
            if (json.has("logo")) {
                groupDetail.setLogo(json.getString("logo"));
            }

            if (json.has("color")) {
                groupDetail.setColor(json.getString("color"));

                if (!r.b(groupDetail.getColor())) {
                    try {
                        themeColor = Color.parseColor(groupDetail.getColor());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The color circle is tinted during parsing, before the rest of the screen is
                    // filled.
                    tintView(colorTargetView, groupDetail.getColor(), 0xff);
                }
            }

            if (json.has("title")) {
                groupDetail.setTitle(json.getString("title"));
            }
            if (json.has("desc")) {
                String gdesc = json.optString("desc", "");
                // optString gives the text "null" for a JSON null, so that text is stored as an
                // empty description.
                if (!gdesc.equals("null")) {
                    groupDetail.setDesc(gdesc);
                } else {
                    groupDetail.setDesc("");
                }
            }

            if (json.has("isJoined")) {
                groupDetail.setIsJoined(json.getBoolean("isJoined"));
            }

            if (json.has("category")) {
                List<String> categoryList = new ArrayList<String>();
                JSONArray array = json.getJSONArray("category");
                for (int index = 0; index < array.length(); index++) {
                    categoryList.add(array.getString(index));
                    Log.i(GroupDetailActivity.class.getName(), array.getString(index));
                }
                groupDetail.setCategoryList(categoryList);
            }

            // Each user entry's fields are optional as well, and entries are kept in server order
            // until showMembers sorts them.
            if (json.has("userList")) {
                // 解析用户信息
                JSONArray userList = json.getJSONArray("userList");

                ArrayList<ScheduleUser> users = new ArrayList<>();

                for (int index = 0; index < userList.length(); index++) {
                    ScheduleUser user = new ScheduleUser();
                    JSONObject object = userList.getJSONObject(index);
                    if (object.has("head")) {
                        user.setHead(object.getString("head"));
                    }
                    if (object.has("access_type")) {
                        user.setAccessType(object.getInt("access_type"));
                    }
                    if (object.has("nick")) {
                        user.setNick(object.getString("nick"));
                    }
                    if (object.has("user_id")) {
                        user.setUserId(object.getLong("user_id"));
                    }
                    users.add(user);
                }
                groupDetail.setUserList(users);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateEnrollText();
    }

    /**
     * Maps the enroll value to a label and to enrollType. "approval" and "code" are named
     * explicitly, and any other non-null value counts as public. A null enroll leaves both
     * unchanged.
     */
    private void updateEnrollText() {
        if (groupDetail.getEnroll() == null) return;

        if (groupDetail.getEnroll().equals("approval")) {
            joinWayText.setText("申请加入");
            enrollType = "approval";
        } else if (groupDetail.getEnroll().equals("code")) {
            joinWayText.setText("密码加入");
            enrollType = "code";
        } else {
            joinWayText.setText("公开");
            enrollType = "public";
        }
    }

    /**
     * Only type 3 gets the logo and title as edit targets. For other types the listener is
     * cleared, so a reload after the role changes disables editing.
     */
    void updateEditClickListeners() {
        if (groupDetail.getAccessType() == 3) {
            logoView.setOnClickListener(editClickListener);
            titleView.setOnClickListener(editClickListener);
        } else {
            logoView.setOnClickListener(null);
            titleView.setOnClickListener(null);
        }
    }
    /**
     * Only the first category is shown. An empty list leaves the view as it was, which is hidden
     * unless an earlier load or edit showed it.
     */
    void showCategory() {
        if (groupDetail.getCategoryList().size() > 0) {
            String tag = groupDetail.getCategoryList().get(0);
            categoryView.setText(tag);
            categoryView.setVisibility(View.VISIBLE);
        }
    }

    private void setupQuitClick() {
        quitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing until a detail with a user list has loaded. Type 3 is offered
                // dismissal of the calendar and other types are offered leaving it, each through
                // its own endpoint.
                if (groupDetail != null && groupDetail.getUserList() != null) {
                    if (groupDetail.getAccessType() == 3) {
                        MobclickAgent.onEvent(context,
                                "600_GroupDetailActivity_qunzu", "退出群组");
                    } else {
                        MobclickAgent.onEvent(context,
                                "600_GroupDetailActivity_not_qunzu", "退出群组");
                    }

                    if (groupDetail.getAccessType() == 3) {
                        showConfirmDialog("废除后该日历信息不再保存，共享日历成员将被移出。",
                                "确定废除该共享日历吗?",
                                "https://api.calendar.example/calendar/dismissGroupCalendar.do");
                    } else {
                        showConfirmDialog(null, "确认要退出该共享日历?",
                                "https://api.calendar.example/coco/unsubscribe.do");
                    }
                }
            }
        });
    }

    /**
     * addi becomes the dialog title and may be null. OK starts QuitGroupTask against url; cancel
     * only closes the dialog.
     */
    void showConfirmDialog(String addi, String msg, final String url) {
        CustomDialog.Builder builder = new CustomDialog.Builder(GroupDetailActivity.this)
                .setTitle(addi)
                .setTitleColor(Color.parseColor("#1b1d1f"))
                .setTitleSize(18)
                .setMessage(msg)
                .setMessageColor(Color.parseColor("#1b1d1f"))
                .setMessageSize(16).setPositiveButton(
                        R.string.alert_dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new QuitGroupTask(GroupDetailActivity.this, url, true).start();
                            }
                        }).setNegativeButton(R.string.alert_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Posts calendarID to the given dismiss or leave endpoint. On state "ok" (any letter case) it
     * marks the exit in GroupExitPrefs, drops the local subscription, broadcasts a calendar update
     * and finishes with RESULT_OK. A non-ok state with "reason" shows the removed dialog, and any
     * other reply does nothing.
     */
    class QuitGroupTask extends ContextAsyncTask<Void, Void, String> {

        private String requestUrl;

        public QuitGroupTask(Context context, String url, Boolean ques) {
            super(context);
            requestUrl = url;
        }

        @Override
        protected String runInBackground(Void... params) {
            List<NameValuePair> valuePair = new ArrayList<NameValuePair>();
            valuePair.add(new NameValuePair("calendarID", String
                    .valueOf(groupId)));
            String response = NetUtils.httpPost(
                    GroupDetailActivity.this, requestUrl, valuePair);
            DebugLog.log("response = " + response);
            return response;
        }

        @Override
        protected void onFinish(String result) {
            super.onFinish(result);
            if (result != null && !result.equals("")) {
                JSONObject jsonResult;
                try {

                    jsonResult = new JSONObject(result);
                    if (jsonResult.has("state")) {
                        String states = jsonResult.getString("state");

                        if (states != null
                                && states.equalsIgnoreCase("ok")) {
                            GroupDetailActivity.this.setResult(RESULT_OK);
                            GroupExitPrefs updateFlag = new GroupExitPrefs(GroupDetailActivity.this.context);
                            updateFlag.setExit(Boolean.TRUE);

                            SubscribeManager.getInstance().unsubscribe(GroupDetailActivity.this.context, String.valueOf(groupId));

                            Toast.makeText(GroupDetailActivity.this, "已退出该共享日历", Toast.LENGTH_SHORT).show();
                            GroupDetailActivity.this.sendBroadcast(new Intent("coco.action.calendar.update"));
                            GroupDetailActivity.this.finish();
                        } else if (jsonResult.has("reason")) {
                            showRemovedDialog();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the divider and the second row of the join way block, leaving one clickable row that
     * only type 3 can use. That row opens the join way screen with request code 0, and includes
     * the current password only when enrollType is "code".
     */
    private void setupJoinWayClick() {
        joinWayLayout.findViewById(R.id.line).setVisibility(View.GONE);
        joinWayLayout.findViewById(2131231005).setVisibility(View.GONE);
        RelativeLayout rl = (RelativeLayout) joinWayLayout
                .findViewById(2131233359);
        rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (groupDetail == null || groupDetail.getAccessType() != 3) {
                    return;
                }
                MobclickAgent.onEvent(GroupDetailActivity.this,
                        "650_GroupDetailActivity", "加入方式");
                Intent intent = new Intent(GroupDetailActivity.this,
                        GroupJoinWayActivity.class);
                intent.putExtra("id", groupId);
                intent.putExtra("enroll_way", enrollType);
                if(enrollType.equals("code")){
                    intent.putExtra("code", groupDetail.getCode());
                }
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * When r.b(desc) holds, a placeholder text replaces the description. Only type 3 gets the
     * description as an edit target.
     */
    void showDesc() {
        String desc = groupDetail.getDesc();
        if (r.b(desc)) {
            desc = "创建者很懒 尚未填写简介";
        }
        descView.setText(desc);
        if (groupDetail.getAccessType() == 3) {
            descView.setOnClickListener(editClickListener);
        } else {
            descView.setOnClickListener(null);
        }
    }

    /**
     * The count comes from the server's "count" field, not from the size of the user list.
     */
    void showMemberCount() {
        if (groupDetail != null) {
            countView.setText(groupDetail.getCount() + "人");
        }
    }

    /**
     * Sorts members by access type, highest first, then by nick. It lays out up to seven members
     * in rows of four cells, plus an invite cell for types 1, 2, 3 and 365. The invite cell opens
     * the invite dialog; every other cell, the grid and the members row open the member list.
     */
    void showMembers() {
        Comparator<ScheduleUser> cmp = new Comparator<ScheduleUser>() {
            @Override
            public int compare(ScheduleUser x, ScheduleUser y) {

                int res = 0;

                if(x != null && y != null){
                    // The negated difference sorts in descending order. Example: types 1, 3, 2
                    // become 3, 2, 1. Two members of type 2 are then ordered by nick, with a null
                    // nick compared as "".
                    res = (int) -(x.getAccessType() - y.getAccessType());// 从大到小
                }

                if(res!=0){
                    return res;
                }else{
                    String xNick = x.getNick() == null ? "" : x.getNick();
                    String yNick = y.getNick() == null ? "" : y.getNick();
                    return xNick.compareTo(yNick);
                }

            }
        };

        if(groupDetail!=null){
            Collections.sort(groupDetail.getUserList(), cmp);
        }

        int memberCount = (groupDetail != null) ? groupDetail.getUserList()
                .size() : 0;

        boolean available = false;
        if (accessType == 3
                || accessType == 2
                || accessType == 1
                || accessType == 365) {
            available = true;
        }
        // Example: 10 members with an invite cell give displayMax 7 and maxCount 8, so two rows.
        // Three members without one give maxCount 3 and one row.
        int plusCount = available ? 1 : 0;
        int displayMax = 7;
        if (memberCount < displayMax) {
            displayMax = memberCount;
        }
        membersLayout.setOnClickListener(new MemberListClickListener());


        int maxCount = displayMax + plusCount;

        DisplayUtils.init(this);
        // Four cells share the screen width after 80dp of margins and a further 20dp. Example:
        // 1080px at density 3 gives (1080 - 240 - 60) / 4 = 195px per image; each cell is then 195
        // + 60 = 255px wide and 195 + 120 = 315px high.
        int imgWidth = (int) (((int) DisplayUtils.getScreenWidth() - 20 * 4 * density - 20 * density) / 4);
        int imgHeight = imgWidth;
        DisplayImageOptions options = (new DisplayImageOptions.Builder())
                .showImageForEmptyUri(2131165517)
                .showImageOnFail(2131165517).resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) (imgWidth / 2 * density), 0))
                .build();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                imgWidth + (int) (20 * density), imgHeight + (int) (20 * 2 * density));
        ImageLoader loader = ImageLoader.getInstance();
        // Ceiling of maxCount / 4: maxCount 8 gives 2, maxCount 5 gives 2, and maxCount 0 gives 0,
        // so nothing is drawn.
        int rowCount = maxCount / 4 + ((maxCount % 4 == 0) ? 0 : 1);

        // Adjust row count
        memberRows.removeAllViews();
        // removeAllViews has just run, so this count is 0 and the first branch creates every row
        // anew.
        int existingChildCount = memberRows.getChildCount();
        if (existingChildCount < rowCount) {
            for (int index = existingChildCount; index < rowCount; index++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        imgHeight + (int) (20 * 2 * density));
                lp.topMargin = (int) (10 * density);
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(lp);
                memberRows.addView(row);

            }
        } else if (existingChildCount > rowCount) {
            for (int index = existingChildCount; index > rowCount; index--) {
                memberRows.removeViewAt(index - 1);
            }
        }

        // Adjust view in each row
        int position = 1 - plusCount;
        // Each cell's position is counted across rows. Position 0 is the invite "+" slot and is
        // only used when there is an invite cell; any other position p shows userList.get(p - 1).
        // The loop stops once displayMax members have been placed.
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout row = (LinearLayout) memberRows.getChildAt(rowIndex);
            for (int viewIndex = 0; viewIndex < 4; viewIndex++) {
                // With an invite cell and 7 members, positions 0 to 7 are filled and the loop
                // stops when position reaches 8.
                if ((position - 1) == displayMax) {
                    break;
                }
                if (position == 0) { // add plus view
                    // Once the invite cell is in place, the row keeps at most viewIndex + 1 cells.
                    int expectChildCount = viewIndex + plusCount;
                    if (plusCount == 1) {
                        LinearLayout childView;
                        if (viewIndex < row.getChildCount()) {
                            childView = (LinearLayout) row
                                    .getChildAt(viewIndex);
                        } else {
                            childView = (LinearLayout) inflater.inflate(2131427490, null);
                            childView.setLayoutParams(params);
                            row.addView(childView);
                        }
                        ImageView head = (ImageView) childView
                                .findViewById(2131231585);
                        head.setImageResource(2131165621);
                        head.getLayoutParams().height = imgHeight;
                        head.getLayoutParams().width = imgWidth;
                        ImageView badge = (ImageView) childView
                                .findViewById(2131231570);
                        badge.setVisibility(View.INVISIBLE);
                        TextView title = (TextView) childView.findViewById(2131233426);
                        title.setText("邀请成员");
                        title.setTextColor(Color.parseColor("#f8913e"));

                        ImageView admin = (ImageView) childView
                                .findViewById(2131233540);
                        admin.setVisibility(View.GONE);
                        childView.setOnClickListener(new InviteClickListener());
                    }

                    while (row.getChildCount() > expectChildCount) {
                        row.removeViewAt(row.getChildCount() - 1);
                    }
                    position++;
                } else { // add member view
                    LinearLayout childView;
                    if (viewIndex < row.getChildCount()) {
                        childView = (LinearLayout) row.getChildAt(viewIndex);
                    } else {
                        childView = (LinearLayout) inflater.inflate(2131427490, null);

                        childView.setLayoutParams(params);
                        row.addView(childView);
                    }
                    childView.setOnClickListener(new MemberListClickListener());
                    ImageView head = (ImageView) childView
                            .findViewById(2131231585);
                    head.getLayoutParams().height = imgHeight;
                    head.getLayoutParams().width = imgWidth;

                    ImageView badge = (ImageView) childView
                            .findViewById(2131231570);
                    badge.setVisibility(View.VISIBLE);

                    TextView title = (TextView) childView
                            .findViewById(2131233426);

                    title.setText("用户名");

                    ImageView admin = (ImageView) childView
                            .findViewById(2131233540);
                    // Marks the current user's own cell, and only while userSession.isEnabled() is
                    // true.
                    if (currentUserId != 0 && currentUserId == groupDetail.getUserList().get(position - 1).getUserId() && userSession.isEnabled()) {
                        admin.setVisibility(View.VISIBLE);
                    } else {
                        admin.setVisibility(View.GONE);
                    }


                    // position - 1 indexes the sorted user list, because position 0 belongs to the
                    // invite cell.
                    String headLogo = groupDetail.getUserList().get(position - 1).getHead();
                    long accessType = groupDetail.getUserList().get(position - 1)
                            .getAccessType();

                    // A null or whitespace-only head URL shows the default image without calling
                    // the loader. The loader options use the same drawable id for empty URIs and
                    // failed loads.
                    if (headLogo == null || "".equalsIgnoreCase(headLogo.trim())) {
                        head.setImageResource(2131165517);
                    } else {
                        loader.displayImage(headLogo, head, options);
                    }

                    String name = groupDetail.getUserList().get(position - 1)
                            .getNick();
                    if (!TextUtils.isEmpty(name)) {
                        // Nicks longer than four characters are cut. Example: a six-character nick
                        // shows its first four characters followed by "...". An empty nick leaves
                        // the placeholder name set above.
                        if(name.length()>4){
                            title.setText((name.substring(0,4)+"..."));
                        }else{
                            title.setText(name);
                        }
                    }

                    // Types 3 and 2 get different badge images; every other type hides the badge.
                    if (accessType == 3) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setImageResource(2131165634);
                    } else if (accessType == 2) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setImageResource(2131165635);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                    position++;
                }
            }
        }
        memberRows.setOnClickListener(new MemberListClickListener());
    }

    /**
     * Each handled action reloads the whole detail. The logo action first stores its "url" extra
     * in logoUrl, and reloads only when r.b(logoUrl) is false.
     */
    class GroupUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.coco.action.group.cal.logo.update")) {
                logoUrl = intent.getStringExtra("url");
                if (!r.b(logoUrl)) {
                    loadGroupDetail();
                }
            } else if (intent.getAction().equals("com.coco.action.group.user.update")) {
                loadGroupDetail();
            } else if (intent.getAction().equals("com.coco.action.group.detail.update")) {
                loadGroupDetail();
            }
        }
    }

    /**
     * Bottom dialog that spans the screen width and is 150dp high. The invite entry opens
     * InviteUser with request code 50, whose OK result reloads the detail. The other three entries
     * share through shareTo with the channels "qq", "weixin" and "link".
     */
    protected void showInviteDialog() {
        LayoutInflater inflaterD = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View mView = inflaterD.inflate(2131427467, null);
        Dialog mDialog = new Dialog(this, 2131624341);
        mDialog.setContentView(mView);
        mDialog.show();

        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        int width = ScreenUtils.getWidth(this);
        mWindow.setLayout(width, (int) (density * 150));

        mView.findViewById(2131231531).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(GroupDetailActivity.this, InviteUser.class);
                intent.putExtra("id", groupId);
                startActivityForResult(intent, 50);
                mDialog.dismiss();
            }
        });

        mView.findViewById(2131232613).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                shareTo("qq");
                mDialog.dismiss();
            }


        });
        mView.findViewById(2131233597).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                shareTo("weixin");
                mDialog.dismiss();
            }
        });

        mView.findViewById(2131231127).setVisibility(View.VISIBLE);
        mView.findViewById(2131231127).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo("link");
                mDialog.dismiss();
            }
        });
    }

    /**
     * Pairs the channel with the share URL endpoint and this calendar's id; GroupShareCallback
     * handles failures.
     */
    void shareTo(String channel) {
        ShareHelper.InviteInfo shareRequest = shareHelper.new InviteInfo(
                channel,
                "https://api.calendar.example/calendar/getShareUrl.do",
                groupId);

        shareHelper.inviteGroupMember(this, new GroupShareCallback(this, shareHelper, this, shareRequest));
    }

    class InviteClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            showInviteDialog();
            MobclickAgent.onEvent(context, "620_GroupDetailActivity_qunzu",
                    "邀请成员+号");

        }
    }

    /**
     * Passes the current groupDetail, which is null before loading, to the member list under
     * request code 60. An OK result from that screen closes this screen too.
     */
    class MemberListClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (groupDetail != null) {
                if (groupDetail.getAccessType() == 3) {
                    MobclickAgent.onEvent(context,
                            "600_GroupDetailActivity_qunzu", "查看群组成员");
                } else {
                    MobclickAgent.onEvent(context,
                            "600_GroupDetailActivity_not_qunzu", "查看群组成员");
                }
            }
            // 显示群组成员
            Intent intent = new Intent(GroupDetailActivity.this,
                    GroupMemberActivity.class);
            intent.putExtra("id", groupId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mGroupDetail", groupDetail);
            intent.putExtras(bundle);
            startActivityForResult(intent, 60);
        }
    }

    /**
     * Shared by the edit button, logo, title and description. The analytics label depends on the
     * clicked view and the role, and each click opens the preview editor with request code 1,
     * whose result updates the category and color.
     */
    OnClickListener editClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (groupDetail != null) {
                if (v.getId() == 2131233289) {
                    MobclickAgent.onEvent(context,
                            "620_GroupDetailActivity_qunzu", "修改群资料_右上角编辑");
                } else if (groupDetail.getAccessType() == 3) {
                    MobclickAgent.onEvent(context,
                            "600_GroupDetailActivity_qunzu", "修改群资料");
                } else {
                    MobclickAgent.onEvent(context,
                            "600_GroupDetailActivity_not_qunzu", "修改群资料");
                }
            }
            Intent intent = new Intent(GroupDetailActivity.this,
                    GroupPreviewDetailActivity.class);
            intent.putExtra("id", groupId);
            // 群组详情对象
            Bundle bundle = new Bundle();
            bundle.putSerializable("mGroupDetail", groupDetail);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        }
    };

    /**
     * 获取日历二维码并打开二维码页面
     *
     * @param calendarId
     */
    private void showQrCode(final long calendarId) {
        // 启动异步线程，获取群组二维码
        new ContextAsyncTask<String, String, String>(this) {
            @Override
            protected String runInBackground(String... params) {
                String result = NetUtils.httpGet(
                        GroupDetailActivity.this,
                        "https://api.calendar.example/calendar/getCalendarQrcode.do?cid=" + calendarId);
                return result;
            }

            private void showMessage(String message) {
                Toast.makeText(GroupDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            // A missing or empty body shows a load error. State "ok" opens the QR screen with the
            // code URL, the logo flag and the title, description and logo URL already loaded here.
            // Any other state shows the server's reason, and parse errors show a fixed message.
            @Override
            protected void onFinish(String result) {
                if (result == null || result.length() == 0) {
                    showMessage(GroupDetailActivity.this.getString(2131558888));
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        if ("ok".equals(json.getString("state"))) {
                            String qrcodeUrl = json.getString("qrcodeUrl");
                            boolean addLogo = json.getBoolean("addLogo");
                            Intent intent = new Intent(GroupDetailActivity.this, QRCodeActivity.class);
                            intent.putExtra("calendar_icon_url", logoUrl);
                            intent.putExtra("calendar_name", groupDetail.getTitle());
                            intent.putExtra("calendar_introduction", groupDetail.getDesc());
                            intent.putExtra("qr_code_url", qrcodeUrl);
                            intent.putExtra("add_logo", addLogo);
                            GroupDetailActivity.this.startActivity(intent);
                        } else {
                            showMessage(json.getString("reason"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("解析数据出错");
                    }
                }
                super.onFinish(result);
            }
        }.setCancelable(true).setProgressMessage(2131558923).setErrorMessage(2131558952).start();
    }

    /**
     * Filled oval in the given color. Alpha runs from 0 to 255, so 0xff is opaque and 140 is about
     * 55 percent.
     */
    private ShapeDrawable createCircleDrawable(int color, int alpha) {
        ShapeDrawable circle = new ShapeDrawable();
        circle.getPaint().setColor(color);
        circle.setShape(new OvalShape());
        circle.setAlpha(alpha);
        return circle;
    }

    /**
     * Appends to colorOptions rather than replacing it. A reply with state "ok" appends the server
     * list; any other outcome, including a null body or a parse error, appends the eight presets
     * instead.
     */
    private void loadRecommendedColors() {
        new ContextAsyncTask<String, String, String>(this) {
            @Override
            protected String runInBackground(String... strings) {
                return NetUtils.httpGet(GroupDetailActivity.this,
                        "https://api.calendar.example/coco/recommendColors.do");
            }

            @Override
            protected void onFinish(String s) {
                super.onFinish(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("state").equals("ok")) {
                        JSONArray data = json.getJSONArray("data");
                        for (int index = 0; index < data.length(); index++) {
                            colorOptions.add(data.getString(index));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 请求失败时使用预置颜色
                for (int index = 0; index < PRESET_COLORS.length; index++) {
                    colorOptions.add(PRESET_COLORS[index]);
                }
            }
        }.setShowProgress(false).start();
    }

    /**
     * Builds the dialog once. Its width is computed as the screen width minus 51dp, so 1080px at
     * density 3 gives 927px. colorOptions is laid out four per row, with swatch holders at child
     * indexes 0, 2, 4 and 6, and each holder's tag is its colorOptions index.
     */
    private void showColorDialog() {
        if (colorDialog == null) {
            colorDialog = new Dialog(this, 2131624345);
            colorDialog.setContentView(2131427438);
            WindowManager.LayoutParams params = colorDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            params.width = displayMetrics.widthPixels - (int) (51 * displayMetrics.density);
            colorDialog.setCancelable(true);
            colorDialog.setCanceledOnTouchOutside(true);
            colorDialog.findViewById(2131231096).setOnClickListener(v -> dismissColorDialog(v));
            colorDialog.findViewById(2131232738).setOnClickListener(v -> confirmColorSelected(v));
            LinearLayout container = (LinearLayout) colorDialog.findViewById(2131231099);

            LayoutInflater inflater = LayoutInflater.from(this);
            for (int rowStart = 0; rowStart < colorOptions.size(); rowStart += 4) {
                ViewGroup rowContainer = (ViewGroup) inflater.inflate(2131427441, null);
                for (int i = rowStart, j = 0; i < rowStart + 4 && i < colorOptions.size(); i++, j += 2) {
                    ViewGroup row = (ViewGroup) rowContainer.getChildAt(j);
                    View swatch = row.getChildAt(0);
                    tintView(swatch, colorOptions.get(i), 0xff);
                    row.setOnClickListener(swatchClickListener);
                    row.setTag(i);

                    // The swatch equal to themeColor starts selected, so a later tap on it counts
                    // as a reselect.
                    if (themeColor != null && Color.parseColor(colorOptions.get(i)) == themeColor) {
                        setSwatchSelected(row, true);
                        selectedSwatch = row;
                    }
                }
                container.addView(rowContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        // The confirm button is hidden on every opening and appears only after a swatch tap. That
        // tap sets selectedSwatch, which confirmColorSelected then reads.
        colorDialog.findViewById(2131232738).setVisibility(View.INVISIBLE);
        colorDialog.show();
    }

    View.OnClickListener swatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            colorDialog.findViewById(2131232738).setVisibility(View.VISIBLE);
            // A tap on the already selected swatch still reveals confirm, so the current color can
            // be applied again.
            if (selectedSwatch == view) {
                return;
            }

            if (selectedSwatch != null) {
                setSwatchSelected(selectedSwatch, false);
            }

            selectedSwatch = (ViewGroup) view;
            setSwatchSelected(selectedSwatch, true);
        }
    };

    /**
     * Selecting shows the color at alpha 140 behind the holder and reveals its second child.
     * Deselecting clears the background and hides that child.
     */
    void setSwatchSelected(ViewGroup swatch, boolean selected) {
        int index = (int) swatch.getTag();
        if (selected) {
            tintView(swatch, colorOptions.get(index), 140);
            swatch.getChildAt(1).setVisibility(View.VISIBLE);
        } else {
            swatch.setBackgroundColor(0);
            swatch.getChildAt(1).setVisibility(View.GONE);
        }
    }

    private void dismissColorDialog(View view) {
        colorDialog.dismiss();
    }

    private void confirmColorSelected(View view) {
        colorDialog.dismiss();
        // The tag indexes colorOptions, so the chosen string comes from the same list that built
        // the dialog.
        String color = colorOptions.get((int) selectedSwatch.getTag());
        changeCalendarColor(color);
    }

    /**
     * A color for which r.b holds leaves the view untouched. An unparsable color throws before the
     * background is set, so it is logged and also leaves the view untouched.
     */
    void tintView(View view, String color, int alpha) {
        if (r.b(color)) {
            return;
        }

        try {
            ViewCompat.setBackground(view, createCircleDrawable(Color.parseColor(color), alpha));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In personal mode the color is applied and stored locally at once, and sent to the server
     * only when login is enabled. In group mode the screen changes only after the server returns
     * "ok": the circle is tinted, themeColor and prefs are updated, and a broadcast and an RxBus
     * event carry the new color.
     */
    private void changeCalendarColor(String color) {
        if (personalMode) {
            tintView(colorTargetView, color, 0xff);
            calendarInfo.setColor(color);
            // The personal color is stored under the calendar's own id rather than under groupId.
            GroupSyncPrefs.getInstance(this).setColor(calendarInfo.getCalendarId(), color);
            calendarManager.updateCalendar(calendarInfo);
            sendBroadcast(new Intent("coco.action.schedule.update"));
            Toast.makeText(this, "颜色设置成功", Toast.LENGTH_SHORT).show();
            colorDialog.dismiss();
            // The dialog is already dismissed at this point, so in personal mode a failing server
            // call only adds an error toast after the success toast.
            if (!AccountHelper.isLoginEnabled(this)) return;
        }

        new ContextAsyncTask<String, String, String>(this) {
            @Override
            protected String runInBackground(String... strings) {
                List<NameValuePair> valuePairs = new ArrayList<>();
                // Always sends groupId, including in personal mode, where it is the id from the
                // intent.
                valuePairs.add(new NameValuePair("calendarID", "" + groupId));
                valuePairs.add(new NameValuePair("color", color));
                return NetUtils.httpPost(GroupDetailActivity.this,
                        "https://api.calendar.example/coco/updateCalendarColor.do",  valuePairs);
            }

            @Override
            protected void onFinish(String s) {
                super.onFinish(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("state").equals("ok")) {
                        if (!personalMode) {
                            tintView(colorTargetView, color, 0xff);
                            colorDialog.dismiss();
                            Toast.makeText(GroupDetailActivity.this, "颜色设置成功", Toast.LENGTH_SHORT).show();
                            // GroupUpdateReceiver listens for this action, so the broadcast also
                            // makes this screen reload its detail.
                            Intent intent = new Intent("com.coco.action.group.detail.update");
                            intent.putExtra("color", color);
                            themeColor = Color.parseColor(color);
                            GroupDetailActivity.this.sendBroadcast(intent);
                            GroupSyncPrefs.getInstance(GroupDetailActivity.this).setColor(groupId,  color);

                            RxBus.getDefault().post(new GroupCalendarUpdate(groupId, null, color));
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(GroupDetailActivity.this, 2131558887, Toast.LENGTH_SHORT).show();
            }
        }.setShowProgress(true).start();
    }

    /**
     * Looks for a rounded copy in the disk cache under logoUrl plus "_calendar_logo". If that copy
     * decodes, it is shown and the method returns before the view size is set. Otherwise the image
     * is loaded, turned into a 100dp circle under that key, and the view is sized to 90dp.
     */
    void loadLogo() {
        final float scale = getResources().getDisplayMetrics().density;
        File url = ImageLoader.getInstance().getDiskCache().get(logoUrl + "_calendar_logo");
        if (url != null && url.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(url.getPath());
                if (bitmap != null && !bitmap.isRecycled()) {
                    logoView.setImageBitmap(bitmap);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageLoader.getInstance().loadImage(logoUrl, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    bitmap = BitmapUtils.makeCircleBitmap(bitmap, s +
                            "_calendar_logo", (int) (100 * scale), (int) (100 * scale));
                    logoView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
        logoView.getLayoutParams().height = (int)(90 * scale);
        logoView.getLayoutParams().width = (int)(90 * scale);
    }
    @Override
    protected void onDestroy() {
        // Null in personal mode, because onCreate returns there before registering the receiver.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }


    /**
     * Shown whenever the server reports a reason; once the user confirms, it closes the screen
     * with RESULT_OK.
     */
    final void showRemovedDialog() {
        new CustomDialog.Builder(context)
                .setMessage("您已被移除该共享日历，无法进行浏览或操作")
                .setMessageColor(Color.parseColor("#1b1d1f"))
                .setMessageSize(18).setPositiveButton("知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        GroupDetailActivity.this.finish();
                    }
                }).create().show();
    }
}
