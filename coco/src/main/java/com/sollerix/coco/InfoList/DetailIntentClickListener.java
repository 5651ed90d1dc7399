/*
 * Starts the share intent stored on a rich info item when tapped; the intent is read at tap time,
 * and a null one makes the tap do nothing.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

//brief info item点击 监听
class DetailIntentClickListener implements View.OnClickListener {
    InfoListItemAdapter adapter;
    RichInfoItem item;

    DetailIntentClickListener(InfoListItemAdapter infoListItemAdapter, RichInfoItem infoItem) {
        adapter = infoListItemAdapter;
        item = infoItem;
    }

    @Override
    public void onClick(View view) {
        if (item.getShareIntent() != null) {
            adapter.context.startActivity(item.getShareIntent());
        }
    }
}
