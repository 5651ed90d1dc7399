/*
 * Flattens a list of categories into one RecyclerView list, where each category gives a header row
 * followed by its task rows. getItem maps a flat position back to a header or a task by walking
 * the categories, and also records which category and which task within it it hit. bindTaskView
 * reads those fields right after calling getItem to choose the row background. View type 0 is a
 * header and 1 is a task. The type is stored as the root view's tag when the view is created, then
 * replaced with the adapter position at bind time so that clicks can report it.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllPunchTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemActionListener itemListener;

    /**
     * The same list object the activity refills, so changes appear after notifyDataSetChanged.
     */
    List<SaveCheckInTask> categories;
    /**
     * Read only by bindTaskView to choose each task's status icon; setTasks replaces it.
     */
    Map<String, TaskItem> tasksByKey;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    /**
     * Scratch values written by getItem and read by bindTaskView; they describe the most recent
     * lookup, so any getItem call in between, including getItemViewType's, changes them.
     */
    int currentCategoryIndex;
    int currentItemIndex;
    int currentCategorySize;

    public AllPunchTaskAdapter(Context context, List<SaveCheckInTask> categories) {

        this.context = context;
        this.categories = categories;

        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }

        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel and has no alpha channel.
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
        tasksByKey = PunchTaskManager.loadTaskMap(context);

    }

    //    RecyclerViewViewHolder 的内部类，除了类型是0就是类型1
    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView categoryImage;
        RelativeLayout itemLayout;
        TextView titleView;
        TextView descView;
        ImageView statusIcon;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            // Reads the view type that onCreateViewHolder stored as the tag; only the header's
            // image or the task row's four views are looked up, so the other fields stay null for
            // that holder.
            if ((Integer) itemView.getTag() == 0) {
                categoryImage = itemView.findViewById(R.id.image);
            } else {
                itemLayout = itemView.findViewById(2131231620);
                titleView = itemView.findViewById(2131232510);
                descView = itemView.findViewById(2131232506);
                statusIcon = itemView.findViewById(2131232508);
            }
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // By click time the tag holds the adapter position set in onBindViewHolder, not the
            // view type.
            if (itemListener != null) {
                itemListener.onItemClick((Integer) view.getTag());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (null != itemListener)
                return itemListener.onItemLongClick((Integer) view.getTag());
            return false;
        }
    }

    //    分类头部数与所有任务条目数之和
    public int countItems(List<SaveCheckInTask> categories) {
        // Example: two categories with 3 and 0 tasks give 2 headers plus 3 tasks, 5 rows.
        int count = categories.size(); // header count

        for (SaveCheckInTask category : categories) {
            int taskCount = category.getTasks().size(); // items count
            count += taskCount;
        }
        return count;
    }

    //    itemposition 对应位置 可能读取categories 的头部，也可能是TaskItem 内容
    public Object getItem(int position) {

        // Trace with categories of 2 and 3 tasks at position 4: the first header is row 0 and its
        // tasks are rows 1 and 2, so position becomes 4-1-2=1; in the second category, 1 is not
        // its header, and after subtracting 1 it returns that category's task 0 with
        // currentItemIndex 0 and currentCategorySize 3. A header hit does not update
        // currentCategorySize.
        for (int i = 0; i < categories.size(); i++) {
            SaveCheckInTask category = categories.get(i);

            // category句柄
            if (position == 0) {
                currentCategoryIndex = i;
                currentItemIndex = 0;
                return category;
            }
            position -= 1;

            int categoryItemsCount = category.getTasks().size();
            if (position < categoryItemsCount) {
                currentCategoryIndex = i;
                currentCategorySize = categoryItemsCount;
                currentItemIndex = position;
                return category.getTasks().get(position);
            }

            position -= categoryItemsCount;
        }

        // A position past the last row gives null, which both bind methods treat as nothing to
        // draw.
        return null;
    }

    @Override
    public int getItemCount() {
        return countItems(categories);
    }

    @Override
    public int getItemViewType(int position) {
//        任务条目为1，分类头部为0
        if (getItem(position) instanceof TaskItem) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;
        // The holder's constructor has already read the view type from this tag, so overwriting it
        // with the position here is safe only after creation.
        holder.itemView.setTag(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                bindCategoryView(recyclerViewViewHolder, position);
                break;
            case 1:
                bindTaskView(recyclerViewViewHolder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = null;

        //适应性的加载显示页卡
        switch (viewType) {

            case 0:
                rootView = LayoutInflater.from(parent.getContext()).inflate(2131427861, parent, false);
                break;

            case 1:
                rootView = LayoutInflater.from(parent.getContext()).inflate(2131427862, parent, false);
                break;

        }

        rootView.setTag(viewType);
        return new RecyclerViewViewHolder(rootView);
    }

    public void setTasks(Map<String, TaskItem> tasksByKey) {
        this.tasksByKey = tasksByKey;
        notifyDataSetChanged();
    }

    private void bindTaskView(RecyclerViewViewHolder holder, int index) {

        TaskItem taskItem = (TaskItem) getItem(index);
        if (taskItem == null) return;

        // background
        if (currentItemIndex == currentCategorySize - 1) {
            holder.itemLayout.setBackgroundResource(2131166449);
        } else if (currentItemIndex == 0) {
            holder.itemLayout.setBackgroundResource(2131166451);
        } else {
            holder.itemLayout.setBackgroundResource(2131166450);
        }

        // title
        holder.titleView.setText(taskItem.getTitle());

        // des
        holder.descView.setText(taskItem.getDes());

        // status
        if (PunchTaskManager.isActiveInMap(context, tasksByKey, taskItem.getId())) {
            holder.statusIcon.setBackgroundResource(2131166448);
        } else {
            holder.statusIcon.setBackgroundResource(2131166454);
        }
    }

    /**
     * 单击和长按的事件接口
     */
    public interface OnItemActionListener {
        public void onItemClick(int position);

        public boolean onItemLongClick(int position);
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    private void bindCategoryView(RecyclerViewViewHolder holder, int index) {
        SaveCheckInTask category = (SaveCheckInTask) getItem(index);
        if (category == null) return;

        // A header whose subtitle r.a accepts loads no image.
        if (!r.a(category.getSubtitle())) {
            ImageLoader.getInstance().displayImage(category.getSubtitle(), holder.categoryImage, imageOptions);

        }
    }

}
