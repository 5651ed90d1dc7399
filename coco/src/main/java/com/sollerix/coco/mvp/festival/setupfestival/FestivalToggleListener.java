/*
 * Toggles one festival category on or off when its check icon is clicked. A category whose id is
 * already in the activity's selectedIds is removed from it and shown unchecked; otherwise the id
 * is added and the icon is shown checked. Each click logs an analytics event naming the category.
 * The whole id list is then saved through festivalPrefs, and a "coco_action_festival_change"
 * broadcast is sent so that receivers can react.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.data.festival.model.Category;

class FestivalToggleListener implements View.OnClickListener {

    final SetupFestivalActivity.MyAdapter adapter;
    final Category festival;
    final SetupFestivalActivity.MyAdapter.ViewHolder holder;

    FestivalToggleListener(SetupFestivalActivity.MyAdapter adapter, Category festival, SetupFestivalActivity.MyAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.festival = festival;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.selectedIds.contains(festival.getId())) {
            // Removal is by index at the first match, so only one entry is removed even if the id
            // was stored more than once.
            for (int i = 0; i < adapter.activity.selectedIds.size(); i++) {
                if (adapter.activity.selectedIds.get(i) == festival.getId()) {
                    adapter.activity.selectedIds.remove(i);
                    break;
                }
            }
            holder.checkIcon.setBackgroundResource(R.drawable.uncheck_style);
            MobclickAgent.onEvent(adapter.activity, "691_SetupFestivalActivity", "\u5173\u95ed\u2014\u2014" + festival.getName());
        } else {
            adapter.activity.selectedIds.add(festival.getId());
            holder.checkIcon.setBackgroundResource(R.drawable.check_style);
            MobclickAgent.onEvent(adapter.activity, "691_SetupFestivalActivity", "\u6253\u5f00\u2014\u2014" + festival.getName());
        }
        // The full list is saved on every click, so the stored state always matches what the icons
        // show.
        adapter.activity.festivalPrefs.saveOpenedCategoryIds(adapter.activity.selectedIds);
        adapter.activity.sendBroadcast(new Intent("coco_action_festival_change"));
    }
}
