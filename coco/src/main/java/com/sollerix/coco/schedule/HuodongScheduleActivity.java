/*
 * Shows the detail screen for one public event schedule on top of PublicScheduleActivity. onCreate
 * parses two JSON intent extras into eventInfo and orderInfo before the superclass sets up the
 * screen. Each row builder first removes any view carrying its string tag from contentLayout and
 * then appends a fresh one, so calling a builder again replaces its row instead of stacking a
 * copy. Two flags decide which buttons appear and which listener each gets: whether an order
 * exists (orderInfo.id non-zero) and whether the event has expired. Sharing uses the first
 * schedule image, or the calendar logo, and startShare then launches ShareActivity with the
 * schedule's title, ids and formatted start time.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */
public class HuodongScheduleActivity extends PublicScheduleActivity {


    /**
     * Filled by parseEventInfo from the "event" extra. An id of 0 hides the enrollment row,
     * expired switches the buttons to their expired state, and a non-empty timeText replaces the
     * locally formatted time row.
     */
    EventInfo eventInfo = new EventInfo(this);
    /**
     * Filled by parseOrderInfo from the "order" extra. An id of 0 is read as "no order", which
     * shows join buttons; any other id shows the manage and voucher buttons instead.
     */
    OrderInfo orderInfo = new OrderInfo(this);

    /**
     * Starts true so the first addPublicRow asks LinkPrefs whether this schedule's uuid is active.
     * Once that answer is false, addPublicRow keeps it false and never sets it back to true
     * itself.
     */
    boolean reminderAdded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both extras are parsed before super.onCreate, so any overridden row builder the
        // superclass reaches already sees the event and order data. Malformed JSON is caught
        // inside the parse methods and leaves the fields at their defaults.
        parseEventInfo(getIntent().getStringExtra("event"));
        parseOrderInfo(getIntent().getStringExtra("order"));

        super.onCreate(savedInstanceState);
        // schedule is provided by the superclass. When it is null there is nothing to show, so the
        // pager, title and image setup are all skipped.
        if (schedule == null)
            return;
        setupPager();

        ((TextView) findViewById(R.id.title)).setText("活动详情");

        // An id of 0 means the schedule has no local database row; refreshImages also returns
        // early in that case.
        if (schedule.getId() != 0) {
            refreshImages();
        }

    }

    @Override
    protected void setupPager() {
        // Gives the pager a 2:1 shape: on a 1080 px wide screen it is 540 px tall. Pager and
        // indicator stay hidden until showImages makes the pager visible.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) (ScreenUtils.getScreenWidth(this) / 2));
        this.imagePager.setLayoutParams(lp);
        this.imagePager.setVisibility(View.GONE);
        this.pageIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutId) {
        // The layoutId passed in is ignored, so this screen always uses the event layout whatever
        // the superclass asks for.
        super.setContentView(R.layout.event_schedule_view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the event through EventReloadTask when the returning screen reported RESULT_OK
        // or when the account now has a positive user id. The superclass handling runs afterwards
        // in both cases.
        if (resultCode == Activity.RESULT_OK ||
                new AccountManager(this).getAccount().getUserId() > 0) {
            removeRepeatView();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void addDetailViews() {

        // Each builder appends to the end of contentLayout, so this call order is the order of the
        // rows on screen.
        addDescriptionView();
        addDetailView();
        addAlarmView();
        super.refreshTimeAndAlarm();
        addLocationView();
        addPublicRow();
    }


    @Override
    protected void addDetailView() {

        // Removes the previous divider and detail row so that repeated calls leave at most one of
        // each.
        View divider = contentLayout.findViewWithTag("tag_detail_divider"),
                destView = contentLayout.findViewWithTag("tag_detail");

        contentLayout.removeView(divider);
        contentLayout.removeView(destView);

        // The "view details" row exists only for a URL that is non-blank after trimming. The same
        // test in addAlarmView decides whether that row draws its top line.
        if (schedule.getUrl() != null && !schedule.getUrl().trim().equals("")) {
            destView = inflater.inflate(R.layout.listview_item_public_event2, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A divider is added only when a description or image row sits above, so the list
            // never starts with a bare line.
            if (contentLayout.findViewWithTag("tag_description") != null
                    || contentLayout.findViewWithTag("tag_image") != null) {
                View newDivider = new FrameLayout(this);
                newDivider.setTag("tag_detail_divider");
                newDivider.setBackgroundColor(Color.parseColor("#dcdddd"));
                newDivider.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, 1));
                contentLayout.addView(newDivider);
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            destView.setLayoutParams(layoutParams);
            // A minimum height of 60 dp: at density 2.0 this is 120 px.
            destView.setMinimumHeight((int) (60 * this.getResources()
                    .getDisplayMetrics().density));
            destView.setTag("tag_detail");
            destView.setOnClickListener(new DetailClickListener(this));


            // The density is truncated to an int, so at density 1.5 px1 is 1 and the icon's top
            // margin below is 5 px, not 7.5.
            int px1 = (int) getResources().getDisplayMetrics().density;

            ImageView icon = (ImageView) destView.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.server_public);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.topMargin = 5 * px1;
            icon.setLayoutParams(params);
            TextView joinNum = (TextView) destView.findViewById(R.id.descrptioninfo);
            joinNum.setSingleLine(true);
            joinNum.setEllipsize(TextUtils.TruncateAt.END);
            joinNum.setText("查看活动详情");
            joinNum.setTextColor(Color.parseColor("#686f75"));
            joinNum.setTextSize(14);
            ImageView next = (ImageView) destView.findViewById(R.id.right);
            next.setImageResource(R.drawable.next);
            // A 1 px line pinned to the top of the row with 10 dp side margins. It separates this
            // row from the one above.
            View buttomLine = new View(this);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, 1 * px1);
            params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            buttomLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line_bg));
            params2.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
            params2.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
            buttomLine.setLayoutParams(params2);
            RelativeLayout set = (RelativeLayout) destView;
            set.addView(buttomLine);

            contentLayout.addView(destView);
        }

    }

    @Override
    protected void addDescriptionView() {

        // Drops any earlier description row; a new one is built only when the description is
        // non-blank after trimming.
        View destView = contentLayout.findViewWithTag("tag_description");
        contentLayout.removeView(destView);
        if (schedule.getDescription() != null && !schedule.getDescription().trim().equals("")) {
            destView = inflater.inflate(R.layout.listview_item_description, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            destView.setLayoutParams(layoutParams);
            destView.setMinimumHeight((int) (40 * this.getResources()
                    .getDisplayMetrics().density));
            destView.setTag("tag_description");

            ImageView icon = (ImageView) destView.findViewById(R.id.icon);
            TextView description = (TextView) destView.findViewById(R.id.descrptioninfo);
            // The raw description goes through com.funambol.util.v.b before it is displayed.
            description.setText(com.funambol.util.v.b(schedule.getDescription()));
            description.setTextColor(Color.parseColor("#575757"));
            description.setTextSize(16);
            final TextView toggle = (TextView) destView.findViewById(R.id.toggle);
            final LinearLayout text_container = (LinearLayout) destView.findViewById(R.id.toggle_container);

            // Posted so that DescriptionLayoutRunnable runs on a later pass of the UI thread,
            // after this method has added the row and layout can have happened. The click listener
            // below shares the same description, toggle and icon views.
            description.post(new DescriptionLayoutRunnable(this, description, text_container, toggle, icon));

            text_container.setOnClickListener(new DescriptionToggleListener(this, description, toggle, icon));
            contentLayout.addView(destView);
        }
    }

    @Override
    protected void addLocationView() {

        View destView = contentLayout.findViewWithTag("tag_location");
        contentLayout.removeView(destView);

        // Unlike the URL and description checks, the location is not trimmed, so a location made
        // only of spaces still gets a row.
        if (schedule.getLocation() != null && !schedule.getLocation().equals("")) {
            destView = inflater.inflate(R.layout.listview_item_public_event2, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative 5 dp top margin pulls this row up so it overlaps the bottom of the row
            // above.
            layoutParams.topMargin = (int) (-5 * this.getResources().getDisplayMetrics().density);
            destView.setLayoutParams(layoutParams);
            destView.setMinimumHeight((int) (60 * this.getResources()
                    .getDisplayMetrics().density));
            destView.setTag("tag_location");

            ImageView icon = (ImageView) destView.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.server_sit);
            TextView descrptionInfo = (TextView) destView.findViewById(R.id.descrptioninfo);
            descrptionInfo.setTextColor(Color.parseColor("#686f75"));
            descrptionInfo.setTextSize(14);
            descrptionInfo.setSingleLine(true);
            // setMaxEms(12) caps the width, and the text itself is cut to 12 characters below.
            descrptionInfo.setMaxEms(12);
            descrptionInfo.setEllipsize(TextUtils.TruncateAt.END);
            // Only the text before the first '@' is shown, and anything longer than 12 characters
            // is cut with "...". For example, "ABCDEFGHIJKLMN@xyz" becomes "ABCDEFGHIJKL...", and
            // "Hall A" stays "Hall A".
            if (schedule.getLocation().contains("@")) {
                String realStr = schedule.getLocation().substring(0, schedule.getLocation().indexOf("@"));
                if (realStr.length() > 12) {
                    descrptionInfo.setText(realStr.substring(0, 12) + "...");
                } else {
                    descrptionInfo.setText(realStr);
                }
            } else {
                String realStr = schedule.getLocation();
                if (realStr.length() > 12) {
                    descrptionInfo.setText(realStr.substring(0, 12) + "...");
                } else {
                    descrptionInfo.setText(realStr);
                }
            }

            ImageView next = (ImageView) destView.findViewById(R.id.right);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) next.getLayoutParams();
            next.setImageResource(R.drawable.location);
            next.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            TextView go = (TextView) destView.findViewById(R.id.go);
            go.setVisibility(View.VISIBLE);

            RelativeLayout line = (RelativeLayout) destView.findViewById(R.id.lineLayout);
            // Only lineLayout inside the row takes clicks, not the whole row.
            line.setOnClickListener(new PublicLocationClickListener(this));


            View buttomLine = new View(this);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, (int) (1 * this.getResources()
                    .getDisplayMetrics().density));
            params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            buttomLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line_bg));
            params2.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
            params2.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
            buttomLine.setLayoutParams(params2);
            RelativeLayout set = (RelativeLayout) destView;
            set.addView(buttomLine);
            contentLayout.addView(destView);
        }
    }

    @Override
    protected void addTimeView() {

        // The time row is always rebuilt, whatever the event or order data.
        View destView = contentLayout.findViewWithTag("tag_time");

        contentLayout.removeView(destView);

        View newDestView = inflater.inflate(R.layout.listview_item_public_event2, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newDestView.setMinimumHeight((int) (60 * this.getResources()
                .getDisplayMetrics().density));
        newDestView.setLayoutParams(layoutParams);
        newDestView.setTag("tag_time");

        ImageView icon = (ImageView) newDestView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.server_time);
        TextView time = (TextView) newDestView.findViewById(R.id.descrptioninfo);

        // A non-empty "td" text from the event JSON wins; otherwise the time is formatted from the
        // schedule's start time.
        if (!TextUtils.isEmpty(eventInfo.timeText)) {
            time.setText(eventInfo.timeText);
        } else {
            // timeFormat belongs to the superclass and applyPattern changes it in place.
            // Afterwards it keeps the last pattern applied here: "HH:mm" for a timed event, "M月d日"
            // for an all-day one.
            timeFormat.applyPattern("M月d日");

            String dateStr = timeFormat.format(schedule.getStartTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(schedule.getStartTime());
            // The text is the month and day, a space, and the week name. For a timed event the
            // "HH:mm" start time is appended directly after the week name.
            dateStr += " " + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(dateStr);

            if (!schedule.isAllDayEvent()) {
                timeFormat.applyPattern("HH:mm");
                strBuilder.append(timeFormat.format(schedule.getStartTime()));
            }
            time.setText(strBuilder);
        }
        // The expired suffix is appended in both branches, after the text has been set.
        if (eventInfo.expired) {
            time.append("    已过期");
        }
        time.setTextColor(Color.parseColor("#575757"));
        time.setTextSize(14);

        View buttomLine = new View(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) (1 * this.getResources()
                .getDisplayMetrics().density));
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Drawable drawable = getResources().getDrawable(R.drawable.bottom_line_bg);
        params2.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
        params2.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
        buttomLine.setBackgroundDrawable(drawable);

        buttomLine.setLayoutParams(params2);
        RelativeLayout set = (RelativeLayout) newDestView;
        set.addView(buttomLine);

        contentLayout.addView(newDestView);

    }


    /**
     * The keys id, enrollStr and isExpire are required: if one is missing, a JSONException stops
     * the parse and leaves the later fields at their defaults. The keys td and button are
     * optional, and optString gives "" when they are absent.
     */
    private void parseEventInfo(String info) {
        try {
            JSONObject json = new JSONObject(info);
            eventInfo.id = json.getLong("id");
            eventInfo.enrollText = json.getString("enrollStr");
            eventInfo.expired = json.getBoolean("isExpire");
            eventInfo.timeText = json.optString("td");
            eventInfo.buttonText = json.optString("button");
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    /**
     * optLong and optInt return 0 for absent keys, so missing fields read as "no order". Only
     * malformed JSON reaches the catch.
     */
    final void parseOrderInfo(String info) {
        try {
            JSONObject json = new JSONObject(info);
            orderInfo.id = json.optLong("id");
            orderInfo.status = json.optInt("status");
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    /**
     * Builds the row tagged "tag_attendence", which shows eventInfo.enrollText. The row exists
     * only when the event id is non-zero.
     */
    private void addAlarmView() {

        View destView = contentLayout.findViewWithTag("tag_attendence");

        contentLayout.removeView(destView);

        if (eventInfo.id != 0) {
            View newDestView = inflater.inflate(R.layout.listview_item_public_event2, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            newDestView.setMinimumHeight((int) (60 * this.getResources()
                    .getDisplayMetrics().density));
            newDestView.setLayoutParams(layoutParams);
            newDestView.setTag("tag_attendence");

            ImageView icon = (ImageView) newDestView.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.server_pay);
            TextView time = (TextView) newDestView.findViewById(R.id.descrptioninfo);
            time.setText(eventInfo.enrollText);
            time.setTextColor(Color.parseColor("#575757"));
            time.setTextSize(14);

            // The top line is drawn only when the URL detail row exists above this row.
            if (schedule.getUrl() == null || schedule.getUrl().trim().equals("")) {

            } else {
                View buttomLine = new View(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, (int) (1 * this.getResources()
                        .getDisplayMetrics().density));
                params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                Drawable drawable = getResources().getDrawable(R.drawable.bottom_line_bg);
                buttomLine.setBackgroundDrawable(drawable);
                params2.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
                params2.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
                buttomLine.setLayoutParams(params2);
                RelativeLayout set = (RelativeLayout) newDestView;
                set.addView(buttomLine);
            }
            contentLayout.addView(newDestView);
        }
    }

    /**
     * Has three outcomes: no order and expired hides the button; no order and not expired shows a
     * join button with JoinClickListener; an existing order shows the manage button with
     * ManageOrderClickListener.
     */
    @Override
    protected void addEmptySection() {
        View destView = contentLayout.findViewWithTag("tag_attended");
        contentLayout.removeView(destView);

        View newDestView = inflater.inflate(R.layout.listview_item_mobile_self, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        newDestView.setLayoutParams(layoutParams);
        newDestView.setTag("tag_attended");
        TextView attended = (TextView) newDestView.findViewById(R.id.attended);
        if (orderInfo.id == 0) {
            if (eventInfo.expired) {
                newDestView.setVisibility(View.GONE);
            } else {
                attended.setGravity(Gravity.CENTER);
                attended.setTextColor(Color.parseColor("#ffffff"));
                attended.setBackgroundResource(R.drawable.button);
                attended.setText("我要参加");
                attended.setOnClickListener(new JoinClickListener(this));
            }
        } else {
            attended.setGravity(Gravity.CENTER);
            attended.setTextColor(Color.parseColor("#ffffff"));
            attended.setBackgroundResource(R.drawable.button_done);
            attended.setText(R.string.manage_activity);
            attended.setOnClickListener(new ManageOrderClickListener(this));
        }

        contentLayout.addView(newDestView);
    }


    @Override
    protected void addPublicRow() {

        // Builds the bottom bar, which holds the reminder, photo upload and comment buttons.
        View destView = contentLayout.findViewWithTag("tag_btn");

        contentLayout.removeView(destView);

        destView = inflater.inflate(R.layout.schedule_public_bottom, null);

        destView.setTag("tag_btn");
        LinearLayout layout = (LinearLayout) destView.findViewById(R.id.remind_layout);
        layout.setVisibility(View.VISIBLE);

        TextView text = (TextView) layout.findViewById(R.id.reminder_text);
        text.setText("添加提醒");

        LinkPrefs store = new LinkPrefs(this);
        // LinkPrefs is asked only while reminderAdded is still true. An active link shows the
        // remind label with UnfollowClickListener; otherwise the "add reminder" label with
        // AddReminderClickListener is shown.
        if (reminderAdded) {
            reminderAdded = store.hasActiveSchedule(this, schedule.getUuid());
        } else {
            reminderAdded = false;
        }

        if (reminderAdded) {
            text.setText(R.string.remind);
            layout.setOnClickListener(new UnfollowClickListener(this));
        } else {
            text.setText("添加提醒");
            layout.setOnClickListener(new AddReminderClickListener(this));
        }

        LinearLayout upload = (LinearLayout) destView.findViewById(R.id.photo_layout);
        upload.setOnClickListener(new UploadPhotoClickListener(this));
        // The comment slot follows the same order and expiry rules as addEmptySection.
        bindCommentClick(destView);

        contentLayout.addView(destView);
    }


    /**
     * Configures the comment slot for three cases. An expired event with no order greys the slot
     * out with no listener. A live event with no order gets an enroll action. An existing order
     * gets a voucher action.
     */
    private void bindCommentClick(View newDestView) {
        LinearLayout layout = (LinearLayout) newDestView.findViewById(R.id.comment_layout);
        layout.setVisibility(View.VISIBLE);
        ImageView commentImage = (ImageView) newDestView.findViewById(R.id.comment_image);
        TextView commentText = (TextView) layout.findViewById(R.id.comment_text);
        if (orderInfo.id == 0) {


            if (eventInfo.expired) {
                // Hides the view with id a7f060251 in the expired case and shows it again in the
                // live case.
                newDestView.findViewById(R.id.a7f060251).setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.comment_layout_bg_black);
                commentText.setText("活动已过期");
                commentImage.setVisibility(View.GONE);
            } else {
                newDestView.findViewById(R.id.a7f060251).setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                commentImage.setImageResource(R.drawable.comment);
                // The default label is used when com.funambol.util.v.a returns true for
                // buttonText; otherwise the server's button text is shown.
                if (com.funambol.util.v.a(eventInfo.buttonText)) {
                    commentText.setText("我要参加");
                } else {
                    commentText.setText(eventInfo.buttonText);
                }
                layout.setOnClickListener(new EnrollClickListener(this));
            }

        } else {
            commentImage.setImageResource(R.drawable.voucher);
            commentText.setText("活动凭证");
            layout.setOnClickListener(new VoucherClickListener(this));
        }
    }

    @Override
    protected void refreshImages() {

        // Returns early when no pager exists or the schedule has no local id.
        if (imagePager == null || schedule.getId() == 0) {
            return;
        }

        CalendarDao dao = new CalendarDao(this);

        Schedule scheduleTemp = dao.getSchedule(schedule.getId());
        // Without a user id, a schedule stored in the default calendar gets no images loaded.
        if (!Account.hasUserId(this)) {
            Calendar365 defaultCalendar = dao.getDefaultCalendar();
            if (scheduleTemp != null && defaultCalendar != null && scheduleTemp.getCalendarId() == defaultCalendar.getId()) {
                return;
            }
        }

        // The old image list is cleared and the adapter notified before the new load starts, so
        // the pager does not keep showing stale images.
        ImagePagerAdapter adapter = (ImagePagerAdapter) imagePager.getAdapter();
        if (scheduleImages != null) {
            scheduleImages.clear();
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // The actual loading is handed to ShareInfoLoader, started with execute().
        ShareInfoLoader getScheduleImagesTask = new ShareInfoLoader(this);
        getScheduleImagesTask.execute();
    }

    /**
     * The bitmap argument is not used. Each call sets a new adapter and resets the indicator to
     * page 0.
     */
    @Override
    protected void showImages(Bitmap bitmap) {
        imagePager.setVisibility(View.VISIBLE);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        imagePager.setAdapter(adapter);
        int posi = 0;
        pageIndicator.setViewPager(imagePager, posi);
    }


    private void removeRepeatView() {
        new EventReloadTask(this, this).execute();
    }

    @Override
    protected boolean canShowComments() {
        return true;
    }

    @Override
    public void startShare(Bitmap image, int type) {

        // Defaults apply when schedule is null or its sync state is "d": empty content and sid,
        // and a cid of Long.MIN_VALUE.
        String contentText = "";
        String currentSid = "";
        long currentCid = Long.MIN_VALUE;
        if (schedule != null) {
            if (schedule.getSyncState() != null
                    && schedule.getSyncState().equals("d")) {

            } else {
                contentText = schedule.getTitle();
                currentSid = schedule.getUuid();
                currentCid = schedule.getCalendarId();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("channel", type);
        intent.putExtra("load_info", true);
        intent.putExtra("cid", currentCid);
        intent.putExtra("sid", currentSid);
        // ShareActivity receives whatever BitmapUtils.saveToFile returns for the bitmap, not the
        // bitmap itself.
        intent.putExtra("image", BitmapUtils.saveToFile(this, image));
        intent.putExtra("content", contentText);
        intent.putExtra("eventId", "" + eventInfo.id);
        intent.putExtra("isEvent", true);

        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Calendar startTime = Calendar.getInstance();
        startTime.setTime(schedule.getStartTime());

        String startDate;

        // The display title is "yyyy-MM-dd" plus a space, followed either by the all-day word or
        // by the "HH:mm" start. A 09:30 start gives "<date> 09:30".
        startDate = format2.format(startTime.getTime()) + " ";

        String title;
        if (schedule.isAllDayEvent()) {
            title = startDate + "全天";
        } else {
            title = startDate + format.format(schedule.getStartTime());
        }

        intent.putExtra("display_title", title);
        // The repeat description is added only for repeating schedules, meaning repeatType is
        // non-zero.
        if (schedule.getRepeatType() != 0) {
            intent.putExtra("display_summery", ScheduleUtils.getRepeatDescription(this, schedule, schedule.isAllDayEvent()));
        }
        String huodong = getString(R.string.schedule);
        intent.putExtra("header", huodong);
        intent.putExtra("type", "public");
        intent.setClass(this, ShareActivity.class);
        startActivity(intent);
    }


    @Override
    public void shareSchedule(int type) {

        // When images exist, the first one goes to ImageCallback together with the share type.
        // Otherwise the calendar's logo is loaded right away and shared; a null logo is passed
        // when the calendar is not found.
        if (scheduleImages != null && scheduleImages.size() > 0) {
            new ImageCallback(this, type).load(scheduleImages.get(0));
        } else {
            CalendarDao dao = new CalendarDao(this);
            Calendar365 calendar = dao.getCalendarById(schedule.getCalendarId());
            startShare(BitmapLoader.loadBitmap(this,
                    calendar != null ? calendar.getLogo() : null, false, false), type);
        }

    }

}
