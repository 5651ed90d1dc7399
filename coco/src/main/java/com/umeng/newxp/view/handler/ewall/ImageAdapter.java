/*
 * Feeds promoters to a list or grid. ViewHolder.create builds each row's holder for the item type
 * that ViewCreator derives from the category's template and item type. The holder is then bound to
 * its promoter with the shared ImageFetcher and data service. setCategory must run before the
 * first getView, which reads category. setItemHeight fixes the image height for every row and
 * resizes fetched images to match.
 */
package com.umeng.newxp.view.handler.ewall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeCategory;
import com.umeng.newxp.common.PromoterMerger;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.handler.holder.ImageViewHolder;
import com.umeng.newxp.view.handler.holder.ViewHolder;
import com.umeng.newxp.view.handler.ewall.utils.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private List promoters;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * 0 means no fixed height. A positive value turns on the resize step in getView.
     */
    private int itemHeight = 0;
    private final ImageFetcher imageFetcher;
    private ExchangeDataService exchangeDataService;
    private ExchangeCategory category;

    public ImageAdapter(Context context, List promoters, ImageFetcher imageFetcher) {
        this.context = context;
        this.promoters = promoters;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.imageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        return promoters == null ? 0 : promoters.size();
    }

    @Override
    public Object getItem(int position) {
        return promoters == null ? null : promoters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type, so any recycled view comes from the same template and its holder
        // can be reused.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder itemHolder;
        if (convertView == null) {
            itemHolder = ViewHolder.create(ViewCreator.resolveItemType(category.template, category.itemType), context);
            convertView = itemHolder.itemView;
            if (itemHolder instanceof ImageViewHolder) {
                ((ImageViewHolder) itemHolder).imageView.setLayoutParams(this.layoutParams);
            }
        } else {
            // Recycled views are read back with their holder stored as the tag.
            itemHolder = (ViewHolder) convertView.getTag();
        }

        // AutoFit Size
        if (itemHeight > 0 && itemHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) itemHolder;
            // setLayoutParams is called only when the height differs, which spares a relayout for
            // rows already at the right size.
            if (imageViewHolder.imageView.getLayoutParams().height != itemHeight){
                imageViewHolder.imageView.setLayoutParams(layoutParams);
            }
        }
        itemHolder.bind((Promoter) promoters.get(position), imageFetcher, position, exchangeDataService);
        return convertView;
    }

    /**
     * With mayClear true, the old list is dropped first, so only the merge for the new batch
     * remains. Otherwise the result of PromoterMerger.merge on the current and new lists is
     * appended. A null batch adds nothing, but a clear still happens.
     */
    public void addPromoters(List newPromoters, boolean mayClear) {
        if (mayClear) {
            promoters = null;
        }
        if (null == promoters) {
            promoters = new ArrayList();
        }
        if (newPromoters != null) {
            promoters.addAll(PromoterMerger.merge(promoters, newPromoters));
        }
    }

    public void setItemHeight(int height) {
        // Repeating the same height does nothing. Going from 0 to 300 builds MATCH_PARENT by 300
        // params, sets the fetcher's image size to 300 and redraws all rows.
        if (height != itemHeight) {
            itemHeight = height;
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            imageFetcher.setImageSize(height);
            this.notifyDataSetChanged();
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setCategory(ExchangeCategory category) {
        this.category = category;
    }

    public void setExchangeDataService(ExchangeDataService exchangeDataService) {
        this.exchangeDataService = exchangeDataService;
    }
}
