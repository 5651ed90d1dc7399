/*
 * Renders the mixed participant list in a RecyclerView, choosing a layout from each item's
 * itemType. Type 1 is a text header, types 2 and 3 are select-all rows, and types 4 and 5 are user
 * rows. Row holders attach click listeners that read itemClickListener and report the tapped
 * layout position. Avatars load through ImageLoader with shared display options built once in the
 * constructor.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.mvp.selectcalendar.SelectCalendarAdapter;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectParticipatorAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by setItems, which stores the caller's list itself, so later edits to
     * that list appear only after a notify call.
     */
    private List<SelectParticipatorBaseItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Package-private so AllItemClickListener and UserItemClickListener can reach it. It must be
     * set before a select-all or user row is tapped.
     */
    SelectCalendarAdapter.OnItemClickListener itemClickListener;

    private SelectParticipatorBaseItem getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<SelectParticipatorBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type, so onCreateViewHolder and onBindViewHolder must
        // map the same numbers to the same holder, or the casts in the bind methods fail.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                bindTitle((TitleViewHolder) holder, position);
                break;
            case 2:
            case 3:
                bindAll((AllViewHolder) holder, position);
                break;
            case 4:
            case 5:
                bindUser((UserViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TitleViewHolder(inflater.inflate(R.layout.select_participator_text_item, parent, false));
            case 2:
            case 3:
                return new AllViewHolder(inflater.inflate(R.layout.select_participator_normal_item, parent, false));
            case 4:
            case 5:
                return new UserViewHolder(inflater.inflate(R.layout.select_participator_user_item, parent, false));
            default:
                return null;
        }
    }

    public void setItemClickListener(SelectCalendarAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelectParticipatorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A missing or failed avatar both fall back to default_user_bg.
        builder.showImageForEmptyUri(R.drawable.default_user_bg);
        builder.showImageOnFail(R.drawable.default_user_bg);
        // Resetting before loading clears a recycled ImageView, so a previous user's avatar does
        // not flash in the row.
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores 2 bytes per pixel and drops alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // The first argument is 23 times ScreenUtils.getDensity, truncated to int; a factor of
        // 2.75 gives 63.
        builder.displayer(new RoundedBitmapDisplayer((int) (23 * ScreenUtils.getDensity(context)), 0));
        displayOptions = builder.build();
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        SelectParticipatorTextItem item = (SelectParticipatorTextItem) getItem(position);
        holder.titleView.setText(item.getText());
    }

    private void bindAll(AllViewHolder holder, int position) {
        SelectAllItem item = (SelectAllItem) getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setEnabled(item.isEnabled());
        // Clickability is set in both branches because holders are recycled and would otherwise
        // keep a previous row's state.
        if (!item.isEnabled()) {
            holder.root.setClickable(false);
        } else {
            holder.root.setClickable(true);
        }
    }

    private void bindUser(UserViewHolder holder, int position) {
        SelectParticipatorUserItem item = (SelectParticipatorUserItem) getItem(position);
        imageLoader.displayImage(item.getHeadUrl(), holder.avatar, displayOptions);
        holder.nickView.setText(item.getNick());
        holder.fromView.setText(item.getFrom());
        // A selected user shows the tag instead of the checkbox and ignores taps. Other users show
        // the checkbox, and the tag is hidden with INVISIBLE so its space stays reserved.
        if (item.isSelected()) {
            holder.root.setClickable(false);
            holder.checkBox.setVisibility(View.GONE);
            holder.selectedTag.setVisibility(View.VISIBLE);
        } else {
            holder.root.setClickable(true);
            holder.selectedTag.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // The checkbox mirrors the item's checked flag in both branches, even when it is hidden.
        holder.checkBox.setChecked(item.isChecked());
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView avatar;
        private TextView nickView;
        private TextView fromView;
        private TextView selectedTag;
        private CheckBox checkBox;

        public UserViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            // One listener is created per holder and reads the layout position at click time, so
            // it stays correct as the holder is rebound.
            root.setOnClickListener(new UserItemClickListener(this, SelectParticipatorAdapter.this));
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickView = itemView.findViewById(R.id.tv_name);
            fromView = itemView.findViewById(R.id.tv_from);
            checkBox = itemView.findViewById(R.id.cb_user_select);
            // The checkbox itself ignores taps, so the row listener receives them and the box only
            // reflects item state.
            checkBox.setClickable(false);
            selectedTag = itemView.findViewById(R.id.tv_is_added);
        }
    }

    class AllViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView titleView;
        private CheckBox checkBox;

        public AllViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(new AllItemClickListener(this, SelectParticipatorAdapter.this));
            titleView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_user_select);
            // As in user rows, the checkbox ignores taps so only the row listener handles them.
            checkBox.setClickable(false);
        }
    }

    /**
     * Header rows get no click listener, so tapping them does nothing.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }
    }
}
