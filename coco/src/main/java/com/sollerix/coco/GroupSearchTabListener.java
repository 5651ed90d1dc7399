/*
 * Selects the first search tab. It shows the first tab's indicator icon and hides the second's,
 * colors the first label active and the second inactive, and moves the pager to page 0.
 */
package com.sollerix.coco;

import android.graphics.Color;
import android.view.View;

class GroupSearchTabListener implements View.OnClickListener {

    final GroupSearchActivity activity;

    GroupSearchTabListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firstTabIcon.setVisibility(View.VISIBLE);
        activity.secondTabIcon.setVisibility(View.GONE);
        activity.firstTabButton.setTextColor(Color.parseColor("#33ABEE"));
        activity.secondTabButton.setTextColor(Color.parseColor("#BCBCBC"));
        activity.viewPager.setCurrentItem(0);
    }
}
