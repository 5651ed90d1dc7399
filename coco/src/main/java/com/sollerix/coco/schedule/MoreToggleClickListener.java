/*
 * Expands or collapses the fragment's more-options section, swaps the toggle image to match, and
 * logs which way it went.
 */
package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;

class MoreToggleClickListener implements View.OnClickListener{
    final ScheduleFragment fragment;
    MoreToggleClickListener(ScheduleFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        View layout = fragment.contentLayout.findViewById(R.id.more_content_layout);
        ImageView moreImage = (ImageView) fragment.contentLayout.findViewById(R.id.more_image);
        // Only VISIBLE counts as expanded, so INVISIBLE and GONE both take the expand branch. The
        // two branches use different image resources and event labels, and those must stay paired
        // with the visibility they set.
        if (layout.getVisibility() == View.VISIBLE){
            layout.setVisibility(View.GONE);
            moreImage.setImageResource(2131166344);
            MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "收起更多");
        }else{
            layout.setVisibility(View.VISIBLE);
            moreImage.setImageResource(2131166343);
            MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "展开更多");
        }
    }
}
