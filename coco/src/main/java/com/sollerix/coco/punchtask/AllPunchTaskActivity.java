/*
 * Shows every available punch task grouped by category. onCreate loads the locally stored tasks
 * into tasksByKey and wires a RecyclerView to an AllPunchTaskAdapter over the shared categories
 * list. When the network is available it starts LoadTasksTask to fetch categories from the server;
 * otherwise it shows a notice view instead. The task parses the response off the main thread and,
 * on completion, refills categories in place, so the adapter, which holds the same list, sees
 * them. openTask sends a tapped task to its result screen if it is active locally, or to its
 * detail page otherwise.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有打卡任务列表
 */

public class AllPunchTaskActivity extends BaseActivity {

    // View
    RecyclerView recyclerView;
    // Models
    Map<String, TaskItem> tasksByKey;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    ArrayList<SaveCheckInTask> categories = new ArrayList<>();
    // Adapter
    AllPunchTaskAdapter adapter;
    // Internal
    Comparator<TaskItem> taskComparator = new ItemPriorityComparator(this);


    /**
     * Re-reads the stored task map, re-sorts each category's tasks in place with the same
     * comparator used when parsing, and hands the new map to the adapter, which redraws the status
     * icons against it.
     */
    public void reloadTasks() {
        tasksByKey = PunchTaskManager.loadTaskMap(this);
        for (int i = 0; i < categories.size(); i++) {
            Collections.sort(categories.get(i).getTasks(), taskComparator);
        }
        adapter.setTasks(tasksByKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131427421);

        // 加载model
        tasksByKey = PunchTaskManager.loadTaskMap(this);

        adapter = new AllPunchTaskAdapter(this, categories);
        recyclerView = findViewById(2131232538);
        recyclerView.setHasFixedSize(true);
        // 设置为线性管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new AllPunchTaskClickListener(this));
        // 检查网络
        if (NetworkHelper.isNetworkAvailable(this)) {
            // new String[0] passes no arguments; doInBackground does not read params.
            new LoadTasksTask(this).execute(new String[0]);
            (findViewById(2131232088))
                    .setVisibility(View.GONE);
        } else {

            (findViewById(2131232088))
                    .setVisibility(View.VISIBLE);
        }
        return;
    }



    /**
     * 选中指定任务打开
     */
    final void openTask(TaskItem taskItem) {
        // A task that is active in the stored map opens PunchCardResultActivity with
        // add_update_delete set to 1; any other task opens TaskDetailActivity with its id and
        // detail url.
        if (PunchTaskManager.isActiveInMap(AllPunchTaskActivity.this, tasksByKey, taskItem.getId())) {
            Intent intent = new Intent(AllPunchTaskActivity.this, PunchCardResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", taskItem.getId());
            bundle.putInt("add_update_delete", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AllPunchTaskActivity.this, TaskDetailActivity.class);
            intent.putExtra("id", taskItem.getId());
            intent.putExtra("url", taskItem.getDetailUrl());
            startActivity(intent);
        }
    }


    /**
     * 从服务器加载任务分类列表
     */
    class LoadTasksTask extends ProgressDialogTask<String, Void, ArrayList<SaveCheckInTask>> {
        public LoadTasksTask(Context context) {
            super(context);
        }

        @Override
        protected void showDialog() {
            super.showDialog();
        }

        @Override
        protected void dismissDialog(ArrayList<SaveCheckInTask> saveCheckInTasks) {
            super.dismissDialog(saveCheckInTasks);
            // A null or empty result keeps the previous categories on screen and only shows a
            // check-your-network toast; every failure path in doInBackground returns an empty
            // list, so this is how failures arrive.
            if (saveCheckInTasks == null || saveCheckInTasks.size() <= 0) {
                Toast.makeText(AllPunchTaskActivity.this, "请检查网络状态", Toast.LENGTH_LONG).show();
                return;
            }

            // Refilling the same list object keeps the adapter's reference valid before it is
            // notified.
            categories.clear();
            categories.addAll(saveCheckInTasks);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected ArrayList<SaveCheckInTask> doInBackground(String... params) {

            ArrayList<SaveCheckInTask> items = new ArrayList<>();

            // 获取任务列表
            String response = NetUtils.httpGet(AllPunchTaskActivity.this, "https://app.example/task/all.do");
            // Each early return hands back the empty list, which dismissDialog treats as a
            // failure.
            if (r.a(response)) return items;

            try {
                JSONObject object = new JSONObject(response);
                // The response must be an object whose state is the string ok; a missing or null
                // state, or any other value, yields no categories.
                if (!object.has("state") || object.isNull("state")) return items;
                if (!object.getString("state").equals("ok")) return items;
                if (object.has("data") && !object.isNull("data")) {
                    JSONArray taskCategories = new JSONArray(object.getString("data"));

                    if (taskCategories.length() <= 0) {
                        return items;
                    }

                    // Each category has its own try, so a malformed one is skipped while the rest
                    // load; i still counts it, so index values can have gaps, e.g. if category 1
                    // fails the list holds indexes 0 and 2.
                    for (int i = 0; i < taskCategories.length(); i++) {
                        try {
                        JSONObject taskCategory = taskCategories.getJSONObject(i);
                        if (taskCategory == null) continue;

                        SaveCheckInTask saveCheckInTask = new SaveCheckInTask();
                        saveCheckInTask.setTitle(taskCategory.getString("category_name"));
                        // The category's picture address is stored as the subtitle; the adapter's
                        // bindCategoryView loads an image from getSubtitle.
                        saveCheckInTask.setSubtitle(taskCategory.getString("category_pic"));

                        JSONArray taskArray = new JSONArray(taskCategory.getString("tasks"));

                        if (taskArray.length() > 0) {
                            ArrayList<TaskItem> taskItems = new ArrayList<>();

                            for (int j = 0; j < taskArray.length(); j++) {
                                try {
                                JSONObject task = taskArray.getJSONObject(j);
                                TaskItem taskItem = new TaskItem();
                                taskItem.setId(task.getLong("id"));
                                taskItem.setTitle(task.getString("title"));
                                taskItem.setDes(task.getString("des"));
                                taskItem.setDetailUrl(task.getString("url"));
                                taskItems.add(taskItem);
                                } catch (JSONException e) {
                                    // A malformed task is skipped; the rest of the category loads.
                                    e.printStackTrace();
                                }
                            }

                            // Sorting before storing makes the adapter's row order follow the
                            // comparator.
                            Collections.sort(taskItems, taskComparator);
                            saveCheckInTask.setTasks(taskItems);

                        }

                        // count is the number of tasks that parsed, not the JSON array length;
                        // e.g. five entries with one malformed give 4.
                        saveCheckInTask.setCount(saveCheckInTask.getTasks().size());
                        saveCheckInTask.setExpanded(true);
                        saveCheckInTask.setIndex(i);

                        items.add(saveCheckInTask);
                        } catch (JSONException e) {
                            // A malformed category is skipped so the remaining ones still load.
                            e.printStackTrace();
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return items;
        }

    }

}
