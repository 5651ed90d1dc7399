package com.sollerix.coco;

import android.graphics.Color;
import android.view.View;

class GroupSearchTabListener2 implements View.OnClickListener {

    final GroupSearchActivity groupSearchActivity;

    GroupSearchTabListener2(GroupSearchActivity groupSearchActivity) {
        this.groupSearchActivity = groupSearchActivity;
    }

    @Override
    public void onClick(View arg0) {
        this.groupSearchActivity.firstTabIndicator.setVisibility(View.GONE);
        this.groupSearchActivity.secondTabIndicator.setVisibility(View.VISIBLE);
        this.groupSearchActivity.firstTabText.setTextColor(Color.parseColor("#BCBCBC"));
        this.groupSearchActivity.secondTabText.setTextColor(Color.parseColor("#33ABEE"));
        this.groupSearchActivity.viewPager.setCurrentItem(1);
        // search only the first time the second tab is shown
        if (this.groupSearchActivity.secondTabFirstShow) {
            this.groupSearchActivity.secondTabFirstShow = false;
            this.groupSearchActivity.presenter.searchGroups(this.groupSearchActivity.keyword);
        }
    }


}
