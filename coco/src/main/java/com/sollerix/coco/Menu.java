/*
 * Shows the options for one calendar, loaded from the database by the cid extra, as two grids
 * under an animated header. initData loads the calendar and builds both item lists, initViews
 * wires the header, grids and listeners, and onResume either refreshes badges or leaves once the
 * account has no positive user id. The top grid depends on the calendar's id, subscription, source
 * and access role; the bottom grid holds actions 100 to 105. Results set in onKeyDown and
 * onActivityResult tell the caller what changed. Apart from the finish on a missing calendar,
 * exits go through startExitAnimation.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.CalendarInfo;
import com.sollerix.coco.entities.ThemeUtils;
import com.sollerix.coco.helper.CalendarStore;
import com.sollerix.coco.settings.SyncPreferences;
import com.sollerix.coco.utils.BitmapLoader;

import app.sync.adapter.SyncHandler;

import java.util.ArrayList;
import java.util.List;

public class Menu extends Activity {

    /**
     * Result code from a screen opened with request code 3 that makes this menu pass the same code
     * up and close.
     */
    public static int subMenuResultCode = 3;

    List topItems;
    List bottomItems;
    RelativeLayout header;

    /**
     * Loaded from the cid extra; when it is null, initData finishes the activity.
     */
    Calendar365 calendar;

    CalendarDao settings;
    MessageManager messageBox;
    /**
     * Set in initData, used by createItem for action 102, and re-read in updateBottomBadges.
     */
    int unreadCount = 0;
    /**
     * Registered in initData only when the calendar exists, which is why onDestroy checks calendar
     * before unregistering it.
     */
    NotifyReceiver notifyReceiver = new NotifyReceiver(this);

    TopMenuAdapter topAdapter;
    BottomMenuAdapter menuAdapter;

    GridView topGrid;
    GridView bottomGrid;
    /**
     * Intent extras, read for cid and for the header's menu_color and menu_size, so initData must
     * run before initViews.
     */
    Bundle arguments;
    /**
     * These two flags are set in onActivityResult and read on Back to choose the result code.
     */
    boolean calendarChanged = false;
    boolean subscriptionsChanged = false;

    /**
     * Added to the SyncHandler singleton in onCreate and removed in onDestroy.
     */
    SyncHandler.MessageListener syncListener = new SyncListener(this);

    Handler handler = new MenuHandler(this);

    /**
     * Seeds each entry's badge by action. Action 1 gets "new" when CalendarStore reports a
     * calendar update. Action 100 gets an empty badge on a menu update. Action 102 gets the unread
     * count when it is above zero. Action 105 gets an empty badge when themes are enabled and the
     * account has no wallpaper url. Other actions leave the badge unset.
     */
    private MenuItem createItem(int action, int labelRes, int iconRes) {
        MenuItem item = new MenuItem(this);
        item.action = action;
        item.label = getResources().getString(labelRes);
        item.icon = BitmapFactory.decodeResource(getResources(), iconRes);

        switch (action) {
            case 1:
                item.badge = new CalendarStore(this).hasCalendarUpdate() ? "new" : null;
                break;

            case 100:
                if (new CalendarStore(this).hasMenuUpdate()) {
                    item.badge = "";
                }
                break;

            case 102:
                if (this.unreadCount > 0) {
                    item.badge = String.valueOf(this.unreadCount);
                }
                break;

            case 105: {
                String wallpaperUrl = new AccountManager(this).getAccount().getWallpaperUrl();
                if (ThemeUtils.isEnabled(this) && (wallpaperUrl == null || wallpaperUrl.length() == 0)) {
                    item.badge = "";
                }
                break;
            }

            default:
                break;
        }

        return item;
    }

    /**
     * The loop runs before the null and size check. It depends on topItems being built in
     * initData, which always happens before onResume calls this: a null calendar finishes the
     * menu in onCreate, and the system then skips onResume.
     */
    private void updateTopBadges() {
        for (MenuItem item : (List<MenuItem>) this.topItems) {
            // Only action 1 is touched here; it becomes an empty badge when an update exists and
            // null otherwise.
            if (item.action == 1) {
                item.badge = new CalendarStore(this).hasCalendarUpdate() ? "" : null;
            }
        }

        // An empty list, such as the one a Google-sourced calendar with an ordinary id gets from
        // buildTopItems, hides the whole top grid.
        if (this.topItems == null || this.topItems.size() == 0) {
            this.topGrid.setVisibility(View.GONE);
        } else {
            this.topGrid.setVisibility(View.VISIBLE);
            this.topAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike createItem, this recomputes each watched badge and clears it to null once its
     * condition no longer holds, so stale badges disappear when the menu resumes.
     */
    private void updateBottomBadges() {
        for (MenuItem item : (List<MenuItem>) this.bottomItems) {
            if (item.action == 105) {
                String wallpaperUrl = new AccountManager(this).getAccount().getWallpaperUrl();
                if (ThemeUtils.isEnabled(this) && (wallpaperUrl == null || wallpaperUrl.length() == 0)) {
                    item.badge = "";
                } else {
                    item.badge = null;
                }
            }

            if (item.action == 102) {
                // The count is re-read so the field stays current. For example, 3 unread messages
                // show "3", and none clears the badge.
                this.unreadCount = this.messageBox.countUnread();
                if (this.unreadCount > 0) {
                    item.badge = String.valueOf(this.unreadCount);
                } else {
                    item.badge = null;
                }
            }

            if (item.action == 100) {
                // Here action 100 shows "new", while createItem seeds it with an empty badge.
                item.badge = new CalendarStore(this).hasMenuUpdate() ? "new" : null;
            }
        }

        this.menuAdapter.notifyDataSetChanged();
    }

    private void registerSyncListener() {
        SyncHandler.getInstance().addListener(this.syncListener);
    }

    private void unregisterSyncListener() {
        SyncHandler.getInstance().removeListener(this.syncListener);
    }

    /**
     * Every exit path except the missing-calendar finish starts here; what follows the animation
     * is left to ExitAnimationListener.
     */
    final void startExitAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.a7f040012);
        animation.setAnimationListener(new ExitAnimationListener(this));
        this.header.startAnimation(animation);
    }

    private void initViews() {
        HeaderClickListener headerListener = new HeaderClickListener(this);
        this.header = (RelativeLayout) findViewById(R.id.a7f060011);
        this.header.setOnClickListener(headerListener);
        RelativeLayout titleBar = (RelativeLayout) this.header
                .findViewById(R.id.a7f060012);
        titleBar.setOnClickListener(headerListener);
        // The two title icons below are drawn as text in this asset font, coloured and sized from
        // the extras.
        Typeface iconFont = Typeface.createFromAsset(getAssets(),
                "fonts/icon_font.ttf");
        TextView weather = (TextView) titleBar
                .findViewById(R.id.a7f0601aa);
        weather.setTypeface(iconFont);
        weather.setText("Ç");
        weather.setTextColor(this.arguments.getInt("menu_color"));
        weather.setTextSize(this.arguments.getFloat("menu_size"));
        weather.setOnClickListener(new SettingsClickListener(this));
        TextView sub = (TextView) titleBar
                .findViewById(R.id.a7f06005f);
        sub.setTypeface(iconFont);
        sub.setText("¾");
        sub.setTextColor(this.arguments.getInt("menu_color"));
        sub.setTextSize(this.arguments.getFloat("menu_size"));
        sub.setOnClickListener(new ShareClickListener(this));
        TextView search = (TextView) titleBar
                .findViewById(R.id.a7f060062);
        search.setVisibility(View.GONE);
        TextView back = (TextView) titleBar
                .findViewById(R.id.a7f060061);
        back.setText("");

        this.topAdapter = new TopMenuAdapter(this, this);
        this.topGrid = ((GridView) findViewById(R.id.a7f0601a8));
        this.topGrid.setAdapter(this.topAdapter);
        this.topGrid.setOnItemClickListener(new TopItemClickListener(this));

        this.menuAdapter = new BottomMenuAdapter(this, this);
        this.bottomGrid = ((GridView) findViewById(R.id.a7f0601a9));
        this.bottomGrid.setAdapter(this.menuAdapter);
        this.bottomGrid
                .setOnItemClickListener(new BottomItemClickListener(this));

        // Entry animation on the header; startExitAnimation plays a different animation on the
        // same view.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.a7f040007);
        this.header.startAnimation(animation);
    }

    /**
     * Uses the image named in the calendar's extra info when BitmapLoader returns a live bitmap,
     * and otherwise falls back to a built-in drawable.
     */
    final Bitmap loadBackground() {
        CalendarInfo calendarInfo = new CalendarInfo(this.calendar.getExtraInfo());
        Bitmap background = BitmapLoader.loadBitmap(this,
                calendarInfo.getBackgroundImage(), false, false, false);
        if (background == null || background.isRecycled()) {
            BitmapDrawable drawable = (BitmapDrawable) getResources()
                    .getDrawable(R.drawable.a7f020308);
            background = drawable.getBitmap();
            // The fallback is drawn onto a new ARGB_8888 bitmap filled with -1, which is opaque
            // white, so the drawable's transparent pixels come out white and the result is a new
            // bitmap rather than the drawable's own.
            Bitmap b = Bitmap.createBitmap(background.getWidth(),
                    background.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(-1);
            canvas.drawBitmap(background, 0.0F, 0.0F, null);
            canvas.save(31);
            canvas.restore();
            background = b;
        }
        return background;
    }

    /**
     * Insertion order sets the grid positions. Id -2 gives actions 2,0; -1 gives 6,2,0; -3 gives
     * 5,2,0; a subscribed calendar not sourced from Google gives 1,0.
     */
    private void buildTopItems() {
        this.topItems = new ArrayList();

        if (this.calendar.getId() == -2L) {
            this.topItems
                    .add(createItem(2, R.string.a7f070242, R.drawable.a7f020262));
            this.topItems.add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
        } else if (this.calendar.getId() == -1L) {
            this.topItems.add(createItem(6, R.string.a7f070246, R.drawable.a7f02025d));
            this.topItems
                    .add(createItem(2, R.string.a7f070242, R.drawable.a7f020262));
            this.topItems.add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
        } else if (this.calendar.getId() == -3L) {
            this.topItems.add(createItem(5, R.string.a7f070245, R.drawable.a7f02025e));
            this.topItems
                    .add(createItem(2, R.string.a7f070242, R.drawable.a7f020262));
            this.topItems.add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
        } else if ((this.calendar.isSubscribed())
                && ((this.calendar.getSource() == null) || (!this.calendar.getSource()
                .equals("google")))) {
            this.topItems.add(createItem(1, R.string.a7f070240, R.drawable.a7f020261));
            this.topItems.add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
        } else if ((this.calendar.getSource() == null)
                || (!this.calendar.getSource().equals("google"))) {
            // For a calendar not sourced from Google, an owner gets 3,1,4,0, an editor 3,1,2,0,
            // and a reader or viewer 7,2,0. Any other role adds nothing, and so does a
            // Google-sourced calendar whose id is not -1, -2 or -3.
            if (this.calendar.getAccessRole() == Calendar365.ROLE_OWNER) {
                this.topItems.add(createItem(3, R.string.a7f070244, R.drawable.a7f02025b));
                this.topItems.add(createItem(1, R.string.a7f070240, R.drawable.a7f020261));
                this.topItems.add(createItem(4, R.string.a7f070243, R.drawable.a7f020262));
                this.topItems
                        .add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
            } else if (this.calendar.getAccessRole() == Calendar365.ROLE_EDITOR) {
                this.topItems.add(createItem(3, R.string.a7f070244, R.drawable.a7f02025b));
                this.topItems.add(createItem(1, R.string.a7f070240, R.drawable.a7f020261));
                this.topItems
                        .add(createItem(2, R.string.a7f070242, R.drawable.a7f020262));
                this.topItems
                        .add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
            } else if ((this.calendar.getAccessRole() == Calendar365.ROLE_READER)
                    || (this.calendar.getAccessRole() == Calendar365.ROLE_VIEWER)) {
                this.topItems.add(createItem(7, R.string.a7f070241, R.drawable.a7f020260));
                this.topItems
                        .add(createItem(2, R.string.a7f070242, R.drawable.a7f020262));
                this.topItems
                        .add(createItem(0, R.string.a7f07023f, R.drawable.a7f02025f));
            }
        }
    }

    /**
     * The bottom row is the same six actions for every calendar; only the label of action 105
     * depends on whether themes are enabled.
     */
    private void buildBottomItems() {
        this.bottomItems = new ArrayList();

        this.bottomItems.add(createItem(100, R.string.a7f070226, R.drawable.a7f02026b));
        this.bottomItems.add(createItem(101, R.string.a7f070228, R.drawable.a7f02026a));
        this.bottomItems.add(createItem(102, R.string.a7f07022b, R.drawable.a7f02026f));
        this.bottomItems.add(createItem(103, R.string.a7f07022a, R.drawable.a7f020270));
        this.bottomItems.add(createItem(104, R.string.a7f07022c, R.drawable.a7f020271));

        if (ThemeUtils.isEnabled(this)) {
            this.bottomItems.add(createItem(105, R.string.a7f070135, R.drawable.a7f020268));
        } else {
            this.bottomItems.add(createItem(105, R.string.a7f0700b4, R.drawable.a7f020268));
        }
    }

    /**
     * Animates the title view, marks a download and a notify as pending in SyncPreferences, then
     * broadcasts GET_NOTIFY.
     */
    final void openNotifications() {
        View imageView = findViewById(R.id.a7f0601aa);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.a7f04001a);
        imageView.startAnimation(animation);
        SyncPreferences notifyHelper = new SyncPreferences(this);
        notifyHelper.setDownloadPending(true);
        notifyHelper.setNotifyPending(true);
        Intent intent = new Intent("coco.action.GET_NOTIFY");
        sendBroadcast(intent);
    }

    /**
     * A missing calendar finishes the activity without registering the receiver or building the
     * item lists, and onCreate still goes on into initViews afterwards.
     */
    public void initData() {
        this.settings = new CalendarDao(this);
        this.messageBox = new MessageManager(this);
        this.unreadCount = this.messageBox.countUnread();
        this.arguments = getIntent().getExtras();
        CalendarDao calendarDao = new CalendarDao(this);
        this.calendar = calendarDao.getCalendar(this.arguments
                .getLong("cid"));
        if (this.calendar != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("coco.action.message.update");
            filter.addAction("coco.action.unsubscribe.calendar");
            filter.addAction("coco.action.delete.calendar");
            filter.addAction("coco.action.after.logout");
            // While the menu is alive, NotifyReceiver gets the four actions added above.
            registerReceiver(this.notifyReceiver, filter);
            buildTopItems();
            buildBottomItems();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // -1 is RESULT_OK. Request 2 only records the change for Back; request 3 records it too
        // but then also passes the result up and closes below.
        if ((requestCode == 2) && (resultCode == -1)) {
            this.calendarChanged = true;
        }
        if ((requestCode == 3) && (resultCode == -1)) {
            this.subscriptionsChanged = true;
        }
        // A successful request 6 hands its result and intent straight to the caller and closes the
        // menu.
        if ((requestCode == 6) && (resultCode == -1)) {
            setResult(resultCode, intent);
            startExitAnimation();
        }
        // For request 3, both a success and subMenuResultCode close the menu; subMenuResultCode is
        // passed on without an intent.
        if (requestCode == 3) {
            if (resultCode == -1) {
                setResult(resultCode, intent);
                startExitAnimation();
            }
            if (resultCode == subMenuResultCode) {
                setResult(resultCode);
                startExitAnimation();
            }
        }
        // A successful request 11 runs the call below, then opens Main with protect set to false
        // and closes this menu.
        if ((requestCode == 11) && (resultCode == -1)) {
            new com.funambol.a.a.b(this).c();
            Intent mainIntent = new Intent();
            mainIntent.putExtra("protect", false);
            mainIntent.setClass(this, Main.class);
            startActivity(mainIntent);
            startExitAnimation();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData comes before initViews because the views read colour and size from the extras
        // it loads.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a7f03007a);
        initData();
        initViews();
        // Sync listening spans the whole lifetime, from here to onDestroy, unlike the analytics
        // calls tied to pause and resume.
        registerSyncListener();
        sendBroadcast(new Intent("coco.action.menu"));
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: the sync listener is always removed, and the receiver only when
        // initData registered it.
        unregisterSyncListener();
        if (this.calendar != null)
            unregisterReceiver(this.notifyReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and leaves through the exit animation. For example, both flags
        // set end with result 1, and only calendarChanged ends with 2.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When subscriptions changed, result 1 replaces the 2 set for a calendar change. When
            // nothing changed, RESULT_OK carries the id.
            if (this.calendarChanged)
                setResult(2);
            if (this.subscriptionsChanged)
                setResult(1);
            else if (!this.calendarChanged) {
                Intent intent = new Intent();
                // The id returned is the cid this menu was opened with.
                intent.putExtra("id", arguments.getLong("cid"));
                setResult(RESULT_OK, intent);
            }
            startExitAnimation();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A user id of zero or less closes the menu instead of refreshing its badges.
        if (new AccountManager(this).getAccount().getUserId() <= 0L) {
            startExitAnimation();
        } else {
            // Badges are refreshed on each resume, so changes made in screens opened from the menu
            // show up when it comes back.
            updateTopBadges();
            updateBottomBadges();
        }
    }
}
