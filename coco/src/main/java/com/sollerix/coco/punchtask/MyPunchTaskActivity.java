/*
 * Shows the user's active punch tasks as cards in a RecyclerView, or an empty view when there are
 * none. onCreate builds the adapter around the shared tasks list and then calls refreshTaskList.
 * That method reloads tasks from PunchTaskManager and rebuilds the comma-separated taskIds string.
 * When taskIds passes its check and the network is available, LoadScoresTask sends those ids to
 * the server and merges the returned statistics into the existing items in place. loadScores
 * repeats the same refresh-then-fetch sequence for later reloads.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.RecyclerViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPunchTaskActivity extends BaseActivity {

    /**
     * Shown instead of the list whenever there are no active tasks.
     */
    RelativeLayout emptyView;

    // 一堆任务项目
    private RecyclerView recyclerView;
    // 绑卡数据
    private MyPunchTaskAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    // 当前正在显示的数据
    ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();

    /**
     * 逗号分隔的id列表
     */
    String taskIds = "";

    /**
     * 刷新列表数据
     */
    private void refreshTaskList() {
        // Rebuilds taskIds from scratch on each call. For example, active ids 3 and 8 give "3,8,",
        // and the trailing comma is sent to the server unchanged.
        PunchTaskManager punchTaskManager = new PunchTaskManager();
        ArrayList<TaskItem> activeTasks = punchTaskManager.getActiveTasks(this);

        // Resetting here keeps ids from a previous refresh from piling up in the request.
        taskIds = "";
        //有看得见的卡片的情况下
        if(activeTasks != null && activeTasks.size() != 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            for (int i = 0; i < activeTasks.size(); i++) {
                taskIds += activeTasks.get(i).getId() + ",";
            }
            // Clearing and refilling keeps the same list object that the adapter was built with
            // and that LoadScoresTask merges into.
            tasks.clear();
            tasks.addAll(activeTasks);
            adapter.setItems(tasks);
        } else {
            // With no active tasks, taskIds stays empty, so onCreate and loadScores do not attempt
            // a score request on this pass.
            tasks = new ArrayList<TaskItem>();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the local list first so that taskIds is current, then requests scores only for those
     * ids.
     */
    public void loadScores() {
        refreshTaskList();
        if (!r.a(taskIds)) {
            // When offline, only the locally stored task data is shown.
            if (NetworkHelper.isNetworkAvailable(MyPunchTaskActivity.this)) {
                new LoadScoresTask(this).execute();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427706);

        emptyView = (RelativeLayout) findViewById(R.id.empty_view);

        //绑定
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewUtil.SpacesItemDecoration(28));
        // The adapter shares the tasks list, so in-place updates appear after
        // notifyDataSetChanged.
        adapter = new MyPunchTaskAdapter(this, tasks);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new MyTaskClickListener(this));

        // This must run after the adapter exists, because refreshTaskList calls adapter.setItems.
        refreshTaskList();

        if (!r.a(taskIds)) {
            if (NetworkHelper.isNetworkAvailable(MyPunchTaskActivity.this)) {
                new LoadScoresTask(this).execute();
            }
        }
    }

    /**
     * Fetches server statistics for every listed task, with setShowDialog(false) passed to
     * ProgressDialogTask.
     */
    class LoadScoresTask extends ProgressDialogTask<String,Void,ArrayList<TaskItem>> {

        public LoadScoresTask(Context context) {
            super(context);
            setShowDialog(false);
        }

        @Override
        protected void dismissDialog(ArrayList<TaskItem> taskItems) {
            // Each returned score is matched by id with a linear search over tasks, stopping at
            // the first match. Only the three counters are copied; title, picture and check dates
            // stay as loaded locally. Returned ids absent from tasks are ignored.
            super.dismissDialog(taskItems);
            //填充taskItems到tasks，刷新UI
            if (taskItems != null && taskItems.size() > 0) {
                for (int i = 0; i < taskItems.size(); i++) {
                    TaskItem newItem = taskItems.get(i);
                    long id = newItem.getId();
                    for (int j = 0; j < tasks.size(); j++) {
                        TaskItem oldItem = tasks.get(j);
                        if (oldItem.getId() == id) {
                            oldItem.setTotalNum(newItem.getTotalNum());
                            oldItem.setTodayCheckNum(newItem.getTodayCheckNum());
                            oldItem.setAverageInsistDays(newItem.getAverageInsistDays());
                            break;
                        }
                    }
                }
            }
            // The adapter is notified even when nothing was returned.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected ArrayList<TaskItem> doInBackground(String... args) {
            // Without ids there is no request, and null leaves every item unchanged.
            if (r.a(taskIds))
                return null;

            ArrayList<TaskItem> taskItems = new ArrayList<TaskItem>();
            String urlString = "https://api.punchcard.example/task/score.do?tasks=" + taskIds;
            String responseString = NetUtils.httpGet(MyPunchTaskActivity.this, urlString);

            if(!r.a(responseString)){
                try{
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(responseString);

                    // Only a non-null state equal to "ok" leads to parsing. Any other response
                    // yields an empty list.
                    if(jsonObject.has("state") && !jsonObject.isNull("state")){
                        if(jsonObject.getString("state").equals("ok")){
                            // The scores field is read as text and parsed again as an array.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("scores"));
                            if(jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    TaskItem item = new TaskItem();
                                    item.setId(obj.getLong("id"));
                                    item.setTotalNum(obj.getInt("total_num"));
                                    item.setTodayCheckNum(obj.getInt("today_check_num"));
                                    item.setAverageInsistDays(obj.getInt("average_insist_days"));
                                    taskItems.add(item);
                                }
                            }
                        }
                    }
                }catch (JSONException e) {
                    // A malformed response is logged, and any entries parsed before the error are
                    // still returned and merged.
                    e.printStackTrace();
                }
            }

            return taskItems;
        }

        @Override
        protected void showDialog() {
            super.showDialog();
        }
    }
}
