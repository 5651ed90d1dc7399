/*
 * Shows the preview of one group schedule and turns the presenter's decisions into changes on
 * screen. onCreate sets up image options and sizes, inflates the layout, and binds the rows and
 * listeners in initViews. Only then does it create GroupSchedulePreviewPresenter, which drives the
 * screen through the GroupSchedulePreviewView methods here: showing and hiding rows, opening
 * dialogs and starting other screens. Click listeners are given this activity; DeleteClickListener
 * and ReloadClickListener reach the presenter through its package-private field. A receiver
 * registered in onCreate and unregistered in onDestroy forwards image-refresh, update and sync-end
 * broadcasts to the presenter.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.GalleryActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.PreviewPresenter;
import com.sollerix.coco.schedule.AMapNavigationActivity;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.schedule.ScheduleFromWebLocationActivity;
import com.sollerix.coco.schedule.ScheduleHelper;
import com.sollerix.coco.schedule.ScheduleUserListActivity;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.ScreenMetrics;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.EmojiDialog;
import com.sollerix.coco.view.PromoteDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSchedulePreviewActivity extends BaseActivity implements GroupSchedulePreviewView {
    /**
     * Pixels per dp, read in onCreate; dp sizes in this class are multiplied by it, e.g. the 30dp
     * passed to RoundedBitmapDisplayer becomes 90px at density 3.
     */
    private float density;
    private View inviteRow;
    private TextView inviteText;
    private View inviteDivider;
    private LinearLayout participantsList;
    private View reloadLayout;

    /**
     * 缩略图
     */
    private View thumbnailImage;

    private TextView contentText;
    private View calendarsLayout;
    private View calendarsDivider;
    private LinearLayout calendarsList;
    private View urlRow;
    /**
     * Null until onCreate creates it after initViews. It is package-private because listener
     * classes in this package, such as DeleteClickListener and ReloadClickListener, call it
     * directly.
     */
    GroupSchedulePreviewPresenter presenter;
    private TextView repeatText, urlText, locationNameText;
    private ImageView viewpagerPic;
    private View repeatDivider;
    private View urlDivider;
    private ImageLoader imageLoader;
    private LayoutInflater layoutInflater;
    /**
     * Side of each square thumbnail in showImages, computed once in onCreate; itemHeight is set to
     * the same value.
     */
    private int itemWidth;
    private int itemHeight;
    private View contentLayout;
    private TextView reloadText;
    /**
     * Built together with the activity, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private ScheduleReceiver receiver = new ScheduleReceiver();
    private DisplayImageOptions imageOptions;
    int itemCount;
    int itemSpacing;
    int selectedCompleteChoice;
    int selectedDeleteChoice;
    private View progressView;
    private TextView statusText, timeText;
    private View statusLayout;
    private Button shareButton;
    private Button editButton;
    private View tipLayout;
    private View tipDivider;
    private View pictureLayout;
    private TextView pictureText;
    private ImageView thumbnailPlayImage;
    private TextView calendarNameText;
    private View locationNameLayout;
    private View locationNameDivider;
    private TextView titleText;
    private TextView descriptionText;
    private View participantsLayout;
    private ImageView calendarRowIcon;
    private RelativeLayout calendarNameRow;

    /**
     * Fills in the coarse-location description before any permission result can arrive, so
     * onRequestPermissionsResult can list it in its dialog.
     */
    public GroupSchedulePreviewActivity() {
        permissionDescriptions.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        density = this.getResources().getDisplayMetrics().density;
        imageLoader = ImageLoader.getInstance();

        // Options for participant avatars in showParticipants: the default avatar is shown for an
        // empty or failed uri, and images are cached in memory and on disk. They are decoded as
        // RGB_565, two bytes per pixel instead of four for ARGB_8888, and drawn through
        // RoundedBitmapDisplayer with 30dp.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.img_avatar_default);
        builder.showImageOnFail(R.drawable.img_avatar_default);
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new RoundedBitmapDisplayer((int)(density * 30), 0));
        imageOptions = builder.build();

        // Three thumbnails per row, with 50dp left for margins; on a 1080px-wide screen at density
        // 3 this gives (1080 - 150) / 3 = 310px per image.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(this) - density * 50) / 3);
        itemHeight = itemWidth;

        // Android throws if a window feature is requested after content is set, so this call must
        // stay above setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_schedule_preview_activity);
        initViews();
        MobclickAgent.onEvent(GroupSchedulePreviewActivity.this, "600_GroupSchedulePreviewActivity_PV");

        // Created after initViews has bound the view fields, so calls the presenter makes back
        // into the show and hide methods find their views ready.
        presenter = new GroupSchedulePreviewPresenter(getIntent(), this, this);

        // ScheduleReceiver branches on exactly these three actions, so a new action has to be
        // added both here and there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.schedule.refresh_image");
        filter.addAction("coco.action.schedule.update");
        filter.addAction("com.coco.sync.end");
        registerReceiver(receiver, filter);
    }

    /**
     * Looks up each row through findViewById, sets its icon and attaches a listener given this
     * activity; it only works after setContentView has inflated the layout.
     */
    private void initViews() {
        layoutInflater = LayoutInflater.from(this);

        contentLayout = this.findViewById(R.id.content_layout);
        RelativeLayout titleLayout = (RelativeLayout)this.findViewById(R.id.title);
        titleLayout.findViewById(R.id.left_image_button).setOnClickListener(new BackClickListener(GroupSchedulePreviewActivity.this));

        titleText = (TextView)titleLayout.findViewById(R.id.title_text);
        editButton = (Button)titleLayout.findViewById(R.id.right_btn2);
        editButton.setOnClickListener(new EditClickListener(GroupSchedulePreviewActivity.this));
        shareButton = (Button)titleLayout.findViewById(R.id.right_small_btn);
        shareButton.setOnClickListener(new ShareScheduleClickListener(GroupSchedulePreviewActivity.this));

        pictureLayout = findViewById(R.id.picture_layout);
        viewpagerPic = (ImageView) findViewById(R.id.viewpager_pic);
        thumbnailPlayImage = (ImageView) findViewById(R.id.check);
        pictureText = (TextView) findViewById(R.id.picture_text);
        contentText = (TextView) findViewById(R.id.schedule_title_text);
        descriptionText = (TextView) findViewById(R.id.date_text);
        thumbnailImage = findViewById(R.id.thumbnail_image);

        // The row with id location_row carries the source url as single-line ellipsized text, and
        // taps on it go to SourceUrlClickListener.
        urlRow = findViewById(R.id.location_row);
        urlRow.setOnClickListener(new SourceUrlClickListener(GroupSchedulePreviewActivity.this));
        ((ImageView) urlRow.findViewById(R.id.icon_image)).setImageResource(R.drawable.address);
        urlRow.findViewById(R.id.arrow_right_image).setVisibility(View.VISIBLE);
        urlText = (TextView) urlRow.findViewById(R.id.content_text);
        urlText.setSingleLine(true);
        urlText.setEllipsize(TextUtils.TruncateAt.END);
        urlDivider = findViewById(R.id.location_view);

        // The row with id owner_row is reused to show the schedule time through timeText.
        View ownerRow = findViewById(R.id.owner_row);
        ((ImageView) ownerRow.findViewById(R.id.icon_image)).setImageResource(R.drawable.calendar_share_owner);
        timeText = (TextView) ownerRow.findViewById(R.id.content_text);
        timeText.setTextColor(0xFF1B1D1F);
        calendarsLayout = this.findViewById(R.id.calendars_layout);
        ((ImageView) calendarsLayout.findViewById(R.id.icon_image)).setImageResource(R.drawable.schedule_calendar);
        calendarsList = (LinearLayout)this.findViewById(R.id.all_calendars_list);
        calendarsDivider = this.findViewById(R.id.share_calendars_divider);

        // The location name row; after a result for request code 12 grants everything pending,
        // onRequestPermissionsResult clicks it again with performClick.
        locationNameLayout = this.findViewById(R.id.location_name_layout);
        locationNameLayout.setOnClickListener(new LocationClickListener(GroupSchedulePreviewActivity.this));
        ((ImageView) locationNameLayout.findViewById(R.id.icon_image)).setImageResource(R.drawable.location_name);
        locationNameLayout.findViewById(R.id.arrow_right_image).setVisibility(View.VISIBLE);
        locationNameText = (TextView)locationNameLayout.findViewById(R.id.content_text);
        locationNameText.setSingleLine(true);
        locationNameText.setEllipsize(TextUtils.TruncateAt.END);
        locationNameDivider = findViewById(R.id.location_name_divider);

        repeatRow = findViewById(R.id.repeat_row);
        ((ImageView) repeatRow.findViewById(R.id.icon_image)).setImageResource(R.drawable.calendar_repeat);
        repeatText = (TextView) repeatRow.findViewById(R.id.content_text);
        repeatText.setTextColor(0xFF1B1D1F);
        repeatDivider = findViewById(R.id.repeat_divider);

        // Taps go to CalendarClickListener; setEditable switches this row's clickability and its
        // icon together.
        calendarNameRow = (RelativeLayout) findViewById(R.id.location_row1);
        calendarNameRow.setOnClickListener(new CalendarClickListener(GroupSchedulePreviewActivity.this));
        calendarNameText = (TextView) findViewById(R.id.content_header);
        calendarRowIcon = (ImageView) findViewById(R.id.location_icon);
        participantsLayout = findViewById(R.id.participants_layout);
        participantsLayout.setOnClickListener(new AttendeeListClickListener(GroupSchedulePreviewActivity.this));
        participantsList = (LinearLayout)this.findViewById(R.id.participants_items);
        View headerLayout = this.findViewById(R.id.content_header_layout);
        participantCountText = (TextView) headerLayout.findViewById(R.id.count_text);
        reloadLayout = findViewById(R.id.reload_layout);
        reloadLayout.setOnClickListener(new ReloadClickListener(GroupSchedulePreviewActivity.this));
        reloadText = (TextView)this.findViewById(R.id.reload_text);
        // The bottom bar's tip text works as the delete control; showBottomBar and hideBottomBar
        // switch it together with its divider.
        tipLayout = findViewById(R.id.tip_layout);
        ((TextView)findViewById(R.id.tip_text))
        .setOnClickListener(new DeleteClickListener(GroupSchedulePreviewActivity.this));
        tipDivider = findViewById(R.id.tip_divider);
        addToScheduleLayout = findViewById(R.id.add_to_schedule_layout);
        addToScheduleText = (TextView)this.findViewById(R.id.add_to_schedule_text);
        addToScheduleText.setOnClickListener(new AddToScheduleClickListener(GroupSchedulePreviewActivity.this));
        // The tap is taken by the invite row's text view, not by the row. showHint gives that text
        // and a background, and hideHint hides the row and its divider.
        inviteRow = this.findViewById(R.id.participants_layout1);
        inviteText = (TextView)inviteRow.findViewById(R.id.content_text);
        inviteText.setOnClickListener(new InviteAttendeeClickListener(GroupSchedulePreviewActivity.this));
        inviteDivider = this.findViewById(R.id.calendar_divider);

        // schedule_button is not kept in a field; showActivityEntry and hideActivityEntry look it
        // up again by id.
        progressView = findViewById(R.id.progress_layout);
        ((Button)findViewById(R.id.schedule_button))
                .setOnClickListener(new ActivityEntryClickListener(GroupSchedulePreviewActivity.this));

        statusLayout = this.findViewById(R.id.status_layout);
        statusText = (TextView)this.findViewById(R.id.status_text);
        // Taps on the status banner go to StatusJoinClickListener, while showBanner and hideBanner
        // control whether the banner is visible.
        statusLayout.setOnClickListener(new StatusJoinClickListener(GroupSchedulePreviewActivity.this));
    }

    public void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    public void hideBanner() {
        statusLayout.setVisibility(View.GONE);
    }

    public void hideEditButton() {
        editButton.setVisibility(View.GONE);
    }

    @Override
    public void hideCountdownRow() {
    }

    public void hideBottomBar() {
        tipLayout.setVisibility(View.GONE);
        tipDivider.setVisibility(View.GONE);
    }

    public void dismissCountdownHint() {
    }

    public void hideUrl() {
        urlRow.setVisibility(View.GONE);
        urlDivider.setVisibility(View.GONE);
    }

    public void hideError() {
        reloadLayout.setVisibility(View.GONE);
    }

    public void hideCountdownArrow() {
    }

    /**
     * A dialog with a fixed message in size 18 and a single positive button, which is handled by
     * DismissResultClickListener.
     */
    public void showRemovedDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您已被移除该共享日历，无法进行浏览或操作");
        builder.setMessageColor(Color.parseColor("#1b1d1f"));
        builder.setMessageSize(18);
        builder.setPositiveButton("知道了", new DismissResultClickListener(GroupSchedulePreviewActivity.this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setPresenter(PreviewPresenter previewPresenter) {
    }

    /**
     * Clickability and icon visibility change together, so the icon shows only while the calendar
     * name row can be tapped.
     */
    public void setEditable(boolean enabled) {
        if (enabled) {
            calendarNameRow.setClickable(true);
            calendarRowIcon.setVisibility(View.VISIBLE);
        } else {
            calendarNameRow.setClickable(false);
            calendarRowIcon.setVisibility(View.GONE);
        }
    }

    public void showCalendarName(String localCalendarName) {
        calendarNameText.setText(localCalendarName);
    }

    /**
     * Sets the invite hint and gives it the tappable background used with its invite click
     * listener.
     */
    public void showHint(String hint) {
        inviteText.setText(hint);
        inviteText.setBackgroundResource(R.drawable.bg_common_text_3new);
    }

    public void showBottomBar() {
        tipLayout.setVisibility(View.VISIBLE);
        tipDivider.setVisibility(View.VISIBLE);
    }

    public void showError(String s) {
        reloadLayout.setVisibility(View.VISIBLE);
        reloadText.setText(s);
    }

    public void showCountdownOff() {
    }

    /**
     * Both openWebPage and openWebView point the intent at HuodongWebView; setClass only sets the
     * target, so the presenter's extras go along unchanged.
     */
    public void openWebPage(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, HuodongWebView.class);
        startActivity(intent);
    }

    public void showBanner(String statusString) {
        statusLayout.setVisibility(View.VISIBLE);
        statusText.setText(statusString);
    }

    public void showCountdownOn() {
    }

    public void showCover(String text) {
        pictureLayout.setVisibility(View.VISIBLE);
        pictureText.setText(text);
    }

    public void openAddParticipant(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, PersonalAddParticipateActivity.class);
        startActivity(intent);
    }

    public void hideParticipants() {
        participantsLayout.setVisibility(View.GONE);
    }

    public void startCalendarActivity(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, GroupCalendarActivity.class);
        // This extra goes to GroupCalendarActivity; the same launch is used in navigateToGroupCalendar(Intent), which
        // also closes this screen.
        intent.putExtra("is_first_show_latest", true);
        startActivity(intent);
    }

    /**
     * showMemberActions and showManagerActions are opposites: members get the share button,
     * managers get the edit button, and each method hides the other button.
     */
    public void showMemberActions() {
        shareButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
    }

    public void showLocation(String location) {
        locationNameLayout.setVisibility(View.VISIBLE);
        locationNameDivider.setVisibility(View.VISIBLE);
        locationNameText.setText(location);
    }

    /**
     * Unlike startCalendarActivity, this one closes the preview. overridePendingTransition is
     * called after startActivity and finish so the given animations replace the default
     * transition.
     */
    public void navigateToGroupCalendar(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, GroupCalendarActivity.class);
        intent.putExtra("is_first_show_latest", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.main_activity_in, R.anim.main_activity_out);
    }

    public void showEditButton() {
    }

    public void openUserList(Intent intent) {
        intent.setClass(this, ScheduleUserListActivity.class);
        startActivity(intent);
    }

    public void showWechatInviteDialog(String s) {
    }

    public void showCompleted() {
    }

    @Override
    public void openContactScheduleEditor(Intent intent) {
    }

    /**
     * Splits a leading emoji token off the title and draws it as an image. getEmojiIndex gives the
     * token's length, and 0 means there is no emoji, so the text is set as it is. For example,
     * when the token ends at index 4, characters 0 to 3 are the emoji and the rest is the title.
     */
    public void showScheduleTitle(final String title) {
        int index = EmojiDialog.getEmojiIndex(title);
        if (index != 0) {
            String strEmoji = title.substring(0, index);
            String actTitle = title.substring(index);
            if (TextUtils.isEmpty(actTitle)) {
                // A title that is only the emoji token falls back to the token without its first
                // and last characters; for index 4 that keeps characters 1 and 2.
                actTitle = strEmoji.substring(1, index-1);
            }
            // The leading '1' is a placeholder that the ImageSpan below draws over, and the space
            // keeps the icon apart from the text.
            String finalTitle = "1 " + actTitle;
            final SpannableStringBuilder builder = new SpannableStringBuilder(finalTitle);
            Drawable d = EmojiDialog.getEmojiDrawable(this, strEmoji);
            // A rough one-line check: the available width is the screen width minus 88, and each
            // character counts as text size plus text scale times density. With 20 characters,
            // text size 48, scale 1.0 and density 3, titleWidth is 20 * 51 = 1020; on a 1080
            // screen the width is 992, so the title counts as wrapping.
            int width = (int) (ScreenMetrics.getScreenWidth() - 56) - 32;
            int xTextScale = (int) ((int) contentText.getTextScaleX() * density);
            int textSize = (int)contentText.getTextSize();
            int titleWidth = actTitle.length() * (xTextScale + textSize);
            // The emoji is drawn 32dp square and raised 2dp. When the title wraps it is raised 4dp
            // more and the line spacing grows to 1.2 times, so the icon sits on the taller lines.
            Rect bounds = new Rect(0, 0, (int) (32*density), (int) (32*density));
            bounds.offset(0, (int)(-2 * density));
            if (titleWidth > width) {
                bounds.offset(0, (int)(-4 * density));
                contentText.setLineSpacing(1.0f, 1.2f);
            }
            d.setBounds(bounds);
            final ImageSpan span = new ImageSpan(d);
            // The range 0..1 covers only the placeholder, so exactly one character is drawn as the
            // icon; the monospace span starts at the space after it.
            builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TypefaceSpan("monospace"), 1, actTitle.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(builder);
            contentText.invalidate();
        } else {
            contentText.setText(title);
        }
    }

    public void showCountdownArrow() {
    }

    public void showUrl(String url) {
        urlRow.setVisibility(View.VISIBLE);
        urlDivider.setVisibility(View.VISIBLE);
        urlText.setText(url);
    }

    public void openLocationDetail(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, ScheduleFromWebLocationActivity.class);
        startActivity(intent);
    }

    /**
     * Search mode hides only the share button; the edit button keeps whatever state other calls
     * gave it.
     */
    public void showSearchMode() {
        shareButton.setVisibility(View.GONE);
    }

    public void openShare(Intent intent) {
        intent.setClass(this, ShareActivity.class);
        startActivity(intent);
    }

    @Override
    public void setTitleText(String title) {
    }

    public void showManagerActions() {
        editButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.GONE);
    }

    public void openGallery(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, GalleryActivity.class);
        startActivity(intent);
    }

    public void showTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void hideLocation() {
        locationNameLayout.setVisibility(View.GONE);
        locationNameDivider.setVisibility(View.GONE);
    }

    @Override
    public void openScheduleEditor(Intent intent) {
    }

    public void showAddedFromSourceDialog(String sourceName) {
    }

    @Override
    public void showRateDialog() {
        PromoteDialogs.showRateDialog(GroupSchedulePreviewActivity.this, null);
    }

    public void showDescription(String description) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(description);
    }

    @Override
    public void showCountdownHint() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; a receiver still registered when the activity
        // is destroyed is reported by Android as leaked.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handed to the presenter instead of taking the default finish;
        // any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBackPressed();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each permission granted in this result is dropped from pendingPermissions, while denied
        // ones stay and feed the dialog below.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.remove(permissions[i]);
            }
        }
        // With nothing pending, request code 12 replays a click on the location name row so its
        // listener runs again with the permission now held; other codes do nothing.
        if (pendingPermissions.size() < 1) {
            if (requestCode == 12) {
                locationNameLayout.performClick();
            }
        } else {
            List<String> messages = new ArrayList<>();
            String positiveButton = "去设置";
            boolean openDetail = false;
            // Adds one line per pending permission that has a description, and skips permissions
            // missing from permissionDescriptions. If any of them may still show a rationale, the
            // positive button changes its text and openDetail becomes true for
            // PermissionDialogClickListener.
            for (String pendingPermission : pendingPermissions) {
                String message = permissionDescriptions.get(pendingPermission);
                if (message != null) {
                    messages.add(message);
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, pendingPermission)) {
                    positiveButton = "去开启";
                    openDetail = true;
                }
            }
            // The dialog cannot be cancelled, so it closes only through one of its two buttons.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("365日历需要以下权限才可正常使用")
                    .setItems(messages.toArray(new String[0]), null)
                    .setPositiveButton(positiveButton, new PermissionDialogClickListener(this, openDetail))
                    .setNegativeButton("残忍拒绝", new NoOpDialogClickListener(this))
                    .setCancelable(false)
                    .create();
            dialog.show();
        }
    }

    public void showRepeat(String repeat) {
        repeatRow.setVisibility(View.VISIBLE);
        repeatDivider.setVisibility(View.VISIBLE);
        repeatText.setText(repeat);
    }

    @Override
    public void showCountdownUnavailable() {
    }

    @Override
    public void hideCompletionToggle() {
    }

    @Override
    public void hideImages() {
        thumbnailImage.setVisibility(View.GONE);
    }

    @Override
    public void showNotCompleted() {
    }

    @Override
    public void refreshView2() {
    }

    @Override
    public void updateFooter() {
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void hideDescription() {
        descriptionText.setVisibility(View.GONE);
    }

    public void hideHint() {
        inviteRow.setVisibility(View.GONE);
        inviteDivider.setVisibility(View.GONE);
    }
    /**
     * The join button opens the activity page, so it shows only when the page's button text and
     * url are both given.
     */
    public void showActivityEntry() {
        findViewById(R.id.schedule_button).setVisibility(View.VISIBLE);
    }

    public void hideActivityEntry() {
        findViewById(R.id.schedule_button).setVisibility(View.GONE);
    }

    /**
     * The member list failed to load, so the participants section is hidden.
     */
    public void hideParticipantsSection() {
        participantsLayout.setVisibility(View.GONE);
    }

    /**
     * A "rate" intent gets the same rate prompt as showRateDialog.
     */
    public void onRateRequested() {
        showRateDialog();
    }

    /**
     * The group preview has no category row, so a category is neither shown nor cleared.
     */
    public void showCategory(String category) {
    }

    public void hideCategory() {
    }

    /**
     * Runs on the main thread for broadcasts that match the filter from onCreate. refresh_image
     * passes the intent to onIntentReceived, update calls reload, and sync end passes the intent
     * to checkRateOrShare.
     */
    class ScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("coco.action.schedule.refresh_image")) {
                presenter.onIntentReceived(intent);
            } else if (intent.getAction().equals("coco.action.schedule.update")) {
                presenter.reload();
            } else if (intent.getAction().equals("com.coco.sync.end")) {
                presenter.checkRateOrShare(intent);
            }
        }
    }

    @Override
    public void showParticipants(ScheduleContacts contacts, long oldContactId, boolean showContact) {
        int count = contacts.getCount();
        // A count of zero hides the whole section through hideParticipants instead of drawing an
        // empty row.
        if (count > 0) {
            participantsLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams wcParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The list gets 15dp margins on every side and is cleared first, so repeated calls
            // replace the avatars instead of adding to them.
            int paddingNormal = (int) (density * 15);
            wcParams.setMargins(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            participantsList.setLayoutParams(wcParams);
            participantsList.removeAllViews();
            int screenWidth = ScreenUtils.getScreenWidth(this);
            int itemSpacing = (int) (density * 5);
            // Seven equal squares with 12 gaps of 5dp and 15dp padding on each side. Every item
            // but the first gets a left margin and every item but the seventh gets a right margin.
            // At 1080px and density 3 this gives (1080 - 180 - 90) / 7 = 115px.
            int itemWidth = (screenWidth - itemSpacing * 12 - paddingNormal*2) / 7;
            for (int i = 0;i < count && i < 7;i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                if (i != 0) {
                    params.leftMargin = itemSpacing;
                }
                if (i != 6) {
                    params.rightMargin = itemSpacing;
                }
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.group_schedule_contact_icon_item, null);
                layout.setLayoutParams(params);
                ImageView imageView = (ImageView) layout.findViewById(R.id.icon);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                ImageView checkImage = (ImageView) layout.findViewById(R.id.check);
                // The check mark shows only when showContact is set and oldContactId is nonzero
                // and equals this member's user id; an id of 0 never marks anyone.
                if (oldContactId != 0 && oldContactId == contacts.getUserId(i) && showContact) {
                    checkImage.setVisibility(View.VISIBLE);
                } else {
                    checkImage.setVisibility(View.GONE);
                }
                participantsList.addView(layout);
                if (!com.funambol.util.r.a(contacts.getHead(i))){
                    imageLoader.displayImage(contacts.getHead(i), imageView, imageOptions);
                } else {
                    // No avatar url: show the local default icon.
                    imageView.setImageResource(R.drawable.icon_default_user_big);
                }
            }
            // The total is the full count, not the seven icons drawn, so 12 members show 7 icons
            // and a count of 12.
            int total = contacts.getCount();
            participantCountText.setText("参与者" + total + "人");
        } else {
            hideParticipants();
        }
    }

    @Override
    public void showImages(List<ScheduleImage> images) {
        // Shows up to nine thumbnails in three rows of three. The rows are emptied first so that
        // repeated calls do not stack images.
        thumbnailImage.setVisibility(View.VISIBLE);
        LinearLayout[] itemLayouts = {
                (LinearLayout) thumbnailImage.findViewById(R.id.image_line_1),
                (LinearLayout) thumbnailImage.findViewById(R.id.image_line_2),
                (LinearLayout) thumbnailImage.findViewById(R.id.image_line_3)
        };
        for (View item : itemLayouts) {
            ((LinearLayout)item).removeAllViews();
        }

        for (int i = 0;i < images.size() && i < 9;i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(android.graphics.Color.argb(255, 240, 247, 247));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.setMargins((int) (this.getResources().getDisplayMetrics().density * 5), 0, 0, 0);
            imageView.setLayoutParams(params);
            // Each thumbnail carries its index in images as its tag, and every thumbnail gets its
            // own ViewGroupImageClickListener.
            imageView.setTag(i);
            imageView.setOnClickListener(new ViewGroupImageClickListener(GroupSchedulePreviewActivity.this));
            imageView.setDrawingCacheEnabled(true);
            // i / 3 picks the row: images 0 to 2 go to the first row, 3 to 5 to the second and 6
            // to 8 to the third. The i < 9 bound keeps this index inside the three rows.
            LinearLayout itemLayout = (LinearLayout) itemLayouts[i / 3];

            itemLayout.addView(imageView);
            ScheduleImage scheduleImage = images.get(i);
            // A null entry still takes its slot as an empty tile; only non-null images are loaded,
            // at the square size computed in onCreate.
            if (scheduleImage != null) {
                ScheduleHelper.showPic(this, scheduleImage, imageView, itemWidth, itemHeight);
            }
        }
        // Rows that got no image are hidden; for example, four images show rows one and two and
        // hide row three.
        for (LinearLayout itemLayout : itemLayouts) {
            if (itemLayout.getChildCount() > 0) {
                itemLayout.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These fields are declared down here but are set in initViews like the others.
     */
    private View repeatRow;
    private View addToScheduleLayout;
    private TextView participantCountText;
    private TextView addToScheduleText;

    @Override
    public void setJoinButton(String defaultStatus, int statusColor) {
        addToScheduleLayout.setVisibility(View.VISIBLE);
        addToScheduleText.setText(defaultStatus);
        addToScheduleText.setTextColor(statusColor);
    }

    @Override
    public void handleResult(int resultCode, Intent intent) {
        // Only stores the result for the caller that started this activity; Android delivers it
        // when the activity finishes.
        setResult(resultCode, intent);
    }

    @Override
    public void showToast(String actionType) {
        Toast.makeText(this, actionType, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivityForResultOf(Intent intent, int code, boolean hasCopyAuthority) {
        // A result is requested only with copy authority, and onActivityResult here just passes it
        // on to BaseActivity. Without copy authority the target starts with no result expected.
        if (hasCopyAuthority) {
            startActivityForResult(intent, code);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showCover(Bitmap bmp, boolean isVideo) {
        viewpagerPic.setImageBitmap(bmp);
        // The play overlay marks a video cover, and a still image hides it, so a cover shown
        // earlier does not leave its overlay behind.
        if (isVideo) {
            thumbnailPlayImage.setVisibility(View.VISIBLE);
        } else {
            thumbnailPlayImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void openWebView(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, HuodongWebView.class);
        startActivity(intent);
    }

    public void hideRepeat() {
        repeatRow.setVisibility(View.GONE);
        repeatDivider.setVisibility(View.GONE);
    }

    @Override
    public void showTitleBarText(String schName) {
        titleText.setText(schName);
    }

    @Override
    public void showAlarms(List<StringPair> alarms) {
        // An empty list hides the section and its divider. Otherwise the list is cleared and one
        // row is inflated per pair, with the first text on the left view and the second on the
        // right.
        int count = alarms.size();
        if (count <= 0) {
            calendarsLayout.setVisibility(View.GONE);
            calendarsDivider.setVisibility(View.GONE);
        } else {
            calendarsLayout.setVisibility(View.VISIBLE);
            calendarsDivider.setVisibility(View.VISIBLE);
            calendarsList.removeAllViews();
            for(int i = 0;i < count;i++){
                StringPair pair = alarms.get(i);
                View calView = layoutInflater.inflate(R.layout.group_schedule_calendar_name_list_item, null);
                ((TextView)calView.findViewById(R.id.calendar_name)).setText(pair.getFirst());
                ((TextView)calView.findViewById(R.id.calendar_name_right)).setText(pair.getSecond());
                calendarsList.addView(calView);
            }
        }
    }

    @Override
    public void setJoinButtonEnabled(boolean showButton) {
        // This only enables or disables the add-to-schedule control; visibility is set in
        // setJoinButton(String, int).
        addToScheduleLayout.setEnabled(showButton);
        addToScheduleText.setEnabled(showButton);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openEditor(Intent intent) {
        // Replaces the preview with the editor: this activity finishes after starting it, and a
        // transition of 0, 0 turns the animation off.
        intent.setClass(GroupSchedulePreviewActivity.this, GroupScheduleActivity.class);
        startActivity(intent);
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void openMapNavigation(Intent intent) {
        intent.setClass(GroupSchedulePreviewActivity.this, AMapNavigationActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCompleteChoiceDialog(String[] recurChoices, int initChoice) {
        // The repeat-choice dialog opens on initChoice. The select listener and the next-button
        // listener are both given this activity, and cancel only closes the dialog.
        CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(GroupSchedulePreviewActivity.this);
        builder.setTitle("此日程为重复日程");
        builder.setItems(recurChoices, initChoice, new CompleteChoiceSelectListener(GroupSchedulePreviewActivity.this));
        builder.setPositiveButton(R.string.schedule_preview_button_next, new CompleteChoiceConfirmListener(GroupSchedulePreviewActivity.this));
        builder.setNegativeButton(R.string.popup_dialog_cancel, null);
        builder.create().show();
    }

    @Override
    public void showAlertDialog(String keyTitle, String message, String[] items, int defaultCheck) {
        CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(GroupSchedulePreviewActivity.this);

        builder.setTitle(keyTitle);

        builder.setMessage(message);

        // The choice list is added only when items has entries; otherwise only the title and
        // message show. The confirm listener still receives the items array, which may be null.
        if (items != null && items.length > 0) {
            builder.setItems(items, defaultCheck, new DeleteChoiceSelectListener(GroupSchedulePreviewActivity.this));
        }
        builder.setPositiveButton(R.string.schedule_preview_button_next, new DeleteChoiceConfirmListener(GroupSchedulePreviewActivity.this, items));
        builder.setNegativeButton(R.string.popup_dialog_cancel, null);
        builder.create().show();
    }
    /**
     * Permissions still waiting for a grant; onRequestPermissionsResult removes granted ones and
     * treats an empty list as everything granted. It is package-private, so other classes in this
     * package can reach it.
     */
    final List<String> pendingPermissions = new ArrayList<>();
    /**
     * Maps a permission name to the text listed in the denial dialog; the constructor fills it in.
     */
    private Map<String, String> permissionDescriptions = new HashMap<>();
}
