/*
 * Click handler that opens GroupPreviewDetailActivity for the current group with its id and
 * serialized detail, using request code 1 so this activity gets the result back. Before that, when
 * the detail is loaded, it logs one of three analytics events, chosen by the clicked view's id and
 * the group's access type.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;

class EditGroupClickListener implements View.OnClickListener{
    final GroupDetailActivity activity;
    EditGroupClickListener(GroupDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.groupDetail != null) {
            //修改群资料的三种情况
            if(v.getId() == R.id.message) {
                //右上角编辑
                MobclickAgent.onEvent(activity.context, "620_GroupDetailActivity_qunzu", "修改群资料_右上角编辑");
            } else {
                //群族修改群资料
                if(activity.groupDetail.getAccessType() == 3) {
                    MobclickAgent.onEvent(activity.context, "600_GroupDetailActivity_qunzu", "修改群资料");
                } else {
                    MobclickAgent.onEvent(activity.context, "600_GroupDetailActivity_not_qunzu", "修改群资料");
                }
            }
        }

        // The screen opens even when groupDetail is null; only the logging is skipped, and the
        // bundle then holds a null detail.
        Intent intent = new Intent(activity.context,
                GroupPreviewDetailActivity.class);
        intent.putExtra("id", activity.groupId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mGroupDetail", activity.groupDetail);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

}
