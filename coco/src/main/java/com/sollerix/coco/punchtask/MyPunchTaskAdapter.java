/*
 * Binds TaskItem cards to RecyclerView rows. Each row shows the title, the number of check dates,
 * an optional participation line and a picture loaded through Universal Image Loader. Each holder
 * records the position it was last bound to, so a click or long click forwards that position to
 * the ItemClickListener the owning activity registers.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * RecyclerView 的绑定数据类
 *
 */
public class MyPunchTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    ArrayList<TaskItem> items;
    /**
     * Built once and shared by all rows: caching in memory and on disk, with RGB_565 bitmaps that
     * use two bytes per pixel instead of four.
     */
    DisplayImageOptions displayOptions;

    public MyPunchTaskAdapter(Context context, ArrayList<TaskItem> items) {
        this.context = context;
        this.items = items;
        // A null list becomes empty so binding can index it; getItemCount still checks for null
        // because setItems may pass one.
        if (this.items == null) {
            this.items = new ArrayList<TaskItem>();
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = builder.build();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerViewViewHolder myHolder  = (RecyclerViewViewHolder) viewHolder;
        // Holders are recycled, so the stored position is refreshed on every bind before clicks
        // read it.
        myHolder.position = i;
        TaskItem item = items.get(i);
        if(item != null) {

            myHolder.title.setText(item.getTitle());
            ArrayList<Integer> checkDate = item.getCheckDate();
            if (checkDate != null) {
                // The count is the size of the check-date list, for example five dates give "5 ".
                // A null list shows "0 ".
                myHolder.checkCountText.setText(checkDate.size() + " ");
            } else {
                myHolder.checkCountText.setText("0 ");
            }
            // The participation line appears only when both numbers are non-zero. For example, 12
            // and 30 give "12人参与 / 人均坚持30天".
            if (item.getTodayCheckNum() != 0 && item.getAverageInsistDays() != 0) {
                myHolder.statusText.setText(item.getTodayCheckNum() + "人参与 / 人均坚持" + item.getAverageInsistDays() + "天");
                myHolder.statusText.setVisibility(View.VISIBLE);
            } else {
                myHolder.statusText.setVisibility(View.GONE);
            }

            if (!r.a(item.getPicUrl())) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(), myHolder.picture, displayOptions);
            } else {
                // Cancelling stops a load started for a previous row from landing in this recycled
                // view, and the image is then cleared.
                ImageLoader.getInstance().cancelDisplayTask(myHolder.picture);
                myHolder.picture.setImageDrawable(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but not attaching lets RecyclerView add the view itself while
        // the parent's layout params still apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(2131427707, viewGroup, false);
        return new RecyclerViewViewHolder(v);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(ArrayList<TaskItem> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    // 这段内容是封装的ViewHolder类，代码模板
    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView title;
        public TextView checkCountText;
        public TextView statusText;
        public ImageView picture;
        public int position;

        /**
         * Looks up the row's views once and registers the holder for both click and long click on
         * the whole row.
         */
        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

            checkCountText = (TextView) itemView.findViewById(R.id.tv_check_count);
            statusText = (TextView) itemView.findViewById(R.id.status);
            picture = (ImageView) itemView.findViewById(R.id.icon_picture);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // Returning the listener's answer lets it decide whether the long press is
                // consumed. Without a listener, false lets normal handling continue.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }

    /**
     * Null until setItemClickListener is called; clicks before then are ignored.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(int position);

        public boolean onItemLongClick(int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
