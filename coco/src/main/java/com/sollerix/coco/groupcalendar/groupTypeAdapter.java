/*
 * RecyclerView adapter for a list of group entries, each a map read through its "title", "pic" and
 * "be_selected" keys. Rows are inflated from group_header_item. Binding sets the title, loads the
 * picture through the shared ImageLoader with rounded, cached display options, and tints the
 * background of a selected entry. Taps and long taps are forwarded, with the position the row was
 * last bound to, to an optional OnItemActionListener set through setListener.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;

public class groupTypeAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * Kept by reference and may be null, which makes the adapter report zero items; changes to the
     * list appear only after the adapter is notified.
     */
    private List<HashMap<String, Object>> items;

    private LayoutInflater inflater;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * onItemLongClick's return value decides whether the long click is consumed.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }

    private OnItemActionListener listener;

    @Override
    public int getItemCount() {
        if(items != null){
            return items.size();
        }else{
            return 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        /**
         * Written on every bind so the click callbacks report the position this holder was last
         * bound to; a row that moves without being rebound keeps reporting its old position.
         */
        public int position;
        public ImageView image;
        public TextView title;
        public LinearLayout background;


        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_image);
            title =  (TextView)itemView.findViewById(R.id.item_title);
            background = (LinearLayout)itemView.findViewById(R.id.group_background);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                return listener.onItemLongClick(position);
            }
            // With no listener set, the long click is not consumed.
            return false;
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        final ViewHolder groupViewHolder = (ViewHolder) holder;
        groupViewHolder.position = position;

        if (items != null) {
            // A null title leaves the text unchanged, so a recycled holder keeps showing the
            // previous row's title.
            if (items.get(position).get("title") != null) {
                groupViewHolder.title.setText(items.get(position).get("title")
                        .toString());
            }
            if (items.get(position).get("pic") == null || items.get(position).get("pic").toString().isEmpty()) {
                // A missing or empty pic first cancels any pending load into this recycled
                // ImageView, so a late load cannot replace the placeholder.
                imageLoader.cancelDisplayTask(groupViewHolder.image);
                groupViewHolder.image.setImageResource(R.drawable.wv);
            } else {
                imageLoader.displayImage(items.get(position).get("pic").toString(), groupViewHolder.image, displayOptions);
            }

            // equals(1) matches only an Integer 1, so a Long 1 or the string "1" is treated as
            // unselected.
            if(items.get(position).get("be_selected") != null && items.get(position).get("be_selected").equals(1)){
                groupViewHolder.background.setBackgroundColor(Color.parseColor("#def4ff"));

            }else {
                groupViewHolder.background.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
    public groupTypeAdapter(Context context, List<HashMap<String,Object>> items){
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Empty or failed URIs show the grey default logo. The corner radius is 23 dp in pixels,
        // for example (int)(3.0*23) = 69 at density 3.0. RGB_565 stores no alpha and uses 2 bytes
        // per pixel instead of 4.
        builder.showImageForEmptyUri(R.drawable.grey_group_default_logo)
                .showImageOnFail(R.drawable.grey_group_default_logo)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int)(this.context.getResources().getDisplayMetrics().density * 23), 0));
        displayOptions = builder.build();
    }
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a new item view without attaching it to the parent; viewType is
        // ignored.
        return new ViewHolder(
                this.inflater.inflate(R.layout.group_header_item, parent, false));
    }

}
