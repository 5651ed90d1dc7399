/*
 * Binds a list of InfoItem entries into three row layouts for a RecyclerView, picking the layout
 * from each item's getType value. onCreateViewHolder inflates a layout and builds the matching
 * holder class for types 0, 1, 2 and 8. onBindViewHolder casts the recycled holder back to that
 * class and fills it from the item at the position. Schedule rows show an icon or clock, times, up
 * to three participant avatars loaded through the shared ImageLoader, a tinted tag and a reminder
 * count. Each holder wires its own click and long-click handlers, built from the holder and this
 * adapter, on which setListener stores the ItemClickListener.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.view.ClockDrawable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthPageDateListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setListener is called.
     */
    ItemClickListener listener;
    private final LayoutInflater inflater;
    private final Context context;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions displayOptions;
    private final int normalTextColor;
    private final int highlightTextColor;
    /**
     * Starts empty so getItemCount returns 0 before setItems runs; setItems assigns the caller's
     * list reference, so later changes to that list show through this adapter.
     */
    private List<InfoItem> items = new ArrayList<>();

    public MonthPageDateListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // ImageLoader.getInstance returns the process-wide loader, which bindScheduleViewHolder
        // uses for every avatar.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same drawable serves for an empty URI, a failed load, and the placeholder the bind
        // code sets directly, so every avatar slot falls back to one image.
        builder.showImageForEmptyUri(2131165541);
        builder.showImageOnFail(2131165541);

        // With reset disabled, a recycled avatar view keeps its previous bitmap until the new
        // image arrives. Memory and disk caching avoid refetching heads as rows scroll back, and
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        // The corner radius is read from a dimension resource in pixels, so the rounding scales
        // with screen density.
        int radius = context.getResources().getDimensionPixelSize(2131099766);
        RoundedBitmapDisplayer roundedBmd = new RoundedBitmapDisplayer(radius, 0);
        builder.displayer(roundedBmd);

        displayOptions = builder.build();

        // Both colors are read once here and reused by every bind: the normal color for default
        // times and subtitles, the highlight color for shared schedule times and one clock
        // variant.
        normalTextColor = this.context.getResources().getColor(2131034223);
        highlightTextColor = this.context.getResources().getColor(2131034236);
    }

    /**
     * Does not notify RecyclerView, so callers must issue a notify call afterwards for rows to
     * redraw; passing null makes getItemCount throw.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public InfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own getType is the view type, so it must be 0, 1, 2 or 8 for
        // onCreateViewHolder to build a holder; the same value then picks the bind method.
        return getItem(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View types: 0 schedule, 1 note, 2 and 8 common items
        switch (getItemViewType(position)) {
            // The casts hold because RecyclerView binds a holder that was created for the same
            // view type. Types 2 and 8 share CommonViewHolder and one bind method, and any other
            // type leaves the holder unbound.
            case 0:
                bindScheduleViewHolder(position, (ScheduleViewHolder) holder);
                break;
            case 2:
                bindCommonViewHolder(position, (CommonViewHolder) holder);
                break;
            case 1:
                bindNoteViewHolder(position, (NoteViewHolder) holder);
                break;
            case 8:
                bindCommonViewHolder(position, (CommonViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 8 inflate the same layout, so their rows look identical; with a null parent
        // the inflated view is not attached, which RecyclerView handles itself.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(2131427745, null);
                return new ScheduleViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(2131427743, null);
                return new CommonViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(2131427744, null);
                return new NoteViewHolder(view);
            }
            case 8:{
                View view = inflater.inflate(2131427743, null);
                return new CommonViewHolder(view);
            }
        }
        // Reached for any view type other than the four handled above.
        return null;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private void bindScheduleViewHolder(int position, ScheduleViewHolder holder) {
        // getCount holds a drawable resource id for the row icon. Two particular values instead
        // produce a ClockDrawable for the time in getEventId, drawn in the normal or highlight
        // color with half a dimension resource as its size argument. Any other value is set
        // directly as the image resource.
        ScheduleInfoItem item = (ScheduleInfoItem) getItem(position);
        if (item.getCount() == 2131165725) {
            holder.iconView.setImageDrawable(new ClockDrawable(context, new Date(
                    item.getEventId()), normalTextColor, context.getResources().getDimension(
                            2131099767) / 2));
        } else if (item.getCount() == 2131165726) {
            holder.iconView.setImageDrawable(new ClockDrawable(context, new Date(
                    item.getEventId()), highlightTextColor, context.getResources().getDimension(
                            2131099767) / 2));
        } else {
            holder.iconView.setImageResource(item.getCount());
        }

        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());

        // Both branches set fake bold explicitly because holders are recycled; without the else, a
        // row would keep the bold text of an earlier recurring item.
        if (item.isRecurring() && !item.isCompleted()) {
            holder.titleText.getPaint().setFakeBoldText(true);
        } else {
            holder.titleText.getPaint().setFakeBoldText(false);
        }
        // Order matters: the shared color is applied to timeText first and the completed branch
        // below overrides it. For example, a shared completed item ends with the faded color,
        // while a shared pending item keeps highlightTextColor.
        if (item.isShared()) {
            holder.timeText.setTextColor(highlightTextColor);
        } else {
            holder.timeText.setTextColor(normalTextColor);
        }
        // Completed items use one fixed ARGB color for all three texts; the else branch leaves
        // timeText with the color chosen just above.
        if (item.isCompleted()) {
            holder.titleText.setTextColor(-1299673454);
            holder.timeText.setTextColor(-1299673454);
            holder.subtitleText.setTextColor(-1299673454);
        } else {
            holder.titleText.setTextColor(-15000289);
            holder.subtitleText.setTextColor(normalTextColor);
        }


        // Every '-' in the summary becomes '/', so a value "a-b" shows as " — a/b". An empty or
        // null summary clears the text, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(item.getSummary())) {
            String endTime = item.getSummary().replace("-", "/");
            holder.subtitleText.setText(" — " + endTime);
        } else {
            holder.subtitleText.setText("");
        }

        // getUsers must not return null. Avatars are filled in list order into the three slots:
        // five users show the first three heads with a count of 5, and 150 users show the capped
        // "99+" label.
        ArrayList<ScheduleUser> users = item.getUsers();
        int userSize = users.size();
        if (userSize > 0) {
            holder.avatarLayout.setVisibility(View.VISIBLE);

            for (int k = 0; k < holder.avatarContainers.length; k++) {
                if (k < userSize) {
                    ScheduleUser user = users.get(k);
                    holder.avatarContainers[k].setVisibility(View.VISIBLE);
                    // When r.a(user.getHead()) is false, the head is loaded through imageLoader.
                    // Otherwise the placeholder is set directly, which also replaces a bitmap left
                    // from a recycled row.
                    if (!r.a(user.getHead())) {
                        imageLoader.displayImage(user.getHead(), holder.avatarViews[k], displayOptions);
                    } else {
                        holder.avatarViews[k].setImageResource(2131165541);
                    }
                } else {
                    // Slots past the user count are hidden; for example, one user hides slots 1
                    // and 2.
                    holder.avatarContainers[k].setVisibility(View.GONE);
                }
            }
            holder.participantCountText.setVisibility(View.VISIBLE);
            if (users.size() > 99) {
                holder.participantCountText.setText("99+人参与");
            } else {
                holder.participantCountText.setText(users.size() + "人参与");
            }
        } else {
            holder.avatarLayout.setVisibility(View.GONE);
            holder.participantCountText.setVisibility(View.GONE);
        }

        // The divider is reset to hidden first and shown again below only when both the location
        // text and a reminder count are visible.
        holder.reminderDivider.setVisibility(View.GONE);
        if (r.a(item.getLocation())) {
            holder.locationText.setVisibility(View.GONE);
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            // getRepeatType is used as a drawable resource id for the tag icon, with 0 meaning no
            // tag; getIconText, if present, is parsed as a color string to tint it.
            if (item.getRepeatType() != 0) {
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagIcon.setImageResource(item.getRepeatType());
                Integer color = null;
                if (!r.a(item.getIconText())) {
                    // Color.parseColor throws IllegalArgumentException for an unrecognized string.
                    // It is caught and color stays null, so the tint is cleared rather than the
                    // bind failing.
                    try {
                        color = Color.parseColor(item.getIconText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (color != null) {
                    holder.tagIcon.setColorFilter(color);
                } else {
                    // Clearing matters on a recycled holder, which would otherwise keep the tint
                    // of an earlier item.
                    holder.tagIcon.clearColorFilter();
                }
            } else {
                holder.tagIcon.setVisibility(View.GONE);
            }
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(item.getLocation());
        }
        // getPriority is shown as the reminder count; for example, 3 gives "3" followed by a fixed
        // suffix. This block must run after the location block because it reads the locationText
        // visibility set there.
        if (item.getPriority() > 0) {
            if (holder.locationText.getVisibility() == View.VISIBLE) {
                holder.reminderDivider.setVisibility(View.VISIBLE);
            }
            holder.reminderText.setText(item.getPriority() + "个提醒");
            holder.reminderText.setVisibility(View.VISIBLE);
            holder.reminderIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reminderText.setVisibility(View.GONE);
            holder.reminderIcon.setVisibility(View.GONE);
        }
    }

    private void bindNoteViewHolder(int position, NoteViewHolder holder) {
        BannerInfoItem item = (BannerInfoItem) getItem(position);

        // getCount is again an icon resource id, and getHeadline becomes the content text with '-'
        // turned into '/', as in the schedule subtitle.
        holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());


        if (!TextUtils.isEmpty(item.getHeadline())) {
            String abstractText = item.getHeadline().replace("-", "/");
            holder.contentText.setText(" — " + abstractText);
        } else {
            holder.contentText.setText("");
        }


        // isEnabled selects the same faded color constant used for completed schedule rows; other
        // notes get the default colors on all three texts.
        if (item.isEnabled()) {
            holder.titleText.setTextColor(-1299673454);
            holder.timeText.setTextColor(-1299673454);
            holder.contentText.setTextColor(-1299673454);
        } else {
            holder.titleText.setTextColor(-15000289);
            holder.timeText.setTextColor(normalTextColor);
            holder.contentText.setTextColor(normalTextColor);
        }
    }

    private void bindCommonViewHolder(int position, CommonViewHolder holder) {
        // Only base-class getters are read, so any InfoItem subtype can be bound here.
        InfoItem item = getItem(position);

        holder.iconView.setImageResource(item.getCount());
        holder.timeText.setText(item.getSubtitle());
        holder.titleText.setText(item.getTitle());

    }

    /**
     * Callback type held by setListener; the long-click method also receives the pressed view and
     * returns a boolean.
     */
    public interface ItemClickListener {
        void onItemClick(InfoItem item);
        boolean onItemLongClick(View view, InfoItem item);
    }

    /**
     * Holder for view types 2 and 8, with only time, title and icon.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView titleText;

        ImageView iconView;

        public CommonViewHolder(View itemView) {
            super(itemView);
            // The click and long-click handlers are created once per holder, each given this
            // holder and the enclosing adapter, so rebinding does not rebuild them.
            itemView.setOnClickListener(new CommonClickListener(CommonViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setOnLongClickListener(new CommonLongClickListener(CommonViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setBackgroundResource(2131166235);
            // Views are resolved once here, so each bind avoids repeated findViewById calls.
            this.timeText = (TextView) itemView.findViewById(2131232897);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView titleText;
        TextView contentText;

        ImageView iconView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            // Same wiring as CommonViewHolder, with note-specific handler classes and an extra
            // content text.
            itemView.setOnClickListener(new NoteClickListener(NoteViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setOnLongClickListener(new NoteLongClickListener(NoteViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setBackgroundResource(2131166235);
            this.timeText = (TextView) itemView.findViewById(2131232897);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
            this.contentText = (TextView) itemView.findViewById(2131232888);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Holder for view type 0. Entry k of avatarContainers, avatarViews and badgeViews belongs to
     * the same participant slot, and the bind loop runs over the container array's length of 3.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        TextView locationText;
        ImageView iconView;
        ImageView tagIcon;
        ImageView reminderIcon;
        View avatarLayout;
        ImageView avatarViews[] = new ImageView[3];
        ImageView badgeViews[] = new ImageView[3];
        RelativeLayout avatarContainers[] = new RelativeLayout[3];
        TextView participantCountText;
        TextView reminderText;
        View reminderDivider;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            // Same per-holder handler wiring as the other holders, with schedule-specific handler
            // classes.
            itemView.setOnClickListener(new ScheduleClickListener(ScheduleViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setOnLongClickListener(new ScheduleLongClickListener(ScheduleViewHolder.this,
                    MonthPageDateListAdapter.this));
            itemView.setBackgroundResource(2131166235);

            this.timeText = (TextView) itemView.findViewById(2131232897);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
            this.locationText = (TextView) itemView.findViewById(2131231408);
            this.tagIcon = (ImageView) itemView.findViewById(2131231581);
            this.reminderText = (TextView) itemView.findViewById(2131230915);
            this.reminderIcon = (ImageView) itemView.findViewById(2131231575);
            this.reminderDivider = itemView.findViewById(2131233232);
            this.subtitleText = (TextView) itemView.findViewById(R.id.end);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon);

            avatarLayout = itemView.findViewById(2131231370);
            // Slots are looked up by separate ids in slot order; reordering these lines would
            // change which view shows which user.
            avatarContainers[0] = (RelativeLayout) itemView.findViewById(2131231385);
            avatarContainers[1] = (RelativeLayout) itemView.findViewById(2131231386);
            avatarContainers[2] = (RelativeLayout) itemView.findViewById(2131231387);
            avatarViews[0] = (ImageView) itemView.findViewById(2131231571);
            avatarViews[1] = (ImageView) itemView.findViewById(2131231572);
            avatarViews[2] = (ImageView) itemView.findViewById(2131231573);
            badgeViews[0] = (ImageView) itemView.findViewById(2131233248);
            badgeViews[1] = (ImageView) itemView.findViewById(2131233249);
            badgeViews[2] = (ImageView) itemView.findViewById(2131233250);

            participantCountText = (TextView) itemView.findViewById(2131231391);
        }
    }}
