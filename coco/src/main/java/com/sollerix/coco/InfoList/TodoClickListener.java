/*
 * Handles a tap on a to-do entry by its type: type 1 logs an event and opens the entry URL in the
 * in-app web view with a fixed title.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

//点击跳转待办-跳转
class TodoClickListener implements View.OnClickListener {
    InfoListItemAdapter adapter;
    TodoListItem.TodoEntry entry;

    TodoClickListener(InfoListItemAdapter infoListItemAdapter, TodoListItem.TodoEntry todoEntry) {
        adapter = infoListItemAdapter;
        entry = todoEntry;
    }

    @Override
    public void onClick(View v) {
        if (entry.getType() == 1) {
            MobclickAgent.onEvent(adapter.context, "670_PersonalListView", "企业待办click");
            Intent webViewIntent = new Intent(adapter.context, HuodongWebView.class);
            webViewIntent.putExtra("url", entry.getUrl());
            webViewIntent.putExtra("title", "企业待办详情");
            adapter.context.startActivity(webViewIntent);

        } else if (entry.getType() == Integer.MAX_VALUE) {//更多
            // The more entry only logs an analytics event and opens nothing; any type other than 1
            // and this one is ignored.
            MobclickAgent.onEvent(adapter.context, "670_PersonalListView", "更多企业待办click");
        }
    }
}
