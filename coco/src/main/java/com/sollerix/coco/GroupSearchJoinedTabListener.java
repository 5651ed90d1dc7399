/*
 * Switches the group search screen to its second tab on click, swapping which tab icon shows,
 * recoloring both labels, paging to it, and running the flagged join search.
 */
package com.sollerix.coco;

import android.graphics.Color;
import android.view.View;

class GroupSearchJoinedTabListener implements View.OnClickListener {

    final GroupSearchActivity groupSearchActivity;

    GroupSearchJoinedTabListener(GroupSearchActivity groupSearchActivity) {
        this.groupSearchActivity = groupSearchActivity;
    }

    @Override
    public void onClick(View arg0) {
        this.groupSearchActivity.firstTabIcon.setVisibility(View.GONE);
        this.groupSearchActivity.secondTabIcon.setVisibility(View.VISIBLE);
        this.groupSearchActivity.firstTabButton.setTextColor(Color.parseColor("#BCBCBC"));
        this.groupSearchActivity.secondTabButton.setTextColor(Color.parseColor("#33ABEE"));
        // The pager counts from zero, so index 1 is the second page.
        this.groupSearchActivity.viewPager.setCurrentItem(1);
        // search only the first time the second tab is shown
        if (this.groupSearchActivity.pendingJoinSearch) {
            // Clearing the flag before searching makes later clicks skip the search until the flag
            // is set again.
            this.groupSearchActivity.pendingJoinSearch = false;
            this.groupSearchActivity.joinGroupFragment.search(this.groupSearchActivity.keyword);
        }
    }


}
