package com.umeng.newxp.view.largeimage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.umeng.newxp.Promoter;

/**
 * A click on a gallery page opens the promoter's link.
 */
class PageClickListener implements View.OnClickListener {
    final LargeGallery gallery;
    final Promoter promoter;

    PageClickListener(LargeGallery gallery, Promoter promoter) {
        this.gallery = gallery;
        this.promoter = promoter;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(promoter.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoter.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            gallery.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can open the link
        }
    }
}
