/*
 * Shows a list of weekly recommended calendars, lets the user tick some and subscribes to the
 * ticked ones. On creation it deletes old group cache files. A background task then posts a
 * request to the recommendation service, saves the raw reply in a RecommendStore, parses it back
 * and fills the static recommendItems list that the adapter renders. Loading one group's calendars
 * downloads them, writes them to an "expandCalendars<id>.cache" file and keeps them in cachedItems
 * and itemCache. Both parsers drop entries whose id matches a calendar the ScheduleDao already
 * holds. Subscribing gathers the selected ids from both lists into one JSON array.
 */
package com.sollerix.coco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import app.util.FileStorage;
import com.sollerix.coco.data.RecommendStore;
import com.sollerix.coco.entities.CalendarEntity;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sollerix.coco.utils.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyCalendarRecommend extends BaseActivity {
  /**
   * Static so the static fetch and parse helpers and the adapter share one list of top-level rows;
   * fillRecommendItems clears and refills it in place.
   */
  static List<RecommendItem> recommendItems = new ArrayList<RecommendItem>();
  /**
   * Rows of the most recently loaded group, rebuilt by cacheCalendars; their selected flags are
   * added to the subscribe request too.
   */
  static List<RecommendItem> cachedItems = new ArrayList<RecommendItem>();
  /**
   * Assigned both in initData and in fetchRecommendations; the load task reads the raw reply back
   * through it.
   */
  static RecommendStore recommendStore;
  RecommendAdapter adapter;

  /**
   * Values are held through SoftReference, so the garbage collector may clear a bitmap under
   * memory pressure and a lookup can return a cleared reference.
   */
  Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

  private TextView topButton;
  TextView subscribeButton;
  private TextView titleView;

  private ExpandableListView calendarList;

  /**
   * Written only by refreshButtons: false once any row is ticked, true when the last row checked
   * is unticked.
   */
  boolean allSelected = true;

  /**
   * True from a task's onPreExecute until its onResult.
   */
  boolean loading = false;
  /**
   * Maps a group id to the rows built for it, so a group already parsed this session is not parsed
   * again.
   */
  Map<String, List<RecommendItem>> itemCache = new HashMap<String, List<RecommendItem>>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run before setContentView, because window features cannot be requested once content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recommend);
    // Runs before initData, so group cache files written by earlier sessions are gone before
    // anything reads them.
    clearExpiredCache();

    initViews();
    initData();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Back closes the screen and the event is reported as handled; other keys go to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  private void initViews() {
    topButton =  this.findViewById(R.id.topButton);
    topButton.setOnClickListener(new TopButtonClickListener(this));

    subscribeButton =  this.findViewById(R.id.bottomButton);
    subscribeButton.setOnClickListener(new BottomButtonClickListener(this));

    titleView =  this.findViewById(R.id.head_text);
    adapter = new RecommendAdapter(this, WeeklyCalendarRecommend.this);
    calendarList = findViewById(R.id.group_list);
    calendarList.setSelector(R.drawable.tag_bg);
    calendarList.setAdapter(adapter);
    calendarList.setOnGroupClickListener(new GroupClickListener(this));
    calendarList.setOnChildClickListener(new ChildClickListener(this));
    calendarList.setOnScrollListener(new ListScrollListener(this));
  }

  /**
   * Uses the group's cache file when it exists and is not empty; otherwise it needs a network
   * connection and starts a CalendarSubscribeTask that downloads and writes the file.
   */
  private void loadCachedCalendars(String id) {
    File file = new File(FileStorage.getFilePath("expandCalendars" + id + ".cache"));
    if (file.exists()) {
      String cacheString = FileStorage.readFile("expandCalendars" + id + ".cache");
      if (cacheString != null && !cacheString.equals("")) {
        // Reuses the rows already built for this id; only when none exist is the file text parsed
        // and cached.
        cachedItems = itemCache.get(id);
        if (cachedItems == null)
          cacheCalendars(id, parseActiveCalendars(cacheString));
        adapter.notifyDataSetChanged();
      } else {
        // An existing but empty cache file is treated the same as a missing one.
        if (!NetworkUtils.isNetworkAvailable(this)) {
          Toast.makeText(this, R.string.networkerror, Toast.LENGTH_SHORT).show();
          return;
        }

        new CalendarSubscribeTask(this, this).setCancelable(false).setDialogMessage(R.string.loading).setShowDialog(true).startTask(id);
      }
    } else {
      if (!NetworkUtils.isNetworkAvailable(this)) {
        Toast.makeText(this, R.string.networkerror, Toast.LENGTH_SHORT).show();
        return;
      }

      new CalendarSubscribeTask(this, this).setCancelable(false).setDialogMessage(R.string.loading).setShowDialog(true).startTask(id);
    }
  }

  /**
   * Deletes every file in the app's files folder whose path contains "expandCalendars"; a null
   * listing (missing or unreadable folder) ends the method without deleting anything.
   */
  private void clearExpiredCache() {
    String path="data/data/com.sollerix.coco/files/";
    File fileFolder=new File(path);
    File[] files=fileFolder.listFiles();
    if (files == null) {
      return;
    }
    for(int i=0;i<files.length;i++){
      File file=files[i];
      String fileName=file.getPath();
      if (fileName.contains("expandCalendars")){
        file.delete();
      }
    }
  }

  private void initData() {
    recommendStore = new RecommendStore(this);
    recommendStore.load();

    loadRecommendations();
  }

  /**
   * Redraws the list, then sets the subscribe button's look from the ticks: the first ticked row
   * stops the loop with the white-text delete background, while no ticks leave the grey default.
   * An empty list changes nothing.
   */
  final void refreshButtons() {
    adapter.notifyDataSetChanged();

    for (RecommendItem item : recommendItems) {
      if (item.selected) {
        allSelected = false;
        subscribeButton.setBackgroundResource(R.drawable.btn_delete_bg);
        subscribeButton.setTextColor(Color.parseColor("#ffffff"));
        break;
      } else {
        allSelected = true;
        subscribeButton.setBackgroundResource(R.drawable.btn_background);
        subscribeButton.setTextColor(Color.parseColor("#545454"));
      }
    }
  }

  /**
   * Runs on whatever thread the caller uses, since NetUtils.httpPost is called directly. It asks
   * for items 0..7 and sends the screen size. The raw response is saved even when it fails to
   * parse, and the empty flag records whether any calendar survived parsing.
   */
  public static void fetchRecommendations(Context context) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();

    params.add(new NameValuePair("startIndex", String.valueOf(0)));
    params.add(new NameValuePair("count", String.valueOf(8)));
    params.add(new NameValuePair("type", "weekly"));
    params.add(new NameValuePair("w", CocoApp.screenWidth+""));
    params.add(new NameValuePair("h", CocoApp.screenHeight+""));

    // Blocking network call; a null or empty reply makes parseCalendars return null, so the store
    // is flagged empty.
    String requestResult = NetUtils.httpPost(
        context,"http://recommend.example/api/getRecommendCalendars4OrientationV2.do?", params);
    List<CalendarEntity> calendarItems = parseCalendars(context, requestResult);

    recommendStore = new RecommendStore(context);
    // The raw reply is saved before the empty flag is set, so the load task can parse it from the
    // store afterwards.
    recommendStore.saveRecommendations(requestResult);
    if (calendarItems != null && calendarItems.size() != 0) {
      recommendStore.setEmpty(false);
    } else {
      recommendStore.setEmpty(true);
    }
  }

  /**
   * Without a network connection only a toast is shown and recommendItems keeps its previous
   * content.
   */
  public void loadRecommendations() {
    if (NetworkUtils.isNetworkAvailable(this))
      new LoadRecommendTask(this, this).start();
    else {
      Toast.makeText(this, getString(R.string.networkerror), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Returns null for a null or empty reply. Otherwise it merges group calendars, plain calendars
   * and the fixed "ext" entries into one list sorted by CalendarEntity's natural ordering. It then
   * removes every entry whose id matches a calendar in ScheduleDao.
   */
  static List<CalendarEntity> parseCalendars(Context context, String result) {
    if (result == null || result.equals(""))
      return null;
    
    List<CalendarEntity> items = null;
    List<CalendarEntity> groupItems = null;
    List<CalendarEntity> selfItems = null;
    List<CalendarEntity> extItems = null;

    // A JSONException ends parsing early but keeps whatever was added before it; if "calendars"
    // itself cannot be read, every list stays null and null is returned.
    try {
      JSONObject js = new JSONObject(result);
      JSONArray array = new JSONArray(js.getString("calendars"));
      selfItems = new ArrayList<CalendarEntity>();
      groupItems = new ArrayList<CalendarEntity>();
      items = new ArrayList<CalendarEntity>();
      extItems = new ArrayList<CalendarEntity>();
      // Group calendars are parsed in their own try, so a bad "group_calendars" value loses only
      // the groups and parsing continues with "calendars".
      if (js.has("group_calendars")) {
        String groupCalendarsString = js.getString("group_calendars");
        if (groupCalendarsString != null && !groupCalendarsString.equals("")) {
          try {
            JSONArray groupCalendarArray = new JSONArray(groupCalendarsString);
            for (int j = 0; j < groupCalendarArray.length(); j++) {
              CalendarEntity item = CalendarEntity.fromJson(groupCalendarArray.getJSONObject(j));
              item.setGroup(true);
              groupItems.add(item);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
      for (int i = 0; i < array.length(); i++) {
        CalendarEntity item = CalendarEntity.fromJson(array.getJSONObject(i));

        item.setGroup(false);
        selfItems.add(item);
      }

      if (js.has("ext")) {
        String extString = js.getString("ext");
        if (extString != null) {
          JSONArray extArray = new JSONArray(extString);
          for (int i = 0; i < extArray.length(); i++) {
            JSONObject o = extArray.getJSONObject(i);

            int id = o.getInt("id");

            // Each "ext" object becomes a synthetic entry with a fixed negative id: id 1 maps to
            // -1, 2 to -3 and 3 to -2. Objects with any other id are skipped.
            if (id == 1) {
              CalendarEntity item = new CalendarEntity();
              item.setId(-1L);
              item.setTitle(o.getString("title"));
              item.setDescription(o.getString("desc"));
              item.setSequence(o.getInt("sequence"));
              item.setSelected(o.getInt("is_selected") == 1 ? true : false);
              item.setBackgroundImage(o.getString("background_img"));

              item.setGroup(false);
              extItems.add(item);
            }

            if (id == 2) {
              CalendarEntity item = new CalendarEntity();
              item.setId(-3L);
              item.setTitle(o.getString("title"));
              item.setDescription(o.getString("desc"));
              item.setSequence(o.getInt("sequence"));
              item.setBackgroundImage(o.getString("background_img"));
              item.setSelected(o.getInt("is_selected") == 1 ? true : false);

              item.setGroup(false);

              extItems.add(item);
            }

            if (id == 3) {
              CalendarEntity item = new CalendarEntity();
              item.setId(-2L);
              item.setTitle(o.getString("title"));
              item.setDescription(o.getString("desc"));
              item.setSequence(o.getInt("sequence"));
              item.setBackgroundImage(o.getString("background_img"));
              item.setSelected(o.getInt("is_selected") == 1 ? true : false);

              item.setGroup(false);

              extItems.add(item);
            }
          }
        }

      }
    } catch (JSONException je) {
      je.printStackTrace();
    }
    if (groupItems != null) {
      items.addAll(groupItems);
    }
    if (selfItems != null) {
      items.addAll(selfItems);
    }
    if (extItems != null) {
      items.addAll(extItems);
    }

    // Walks backwards so removing index i leaves the indices still to be visited unchanged; for
    // example, with ids [5, 9, 12] where 9 is already held, 12 is checked, then 9 is removed, then
    // 5 is checked.
    if (items != null) {
      Collections.sort(items);
      List<Calendar365> calendars = new ScheduleDao(context).getCalendars();

      // drop recommendations the user already has
      for (int i = items.size() - 1; i >= 0; i--) {
        long id = items.get(i).getId();

        for (Calendar365 c : calendars) {
          if (c.getId() == id)
            items.remove(i);
        }
      }
    }

    return items;
  }

  /**
   * Copies each entity's fields, including background image and group flag, into a fresh
   * RecommendItem; null input leaves the list empty.
   */
  private static void fillRecommendItems(List<CalendarEntity> calendarItems) {
    recommendItems.clear();
    if (calendarItems != null) {
      for (CalendarEntity calendarItem : calendarItems) {
        RecommendItem item = new RecommendItem();
        item.id = calendarItem.getId();
        item.title = calendarItem.getTitle();
        item.description = calendarItem.getDescription();
        item.backgroundImage = calendarItem.getBackgroundImage();
        item.selected = calendarItem.isSelected();
        item.group = calendarItem.isGroup();

        recommendItems.add(item);
      }
    }
  }

  /**
   * Builds a JSON array with one {"id": n} object per ticked row, top-level rows first and then
   * cached group rows. For example, ticked ids 5 and -1 give [{"id":5},{"id":-1}]. A row ticked in
   * both lists appears twice, and nothing ticked gives "[]".
   */
  final String buildSelectedIdsJson() {
    JSONArray array = new JSONArray();
    for (RecommendItem item : recommendItems) {
      if (item.selected) {
        JSONObject o = new JSONObject();
        try {
          o.put("id", item.id);
          array.put(o);
        } catch (JSONException je) {
          je.printStackTrace();
        }
      }

    }
    if (cachedItems != null) {
      for (RecommendItem item : cachedItems) {
        if (item.selected) {
          JSONObject o = new JSONObject();
          try {
            o.put("id", item.id);
            array.put(o);
          } catch (JSONException je) {
            je.printStackTrace();
          }
        }

      }
    }

    return array.toString();
  }

  final void subscribeSelected() {
    String ids = buildSelectedIdsJson();
    // "[]" means no row is ticked, so the user is told and no request is made.
    if (ids == null || ids.equals("") || ids.equals("[]")) {
      Toast.makeText(this, R.string.a7f080163, Toast.LENGTH_LONG).show();
      return;
    }

    // The same id string goes into the callback, so the result handler can see which ids were
    // sent.
    SubscribeTask task = new SubscribeTask(this, "subscribe", new SubscribeCallback(this, ids));
    task.start();
  }

  /**
   * Parses the "active_calendars" array of a group reply and removes entries whose id the
   * ScheduleDao already holds, using the same backward walk as parseCalendars. It uses this
   * activity as the Context and is called from the download task's background step.
   */
  public List<CalendarEntity> parseActiveCalendars(String cacheString) {

    List<CalendarEntity> items = new ArrayList<CalendarEntity>();

    // Empty input returns null, not an empty list, and CalendarSubscribeTask's onResult treats
    // that null as a network error.
    if (cacheString == null || cacheString.equals(""))
      return null;
    try {
      JSONObject js = new JSONObject(cacheString);
      if (js.has("active_calendars")) {
        String activeCalendarsString = js.getString("active_calendars");
        if (activeCalendarsString != null && !activeCalendarsString.equals("")) {
          // A failure inside the array keeps the entries parsed so far; a missing
          // "active_calendars" key returns an empty list.
          try {
            JSONArray activeCalendarArray = new JSONArray(activeCalendarsString);
            for (int i = 0; i < activeCalendarArray.length(); i++) {
              CalendarEntity item = null;


              item = CalendarEntity.fromJson(activeCalendarArray.getJSONObject(i));

              items.add(item);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }

          if (items != null) {
            List<Calendar365> calendars = new ScheduleDao(this).getCalendars();

            // drop calendars the user already has
            for (int i = items.size() - 1; i >= 0; i--) {
              long id = items.get(i).getId();

              for (Calendar365 c : calendars) {
                if (c.getId() == id)
                  items.remove(i);
              }
            }
          }
        }
      }

      return items;
    } catch (JSONException je) {
      je.printStackTrace();
    }
    // Reached only when the top-level object cannot be parsed.
    return null;
  }

  /**
   * Sorts the entities in place and copies only id, title, description and selected into the rows,
   * then records the result under the group id in itemCache.
   */
  private void cacheCalendars(String id, List<CalendarEntity> calendarItems) {
    cachedItems.clear();
    if (calendarItems != null) {
      Collections.sort(calendarItems);
      for (CalendarEntity calendarItem : calendarItems) {
        RecommendItem item = new RecommendItem();
        item.id = calendarItem.getId();
        item.title = calendarItem.getTitle();
        item.description = calendarItem.getDescription();
        item.selected = calendarItem.isSelected();

        cachedItems.add(item);
      }
    }
    itemCache.put(id, cachedItems);
  }

  /**
   * Fetches the weekly recommendations, stores them and shows them as the list's rows.
   */
  class LoadRecommendTask extends com.sollerix.coco.utils.ContextAsyncTask<Void, Void, List<CalendarEntity>> {
    LoadRecommendTask(Context context, WeeklyCalendarRecommend activity) {
      super(context);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Set before doTask so other code can tell a load is under way.
      loading = true;
    }

    @Override
    protected List<CalendarEntity> doTask(Void... params) {
      // Must run before the parse: doTask parses the reply as the store holds it after this call,
      // not the value returned by httpPost.
      fetchRecommendations(mContext);
      return parseCalendars(mContext, recommendStore.getRecommendations());
    }

    @Override
    protected void onResult(List<CalendarEntity> calendarItems) {
      // Cleared before the rows are refilled, so the flag is already false when the list and
      // buttons redraw.
      loading = false;
      fillRecommendItems(calendarItems);
      refreshButtons();
    }
  }

  /**
   * Downloads the calendars of one recommended group, keeps the response in the group's
   * "expandCalendars" cache file and shows them under the group.
   */
  class CalendarSubscribeTask extends com.sollerix.coco.utils.ContextAsyncTask<String, Void, List<CalendarEntity>> {
    /**
     * Kept from doTask so onResult can file the rows under the right group id.
     */
    private String id;

    CalendarSubscribeTask(Context context, WeeklyCalendarRecommend activity) {
      super(context);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      loading = true;
    }

    @Override
    protected List<CalendarEntity> doTask(String... ids) {
      // Only the first argument is used as the group id.
      id = ids[0];
      String result = NetUtils.httpGet(mContext,
          "http://recommend.example/api/getActiveCalendars.do?groupId=" + id);
      // An empty reply is neither written to the cache file nor parsed; onResult then reports a
      // network error.
      if (result == null || result.equals(""))
        return null;
      // The file is written before parsing, so even a reply that fails to parse stays in the cache
      // file.
      FileStorage.writeFile("expandCalendars" + id + ".cache", result);
      return parseActiveCalendars(result);
    }

    @Override
    protected void onResult(List<CalendarEntity> calendarItems) {
      loading = false;
      if (calendarItems == null) {
        Toast.makeText(WeeklyCalendarRecommend.this, R.string.networkerror, Toast.LENGTH_SHORT).show();
        return;
      }
      // Rebuilds cachedItems and the itemCache entry, then redraws so the group's rows appear.
      cacheCalendars(id, calendarItems);
      adapter.notifyDataSetChanged();
    }
  }
}
