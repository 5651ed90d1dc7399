/*
 * Shows one punch task's result page: title, description, number of check dates, average
 * persistence days, and a 14-cell grid running from last week's Monday through this week's Sunday.
 * onCreate reads the task id from the intent, loads the task from PunchTaskManager and only then
 * calls bindViews. bindViews derives checkedToday and fills the shared checkedDays and dayLabels
 * arrays that DayGridAdapter and ShareTask both read. LoadScoresTask then refreshes the task's
 * statistics from the server and redraws the average. ShareTask fetches share metadata and builds
 * a share link from the same grid state before opening ShareActivity.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PunchCardResultActivity extends BaseActivity {

    /**
     * Zero means no id arrived in the intent, and onCreate finishes in that case.
     */
    long taskId = 0;
    TaskItem task = null;
    TextView titleView;
    TextView descView;
    TextView keepDaysView;
    TextView averageView;
    /**
     * One entry per grid cell, with index 0 being last week's Monday; filled by buildCheckState.
     */
    boolean[] checkedDays = new boolean[14];
    String[] dayLabels = new String[14];
    boolean checkedToday = false;
    DayGridAdapter dayAdapter;

    /**
     * Read from the add_update_delete extra, 0 when the extra is absent.
     */
    int addUpdateDeleteMode = 0;

    boolean hasTaskLoaded = false;

    DisplayImageOptions imageOptions;

    /**
     * Relabels the bottom bar button and attaches the back and sync listeners, each of which is
     * given this activity.
     */
    private void bindButtons() {
        Button btnOK = (Button) findViewById(R.id.bottombar_button1);
        btnOK.setText(getString(R.string.task_result));

        findViewById(R.id.imageBtnBack).setOnClickListener(new ExitResultClickListener(this));
        findViewById(R.id.imageBtnSync).setOnClickListener(new SyncClickListener(this));
    }

    /**
     * Requires task to be loaded. Walks 14 consecutive days from getWeekStart and labels each cell
     * with month and day of month (Calendar months start at zero, hence the +1). A cell is marked
     * checked when the task's check-date list holds that day as the integer form of its yyyyMMdd
     * text; a null list leaves every cell unchecked.
     */
    final void buildCheckState() {
        ArrayList<Integer> days = task.getCheckDate();

        SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");

        Calendar gridDay = getWeekStart();

        for (int i = 0; i < 14; i++) {
            // The Calendar is copied into a Date because SimpleDateFormat formats Date values.
            Date date = new Date();
            date.setTime(gridDay.getTimeInMillis());
            dayLabels[i] = DateUtil.padTwoDigits(gridDay.get(Calendar.MONTH) + 1) + "-" + DateUtil.padTwoDigits(gridDay.get(Calendar.DAY_OF_MONTH));
            if (days != null && days.contains(Integer.valueOf(spf.format(date)))) {
                checkedDays[i] = true;
            } else {
                checkedDays[i] = false;
            }
            // Advancing the same Calendar one day per pass also carries over month and year ends.
            gridDay.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Today in the same yyyyMMdd form that buildCheckState compares, ready for Integer.valueOf.
     */
    final String todayDateString() {
        SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        return spf.format(date);
    }

    /**
     * Requires a non-null task. Fills the header texts and computes checkedToday. It shows the
     * check-date count as kept days, or "0" for a null or empty list, and shows the stored
     * average. Grid state is built before the adapter is attached, because the adapter reads
     * checkedDays and dayLabels directly.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_textview);
        titleView.setText(task.getTitle());
        descView = (TextView) findViewById(R.id.title_desc);
        descView.setText(task.getDes());

        LinearLayout top = (LinearLayout) findViewById(R.id.layout);
        top.setBackgroundResource(2131166283);

        ArrayList<Integer> days = task.getCheckDate();
        if (days != null && days.contains(Integer.valueOf(todayDateString()))) {
            checkedToday = true;
        } else {
            checkedToday = false;
        }

        keepDaysView = (TextView) findViewById(R.id.tv_keep_days);
        if (days != null && days.size() > 0) {
            keepDaysView.setText(String.valueOf(days.size()));
        } else {
            keepDaysView.setText("0");
        }
        averageView = (TextView) findViewById(R.id.tv_average_days);
        averageView.setText(String.valueOf(task.getAverageInsistDays()));

        // This must precede setAdapter; otherwise the grid would draw null labels.
        buildCheckState();

        dayAdapter = new DayGridAdapter(this);
        GridView grid = (GridView) findViewById(R.id.et_days);
        grid.setAdapter(dayAdapter);

        ImageView img = (ImageView) findViewById(R.id.iv_punch);
        // The punch button's background reflects whether today is already checked.
        if (checkedToday) {
            img.setBackgroundResource(2131166279);
        } else {
            img.setBackgroundResource(2131166276);
        }

        img.setOnClickListener(new CheckInClickListener(this, img));

        ImageView imgPic = (ImageView) findViewById(R.id.iv_pic);
        if (!r.a(task.getPicUrl())) {
            ImageLoader.getInstance().displayImage(task.getPicUrl(), imgPic, imageOptions);
        }
        // The picture becomes clickable only when the task has a non-empty click value.
        if (!TextUtils.isEmpty(task.getClick())) {
            imgPic.setOnClickListener(new OpenUrlClickListener(this));
        }

        Button btnSetAlarm = (Button) findViewById(R.id.btn_set_alarm);
        btnSetAlarm.setOnClickListener(new SetAlarmClickListener(this));
    }

    /**
     * 获取上一周的周一
     */
    public Calendar getWeekStart() {
        // Moves the current time back to last week's Monday, with Monday as the start of the week.
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and Sunday is remapped to 8 so it counts
        // as the week's last day. Subtracting dayWeek+5 days then lands on the previous Monday:
        // Wednesday (4) goes back 9 days, Monday (2) goes back 7, and Sunday (8) goes back 13. The
        // time of day is unchanged.
        Calendar calendar = Calendar.getInstance();

        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//将每周第一天设为星期一，默认是星期天

        if (dayWeek == 1) {
            dayWeek = 8; //星期日按一周的最后一天计算
        }
        calendar.add(Calendar.DATE, -dayWeek - 5);// 退回到上一周的周一

        return calendar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With request code 1, RESULT_OK closes this page. Result code 3 reloads the task by the
        // returned id and closes the page if the task no longer exists.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
            if (resultCode == 3) {
                task = PunchTaskManager.getTask(this, data.getLongExtra("id", 0));
                if (task == null) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(2131427770);

        // The same options as the task list: caching in memory and on disk with RGB_565 bitmaps.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(false);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = builder.build();

        // 获取传递过来的数据
        Intent intent = getIntent();
        taskId = intent.getLongExtra("id", 0);
        addUpdateDeleteMode = intent.getIntExtra("add_update_delete", 0);

        // Returning right after finish keeps the rest of onCreate from running without a task.
        if (taskId == 0) {
            finish();
            return;
        }

        // 充填UI
        task = PunchTaskManager.getTask(this, taskId);
        if (task == null) {
            finish();
            return;
        }
        // bindViews must run before LoadScoresTask starts, because the task's result handler
        // writes to averageView.
        bindViews();
        bindButtons();
        if (NetworkHelper.isNetworkAvailable(PunchCardResultActivity.this)) {
            new LoadScoresTask(this).execute();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session calls are paired with the activity lifecycle in onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Grid adapter over the activity's dayLabels and checkedDays arrays. It holds no data of its
     * own, so rerunning buildCheckState and notifying it is enough to refresh the grid.
     */
    public class DayGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public DayGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Always 14 cells, matching the array size.
            return dayLabels.length;
        }

        @Override
        public String getItem(int position) {
            return dayLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern
            DayViewHolder holder;
            View view;
            // When the GridView recycles a cell, the adapter reuses convertView and its tagged
            // holder, inflating only for new cells.
            if (convertView == null) {
                holder = new DayViewHolder();

                /* Initialize view */
                view = inflater.inflate(2131427773, null);
                holder.imageView = (ImageView) view.findViewById(R.id.image_view);
                holder.textView = (TextView) view.findViewById(R.id.text_view);
                view.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
                view = convertView;
            }
            // Checked cells get the first background and label colour, and unchecked cells get the
            // second.
            if (checkedDays[position]) {
                holder.imageView.setBackgroundResource(2131166280);
                holder.textView.setTextColor(Color.parseColor("#f7b76b"));
            } else {
                holder.imageView.setBackgroundResource(2131166282);
                holder.textView.setTextColor(Color.parseColor("#c8c8c8"));
            }
            holder.textView.setText(dayLabels[position]);

            return view;
        }

        class DayViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    /**
     * Fetches fresh statistics for this task alone and copies them into task.
     */
    class LoadScoresTask extends ProgressDialogTask<String,Void,ArrayList<TaskItem>> {

        public LoadScoresTask(Context context) {
            super(context);
        }

        @Override
        protected void dismissDialog(ArrayList<TaskItem> taskItems) {
            super.dismissDialog(taskItems);
            // 用最新统计更新当前任务，刷新UI
            if (taskItems != null && taskItems.size() > 0) {
                // The request names only taskId, so the first returned entry is taken as this
                // task's without checking its id. Only the average is redrawn.
                TaskItem newItem = taskItems.get(0);
                task.setTotalNum(newItem.getTotalNum());
                task.setTodayCheckNum(newItem.getTodayCheckNum());
                task.setAverageInsistDays(newItem.getAverageInsistDays());
                averageView.setText(task.getAverageInsistDays() + "");
            }

        }

        @Override
        protected ArrayList<TaskItem> doInBackground(String... args) {
            // Without an id there is no request, and null leaves task untouched.
            if (taskId == 0)
                return null;
            String taskIds = String.valueOf(taskId);


            if (r.a(taskIds))
                return null;

            ArrayList<TaskItem> taskItems = new ArrayList<TaskItem>();
            String urlString = "https://api.punchcard.example/task/score.do?tasks=" + taskIds;
            String responseString = NetUtils.httpGet(PunchCardResultActivity.this, urlString);

            if(!r.a(responseString)){
                try{
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(responseString);

                    // Only a non-null state equal to "ok" leads to parsing. Any other response
                    // gives an empty list and no UI change.
                    if(jsonObject.has("state") && !jsonObject.isNull("state")){
                        if(jsonObject.getString("state").equals("ok")){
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
                    // still returned.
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

    /**
     * Fetches share metadata for the task in the background, then builds the share link and opens
     * ShareActivity.
     */
    class ShareTask extends ProgressDialogTask<Void, Void, String> {

        public ShareTask(Context context) {
            super(context);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.punchcard.example/task/getShareInfo.do?id=");
            sb.append(Uri.encode(Long.toString(task.getId())));

            String url = sb.toString();
            return NetUtils.httpGet(PunchCardResultActivity.this, url);
        }

        @Override
        protected void dismissDialog(String result) {
            super.dismissDialog(result);
            StringBuilder builder = new StringBuilder();
            Intent intent = new Intent();

            // The date parameter is the first grid cell, last week's Monday, written as
            // year-month-day joined with dashes.
            Calendar weekStart = getWeekStart();
            Date date = new Date();
            date.setTime(weekStart.getTimeInMillis());
            String requestDate = DateUtil.padTwoDigits(weekStart.get(Calendar.YEAR)) + "-" +
                    DateUtil.padTwoDigits(weekStart.get(Calendar.MONTH) + 1) + "-" +
                    DateUtil.padTwoDigits(weekStart.get(Calendar.DAY_OF_MONTH));

            StringBuilder sb = new StringBuilder();
            // The source parameter lists the indices of checked cells; for example, cells 0, 3 and
            // 7 give "0,3,7" once the trailing comma is trimmed. With no checked cell, a single
            // space is sent.
            for (int i = 0; i < 14; ++i) {
                if (checkedDays[i]) {
                    sb.append(Integer.toString(i)).append(",");
                }
            }
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            } else if (sb.length() == 0) {
                sb.append(" ");
            }

            // The keep parameter reuses the text already shown in keepDaysView, so it matches the
            // page.
            String nick = new AccountManager(PunchCardResultActivity.this).getAccount().getNickname();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Without an ok state or a link field, the builder stays empty and ShareActivity
                // is still started with an empty link extra.
                if (jsonObject.has("state") && jsonObject.getString("state").equals("ok")) {
                    if (jsonObject.has("link")) {
                        builder.append(jsonObject.getString("link"));
                        builder.append("?tasks=").append(String.valueOf(task.getId()));
                        builder.append("&date=").append(requestDate);
                        // The nickname is URL-encoded as UTF-8 so that any character is safe
                        // inside the query string.
                        builder.append("&nick=").append(URLEncoder.encode(nick, "UTF-8"));
                        builder.append("&keep=").append(keepDaysView.getText().toString());
                        builder.append("&average=").append(Integer.toString(task.getAverageInsistDays()));
                        builder.append("&source=").append(sb.toString());
                        // Title, content and image are optional and are passed as extras only when
                        // present.
                        if (jsonObject.has("title"))
                            intent.putExtra("title", jsonObject.getString("title"));
                        if (jsonObject.has("content"))
                            intent.putExtra("content", jsonObject.getString("content"));
                        if (jsonObject.has("image"))
                            intent.putExtra("web_image", jsonObject.getString("image"));
                    }
                }
                intent.putExtra("link", builder.toString());
                intent.setClass(PunchCardResultActivity.this, ShareActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(PunchCardResultActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
