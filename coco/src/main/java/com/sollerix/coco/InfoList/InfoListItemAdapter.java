/*
 * Turns a list of InfoItem objects into RecyclerView rows, choosing one of eight holder classes
 * from each item's getType() value, where types 2 and 8 share the same layout and binder.
 * onCreateViewHolder inflates a layout and wires click handlers once per holder, and
 * onBindViewHolder casts the item to its concrete subclass and fills that holder again on each
 * bind. Binders share adapter state: the signed-in user id and timezone flag from the constructor
 * or refreshSettings, two image-loader option sets, reused click listeners, and a calendar copied
 * in by setCalendar. The life-info binder picks a layout for its action groups from three item
 * flags.
 */
package com.sollerix.coco.InfoList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskItem;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.ClockDrawable;
import com.sollerix.coco.view.ListViewForMenuLeft;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InfoListItemAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference rather than copied; getItemCount, getItemViewType and every
     * binder index into it by adapter position.
     */
    List<InfoItem> items;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
    com.nostra13.universalimageloader.core.DisplayImageOptions iconOptions;
    LayoutInflater inflater;
    Calendar calendar;
    Context context;
    /**
     * Id of the current account, compared with each schedule participant's id to decide whether
     * the self mark shows; a value of 0 or less never matches.
     */
    long userId;
    VipPrefs settings;
    /**
     * Cached result of VipPrefs.isTimezone(); bindScheduleItem shows a participant's self mark
     * only when this is true.
     */
    boolean showSelfMark;

    /**
     * Receives clicks and long clicks from life-info rows only; it stays null until
     * setEventListener is called, and the row handlers check for null first.
     */
    OnItemEventListener listener;

    /**
     * One listener instance shared by every punch row's nested task list, so no listener is
     * created on each bind.
     */
    AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener(this);

    /**
     * Shared by the header time text of every punch row.
     */
    View.OnClickListener headerClickListener = new MoreTasksClickListener(this);
    /**
     * Shared by several views: the life-info title, the primary and fallback views of action
     * groups, and the advice row's time text.
     */
    View.OnClickListener generalClickListener = new CitySettingClickListener(this);


    /**
     * Reads account and preference state once at construction and builds the image options, so the
     * adapter must be created with a Context that can supply resources and preferences.
     */
    public InfoListItemAdapter(Context context, List<InfoItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

        // Assumes AccountManager.getAccount() returns an account object; the id is copied into a
        // field, so a later account change only shows after refreshSettings.
        userId = new AccountManager(context).getAccount().getUserId();
        settings = new VipPrefs(context);
        showSelfMark = settings.isTimezone();

        // ImageLoader.getInstance() returns the process-wide loader, which must have been
        // initialised elsewhere before any row is bound.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inDensity = 320;
        // Avatar options: on an empty URI or a failed load the view shows the same drawable
        // resource; images are cached in memory and on disk, decoded as RGB_565 (16 bits per
        // pixel, no alpha) and drawn through RoundedBitmapDisplayer with a dimension from
        // resources and 0.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder imageLoadingOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        imageLoadingOptions.showImageForEmptyUri(2131165541).showImageOnFail(2131165541)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(2131099766), 0));
        // Used by bindScheduleItem for participant avatars.
        avatarOptions = imageLoadingOptions.build();

        // Built the same way as the avatar options except for the placeholder resource; used for
        // the advice row icon.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder iconLoadingOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        iconLoadingOptions.showImageForEmptyUri(2131165715).showImageOnFail(2131165715)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(2131099766), 0));
        iconOptions = iconLoadingOptions.build();
    }

    public InfoItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null list or an index outside 0..size-1, so a stale position yields no
        // known type instead of throwing.
        if (items == null || position < 0 || position >= items.size()) return -1;
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch casts the holder to the class that onCreateViewHolder made for the same type,
        // so the two switches must stay in step; a type missing here leaves the holder unbound.
        final int type = getItemViewType(position);
        switch (type) {
            case 0:
                bindScheduleItem(position, (ScheduleViewHolder) holder);
                break;
            case 1:
                bindNoteItem(position, (NoteViewHolder) holder);
                break;
            case 2:
                bindCommonItem(position, (CommonViewHolder) holder);
                break;
            case 3:
                bindLifeInfoItem(position, (LifeInfoViewHolder) holder);
                break;
            case 4:
                bindAdviceItem(position, (AdviceScheduleViewHolder) holder);
                break;
            case 5:
                bindHotSpotItem(position, (HotSpotViewHolder) holder);
                break;
            case 6:
                bindPunchItem(position, (PunchViewHolder) holder);
                break;
            case 7:
                bindPendingItem(position, (PendingViewHolder) holder);
                break;
            // Type 8 uses the same holder and binding as type 2.
            case 8:
                bindCommonItem(position, (CommonViewHolder) holder);
                break;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on each layout's root are not applied; a
     * row takes its size from the RecyclerView's default layout params.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        switch (type) {
            case 0:
                View scheduleView = inflater.inflate(2131427550, null);
                return new ScheduleViewHolder(scheduleView);
            case 1:
                View noteView = inflater.inflate(2131427546, null);
                return new NoteViewHolder(noteView);
            // Types 8 and 2 fall through to the same inflation.
            case 8:
            case 2:
                View commonView = inflater.inflate(2131427542, null);
                return new CommonViewHolder(commonView);
            case 3:
                View lifeInfoView = inflater.inflate(2131427545, null);
                return new LifeInfoViewHolder(lifeInfoView);
            case 4:
                View adviceView = inflater.inflate(2131427411, null);
                return new AdviceScheduleViewHolder(adviceView);
            case 5:
                View hotspotView = inflater.inflate(2131427544, null);
                return new HotSpotViewHolder(hotspotView);
            case 6:
                View punchView = inflater.inflate(2131427549, null);
                return new PunchViewHolder(punchView);
            case 7:
                View pendingView = inflater.inflate(2131427548, null);
                return new PendingViewHolder(pendingView);
        }

        return null;
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding life-info row clicks.
     */
    public void setEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the preference object only if it is missing, then re-reads the timezone flag and
     * account id; rows show the new values only when they are bound again.
     */
    public void refreshSettings() {
        if (settings == null) {
            settings = new VipPrefs(context);
        }
        showSelfMark = settings.isTimezone();
        userId = new AccountManager(context).getAccount().getUserId();
    }

    private void bindPendingItem(int position, PendingViewHolder holder) {
        // Hides the dash line only above the first row. It uses INVISIBLE, so the line keeps its
        // space and the row does not move.
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        InfoItem item = getItem(position);
        // getCount() is passed on as a drawable resource id, so the item must supply a valid
        // resource here.
        holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(item.getSubtitle());

        List<TodoListItem.TodoEntry> subItems = ((TodoListItem) getItem(position)).getItems();
        // Clears rows left from an earlier bind of this recycled holder; without this, entries
        // would pile up on each bind.
        holder.contentLayout.removeAllViews();
        for (int i = 0; i < subItems.size(); i++) {
            final TodoListItem.TodoEntry subItem = subItems.get(i);

            View row = inflater.inflate(2131427547, null, false);
            View dashLine = row.findViewById(R.id.dash_line);
            if (i > 0)
                dashLine.setVisibility(View.VISIBLE);
            else
                dashLine.setVisibility(View.GONE);
            TextView titleView = row.findViewById(R.id.title);
            titleView.setText(subItem.getTitle());

            // Each row gets its own listener that captures that entry, so a tap reports the entry
            // that was tapped and not the row position.
            row.setOnClickListener(new TodoClickListener(this, subItem));

            holder.contentLayout.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Used for both type 2 and type 8; it sets only the icon resource, the subtitle and the title.
     */
    private void bindCommonItem(int position, CommonViewHolder holder) {
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        InfoItem item = getItem(position);
        holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());
    }

    /**
     * Binds a type-6 row. The item must be a PunchTaskGroupItem; the subtitle is parsed as HTML,
     * so markup in it is rendered.
     */
    private void bindPunchItem(int position, PunchViewHolder holder) {
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        PunchTaskGroupItem item = (PunchTaskGroupItem) getItem(position);
        holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(Html.fromHtml(item.getSubtitle()));

        holder.groupLabelText.setText(item.getGroupLabel());

        // Builds a new TaskAdapter over the item's task list on each bind and keeps it on the
        // holder.
        holder.taskAdapter = new TaskAdapter(context, item.getTasks());
        holder.taskList.setAdapter(holder.taskAdapter);
        // Item clicks in the nested list go to the shared TaskItemClickListener.
        holder.taskList.setOnItemClickListener(itemClickListener);

        // Tapping the header time text is handled separately from tapping the whole row.
        holder.timeText.setOnClickListener(headerClickListener);
    }

    /**
     * Binds a type-5 row from an ActivityItem; getName() is used as the icon image URL and loaded
     * with the loader's default options.
     */
    private void bindHotSpotItem(int position, HotSpotViewHolder holder) {
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        final ActivityItem item = (ActivityItem) getItem(position);

        imageLoader.displayImage(item.getName(), holder.iconView);

        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());

        // When r.a(summary) holds, the note line is hidden; otherwise it shows the summary.
        if (com.funambol.util.r.a(item.getSummary())) {
            holder.noteText.setVisibility(View.GONE);
        } else {
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteText.setText(item.getSummary());
        }
        // The badge shows and gets a click listener bound to this item only when the item is
        // active; inactive rows hide it.
        if (item.isActive()) {
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeIcon.setOnClickListener(new ActivityPromoClickListener(this, item));
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a type-1 row; the item must be a BannerInfoItem, and getHeadline() fills the count
     * text.
     */
    private void bindNoteItem(int position, NoteViewHolder holder) {
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        InfoItem item = getItem(position);
        BannerInfoItem bannerInfoItem = (BannerInfoItem) item;
        holder.iconView.setImageResource(bannerInfoItem.getCount());
        holder.timeText.setText(bannerInfoItem.getSubtitle());
        holder.titleText.setText(bannerInfoItem.getTitle());
        holder.countText.setText(bannerInfoItem.getHeadline());

        // Enabled items get the faded grey title colour; others get the dark colour that
        // bindScheduleItem uses for titles that are not completed.
        if (bannerInfoItem.isEnabled()) {
            holder.titleText.setTextColor(0xB2888E92);
        } else {
            holder.titleText.setTextColor(0xFF1B1D1F);
        }
    }

    /**
     * Binds a type-0 row from a ScheduleInfoItem: icon, title styling, colours, up to three
     * participant avatars, a location line and a reminder line.
     */
    private void bindScheduleItem(int position, ScheduleViewHolder holder) {
        if (position == 0)
            holder.dashLine.setVisibility(View.INVISIBLE);
        else
            holder.dashLine.setVisibility(View.VISIBLE);
        ScheduleInfoItem item = (ScheduleInfoItem) getItem(position);
        // Two specific icon resource ids are replaced by a ClockDrawable drawn at the item's start
        // time, in one of two colours, with a radius of half a dimension resource; any other value
        // is used as a plain drawable resource.
        if (item.getCount() == 2131165725) {
            holder.iconView.setImageDrawable(new ClockDrawable(context, new Date(item.getStartTime()), context.getResources().getColor(2131034223), context.getResources().getDimension(2131099767) / 2));
        } else if (item.getCount() == 2131165726) {
            holder.iconView.setImageDrawable(new ClockDrawable(context, new Date(item.getStartTime()), context.getResources().getColor(2131034236), context.getResources().getDimension(2131099767) / 2));
        } else
            holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());

        // Recurring items that are not completed get one text size in bold; all other items get
        // the second size without bold. Both branches set the size and the bold flag, so a
        // recycled holder never keeps the old style.
        if (item.isRecurring() && !item.isCompleted()) {
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(2131099768));
            holder.titleText.getPaint().setFakeBoldText(true);
        } else {
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(2131099769));
            holder.titleText.getPaint().setFakeBoldText(false);
        }
        // The time colour depends on whether the item is shared; the completed check below can
        // then override it.
        if (item.isShared())
            holder.timeText.setTextColor(context.getResources().getColor(2131034236));
        else
            holder.timeText.setTextColor(context.getResources().getColor(2131034223));

        // Completed items grey out both title and time. Items that are not completed reset only
        // the title colour, so their time keeps the colour chosen just above.
        if (item.isCompleted()) {
            holder.titleText.setTextColor(0xB2888E92);
            holder.timeText.setTextColor(0xB2888E92);
        } else {
            holder.titleText.setTextColor(0xFF1B1D1F);
        }

        holder.subtitleText.setText(item.getSummary());

        // Only the first three participants are shown, to match the holder's three avatar slots;
        // with two participants, slots 0 and 1 show and slot 2 is GONE, and a fifth participant is
        // never drawn.
        ArrayList<ScheduleUser> participants = item.getUsers();
        int peopleCount = participants.size();
        if (peopleCount > 0) {
            holder.groupRow.setVisibility(View.VISIBLE);
            // Every slot is set to visible or GONE on each bind, so a recycled holder does not
            // keep avatars from an earlier row.
            for (int i = 0; i < holder.avatarFrames.length; i++) {
                if (i < peopleCount) {
                    ScheduleUser user = participants.get(i);
                    holder.avatarFrames[i].setVisibility(View.VISIBLE);
                    // When r.a(head) does not hold, the avatar loads from the head URL with the
                    // rounded avatar options; otherwise the placeholder resource is set at once.
                    if (!com.funambol.util.r.a(user.getHead())) {
                        imageLoader.displayImage(user.getHead(), holder.avatarViews[i], avatarOptions);
                    } else {
                        holder.avatarViews[i].setImageResource(2131165541);
                    }
                    // The self mark needs a positive account id equal to this participant's id and
                    // the timezone preference turned on.
                    if (userId > 0 && userId == user.getUserId() && showSelfMark) {
                        holder.avatarMarks[i].setVisibility(View.VISIBLE);
                    } else {
                        holder.avatarMarks[i].setVisibility(View.GONE);
                    }
                } else {
                    holder.avatarFrames[i].setVisibility(View.GONE);
                }
            }
            holder.groupNameText.setText(item.getCategory());
        } else {
            holder.groupRow.setVisibility(View.GONE);
        }

        // The reminder row is hidden first and shown again further down only when both a location
        // and reminders exist.
        holder.reminderRow.setVisibility(View.GONE);
        // When r.a(content) holds, both the location text and its icon are hidden.
        if (com.funambol.util.r.a(item.getContent())) {
            holder.locationText.setVisibility(View.GONE);
            holder.locationIcon.setVisibility(View.GONE);
        } else {
            // A repeat type of 0 means no icon; any other value is used as the icon's drawable
            // resource id.
            if (item.getRepeatType() != 0) {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.locationIcon.setImageResource(item.getRepeatType());
                // The tint comes from the item's icon text parsed as a colour string; a parse
                // failure is printed and leaves the value null.
                Integer iconColor = null;
                System.out.println("group calendar item " + item.getIconText() + " " + item.getTitle());
                if (!com.funambol.util.r.a(item.getIconText())) {
                    try {
                        iconColor = Color.parseColor(item.getIconText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Clearing the filter when there is no valid colour stops a recycled holder from
                // keeping the previous row's tint.
                if (iconColor != null) {
                    holder.locationIcon.setColorFilter(iconColor);
                } else {
                    holder.locationIcon.clearColorFilter();
                }
            } else {
                holder.locationIcon.setVisibility(View.GONE);
            }
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(item.getContent());
        }
        // The reminder count shows whenever the priority is positive, but its enclosing row
        // appears only if the location text was made visible above, so this block must stay after
        // the location block.
        if (item.getPriority() > 0) {
            if (holder.locationText.getVisibility() == View.VISIBLE) {
                holder.reminderRow.setVisibility(View.VISIBLE);
            }
            // The priority value is shown as the count, followed by a fixed suffix; for example, 2
            // renders as "2" plus the suffix.
            holder.reminderText.setText(item.getPriority() + "个提醒");

            holder.reminderText.setVisibility(View.VISIBLE);
            holder.reminderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reminderText.setVisibility(View.GONE);
            holder.reminderIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a type-3 row from a RichInfoItem. It fills the header, the link and the image, then
     * texts gated by three flags, then picks a layout for the info area and its three action
     * groups from those same flags.
     */
    private void bindLifeInfoItem(int position, LifeInfoViewHolder holder) {
        final RichInfoItem item = (RichInfoItem) getItem(position);
        // The time text is parsed as HTML before display.
        holder.titleText.setText(Html.fromHtml(item.getTimeText()));
        final String url = item.getExtra();
        if (!TextUtils.isEmpty(url)) {
            holder.linkText.setText(url);
            holder.linkText.setVisibility(View.VISIBLE);
        } else {
            holder.linkText.setVisibility(View.GONE);
        }
        // The link listener is attached even while the link is hidden, so it is in place whenever
        // the link shows.
        holder.linkText.setOnClickListener(new HolidayDescriptionClickListener(this));


        // Tapping the header title uses the shared listener.
        holder.titleText.setOnClickListener(generalClickListener);


        // The image view starts hidden on each bind; an image is requested through loadImage only
        // when an image URL is present.
        holder.iconView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            loadImage(holder.iconView, item.getImageUrl(), item.getLinkUrl(), item.getSortOrder());
        }
        // These texts are filled only when their flag is set; with the flag off the views keep
        // whatever text they had from an earlier bind, and the frame-visibility logic below
        // decides whether they are seen.
        if (item.isVisible()) {
            holder.leftTitle.setText(item.getHeading());
            holder.leftSubtitle.setText(item.getDescription());

            holder.leftTitleAlt.setText(item.getHeading());
            holder.leftSubtitleAlt.setText(item.getDescription());
        }
        if (item.isImportant()) {
            holder.rightTitle.setText(item.getTagText());
            holder.rightSubtitle.setText(item.getSubhead());

            holder.rightTitleAlt.setText(item.getTagText());
            holder.rightSubtitleAlt.setText(item.getSubhead());
        }
        // With the urgent flag set, a note that makes r.a true gives a row of day tags built from
        // getDayList(); otherwise the note text is shown in both the tag text and the summary.
        if (item.isUrgent()) {
            String text = item.getNote();
            // The tag row is cleared and rebuilt on each bind, so tags do not pile up on a
            // recycled holder.
            if (com.funambol.util.r.a(text)) {
                holder.tagList.setVisibility(View.VISIBLE);
                holder.tagText.setVisibility(View.GONE);
                holder.tagList.removeAllViews();
                ArrayList tags = item.getDayList();

                // The loop condition checks tags for null on each pass, so a null day list just
                // yields an empty tag row.
                for (int i = 0; tags != null && i < tags.size(); i++) {

                    TextView text1 = new TextView(context);
                    text1.setTextSize(20);
                    text1.setTextColor(Color.parseColor("#888e92"));
                    text1.getPaint().setFakeBoldText(true);
                    text1.setBackgroundColor(Color.parseColor("#eaeaea"));
                    text1.setGravity(Gravity.CENTER);
                    text1.setText("" + tags.get(i));
                    // Each tag is 23.1 dp wide and 26.2 dp tall, with a 1 dp gap before every tag
                    // after the first; at density 2.0 that gives 46 by 52 px with a 2 px gap.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) (ScreenUtils.getDensity(context) * 23.1), (int) (ScreenUtils.getDensity(context) * 26.2));
                    if (i > 0)
                        p.leftMargin = (int) (ScreenUtils.getDensity(context) * 1);
                    text1.setLayoutParams(p);
                    holder.tagList.addView(text1);
                }
                holder.tagSummary.setVisibility(View.GONE);
            } else {
                holder.tagList.setVisibility(View.GONE);
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(text);

                holder.tagSummary.setVisibility(View.VISIBLE);
                holder.tagSummary.setText(text);
            }
        }
        // The header frame is hidden for the first row of the list and shown for all later rows.
        if (position == 0)
            holder.headerFrame.setVisibility(View.GONE);
        else
            holder.headerFrame.setVisibility(View.VISIBLE);


        // The three flags are copied to locals named important, normal and high, which hold
        // isVisible, isImportant and isUrgent in that order.
        boolean important = item.isVisible();
        boolean normal = item.isImportant();
        boolean high = item.isUrgent();

        // Both frames and all three action containers are reset to GONE, so only the branch below
        // decides what shows.
        holder.leftFrame.setVisibility(View.GONE);
        holder.rightFrame.setVisibility(View.GONE);

        holder.firstActionGroup.container.setVisibility(View.GONE);
        holder.secondActionGroup.container.setVisibility(View.GONE);
        holder.thirdActionGroup.container.setVisibility(View.GONE);

        // The footer value "0" hides the "more" variants; any other value, null included, counts
        // as visible.
        boolean isMoreVisible = !"0".equals(item.getFooter());

        // The first and second action groups open the item's detail and click intents; the numbers
        // 1 and 2 choose which analytics event IntentClickListener logs.
        holder.firstActionGroup.container.setOnClickListener(new IntentClickListener(item.getDetailIntent(), 1));
        holder.secondActionGroup.container.setOnClickListener(new IntentClickListener(item.getClickIntent(), 2));



            // The expanded state toggles the grandparent of the action text, so the whole
            // enclosing block shows or hides, and its click opens the item's detail through
            // DetailIntentClickListener.
            if (item.isExpanded()) {
                ((View)holder.actionText.getParent().getParent()).setVisibility(View.VISIBLE);
                holder.actionText.setText(item.getExtraText());

                ((View)holder.actionText.getParent().getParent()).setOnClickListener(new DetailIntentClickListener(this, item));
            } else {
                ((View)holder.actionText.getParent().getParent()).setVisibility(View.GONE);
            }
        // The third group gets its listener only when "more" is visible; otherwise it keeps any
        // listener set on an earlier bind.
        if (isMoreVisible) {
            holder.thirdActionGroup.container.setOnClickListener(new TrafficLimitClickListener(this, item));
        }

        // The info area is made visible by default and hidden at the end only when none of the
        // three flags is set.
        holder.infoLayout.setVisibility(View.VISIBLE);
        // With all three flags set, both side frames show, the area is 110 dp tall, and the three
        // groups share the width by weight. The weights 3.3, 3.9 and 2.8 add up to 10, so the
        // first, second and third groups get 33%, 39% and 28%.
        if (important && normal && high) {
            holder.leftFrame.setVisibility(View.VISIBLE);
            holder.rightFrame.setVisibility(View.VISIBLE);

            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 110);

            // The second group is always passed moreVisible true. Its fallback and primary views
            // are never looked up in the holder, so the "less" branch of setActionGroupState would
            // reach a null view.
            setActionGroupState(holder.firstActionGroup, false, isMoreVisible);
            setActionGroupState(holder.secondActionGroup, false, true);
            setActionGroupState(holder.thirdActionGroup, false, isMoreVisible);

            // A width of 0 with a weight makes LinearLayout split the space by weight instead of
            // by measured width.
            LinearLayout.LayoutParams secondActionLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            secondActionLp.weight = 3.9f;
            LinearLayout.LayoutParams firstActionLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            firstActionLp.weight = 3.3f;
            LinearLayout.LayoutParams thirdActionLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            thirdActionLp.weight = 2.8f;
            holder.secondActionGroup.container.setLayoutParams(secondActionLp);
            holder.firstActionGroup.container.setLayoutParams(firstActionLp);
            holder.thirdActionGroup.container.setLayoutParams(thirdActionLp);
        } else if (important && normal && !high) {
            holder.leftFrame.setVisibility(View.VISIBLE);

            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 110);

            setActionGroupState(holder.firstActionGroup, false, isMoreVisible);
            setActionGroupState(holder.secondActionGroup, false, true);

            // both groups share one layout params instance
            LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            actionLp.weight = 1f;
            holder.secondActionGroup.container.setLayoutParams(actionLp);
            holder.firstActionGroup.container.setLayoutParams(actionLp);
        } else if (important && !normal && high) {
            // For the first and third flags, the left frame shows and the first and third groups
            // take equal weight 1.
            holder.leftFrame.setVisibility(View.VISIBLE);
            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 110);

            setActionGroupState(holder.firstActionGroup, false, isMoreVisible);
            setActionGroupState(holder.thirdActionGroup, false, isMoreVisible);

            LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            actionLp.weight = 1f;
            holder.thirdActionGroup.container.setLayoutParams(actionLp);
            holder.firstActionGroup.container.setLayoutParams(actionLp);
        } else if (!important && normal && high) {
            // For the second and third flags, only the right frame shows and the second and third
            // groups share the width equally.
            holder.rightFrame.setVisibility(View.VISIBLE);

            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 110);

            setActionGroupState(holder.secondActionGroup, false, true);
            setActionGroupState(holder.thirdActionGroup, false, isMoreVisible);

            LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            actionLp.weight = 1f;
            holder.thirdActionGroup.container.setLayoutParams(actionLp);
            holder.secondActionGroup.container.setLayoutParams(actionLp);
        } else if (important) {
            // When exactly one flag is set, the area shrinks to 84 dp and the single group uses
            // its full-text variant; for example, at density 3.0 the area is 252 px.
            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 84);

            setActionGroupState(holder.firstActionGroup, true, isMoreVisible);
        } else if (normal) {
            // The second group is again passed moreVisible true, so its combined view is the one
            // shown.
            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 84);

            setActionGroupState(holder.secondActionGroup, true, true);
        } else if (high) {
            // In the third-flag-only layout the day tags also appear in the bottom tag row, which
            // is rebuilt from the day list or hidden when the list is empty or null.
            holder.infoLayout.getLayoutParams().height = (int) (ScreenUtils.getDensity(context) * 84);

            setActionGroupState(holder.thirdActionGroup, true, isMoreVisible);
            ArrayList tags = item.getDayList();
            if (tags != null && tags.size() > 0) {
                holder.tagListBottom.setVisibility(View.VISIBLE);
                holder.tagListBottom.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    TextView text1 = new TextView(context);
                    text1.setTextSize(20);
                    text1.setTextColor(Color.parseColor("#888e92"));
                    text1.getPaint().setFakeBoldText(true);
                    text1.setBackgroundColor(Color.parseColor("#eaeaea"));
                    text1.setGravity(Gravity.CENTER);
                    text1.setText("" + tags.get(i));
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) (ScreenUtils.getDensity(context) * 23.1), (int) (ScreenUtils.getDensity(context) * 26.2));
                    // The bottom row uses a 12.8 dp gap between tags instead of the 1 dp gap used
                    // in the upper tag row.
                    if (i > 0)
                        p.leftMargin = (int) (ScreenUtils.getDensity(context) * 12.8);
                    text1.setLayoutParams(p);
                    holder.tagListBottom.addView(text1);
                }
            } else {
                holder.tagListBottom.setVisibility(View.GONE);
            }
        } else {

            // With no flag set, the whole info area is hidden.
            holder.infoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the container of one action area and its four variants; setActionGroupState shows the
     * container and one variant. In the life-info holder the second group fills only the
     * container, the secondary view and the combined view.
     */
    class ActionGroup {
        View container;
        View secondaryView;
        View combinedView;
        View fallbackView;
        View primaryView;
    }

    // Shows the group container and exactly one of its variant views.
    private void setActionGroupState(ActionGroup actionGroup, boolean hasFullText, boolean moreVisible) {
        // All four variants are hidden first, with null checks, because the second group never
        // fills two of them.
        if (actionGroup.secondaryView != null) actionGroup.secondaryView.setVisibility(View.GONE);
        if (actionGroup.combinedView != null) actionGroup.combinedView.setVisibility(View.GONE);
        if (actionGroup.fallbackView != null) actionGroup.fallbackView.setVisibility(View.GONE);
        if (actionGroup.primaryView != null) actionGroup.primaryView.setVisibility(View.GONE);

        // Shows the container, then one variant: full text with "more" gives the combined view,
        // full text without it gives the primary view, short text with "more" gives the secondary
        // view, and otherwise the fallback view.
        actionGroup.container.setVisibility(View.VISIBLE);
        // The variant chosen here has no null check, so a group must have the view that matches
        // its arguments.
        if (hasFullText) {
            if (moreVisible)
                actionGroup.combinedView.setVisibility(View.VISIBLE);
            else {
                actionGroup.primaryView.setVisibility(View.VISIBLE);

                actionGroup.primaryView.setOnClickListener(generalClickListener);
            }


        } else {
            if (moreVisible)
                actionGroup.secondaryView.setVisibility(View.VISIBLE);
            else {
                actionGroup.fallbackView.setVisibility(View.VISIBLE);
                actionGroup.fallbackView.setOnClickListener(generalClickListener);
            }



        }


    }

    /**
     * Binds a type-4 row from an ActivityItem. It picks a tall or short layout by position, by the
     * day-summary card list for the stored calendar, and by the type of the row above.
     */
    private void bindAdviceItem(int position, AdviceScheduleViewHolder holder) {
        // Unlike the other binders, this one hides the dash line with GONE at position 0, so the
        // line takes no space there.
        if (position > 0) {
            holder.dashLine.setVisibility(View.VISIBLE);
        } else {
            holder.dashLine.setVisibility(View.GONE);
        }
        final ActivityItem item = (ActivityItem) getItem(position);
        holder.titleText.setText(item.getTitle());

        // When r.a(summary) holds, the note line is hidden; otherwise it shows the summary.
        if (com.funambol.util.r.a(item.getSummary())) {
            holder.noteText.setVisibility(View.GONE);
        } else {
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteText.setText(item.getSummary());
        }

        // The time text is filled and wired on each bind, then hidden, and shown again only in the
        // tall layout below.
        holder.timeText.setText(Html.fromHtml(item.getSubtitle()));
        holder.timeText.setOnClickListener(generalClickListener);
        holder.timeText.setVisibility(View.GONE);
        // The left icon is reset to INVISIBLE on each bind; loadImage is asked for an image only
        // in the tall layout when a label URL exists.
        holder.leftIcon.setVisibility(View.INVISIBLE);
        // Rows after the first use the tall layout only when InfoListBuilder returns no
        // day-summary cards for the stored calendar and the row above is not also type 4. If
        // either test fails, they use the short layout with only the third action frame.
        if (position > 0) {
            // The calendar is whatever setCalendar last stored; before that call the field is
            // still null when passed here.
            if (InfoListBuilder.getDaySummaryCard(context, calendar).size() == 0) {
                if (getItem(position - 1).getType() != 4) {
                    // The tall layout is 120.6 dp high and shows the time, the left icon, the
                    // first and second action frames and the extra icon; at density 2.0 it is 241
                    // px.
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getDensity(context) * 120.6));
                    holder.contentLayout.setLayoutParams(p);
                    holder.timeText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getLabel())) {
                        loadImage(holder.leftIcon, item.getLabel(), item.getDetail(), item.getIndex());
                    }
                    holder.firstActionFrame.setVisibility(View.VISIBLE);
                    holder.extraIcon.setVisibility(View.VISIBLE);
                    holder.secondActionFrame.setVisibility(View.VISIBLE);
                    holder.thirdActionFrame.setVisibility(View.GONE);
                } else {
                    // The short layout is 80.6 dp high and shows only the third action frame.
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getDensity(context) * 80.6));
                    holder.contentLayout.setLayoutParams(p);
                    holder.firstActionFrame.setVisibility(View.GONE);
                    holder.extraIcon.setVisibility(View.GONE);
                    holder.secondActionFrame.setVisibility(View.GONE);
                    holder.thirdActionFrame.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getDensity(context) * 80.6));
                holder.contentLayout.setLayoutParams(p);
                holder.firstActionFrame.setVisibility(View.GONE);
                holder.extraIcon.setVisibility(View.GONE);
                holder.secondActionFrame.setVisibility(View.GONE);
                holder.thirdActionFrame.setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always gets the tall layout, whatever the day-summary result.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getDensity(context) * 120.6));
            holder.contentLayout.setLayoutParams(p);
            holder.timeText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getLabel())) {
                loadImage(holder.leftIcon, item.getLabel(), item.getDetail(), item.getIndex());
            }
            holder.firstActionFrame.setVisibility(View.VISIBLE);
            holder.extraIcon.setVisibility(View.VISIBLE);
            holder.secondActionFrame.setVisibility(View.VISIBLE);
            holder.thirdActionFrame.setVisibility(View.GONE);
        }
        // The icon falls back to a fixed drawable when r.a(name) holds; otherwise getName() is
        // loaded as a URL with the icon options.
        String iconUrl = item.getName();
        if (com.funambol.util.r.a(iconUrl)) {
            holder.icon.setImageResource(2131165715);
        } else {
            imageLoader.displayImage(iconUrl, holder.icon, iconOptions);
        }
        // Each bind attaches a new listener that captures this item, so a recycled holder's button
        // acts on the current item.
        holder.actionButton.setOnClickListener(new ActivityPromoClickListenerAlt(this, item));
    }

    /**
     * Uses the loader's loadImage, not displayImage, so the bitmap goes to AdImageLoadingListener
     * together with the target view, type and link, and that listener decides what to do with it.
     */
    private void loadImage(final ImageView imageView, String url, String link, final int type) {
        imageLoader.loadImage(url, new AdImageLoadingListener(this, imageView, type, link));
    }

    /**
     * Holds the views of a schedule row; the click and long-click handlers get the holder and the
     * adapter and are set once, in the constructor.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView locationText;
        TextView reminderText;
        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        View dashLine;
        ImageView iconView;
        ImageView locationIcon;
        ImageView reminderIcon;
        View reminderRow;
        View groupRow;
        TextView groupNameText;
        /**
         * Three parallel arrays, one element per avatar slot; index i of each array refers to the
         * same participant position.
         */
        ImageView[] avatarViews = new ImageView[3];
        ImageView[] avatarMarks = new ImageView[3];
        RelativeLayout[] avatarFrames = new RelativeLayout[3];


        /**
         * Inflation and view lookup happen once per holder; on each bind only values change.
         */
        public ScheduleViewHolder(View view) {
            super(view);
            view.setOnClickListener(new ScheduleClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new ScheduleLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            titleText = (TextView) view.findViewById(R.id.title);
            locationText = (TextView) view.findViewById(R.id.location_text);
            locationIcon = (ImageView) view.findViewById(R.id.location_icon);
            reminderText = (TextView) view.findViewById(R.id.reminder_text);
            reminderIcon = (ImageView) view.findViewById(R.id.reminder_icon);
            reminderRow = view.findViewById(R.id.reminder_row);
            subtitleText = (TextView) view.findViewById(R.id.end);
            dashLine = view.findViewById(R.id.dash_line);
            iconView = (ImageView) view.findViewById(R.id.icon);
            groupRow = view.findViewById(R.id.avatar_layout);
            avatarFrames[0] = (RelativeLayout) view.findViewById(R.id.avatar_1_frame);
            avatarFrames[1] = (RelativeLayout) view.findViewById(R.id.avatar_2_frame);
            avatarFrames[2] = (RelativeLayout) view.findViewById(R.id.avatar_3_frame);
            avatarViews[0] = (ImageView) view.findViewById(R.id.avatar_1);
            avatarViews[1] = (ImageView) view.findViewById(R.id.avatar_2);
            avatarViews[2] = (ImageView) view.findViewById(R.id.avatar_3);
            avatarMarks[0] = (ImageView) view.findViewById(R.id.mark_self_1);
            avatarMarks[1] = (ImageView) view.findViewById(R.id.mark_self_2);
            avatarMarks[2] = (ImageView) view.findViewById(R.id.mark_self_3);
            groupNameText = (TextView) view.findViewById(R.id.group_name);
        }
    }

    /**
     * Holds the views of a note row; the count text comes from the layout's note_count_text id.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView countText;
        TextView timeText;
        View dashLine;
        ImageView iconView;

        public NoteViewHolder(View view) {
            super(view);
            view.setOnClickListener(new NoteClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new NoteLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            titleText = (TextView) view.findViewById(R.id.title);
            countText = (TextView) view.findViewById(R.id.note_count_text);
            dashLine = view.findViewById(R.id.dash_line);
            iconView = (ImageView) view.findViewById(R.id.icon);
        }
    }

    /**
     * Shared by types 2 and 8; holds only the time, title, icon and dash line.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView titleText;
        ImageView iconView;
        View dashLine;

        public CommonViewHolder(View view) {
            super(view);
            view.setOnClickListener(new CommonClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new CommonLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            titleText = (TextView) view.findViewById(R.id.title);
            iconView = (ImageView) view.findViewById(R.id.icon);
            dashLine = view.findViewById(R.id.dash_line);
        }
    }

    /**
     * Holds the views of a life-info row, including three ActionGroup objects filled from separate
     * view ids in the constructor.
     */
    class LifeInfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView linkText;
        ImageView iconView;
        FrameLayout headerFrame;
        LinearLayout infoLayout;
        FrameLayout leftFrame;
        FrameLayout rightFrame;

        ActionGroup firstActionGroup = new ActionGroup();
        ActionGroup secondActionGroup = new ActionGroup();
        ActionGroup thirdActionGroup = new ActionGroup();

        TextView actionText;
        TextView leftTitle;
        TextView leftSubtitle;
        TextView leftTitleAlt;
        TextView leftSubtitleAlt;
        TextView rightTitle;
        TextView rightSubtitle;
        TextView rightTitleAlt;
        TextView rightSubtitleAlt;

        TextView tagText;
        TextView tagSummary;
        LinearLayout tagList;
        LinearLayout tagListBottom;
        ListViewForMenuLeft listView;

        public LifeInfoViewHolder(View view) {
            super(view);
            // Click and long-click forward getLayoutPosition() to the adapter's listener; with no
            // listener, a long click returns false and so is not consumed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        return listener.onItemLongClick(v, getLayoutPosition());
                    }
                    return false;
                }
            });
            // This row uses a plain background colour, while most other holders use a drawable
            // resource.
            view.setBackgroundColor(0xFFF7F8F9);
            // The header frame is found by the dash_line id, the same id the other holders use for
            // their separator.
            headerFrame = (FrameLayout) view.findViewById(R.id.dash_line);
            titleText = (TextView) view.findViewById(R.id.time);
            iconView = (ImageView) view.findViewById(R.id.left_icon);

            linkText = (TextView) view.findViewById(R.id.link);
            infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
            leftFrame = (FrameLayout) view.findViewById(R.id.left_frame);
            rightFrame = (FrameLayout) view.findViewById(R.id.right_frame);

            firstActionGroup.container = view.findViewById(R.id.first_action_frame);
            firstActionGroup.secondaryView = view.findViewById(R.id.first_action_layout);
            firstActionGroup.combinedView = view.findViewById(R.id.first_action_long_layout);
            firstActionGroup.fallbackView = view.findViewById(R.id.first_action_fallback_layout);
            firstActionGroup.primaryView = view.findViewById(R.id.first_action_primary_layout);

            secondActionGroup.container = view.findViewById(R.id.second_action_frame);
            secondActionGroup.secondaryView = view.findViewById(R.id.second_action_layout);
            secondActionGroup.combinedView = view.findViewById(R.id.second_action_long_layout);

            thirdActionGroup.container = view.findViewById(R.id.third_action_frame);
            thirdActionGroup.secondaryView = view.findViewById(R.id.third_action_layout);
            thirdActionGroup.combinedView = view.findViewById(R.id.third_action_long_layout);
            leftTitleAlt = (TextView) view.findViewById(R.id.left_text_alt);
            leftSubtitleAlt = (TextView) view.findViewById(R.id.left_text2_alt);
            rightTitleAlt = (TextView) view.findViewById(R.id.right_text_alt);
            rightSubtitleAlt = (TextView) view.findViewById(R.id.right_text2_alt);
            tagSummary = (TextView) view.findViewById(R.id.weather_summary);

            // Only the first and third groups get fallback and primary views; the second group
            // keeps null for both.
            thirdActionGroup.fallbackView = view.findViewById(R.id.third_action_layout_alt_1);
            thirdActionGroup.primaryView = view.findViewById(R.id.third_action_layout_alt_2);

            tagListBottom = (LinearLayout) view.findViewById(R.id.tag_list_bottom);

            leftTitle = (TextView) view.findViewById(R.id.left_text);
            leftSubtitle = (TextView) view.findViewById(R.id.left_text2);
            actionText = (TextView) view.findViewById(R.id.text_action);
            rightTitle = (TextView) view.findViewById(R.id.right_text);
            rightSubtitle = (TextView) view.findViewById(R.id.right_text2);
            tagText = (TextView) view.findViewById(R.id.tag_text);
            tagList = (LinearLayout) view.findViewById(R.id.tag_list);
            listView = (ListViewForMenuLeft) view.findViewById(R.id.task_list);
        }
    }

    /**
     * Holds the views of an advice row; the three action frames are looked up by numeric id.
     */
    class AdviceScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView titleText;
        TextView noteText;
        View dashLine;
        ImageView extraIcon;
        ImageView icon;

        ImageView leftIcon;

        FrameLayout firstActionFrame;
        FrameLayout secondActionFrame;
        FrameLayout thirdActionFrame;

        ImageView actionButton;

        RelativeLayout contentLayout;

        public AdviceScheduleViewHolder(View view) {
            super(view);
            view.setOnClickListener(new AdviceScheduleClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new AdviceScheduleLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundColor(0xFFF7F8F9);
            contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
            timeText = (TextView) view.findViewById(R.id.time);
            leftIcon = (ImageView) view.findViewById(R.id.left_icon);
            icon = (ImageView) view.findViewById(R.id.icon);
            titleText = (TextView) view.findViewById(R.id.title);
            noteText = (TextView) view.findViewById(R.id.note_text);
            dashLine = view.findViewById(R.id.dash_line);
            actionButton = (ImageView) view.findViewById(R.id.buttonView);

            firstActionFrame = (FrameLayout) view.findViewById(2131233242);
            extraIcon = (ImageView) view.findViewById(R.id.extra_icon);
            secondActionFrame = (FrameLayout) view.findViewById(2131233239);
            thirdActionFrame = (FrameLayout) view.findViewById(2131233241);
        }
    }

    /**
     * Holds the views of a hotspot row, including the badge icon that bindHotSpotItem toggles.
     */
    class HotSpotViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView titleText;
        TextView noteText;
        ImageView badgeIcon;
        ImageView iconView;
        View dashLine;

        public HotSpotViewHolder(View view) {
            super(view);
            view.setOnClickListener(new HotSpotClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new HotSpotLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            titleText = (TextView) view.findViewById(R.id.title);
            iconView = (ImageView) view.findViewById(R.id.icon);
            noteText = (TextView) view.findViewById(R.id.note_text);
            dashLine = view.findViewById(R.id.dash_line);
            badgeIcon = (ImageView) view.findViewById(R.id.badge_icon);
        }
    }

    /**
     * Holds the views of a punch row and the nested task list with its current adapter.
     */
    class PunchViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        ImageView iconView;
        View dashLine;
        TextView groupLabelText;
        ListViewForMenuLeft taskList;


        /**
         * Replaced by a new TaskAdapter on each bind of this holder.
         */
        TaskAdapter taskAdapter;

        public PunchViewHolder(View view) {
            super(view);
            view.setOnClickListener(new PunchClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new PunchLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            iconView = (ImageView) view.findViewById(R.id.icon);
            dashLine = view.findViewById(R.id.dash_line);
            groupLabelText = (TextView) view.findViewById(R.id.end);
            taskList = (ListViewForMenuLeft) view.findViewById(R.id.task_list);

            // Keeping the nested list out of focus lets the row's own click and long-click
            // handlers get touches.
            taskList.setFocusable(false);
            taskList.setFocusableInTouchMode(false);
        }
    }

    class PendingViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        View dashLine;
        LinearLayout contentLayout;
        ImageView iconView;

        public PendingViewHolder(View view) {
            super(view);
            view.setOnClickListener(new PendingClickListener(this, InfoListItemAdapter.this));
            view.setOnLongClickListener(new PendingLongClickListener(this, InfoListItemAdapter.this));
            view.setBackgroundResource(2131165727);
            timeText = (TextView) view.findViewById(R.id.time);
            contentLayout = (LinearLayout) view.findViewById(R.id.texts);
            iconView = (ImageView) view.findViewById(R.id.icon);
            dashLine = view.findViewById(R.id.dash_line);
        }
    }











    /**
     * Feeds one punch group's tasks to the nested list, reusing row views through a tag holder.
     */
    class TaskAdapter extends BaseAdapter {

        /**
         * The initial empty list is replaced by the constructor argument, which is kept by
         * reference.
         */
        List<TaskItem> tasks = new ArrayList<TaskItem>();

        LayoutInflater inflater;

        TaskAdapter(Context context, List<TaskItem> tasks) {
            inflater = LayoutInflater.from(context);
            this.tasks = tasks;
        }

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public long getItemId(int i) {
            // Narrows the task id to long; getItem reads straight from the list.
            return (long) getItem(i).getId();
        }

        @Override
        public TaskItem getItem(int i) {
            return tasks.get(i);
        }

        /**
         * Inflates and tags a new row only when no recycled view is offered; otherwise it reads
         * the holder from the view's tag.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TaskRowHolder holder = null;
            if (view == null) {
                view = inflater.inflate(2131427771, null);
                holder = new TaskRowHolder();
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.endText = (TextView) view.findViewById(R.id.end);
                holder.dashLine = view.findViewById(R.id.dash_line);
                view.setTag(holder);
            } else {
                holder = (TaskRowHolder) view.getTag();
            }
            // The separator is hidden on the first task and shown on every later one.
            if (i > 0) {
                holder.dashLine.setVisibility(View.VISIBLE);
            } else {
                holder.dashLine.setVisibility(View.GONE);
            }
            TaskItem task = getItem(i);
            if (task != null) {
                holder.title.setText(task.getTitle());
                // Shows one of two fixed labels, depending on whether the task's check date is
                // today according to PunchTaskManager.isTodayDate.
                holder.endText.setText(PunchTaskManager.isTodayDate(task.getCheckDate()) ? "已完成" : "进行时");
            }
            return view;
        }

        class TaskRowHolder {
            TextView title;
            TextView endText;
            View dashLine;
        }
    }

    /**
     * Logs an analytics event chosen by eventType, then starts the stored intent; types other than
     * 1 and 2 log nothing.
     */
    class IntentClickListener implements View.OnClickListener {

        Intent intent;
        int eventType;

        public IntentClickListener(Intent intent, int eventType) {
            this.intent = intent;
            this.eventType = eventType;
        }

        @Override
        public void onClick(View view) {
            // Events 1 and 2 use the same event id with different labels, matching the first and
            // second life-info action groups.
            switch (eventType) {
                default:
                    break;
                case 1:
                    MobclickAgent.onEvent(context, "621_PersonalListView", "看今天·天气");
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "621_PersonalListView", "看今天·黄历");
                    break;

            }
            // Starts the activity from the adapter's context after logging the event.
            context.startActivity(intent);
        }
    }

    /**
     * Implemented by the screen that hosts the list; only life-info rows call it, with the adapter
     * position.
     */
    public interface OnItemEventListener {
        void onItemClick(int position);
        boolean onItemLongClick(View view, int position);
    }

    /**
     * Stores a clone, so later changes to the caller's Calendar do not alter the date used by
     * bindAdviceItem.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }
}
