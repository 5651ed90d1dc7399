/*
 * Feeds a RecyclerView a two-level schedule list flattened into one sequence: each CalendarItem
 * date group is one header row, followed by one row per entry in its items list. Every row lookup
 * goes through getItem, which walks the groups from the start. getItemViewType sorts rows into
 * header (0), ScheduleInfoItem event (1) and any other row (2). onCreateViewHolder tags each new
 * view with that type so the holder knows which child views to find. onBindViewHolder then re-tags
 * the view with its position, which the click callbacks report to the ItemClickListener.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.view.ClockDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter {
	private final Context context;
	
	private ItemClickListener itemListener;
	VipPrefs userManager;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	long currentUserId;
	int selectedChild;
	int selectedGroup;
	List<CalendarItem> items;
	/**
	 * Month and day come out zero-padded, followed by the 月 and 日 characters.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	/**
	 * One row per group plus one per child. Example: groups with 2 and 0 children give 2 + 2 = 4
	 * rows.
	 */
	public int countItems(List<CalendarItem> items) {
		int count = items.size();
        for (CalendarItem child : items) {
            count += child.items.size();
        }
        return count;
	}
	public void setItems(List<CalendarItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Positions past the last row return null, which getItemViewType reports as type 2.
	 */
	public Object getItem(int position) {
		// Flattened list: each group header is followed by its child items
		for (int ig = 0; ig < items.size(); ig++) {
			CalendarItem group = items.get(ig);
			if (position == 0) {
				// selectedGroup and selectedChild change on every lookup, including the lookups
				// made by getItemViewType and by binding. They therefore hold the last row looked
				// up, not a user choice. A header sets selectedChild to 0, the same as its first
				// child.
				selectedGroup = ig;
				selectedChild = 0;
				return group;
			}
			// This steps past the header, so position is now an index into this group's children.
			// Example with group A of 2 children and group B of 1: position 3 becomes 2 here, is
			// not below 2, drops to 0 and returns B on the next pass. Position 4 returns B's only
			// child, and position 5 returns null.
			position--;
			if (position < group.items.size()) {
				selectedGroup = ig;
				selectedChild = position;
				return group.items.get(position);
			}
			position -= group.items.size();
		}
        return null;
	}
	
	public ScheduleListAdapter(Context context, List<CalendarItem> items) {
		this.context = context;
		this.items = items;
		// A null list becomes an empty one, so countItems and getItem can iterate without null
		// checks.
		if (this.items == null) {
			this.items = new ArrayList<CalendarItem>();
		}
		// Read once here; bindEventItem compares each participant's id against this value to
		// decide on the badge.
		currentUserId = new AccountManager(context).getAccount().getUserId();
		userManager = new VipPrefs(context);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		imageLoader = ImageLoader.getInstance();
		// Heads with no URI, or whose load fails, fall back to show_head. Loaded heads are cached
		// in memory and on disk, decoded as RGB_565 and rounded with a radius equal to the list
		// icon size.
		builder.showImageForEmptyUri(R.drawable.show_head).showImageOnFail(
				R.drawable.show_head);
		builder.resetViewBeforeLoading(false);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(
				R.dimen.info_list_item_icon_size), 0));
		displayOptions = builder.build();
	}

	@Override
	public int getItemCount() {
		return countItems(items);
	}

	@Override
	public int getItemViewType(int position) {
		// A null row past the end, or any object that is neither a CalendarItem nor a
		// ScheduleInfoItem, counts as type 2.
		if (getItem(position) instanceof CalendarItem) return 0;
		if (getItem(position) instanceof ScheduleInfoItem) return 1;
		return 2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder cvh = (RecyclerViewViewHolder) holder;
        // This replaces the view-type tag set in onCreateViewHolder. The holder reads that tag
        // only once, in its constructor, and the click handlers read the position stored here.
        holder.itemView.setTag(position);
        switch (getItemViewType(position)) {
        case 1:
            bindEventItem(cvh, position);
            break;
        case 0:
        	bindDateHeader(cvh, position);
        	break;
        case 2:
        	bindEmptyItem(cvh, position);
        	break;
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = null;
		switch (viewType) {
		case 1:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_item, parent, false);
			break;
		case 0:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_header, parent, false);
			break;
		case 2:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item, parent, false);
			break;
		}
		// The holder constructor reads this tag to choose which child views to look up.
		v.setTag(viewType);
		return new RecyclerViewViewHolder(v);
	}

	public void setItemListener(ItemClickListener l) {
		this.itemListener = l;
	}

	public interface ItemClickListener {
		void onItemClick(int pos);

		boolean onItemLongClick(int pos);
	}

	/**
	 * Holds the child views of one row. Only the fields for its view type are set and the rest
	 * stay null, so each bind method must match the row's type.
	 */
	class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		// header
		TextView headerText;// 日期行

		// list item
		TextView titleText;
		TextView detailText;
		TextView placeText;
		ImageView placeIcon;
		TextView usersText;
		TextView reminderText;
		View reminderContainer;

		ImageView reminderIcon;
		TextView endText;
		View usersContainer;
		/**
		 * Three fixed participant slots, so at most three users are shown per event.
		 */
		RelativeLayout[] userLayouts = new RelativeLayout[3];
		ImageView[] userHeads = new ImageView[3];
		ImageView[] userBadges = new ImageView[3];
		View dashLine;
		ImageView iconView;

		public RecyclerViewViewHolder(View itemView) {
			super(itemView);
			int type = (Integer) itemView.getTag();
			if (type == 0) {
				headerText = (TextView) itemView.findViewById(R.id.data_title);
			} else if (type == 1) {
				titleText = (TextView) itemView.findViewById(R.id.schedule_subtitle);
				detailText = (TextView) itemView.findViewById(R.id.title);
				reminderText = (TextView) itemView.findViewById(R.id.reminder_text);
				placeText = (TextView) itemView.findViewById(R.id.place_text);
				placeIcon = (ImageView) itemView.findViewById(R.id.place_icon);
				reminderText = (TextView) itemView.findViewById(R.id.reminder_text);
				reminderIcon = (ImageView) itemView.findViewById(R.id.reminder_icon);
				reminderContainer = itemView.findViewById(R.id.reminder_container);

				endText = (TextView)itemView.findViewById(R.id.end);
				dashLine = itemView.findViewById(R.id.dash_line);
				iconView = (ImageView) itemView.findViewById(R.id.icon);
				usersContainer = itemView.findViewById(R.id.users_layout);
				userLayouts[0] = (RelativeLayout) itemView.findViewById(R.id.user_layout1);
				userLayouts[1] = (RelativeLayout) itemView.findViewById(R.id.user_layout2);
				userLayouts[2] = (RelativeLayout) itemView.findViewById(R.id.user_layout3);
				userHeads[0] = (ImageView) itemView.findViewById(R.id.user_head1);
				userHeads[1] = (ImageView) itemView.findViewById(R.id.user_head2);
				userHeads[2] = (ImageView) itemView.findViewById(R.id.user_head3);
				userBadges[0] = (ImageView) itemView.findViewById(R.id.user_badge1);
				userBadges[1] = (ImageView) itemView.findViewById(R.id.user_badge2);
				userBadges[2] = (ImageView) itemView.findViewById(R.id.user_badge3);
				usersText = (TextView) itemView.findViewById(R.id.users_text);
			} else {
				titleText = (TextView) itemView.findViewById(R.id.schedule_subtitle);
				detailText = (TextView) itemView.findViewById(R.id.title);
				iconView = (ImageView) itemView.findViewById(R.id.icon);
				dashLine = itemView.findViewById(R.id.dash_line);
			}
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (itemListener != null) {
				itemListener.onItemClick((Integer) v.getTag());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (itemListener != null) {
				return itemListener.onItemLongClick((Integer) v.getTag());
			}
			return false;
		}
	}

	private void bindEventItem(RecyclerViewViewHolder view, int position) {
		// Position 0 is always the first header, so an event row sits at 1 or later and position -
		// 1 is valid. The dash line is hidden on the first row under each date header.
		if (getItemViewType(position - 1) == 0) {
			view.dashLine.setVisibility(View.INVISIBLE);
		} else {
			view.dashLine.setVisibility(View.VISIBLE);
		}
		ScheduleInfoItem item = (ScheduleInfoItem) getItem(position);
		// getCount() carries a drawable resource id here. The two notice ids are replaced by a
		// ClockDrawable drawn for getEventId() read as milliseconds. It uses a radius of half the
		// clock width and the plain or the relevant title colour.
		if (item.getCount() == R.drawable.notice) {
			view.iconView.setImageDrawable(new ClockDrawable(context, new Date(item.getEventId()), context.getResources().getColor(
					R.color.schedule_title_textcolor), context.getResources().getDimension(R.dimen.clock_calendar_width) / 2));
		} else if (item.getCount() == R.drawable.notice_relevant) {
			view.iconView.setImageDrawable(new ClockDrawable(context, new Date(item.getEventId()), context.getResources().getColor(
					R.color.schedule_title_textcolor_relevant), context.getResources().getDimension(R.dimen.clock_calendar_width) / 2));
		} else {
			view.iconView.setImageResource(item.getCount());
		}
		view.titleText.setText(item.getSubtitle());
		view.detailText.setText(item.getTitle());
		// Both branches set the size and the bold flag, because a recycled holder may still carry
		// the other style.
		if (item.isRecurring()) {
			view.detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					context.getResources().getDimensionPixelSize(R.dimen.schedule_list_text_bold_size));
			view.detailText.getPaint().setFakeBoldText(true);
		} else {
			view.detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.schedule_list_text_normal_size));
			view.detailText.getPaint().setFakeBoldText(false);
		}
		if (item.isReminderSet())
			view.titleText.setTextColor(context.getResources().getColor(R.color.schedule_title_textcolor_relevant));
		else
			view.titleText.setTextColor(context.getResources().getColor(R.color.schedule_title_textcolor));
		// All-day rows grey out both texts with 0xB2888E92 (alpha 0xB2) and so replace the title
		// colour chosen just above. Other rows reset only the detail text to opaque 0xFF1B1937, so
		// their title keeps the reminder-based colour.
		if (item.isAllDay()) {
			view.detailText.setTextColor(0xB2888E92);
			view.titleText.setTextColor(0xB2888E92);
		} else {
			view.detailText.setTextColor(0xFF1B1937);
		}
		view.endText.setText(item.getSummary());

		ArrayList<ScheduleUser> users = item.getUsers();
		int usersCount = users.size();
		if (usersCount > 0) {
			view.usersContainer.setVisibility(View.VISIBLE);
			// Every slot gets a visibility on each bind because holders are recycled. Slots at or
			// beyond usersCount are hidden, so users past the third are not shown.
			for (int i = 0; i < view.userLayouts.length; i++) {
				if (i < usersCount) {
					ScheduleUser user = users.get(i);
					view.userLayouts[i].setVisibility(View.VISIBLE);
					if (!r.a(user.getHead())) {
									imageLoader.displayImage(user.getHead(), view.userHeads[i],
								displayOptions);
					} else {
						// Cancelling stops a head still loading for this recycled view from later
						// replacing the default head.
						imageLoader.cancelDisplayTask(view.userHeads[i]);
						view.userHeads[i].setImageDrawable(null);
						view.userHeads[i].setBackgroundResource(R.drawable.default_head);
					}
					// The badge appears only on the signed-in user's own slot (id above 0), and
					// only while VipPrefs.isRecoverySchNote() is true.
					if (currentUserId > 0 && currentUserId == user.getUserId()
							&& userManager.isRecoverySchNote()) {
						view.userBadges[i].setVisibility(View.VISIBLE);
					} else {
						view.userBadges[i].setVisibility(View.GONE);
					}
				} else {
					view.userLayouts[i].setVisibility(View.GONE);
				}

			}
			view.usersText.setText(item.getCategory());
		} else {
			view.usersContainer.setVisibility(View.GONE);
		}
		
		// Reset on every bind; it is shown again below only when there is a reminder count and the
		// place line is visible.
		view.reminderContainer.setVisibility(View.GONE);
		if (r.a(item.getLocation())) {
			view.placeText.setVisibility(View.GONE);
			view.placeIcon.setVisibility(View.GONE);
		} else {
			// getRepeatType() holds the place icon's drawable resource id, and 0 means no icon.
			// getIconText() is parsed as a colour string; when it is empty or fails to parse, the
			// tint is cleared.
			if (item.getRepeatType() != 0) {
				view.placeIcon.setVisibility(View.VISIBLE);
				view.placeIcon.setImageResource(item.getRepeatType());
				Integer c = null;
				if (!r.a(item.getIconText())) {
					try {
						c = Color.parseColor(item.getIconText());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (c != null) {
					view.placeIcon.setColorFilter(c);
				} else {
					view.placeIcon.clearColorFilter();
				}
			} else {
				view.placeIcon.setVisibility(View.GONE);
			}
			view.placeText.setVisibility(View.VISIBLE);
			view.placeText.setText(item.getLocation());
		}
		if (item.getPriority() > 0) {
			if (view.placeText.getVisibility() == View.VISIBLE)
				view.reminderContainer.setVisibility(View.VISIBLE);
			// The priority is shown as the reminder count; for example, 2 gives "2个提醒".
			view.reminderText.setText(item.getPriority() + "个提醒");
			view.reminderText.setVisibility(View.VISIBLE);
			view.reminderIcon.setVisibility(View.VISIBLE);
		} else {
			view.reminderText.setVisibility(View.GONE);
			view.reminderIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Scans header rows in list order and stops at the first whose day distance from date is not
	 * smaller than the best so far. The result is therefore the nearest header only when distances
	 * fall and then rise, as they do with date-ordered headers. Example: header distances 2, 1, 3
	 * return the second header's position. Ties keep the earlier header, and a list with no
	 * headers gives -1.
	 */
	public int findPositionForDate(Calendar date) {
		int itemCount = getItemCount();
		int minDays = Integer.MAX_VALUE;
		int minPos = -1;
		for (int i = 0; i < itemCount; i++) {
			if (getItemViewType(i) == 0) {
				CalendarItem ci = (CalendarItem) getItem(i);
				int days = Math.abs(DateUtils.getDaysBetween(date, ci.calendar));
				if (days >= minDays) {
					return minPos;
				} else {
					minDays = days;
					minPos = i;
				}
			}
		}
		return minPos;
	}

	private void bindDateHeader(RecyclerViewViewHolder view, int position) {
		CalendarItem dateItem = (CalendarItem) getItem(position);
		String dateLabel = DateUtils.getRelativeDayLabel(context, dateItem.calendar);
		String weekName = DateUtil.getWeekName(dateItem.calendar.get(Calendar.DAY_OF_WEEK));
		// The label reads as the formatted month and day, two spaces, then the relative-day label
		// and the week name in parentheses.
		view.headerText.setText(dateFormat.format(dateItem.calendar.getTime()) + "  (" + dateLabel + " " + weekName
				+ ")");
	}

	private void bindEmptyItem(RecyclerViewViewHolder view, int position) {
		if (getItemViewType(position - 1) == 0) {
			view.dashLine.setVisibility(View.INVISIBLE);
		} else {
			view.dashLine.setVisibility(View.VISIBLE);
		}
		// A null row is left showing whatever the recycled view last held.
		if (getItem(position) != null){
			InfoItem item = (InfoItem) getItem(position);
			view.iconView.setImageResource(item.getCount());
			view.titleText.setText(item.getSubtitle());
			view.detailText.setText(item.getTitle());
		}
	}
}
