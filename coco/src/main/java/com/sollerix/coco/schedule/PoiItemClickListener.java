/*
 * Handles a tap in the search result list: the tapped item becomes the activity's selected place,
 * map scroll and zoom gestures are locked, the list panel is swapped for a detail panel with title
 * and address, and the save button is enabled so LocationConfirmClickListener can read
 * selectedItem.
 */
package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.funambol.util.r;
import com.sollerix.coco.R;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final ScheduleAMapActivity activity;

    PoiItemClickListener(ScheduleAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes poiItems directly, so the list adapter must show items in the same
        // order as poiItems.
        activity.selectedItem = (PoiItem) activity.poiItems.get(position);
        // Items whose title contains "获取不到" still become selectedItem but leave panels, gestures
        // and the save button unchanged.
        if (!activity.selectedItem.getTitle().contains("获取不到")) {
            // 禁止地图的移动和手势
            activity.uiSettings.setScrollGesturesEnabled(false);
            activity.uiSettings.setZoomGesturesEnabled(false);
            // 隐藏列表
            activity.listPanel.setVisibility(View.GONE);
            // 显示详情
            activity.infoPanel.setVisibility(View.VISIBLE);
            // 标题
            activity.titleText.setText(activity.selectedItem.getTitle());
            // 地址
            String detail = "";
            // City, ad name and snippet are joined with no separator, each skipped when r.a is
            // true for it; e.g. parts A, B and C give "ABC".
            if (!r.a(activity.selectedItem.getCityName()))
                detail += activity.selectedItem.getCityName();
            if (!r.a(activity.selectedItem.getAdName()))
                detail += activity.selectedItem.getAdName();
            if (!r.a(activity.selectedItem.getSnippet()))
                detail += activity.selectedItem.getSnippet();
            // When every part is skipped the detail view is hidden, and this method never makes it
            // visible again.
            if (r.a(detail))
                activity.detailText.setVisibility(View.GONE);
            else
                activity.detailText.setText(detail);
            // 启用确定按钮
            activity.saveButton.setTextColor(activity.getResources().getColorStateList(R.color.white));
            activity.saveButton.setEnabled(true);
        }
    }
}
