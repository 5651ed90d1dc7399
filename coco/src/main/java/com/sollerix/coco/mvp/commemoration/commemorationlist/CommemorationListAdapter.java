/*
 * Binds a list of CommemorationItem objects into rows built from the commemoration_item layout.
 * Each bind fills the texts and picks the red or green style from the days-until value. A tap on a
 * row goes to ViewHolderClickListener, which passes the row's layout position to
 * itemClickListener. setItems replaces the list reference without notifying, so the caller must
 * refresh afterwards, as CommemorationListActivity does with notifyDataSetChanged.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;

import java.util.List;

public class CommemorationListAdapter extends RecyclerView.Adapter {

    private List<CommemorationItem> items;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Fixed when the adapter is built; it only decides whether each new row shows its checkbox.
     */
    private boolean showCheckbox;
    /**
     * Package-private so ViewHolderClickListener can call it; it must be set before any row is
     * tapped, since the click path calls it directly.
     */
    OnItemClickListener itemClickListener;

    public CommemorationListAdapter(List<CommemorationItem> items, Context context, boolean showCheckbox) {
        this.items = items;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.showCheckbox = showCheckbox;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommemorationItem item = items.get(position);

        // Every holder comes from onCreateViewHolder, so the cast always matches.
        CommemorationViewHolder viewHolder = (CommemorationViewHolder) holder;
        // Set on every bind, and both style branches set the same four properties, because
        // recycled holders would otherwise keep the previous row's state.
        viewHolder.checkBox.setChecked(item.isChecked());

        // Today's anniversary (0 days away) uses the red style and every other row uses green.
        if (item.getDaysUntil() == 0) {
            viewHolder.container.setBackgroundResource(R.drawable.relativelayout_top_bg);
            viewHolder.titleView.setBackgroundResource(R.drawable.calendar_item_text_bg_red);
            viewHolder.dateView.setTextColor(resources.getColor(R.color.main_color));
            viewHolder.weekdayView.setTextColor(resources.getColor(R.color.main_color));
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.relativelayout_top_bg_green);
            viewHolder.titleView.setBackgroundResource(R.drawable.calendar_item_text_bg_green);
            viewHolder.dateView.setTextColor(resources.getColor(R.color.green_dark));
            viewHolder.weekdayView.setTextColor(resources.getColor(R.color.green_dark));
        }

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.dateView.setText(item.getDateText());
        viewHolder.weekdayView.setText(item.getWeekdayText());
        viewHolder.remarkView.setText(item.getRemark());
        viewHolder.tagView.setText(item.getTag());
        viewHolder.descriptionView.setText(item.getDescription());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so layout params apply.
        View view = inflater.inflate(R.layout.commemoration_item, parent, false);
        return new CommemorationViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<CommemorationItem> items) {
        this.items = items;
    }

    /**
     * Receives the tapped view and its layout position in the current list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CommemorationViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final LinearLayout container;
        private final TextView titleView;
        private final TextView dateView;
        private final TextView weekdayView;
        private final TextView remarkView;
        private final TextView tagView;
        private final TextView descriptionView;

        public CommemorationViewHolder(View view) {
            super(view);
            // The listener covers the whole row, so a tap anywhere on it counts as an item click.
            view.setOnClickListener(new ViewHolderClickListener(this, CommemorationListAdapter.this));

            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Only turns the checkbox on; otherwise it keeps the visibility set in the layout.
            if (showCheckbox) {
                checkBox.setVisibility(View.VISIBLE);
            }
            // Not clickable, so taps on it don't toggle it and its state comes only from the item.
            checkBox.setClickable(false);

            container = (LinearLayout) view.findViewById(R.id.commemoration_container);
            titleView = (TextView) view.findViewById(R.id.commemoration_title);
            dateView = (TextView) view.findViewById(R.id.commemoration_solar_date);
            weekdayView = (TextView) view.findViewById(R.id.commemoration_lunar_date);
            remarkView = (TextView) view.findViewById(R.id.commemoration_remark);
            tagView = (TextView) view.findViewById(R.id.commemoration_tag);
            descriptionView = (TextView) view.findViewById(R.id.commemoration_description);

        }
    }
}
