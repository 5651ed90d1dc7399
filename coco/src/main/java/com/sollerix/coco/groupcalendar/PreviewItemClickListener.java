/*
 * Routes taps on the preview screen's name, description and category rows to editors. Each row
 * logs an analytics event and starts an editor for a result, using request codes 1, 2 and 3 so the
 * returning result can be matched to its row. Name and description share GroupEditDetailActivity,
 * told apart by the tag extra, and both carry the calendar id and current text. Taps on any other
 * view do nothing.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;

class PreviewItemClickListener implements View.OnClickListener {
    final GroupPreviewDetailActivity activity;

    PreviewItemClickListener(GroupPreviewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_layout_name) {
            // 点击"修改名字"
            MobclickAgent.onEvent(activity, "600_GroupPreviewDetailActivity", "修改名称");// 统计修改名称的次数
            Intent intent = new Intent(activity, GroupEditDetailActivity.class);
            intent.putExtra("id", activity.calendarId);
            intent.putExtra("tag", "title");
            intent.putExtra("text", activity.titleView.getText().toString());
            activity.startActivityForResult(intent, 1);
        } else if (id == R.id.rel_layout_desc) {
            // 点击"修改简介"
            MobclickAgent.onEvent(activity, "600_GroupPreviewDetailActivity", "修改简介");// 统计修改简介的次数
            Intent intent = new Intent(activity, GroupEditDetailActivity.class);
            intent.putExtra("id", activity.calendarId);
            intent.putExtra("tag", "description");
            String origin = activity.descView.getText().toString();
            // When the description view shows the placeholder text meaning no description, the
            // editor gets an empty string instead of that text.
            intent.putExtra("text", "创建者很懒 尚未填写简介".equals(origin) ? "" : origin);
            activity.startActivityForResult(intent, 2);
        } else if (id == R.id.rel_layout_type) {
            // 点击"类别"
            MobclickAgent.onEvent(activity, "650_GroupPreviewDetailActivity", "类别");// 统计修改类别的次数
            Intent intent = new Intent(activity, CalendarGroupTypeChoose.class);
            // categoryTitle is passed only when com.funambol.util.r.a returns false for it;
            // otherwise the chooser gets just the id.
            if (!com.funambol.util.r.a(activity.categoryTitle)) {
                intent.putExtra("category_title", activity.categoryTitle);
            }
            intent.putExtra("id", activity.calendarId);
            activity.startActivityForResult(intent, 3);
        }
    }
}
