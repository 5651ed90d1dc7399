/*
 * RecyclerView adapter that renders each SelectCalendarItem as a row with a rounded logo, a title
 * and a read-only checkbox. setItems replaces the list reference wholesale, and the caller must
 * then call notifyDataSetChanged, as SelectCalendarActivity.showCalendars does. Each view holder
 * installs a ViewHolderClickListener that reads the package-visible itemClickListener at click
 * time, so row clicks reach whichever listener was set last. Divider visibility depends on a row's
 * position relative to the list size: a top line on the first row and a bottom line on the last.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCalendarAdapter extends RecyclerView.Adapter {

    private Resources resources;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private List<SelectCalendarItem> items = new ArrayList<>();

    public SelectCalendarAdapter(Context context) {
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Shared image options: a missing or failed logo falls back to the default group icon. The
        // old bitmap is cleared before loading, so a recycled row does not show a previous logo.
        // RGB_565 uses half the memory per pixel of ARGB_8888.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.icon_group_default);
        builder.showImageOnFail(R.drawable.icon_group_default);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        float density = ScreenUtils.getDensity(context);
        // 23 dp is converted to whole pixels for the displayer; for example, with density 3.0,
        // (int)(3.0 * 23.0) = 69.
        builder.displayer(new RoundedBitmapDisplayer((int) (density * 23.0F), 0));
        displayOptions = builder.build();
    }

    public void setItems(List<SelectCalendarItem> items) {
        // Keeps the caller's list object itself, so the presenter's later edits to calendarItems
        // show up on the next bind; a null list would make getItemCount throw.
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Package-visible and read on every click by ViewHolderClickListener, so it must be set before
     * any row can be clicked.
     */
    OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectCalendarItem item = items.get(position);
        // Null entries are skipped, and the recycled row keeps showing whatever it displayed last.
        if (null == item) {
            return;
        }

        CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;

        String headImageUrl = item.getLogo();
        // When r.a returns true for the logo URL, the default icon is set directly; otherwise the
        // loader fetches the URL with the shared options.
        if (r.a(headImageUrl)) {
            calendarHolder.logoView.setImageResource(R.drawable.icon_group_default);
        } else {
            imageLoader.displayImage(headImageUrl, calendarHolder.logoView, displayOptions);
        }

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            calendarHolder.titleView.setText(title);
        } else {
            // Cleared explicitly because holders are recycled and would otherwise keep another
            // row's title.
            calendarHolder.titleView.setText("");
        }

        // 选中状态
        boolean checked = item.isChecked();
        calendarHolder.checkBox.setChecked(checked);
        // Divider rules by position: with 3 items, row 0 shows only the top divider, row 1 shows
        // neither and row 2 shows only the bottom one; a single item shows only the bottom
        // divider.
        int size = items.size();
        if (position == 0) {
            if (size != 1) {
                calendarHolder.topDivider.setVisibility(View.VISIBLE);
                calendarHolder.bottomDivider.setVisibility(View.GONE);
            } else {
                calendarHolder.topDivider.setVisibility(View.GONE);
                calendarHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
        } else if (position == (size - 1)) {
            calendarHolder.topDivider.setVisibility(View.GONE);
            calendarHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            calendarHolder.topDivider.setVisibility(View.GONE);
            calendarHolder.bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_official_select_calendar_item,
                parent, false);
        return new CalendarViewHolder(view);
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private TextView titleView;
        private CheckBox checkBox;
        private LinearLayout topDivider;
        private View bottomDivider;
        private View dividerView;

        public CalendarViewHolder(View itemView) {
            super(itemView);

            // The listener keeps this holder and asks for its layout position at click time, so
            // the reported index stays correct after rows move.
            itemView.setOnClickListener(new ViewHolderClickListener(this,SelectCalendarAdapter.this));

            logoView = itemView.findViewById(R.id.group_logo);
            titleView = itemView.findViewById(R.id.group_name);
            checkBox = itemView.findViewById(R.id.checkbox);
            // Not clickable, so the row's click listener handles the tap and the box only reflects
            // the bound item's checked state.
            checkBox.setClickable(false);
            topDivider = itemView.findViewById(R.id.top_divider);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
