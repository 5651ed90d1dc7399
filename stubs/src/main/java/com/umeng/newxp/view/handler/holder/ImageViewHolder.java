/** Stand-in for Umeng newxp promotion SDK: an item holder that shows the promoter's image. */
package com.umeng.newxp.view.handler.holder;

import android.content.Context;
import android.widget.ImageView;

import com.umeng.newxp.Promoter;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.handler.ewall.utils.ImageFetcher;

public class ImageViewHolder extends ViewHolder {
    public final ImageView imageView;

    public ImageViewHolder(Context context) {
        super(new ImageView(context));
        this.imageView = (ImageView) itemView;
    }

    @Override
    public void bind(Promoter promoter, ImageFetcher imageFetcher, int position, ExchangeDataService service) {
        imageFetcher.loadImage(promoter.img, imageView);
    }
}
