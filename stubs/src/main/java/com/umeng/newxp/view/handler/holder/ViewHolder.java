/** Stand-in for Umeng newxp promotion SDK: holds an item view of a promotion wall and binds a promoter to it. */
package com.umeng.newxp.view.handler.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.handler.ewall.utils.ImageFetcher;

public class ViewHolder {
    public final View itemView;

    protected ViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    /** A holder for the item view type (see ViewCreator): image or text. */
    public static ViewHolder create(int type, Context context) {
        if (type == 1) {
            return new ImageViewHolder(context);
        }
        return new ViewHolder(new TextView(context));
    }

    public void bind(Promoter promoter, ImageFetcher imageFetcher, int position, ExchangeDataService service) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(promoter.ad_words);
        }
    }
}
