/*
 * Shows a group or personal calendar's schedule list, with a filter drawer, bottom
 * pull-to-refresh, an add-schedule button and an empty or reload view. onCreate reads the activity
 * intent, treats the calendar as personal when its id equals the primary calendar id, trims the
 * filter list to match, and registers a broadcast receiver. onCreateView then builds the views and
 * either loads items at once (personal) or first fetches group info in LoadGroupInfoTask, whose
 * success path calls loadItems. applyFilter reads allItems, hands the adapter a filtered list and
 * toggles the empty view. Broadcasts re-run the info fetch or the item load, and onDestroy
 * unregisters the receiver.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.VerticalDrawerView;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupCalendarLatestFragment extends Fragment {

  SwipeRefreshLayoutBottom swipeRefresh;
  private RecyclerView recyclerView;
  private GroupCalendarLatestAdapter adapter;
  VerticalDrawerView drawerView;
  View emptyView;
  private ImageView emptyImage;
  private TextView emptyText;

  Context context;
  private UpdateReceiver updateReceiver;
  /**
   * Filter labels shown in the drawer; applyFilter also uses these exact strings as keys, so a
   * label edit must be made in both places.
   */
  List<String> filterOptions = new ArrayList<>();
  String selectedFilter;

  /**
   * True when the calendar id from the intent equals the primary calendar id; set in onCreate,
   * which runs before onCreateView reads it.
   */
  boolean isPersonal;
  boolean isFromCreate;
  long myUserId;
  long scheduleId;
  private View headerView;
  private GroupCalendar groupInfo;
  private View rootView;
  CalendarScheduleStore calendarManager;
  /**
   * Full unfiltered result set that every applyFilter case reads from.
   */
  List<GroupCalendarEntity> allItems = new ArrayList<>();

  /**
   * When true, loadItems starts a load even if called with showDialog false.
   */
  boolean firstLoad = true;
  boolean loadFailed;
  boolean networkError;

  /**
   * Four labels are added here and onCreate removes one, so the drawer always holds three options.
   */
  public GroupCalendarLatestFragment() {
    filterOptions.add("全部日程");
    filterOptions.add("我创建的日程");
    filterOptions.add("我参与的日程");
    filterOptions.add("未参与的日程");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(2131427501, container, false);
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
    // Refresh stays disabled until a load path enables it: right after loadItems for personal
    // calendars, or after group info parses successfully.
    swipeRefresh.setEnabled(false);
    swipeRefresh.setOnRefreshListener(new LatestRefreshListener(this));
    rootView.findViewById(R.id.back_btn).setOnClickListener(new LatestBackClickListener(this));

    TextView filterButton = rootView.findViewById(R.id.filter_text);
    filterButton.setOnClickListener(new LatestToggleClickListener(this));

    drawerView = rootView.findViewById(R.id.drawer_view);
    drawerView.setOpenBackColor(Color.parseColor("#00000000"));
    drawerView.setOnDrawerChangedListener(new LatestDrawerArrowListener(this, filterButton));
    final FilterAdapter filterAdapter = new FilterAdapter(getContext());
    // The first label is the default selection; FilterAdapter highlights it by equals against the
    // same string.
    selectedFilter = filterOptions.get(0);
    filterAdapter.setSelectedOption(selectedFilter);
    filterAdapter.setFilterOptions(filterOptions);
    ListView filterListView = drawerView.findViewById(R.id.filter_lv);
    filterListView.setAdapter(filterAdapter);
    filterListView.setOnItemClickListener(
        new LatestFilterOptionClickListener(this, filterButton, filterAdapter));

    headerView = rootView.findViewById(R.id.group_detail_header);
    headerView.setOnClickListener(new GroupDetailClickListener());

    rootView.findViewById(R.id.add_schedule_btn).setOnClickListener(new AddScheduleClickListener());
    recyclerView = rootView.findViewById(R.id.recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new GroupCalendarLatestAdapter(context);
    adapter.setOnItemClickListener(new LatestScheduleItemClickListener(this));
    recyclerView.setAdapter(adapter);
    emptyView = rootView.findViewById(R.id.empty_view);
    emptyImage = rootView.findViewById(R.id.empty_view_img);
    emptyText = rootView.findViewById(R.id.empty_view_text);

    // A personal calendar needs no server info, so a local GroupCalendar is built with count 3, a
    // value AddScheduleClickListener accepts as allowed to add.
    if (isPersonal) {
      groupInfo = new GroupCalendar();
      groupInfo.setCount(3);
      groupInfo.setTitleText("个人日历");
      ((TextView) rootView.findViewById(R.id.title)).setText(groupInfo.getTitle());
      // Passing true makes loadItems run even when firstLoad is false.
      loadItems(true);
      swipeRefresh.setEnabled(true);
    } else {
      // Group calendars load their schedules only after this task succeeds, via loadItems(false)
      // in its onPostExecute.
      new LoadGroupInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fragment onCreate runs before onCreateView, so context and calendarManager exist by the time
    // the views and adapter are built.
    context = getContext();
    calendarManager = new CalendarScheduleStore(context);
    myUserId = calendarManager.getPrimaryCalendarId();
    Intent intent = getActivity().getIntent();
    isFromCreate = intent.getBooleanExtra("isFromCreate", false);
    // Long.MIN_VALUE marks a missing id, so isPersonal is false unless the primary calendar id
    // equals it.
    scheduleId = intent.getLongExtra("id", Long.MIN_VALUE);
    isPersonal = scheduleId == myUserId;
    // Example: personal removes index 3 and keeps all/created/joined; a group removes index 1 and
    // keeps all/joined/not joined.
    if (isPersonal) {
      filterOptions.remove(3);
    } else {
      filterOptions.remove(1);
    }
    registerReceiver();
  }

  @Override
  public void onDestroy() {
    if (updateReceiver != null) {
      // Unregisters on the same context used in registerReceiver.
      context.unregisterReceiver(updateReceiver);
    }
    super.onDestroy();
  }

  public void registerReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    // A personal calendar listens only for schedule updates; a group listens for detail, group
    // schedule and calendar updates, each handled in UpdateReceiver.
    if (isPersonal){
      intentFilter.addAction("coco.action.schedule.update");
    } else {
      intentFilter.addAction("com.coco.action.group.detail.update");
      intentFilter.addAction("com.coco.action.group.schedule.update");

      intentFilter.addAction("coco.action.calendar.update");
    }

    updateReceiver = new UpdateReceiver();
    context.registerReceiver(updateReceiver, intentFilter);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 comes from GroupDetailClickListener; an OK result closes this activity with
    // OK too. The editor's request code 3 is not handled here.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent();
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    }
  }

  private void showAdminApplyDialog(){
    CustomDialog.Builder builder = new CustomDialog.Builder(context);
    builder.setTitle("消息提醒");
    builder.setMessage("申请成为管理员后，就可以创建日程啦！");
    builder.setPositiveButton("申请管理员", new LatestApplyAdminClickListener(this));
    builder.setNegativeButton("忽略", new LatestIgnoreClickListener(this));
    builder.create().show();
  }

  final void requestAdmin() {
    new ApplyManagerTask(this, context).setMessage(R.string.please_wait).execute();
  }

  /**
   * Maps the selected label to a code and gives the adapter the matching subset of allItems;
   * scrollToTop also scrolls the list back to the first row.
   */
  final void applyFilter(boolean scrollToTop) {
    if (selectedFilter == null) {
      return;
    }

    // A label not in the switch leaves the code at -1, and the list and empty view stay as they
    // were.
    int filterCode = -1;
    switch (selectedFilter) {
      case "全部日程":
        filterCode = 0;
        break;
      case "我创建的日程":
        filterCode = 1;
        break;
      case "我参与的日程":
        filterCode = 2;
        break;
      case "未参与的日程":
        filterCode = 3;
        break;
    }
    switch (filterCode) {
      case -1:
        break;
      case 0: {
        // The adapter is given allItems itself, not a copy, so later changes to allItems show
        // after the next notify.
        adapter.setItems(allItems);
        adapter.notifyDataSetChanged();
        if (scrollToTop) {
          recyclerView.smoothScrollToPosition(0);
        }
        if (allItems.size() > 0) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      }
      case 1: {
        List<GroupCalendarEntity> filteredItems = new ArrayList<>();
        for (GroupCalendarEntity item : allItems) {
          // An item counts as created by me when its local schedule, found by uuid, has scid 0;
          // items with no local schedule are left out.
          Schedule schedule = calendarManager.getScheduleByUuid(item.getUuid());
          if (schedule != null && schedule.getScid() == 0) {
            filteredItems.add(item);
          }
        }
        adapter.setItems(filteredItems);
        adapter.notifyDataSetChanged();
        if (scrollToTop) {
          recyclerView.smoothScrollToPosition(0);
        }
        if (filteredItems.size() > 0) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      }
      case 2: {
        List<GroupCalendarEntity> filteredItems = new ArrayList<>();
        for (GroupCalendarEntity item : allItems) {
          // For a personal calendar, joined means a local schedule with nonzero scid; for a group,
          // it means a schedule exists under myUserId for the item's uuid.
          if (isPersonal) {
            Schedule schedule = calendarManager.getScheduleByUuid(item.getUuid());
            if (schedule != null && schedule.getScid() != 0) {
              filteredItems.add(item);
            }
          } else {
            if (calendarManager.getScheduleBySuuid(myUserId, item.getUuid()) != null) {
              filteredItems.add(item);
            }
          }
        }
        adapter.setItems(filteredItems);
        adapter.notifyDataSetChanged();
        if (scrollToTop) {
          recyclerView.smoothScrollToPosition(0);
        }
        if (filteredItems.size() > 0) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      }
      case 3:
        List<GroupCalendarEntity> filteredItems = new ArrayList<>();
        for (GroupCalendarEntity item : allItems) {
          // The inverse of the group case above: items with no schedule under myUserId for their
          // uuid.
          if (calendarManager.getScheduleBySuuid(myUserId, item.getUuid()) == null) {
            filteredItems.add(item);
          }
        }
        adapter.setItems(filteredItems);
        adapter.notifyDataSetChanged();
        if (scrollToTop) {
          recyclerView.smoothScrollToPosition(0);
        }
        if (filteredItems.size() > 0) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * Drawer list adapter that draws each label, using one text color for the selected label and
   * another for the rest.
   */
  public static final class FilterAdapter extends BaseAdapter {

    private List<String> options = new ArrayList<>();

    private String selectedOption;

    private Context context;

    public FilterAdapter(Context context) {
      this.context = context;
    }

    public void setFilterOptions(List<String> options) {
      // Keeps the caller's list reference, so the fragment's filterOptions is the list shown.
      this.options = options;
    }

    public void setSelectedOption(String option) {
      this.selectedOption = option;
    }

    @Override
    public int getCount() {
      return options.size();
    }

    @Override
    public Object getItem(int position) {
      return options.get(position);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    private final class ViewHolder {

      TextView label;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
      ViewHolder holder;
      // Inflates a row only when no recycled view is given; recycled rows reuse the ViewHolder
      // stored in their tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(2131427552,
            viewGroup, false);
        holder = new ViewHolder();
        holder.label = convertView.findViewById(R.id.filter_text);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      String item = options.get(i);
      holder.label.setText(item);
      if (item.equals(selectedOption)) {
        holder.label.setTextColor(context.getResources().getColor(2131034204));
      } else {
        holder.label.setTextColor(context.getResources().getColor(2131034184));
      }
      return convertView;
    }
  }

  // 加载群组日历的基本信息
  class LoadGroupInfoTask extends AsyncTask<String, String, String> {
    /**
     * Runs the group info request off the main thread, shows a blocking progress dialog meanwhile,
     * and on success fills groupInfo, updates the title and add button, and starts the item load.
     */
    final GroupCalendarLatestFragment fragment = GroupCalendarLatestFragment.this;

    private ProgressDialog progressDialog;

    @Override
    protected String doInBackground(String... strings) {
      String url = "https://calendar.example/coco/groupCalendarInfo.do?cid=" + getArguments().getLong("id");
      return NetUtils.fetchContent(context, url);
    }

    @Override
    protected void onProgressUpdate(String... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      if (progressDialog == null) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
      }
      progressDialog.setMessage(getString(R.string.loading));
      progressDialog.show();
    }

    @Override
    protected void onPostExecute(String info) {
      super.onPostExecute(info);
      // A result that arrives after the fragment has left its activity, or after the task was
      // cancelled, is dropped before any view is touched.
      if (getActivity() == null || isDetached() || isRemoving() || isCancelled()) {
        return;
      }

      if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }

      if (com.funambol.util.r.a(info)) {
        // On this result the group info is treated as failed and the empty view switches to its
        // reload state.
        loadFailed = true;
        updateEmptyState();
        return;
      }

      try {
        JSONObject json = new JSONObject(info);
        // Only state "ok" fills groupInfo; every key is optional, and missing keys keep the
        // GroupCalendar defaults.
        if (json.getString("state").equals("ok")) {
          groupInfo = new GroupCalendar();
          if (json.has("title")) {
            groupInfo.setTitleText(json.getString("title"));
          }
          if (json.has("desc")) {
            groupInfo.setSubtitle(json.getString("desc"));
          }
          if (json.has("background")) {
            groupInfo.setTitle(json.getString("background"));
          }
          if (json.has("access_type")) {
            groupInfo.setCount(json.getInt("access_type"));
          }
          if (json.has("enroll")) {
            groupInfo.setLocation(json.getString("enroll"));
          }
          if (json.has("isJoined")) {
            groupInfo.setEnabled(json.getBoolean("isJoined"));
          }
          if (json.has("color")) {
            groupInfo.setIconName(json.getString("color"));
          }

          String title = groupInfo.getTitle();
          if (!com.funambol.util.r.a(title)) {
            // Titles longer than 7 characters are cut: a 10-character title shows its first 7
            // characters followed by "...".
            if (title.length() > 7) {
              String t = title.substring(0, 7) + "...";
              ((TextView) rootView.findViewById(R.id.title)).setText(t);
            } else {
              ((TextView) rootView.findViewById(R.id.title)).setText(title);
            }
          }

          // The tips are shown only while the fragment is resumed, so a background refresh does
          // not pop them up.
          if (groupInfo.getCount() != 365 &&
              isResumed()) {
            GroupDetailTips.show(context, headerView, getActivity(), groupInfo);
          }
          // Count -1 hides the add button; any other value shows it.
          if (groupInfo.getCount() == -1) {
            rootView.findViewById(R.id.add_schedule_btn).setVisibility(View.GONE);
          } else {
            rootView.findViewById(R.id.add_schedule_btn).setVisibility(View.VISIBLE);
          }
          loadItems(false);
          if (swipeRefresh != null) {
            swipeRefresh.setEnabled(true);
          }
          // Success returns here; the "error" state, any other state and any parse exception all
          // fall through to mark the load as failed.
          loadFailed = false;
          updateEmptyState();
          return;
        } else if (json.getString("state").equals("error")) {
          CustomDialog.Builder builder = new CustomDialog.Builder(context);
          builder.setTitle("提示");
          // Shown when the server reports "error"; this path still falls through and sets
          // loadFailed.
          builder.setMessage("此共享日历已被删除");
          builder.setPositiveButton("退出", new LatestExitClickListener(this));
          builder.setOnKeyListener(new LatestExitKeyListener(this));
          builder.create().show();
        }
      } catch (Exception e) {
        Log.e("tag", "基本信息解析错误");
        e.printStackTrace();
      }
      loadFailed = true;
      updateEmptyState();
    }
  }

  /**
   * Starts LoadLatestSchedulesTask. After the first load, a call with showDialog false only stops
   * the refresh spinner and, if items exist and the fragment is resumed, toasts that everything is
   * loaded.
   */
  final void loadItems(boolean showDialog) {
    if (!firstLoad && !showDialog) {
      if (swipeRefresh != null) {
        swipeRefresh.setRefreshing(false);
      }
      if (isResumed() && allItems.size() > 0) {
        Toast.makeText(context, "已加载全部日程", Toast.LENGTH_SHORT).show();
      }
      return;
    }

    // When the pull-to-refresh spinner is already running, the task is told not to show its own
    // progress dialog as well.
    boolean isRefreshing = swipeRefresh != null ? swipeRefresh.isRefreshing() : false;
    new LoadLatestSchedulesTask(this, context, showDialog)
        .setMessage(R.string.loading)
        .setShowDialog(!isRefreshing)
        .execute();
  }

  /**
   * On failure it shows the empty view with the reload image, text and click listener; otherwise
   * it only sets the no-data image and text, and applyFilter decides visibility.
   */
  final void updateEmptyState() {
    if (loadFailed || networkError) {
      emptyView.setVisibility(View.VISIBLE);
      if (emptyImage != null) {
        emptyImage.setImageResource(2131165695);
      }
      if (emptyText != null) {
        emptyText.setText("点击重新加载");
      }
      // Tapping the image runs LatestReloadClickListener; the listener is set only in the failure
      // state.
      emptyImage.setOnClickListener(new LatestReloadClickListener(this));
      return;
    } else {
      if (emptyImage != null) {
        emptyImage.setImageResource(2131165660);
      }
      if (emptyText != null) {
        emptyText.setText("暂无日程");
      }
    }
  }

  /**
   * Schedule list adapter; setItems only swaps the list reference, so callers must notify it
   * afterwards, as applyFilter does.
   */
  static class GroupCalendarLatestAdapter extends
      RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<GroupCalendarEntity> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public GroupCalendarLatestAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    private GroupCalendarEntity getItem(int position) {
      return items.get(position);
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position) {
      ((ItemViewHolder) holder).titleView.setText(getItem(position).getTitle());
      // With no last editor, the content line shows the edit prefix plus the description and the
      // edited line is blank; otherwise the editor goes in content and the prefix plus description
      // in the edited line.
      if (TextUtils.isEmpty(getItem(position).getLastEditor())) {
        ((ItemViewHolder) holder)
            .contentView.setText("编辑于 " + getItem(position).getDescription());
        ((ItemViewHolder) holder).editedView.setText("");
      } else {
        ((ItemViewHolder) holder).contentView.setText(getItem(position).getLastEditor());
        ((ItemViewHolder) holder)
            .editedView.setText("编辑于 " + getItem(position).getDescription());
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType) {
      View itemView = inflater
          .inflate(2131427553, parent, false);
      return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    public void setItems(List<GroupCalendarEntity> items) {
      this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
      this.itemClickListener = onItemClickListener;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

      private View rootView;
      private TextView titleView;
      private TextView contentView;

      private TextView editedView;

      public ItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // The row click listener gets both the holder and the adapter, and itemClickListener is
        // stored on the adapter.
        rootView.setOnClickListener(
            new CalendarItemClickListener(this, GroupCalendarLatestAdapter.this));
        titleView = itemView.findViewById(2131233168);
        contentView = itemView.findViewById(R.id.content);
        editedView = itemView.findViewById(R.id.edit_desc);
      }
    }

    public interface OnItemClickListener {

      void onItemClick(View view, GroupCalendarEntity item);
    }
  }

  /**
   * Handles the add button: checks network for groups, checks the user's role via groupInfo count,
   * and then either opens the editor, shows the timezone reminder dialog or offers an admin
   * application.
   */
  class AddScheduleClickListener implements View.OnClickListener {
    final GroupCalendarLatestFragment fragment = GroupCalendarLatestFragment.this;

    private AddScheduleClickListener() {}

    @Override
    public void onClick(View v) {
      // Only group calendars need the network here; a personal calendar skips this check.
      if (!isPersonal && !NetworkHelper.isNetworkAvailable(context)) {
        Toast.makeText(context, 2131559149, Toast.LENGTH_SHORT).show();
        return;
      }
      // groupInfo stays null until the info request succeeds, so taps before then do nothing.
      if (groupInfo == null) {
        return;
      }
      // Counts 2 and 3 may add schedules; a personal calendar always has count 3, and any other
      // count gets the admin application dialog.
      if (groupInfo.getCount() == 2 ||
          groupInfo.getCount() == 3) {
        MobclickAgent.onEvent(context, "623_GroupCalendarViewActivity", "管理员、群主-click");
        TimezonePrefs tzPrefs = new TimezonePrefs(context);
        // If this preference is set, the timezone reminder dialog is shown first; either of its
        // buttons then opens the editor.
        if (tzPrefs.isNotRemind()) {
          CustomDialog.Builder builder = new CustomDialog.Builder(context);
          builder.setCancelable(true);
          builder.setMessage("发现您所在时区位置有变更，"
              + " 特别提醒365日历中的记录为您当前所在地时间。");
          builder.setPositiveButton("不再提醒 ", new LatestTimeZoneNoRemindListener(this, tzPrefs));
          builder.setNegativeButton("继续提醒", new LatestTimeZoneRemindListener(this));
          builder.create().show();
          return;
        }

        MobclickAgent.onEvent(
            context,
            "600_GroupCalendarViewActivity_JOIN_Q_G",
            "添加日程");
        openEditor();
      } else {
        MobclickAgent.onEvent(context, "623_GroupCalendarViewActivity", "非管理员、群主-click");
        showAdminApplyDialog();
      }
    }

    /** Opens the new schedule's editor; the add button and both buttons of the timezone dialog call it. */
    void openEditor() {
      Intent intent = new Intent(context, GroupScheduleActivity.class);
      intent.putExtra("calendar", scheduleId);
      intent.putExtra("calendarName", groupInfo.getTitle());
      intent.putExtra("starttime", System.currentTimeMillis());
      // Request code 3 is not handled in onActivityResult, so the editor's result does not close
      // this screen.
      startActivityForResult(intent, 3);
    }
  }

  private class GroupDetailClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Opens group details with request code 1; an OK result there finishes this activity through
      // onActivityResult.
      Intent intent = new Intent(context, GroupDetailActivity.class);
      intent.putExtra("id", scheduleId);
      intent.putExtra("personal", isPersonal);
      if (groupInfo != null) {
        intent.putExtra("picUrl", groupInfo.getTitle());
      }
      startActivityForResult(intent, 1);
    }
  }

  /**
   * Maps each registered action to a reload: detail and calendar updates re-fetch group info,
   * while both schedule updates reload the list with a dialog, which bypasses the firstLoad check.
   */
  private class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(
          "com.coco.action.group.detail.update")) {
        new LoadGroupInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else if (intent.getAction().equals(
          "com.coco.action.group.schedule.update")) {
        loadItems(true);
      } else if ("coco.action.calendar.update".equals(intent.getAction())) {
        new LoadGroupInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } else if ("coco.action.schedule.update".equals(intent.getAction())) {
        loadItems(true);
      }
    }
  }
}
