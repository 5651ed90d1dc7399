/*
 * Hosts the calendar lobby. On creation it deletes old lobby cache files, loads the user's local
 * calendars from the database, and then loads lobby categories and public calendars, either from a
 * cached JSON file or through a network task. Parsed JSON becomes LobbyItem rows whose subscribed
 * flag is set by matching ids against the local calendars, so the database load must come first.
 * The category list's adapter is fed lobbyItems through refreshAdapter, and subscription changes
 * reported by other screens flip flags in place. On leaving, finishWithResult picks the activity
 * result from the navigation, first-visit and recent-calendar state.
 */
package com.sollerix.coco;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import app.util.FileStorage;
import com.sollerix.calslq.config.ThemeConfig;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.GroupCalendarEntity;
import com.sollerix.coco.prefs.CalendarPrefs;
import com.sollerix.coco.prefs.FirstRunPrefs;
import com.sollerix.coco.prefs.LobbyCachePrefs;
import com.sollerix.coco.prefs.ThemePrefs;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lobby extends BaseActivity {
	/**
	 * Path of the external storage root, resolved once when the class loads.
	 */
	public static final String externalDir = Environment
			.getExternalStorageDirectory().getPath();
	ProgressDialog progressDialog;
	LobbyCalendarAdapter calendarAdapter;
	String activeCategoryId;
	String cachedJson;
	String statSource;
	ListView categoryListView;
	private ListView calendarListView;
	LobbyItem currentItem;
	long clickTime;
	/**
	 * Rows built from the local calendar database; the only use in this class is as the id set
	 * that marks lobby rows as subscribed.
	 */
	private List calendarItems = new ArrayList();
	/**
	 * Rows handed to the category list adapter; rebuilt by updateLobbyItems and changed in place
	 * by setSubscribed.
	 */
	List lobbyItems = new ArrayList();
	Map itemMap = new HashMap();
	List groupItems = new ArrayList();
	List categoryItems = new ArrayList();
	boolean categoryLoaded = false;
	boolean dataLoaded = false;
	/**
	 * Cleared the first time the "-1" page is read from cache, so only that first read shows a
	 * progress dialog and hands parsing to LobbyLoadThread.
	 */
	boolean firstLoad = true;
	boolean fromNav = false;
	/**
	 * Set when the lobby is opened for the first time; makes finishWithResult broadcast the
	 * first-in-lobby action and set result 3.
	 */
	boolean firstInLobby = false;
	boolean pendingSetup = false;
	String searchText = "";
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
	 * unregister fails.
	 */
	private LobbyReceiver calendarReceiver = new LobbyReceiver(this);
	private boolean fromWidget = false;
	/**
	 * Gates the analytics events in onWindowFocusChanged, which clears it, so they are reported
	 * on the first gain of focus only.
	 */
	boolean statPending = true;
	Handler uiHandler = new LobbyHandler(this);

	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f03006a);
		setResult(RESULT_CANCELED);
		CalendarPrefs calendarPrefs = new CalendarPrefs(this);
		calendarPrefs.reset();
		this.fromNav = getIntent().getBooleanExtra("nav", false);
		// Falls back to the current time when the caller passes no click time.
		this.clickTime = getIntent().getLongExtra("click_time",
				Calendar.getInstance().getTimeInMillis());
		this.fromWidget = getIntent().getBooleanExtra("isFromWidget", false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.calendar.update");
		filter.addAction("coco.action.unsubscribe.calendar");
		registerReceiver(this.calendarReceiver, filter);
		ThemePrefs prefs = new ThemePrefs(this);
		// The new-theme flag is cleared before broadcasting, so each flagged theme triggers the
		// broadcast once.
		if (prefs.hasNewTheme()) {
			prefs.setHasNewTheme(false);
			sendBroadcast(new Intent("coco.action.calendar.has_new_theme"));
		}
		// Runs before initViews starts the first load, removing lobby and group cache files left
		// in the app files directory.
		clearCachedFiles();
		initViews();
		FirstRunPrefs isFirstRun = new FirstRunPrefs(this);
		// The lobby-opened flag is written at once, so only this first visit sets firstInLobby.
		if (!isFirstRun.isLobbyOpened()) {
			this.firstInLobby = true;
			isFirstRun.setLobbyOpened(true);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// The source extra picks an extra funnel event: "NewMain" and "RightMenu" each log their
		// own, and any other value logs only the general load event.
		if ((hasFocus) && (this.statPending)) {
			this.statPending = false;
			if (getIntent().getStringExtra("stat") != null) {
				this.statSource = getIntent().getStringExtra("stat");
				if (this.statSource != null) {
					if (this.statSource.equals("NewMain"))
						MobclickAgent.onEvent(this, "funnel_OpenHallSucces");
					else if (this.statSource.equals("RightMenu")) {
						MobclickAgent.onEvent(this,
								"funnel_OpenHallSuccesInRightPanel");
					}
				}
			}
			MobclickAgent.onEvent(this, "funnel_LoadHallSuccess");
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void onBackPressed() {
		finishWithResult();
		super.onBackPressed();
	}

	private void initViews() {
		// Buttons and lists must exist before initData, because loading ends in refreshAdapter,
		// which reads the category list's adapter.
		bindButtons();
		setupLists();
		initData();
	}

	private void bindButtons() {
		Button backButton = (Button) findViewById(R.id.a7f060045);
		Button createButton = (Button) findViewById(R.id.a7f060048);
		Button tabLocal = (Button) findViewById(R.id.a7f060047);
		backButton.setBackgroundResource(R.drawable.a7f020399);
		backButton.setOnClickListener(new BackButtonListener(this));
		createButton.setOnClickListener(new CreateButtonListener(this));
		tabLocal.setText(R.string.a7f0800a1);
	}

	/**
	 * Later branches override earlier ones. fromNav gives -1 and a first visit gives 3, but a
	 * non-empty recent-id list replaces either with -1 plus the last id.
	 */
	final void finishWithResult() {
		if (this.fromNav) {
			setResult(RESULT_OK);
		}
		if (this.firstInLobby) {
			sendBroadcast(new Intent("coco.action.first_in_lobby_theme"));
			setResult(3);
		}
		CalendarPrefs prefs = new CalendarPrefs(this);
		String recentString = prefs.getRecentIds();
		// For "12,34" the last id, 34, is returned. The length test matters because "," alone
		// splits to an empty array.
		if ((recentString != null) && (!recentString.equals(""))) {
			String[] calendarIds = recentString.split(",");
			if (calendarIds.length > 0) {
				Intent intent = new Intent();
				intent.putExtra("id",
						Long.valueOf(calendarIds[(calendarIds.length - 1)]));
				setResult(RESULT_OK, intent);
				// The lobby cache prefs are cleared only when a recent id was returned.
				new LobbyCachePrefs(this).clear();
			}
		}

		finish();
	}

	private void setupLists() {
		categoryListView = (ListView) findViewById(R.id.a7f060082);
		categoryListView.setSelector(R.drawable.a7f02014b);
		CategoryAdapter categoryAdapter = new CategoryAdapter(this, this);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(new LobbyItemClickListener(
				this));
		categoryListView.setOnScrollListener(new CategoryScrollListener(this));
		this.calendarAdapter = new LobbyCalendarAdapter(this, this);
		calendarListView = (ListView) findViewById(R.id.a7f060271);
		calendarListView.setSelector(R.drawable.a7f02014b);
		calendarListView.setAdapter(this.calendarAdapter);
		calendarListView.setOnItemClickListener(new LobbyCategoryClickListener(
				this));
	}

	protected void onDestroy() {
		unregisterReceiver(this.calendarReceiver);
		super.onDestroy();
	}

	private void initData() {
		reloadCalendars();
		loadLobbyData("");
	}

	/**
	 * Pushes lobbyItems, not the database rows, into the category adapter and redraws it.
	 */
	final void refreshAdapter() {
		CategoryAdapter categoryAdapter = (CategoryAdapter) this.categoryListView
				.getAdapter();
		categoryAdapter.setItems(this.lobbyItems);
		categoryAdapter.notifyDataSetChanged();
	}

	final void subscribeCalendar(long calendarId) {
		SubscribeTask subscribeTask = new SubscribeTask(this,
				new SubscribeCallback(this));
		subscribeTask.execute(new Long[] { Long.valueOf(calendarId) });
	}

	final void reloadCalendars() {
		// Database rows are loaded before the adapter refresh; updateLobbyItems later reads them
		// to set subscribed flags.
		loadCalendarsFromDb();
		refreshAdapter();
	}

	private void loadCalendarsFromDb() {
		calendarItems.clear();

		CalendarDbHelper helper = new CalendarDbHelper(this);
		List calendars = helper.getAllCalendars();
		for (int i = 0; i < calendars.size(); i++) {
			Calendar365 calendar = (Calendar365) calendars.get(i);
			LobbyItem item = new LobbyItem();
			item.id = calendar.getId();
			item.title = calendar.getTitle();
			item.description = calendar.getDescription();
			item.type = calendar.getType();
			// Any database type other than TYPE_UNSUBSCRIBED counts as subscribed.
			item.subscribed = calendar.getType() != Calendar365.TYPE_UNSUBSCRIBED;
			item.calendarId = calendar.getConfig();
			item.detail = new CalendarDetail(calendar.getConfig()).getDetail();
			calendarItems.add(item);
		}
	}

	/**
	 * The page is appended to the cache name: "" reads lobbyCalendars.cache and "-1" reads
	 * lobbyCalendars-1.cache.
	 */
	final void loadLobbyData(String page) {
		lobbyItems.clear();
		File lobbyFile = new File(FileStorage.getFilePath("lobbyCalendars" + page
				+ ".cache"));
		if (lobbyFile.exists()) {
			cachedJson = FileStorage.readFile("lobbyCalendars" + page
					+ ".cache");
			if ((cachedJson != null) && (!cachedJson.equals(""))) {
				// String.valueOf(-1L) is "-1". Only the first cached read of that page goes to the
				// background thread; every other cached read is parsed here on the UI thread.
				if ((page.equals(String.valueOf(-1L))) && (firstLoad)) {
					firstLoad = false;
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage(getString(R.string.a7f0800a3));
					progressDialog.setIndeterminate(true);
					progressDialog.show();
					new LobbyLoadThread(this).start();
				} else {
					List lobbyList = parseLobbyJson(cachedJson);
					updateLobbyItems(lobbyList);
					refreshAdapter();
				}
			} else {
				// An existing but empty cache file is treated like a missing one: toast when
				// offline, otherwise fetch the page through LobbyDataTask.
				if (!NetworkUtils.isNetworkAvailable(this))
					Toast.makeText(this, R.string.a7f080092, Toast.LENGTH_SHORT).show();
				else {
					new LobbyDataTask(this, this).setCancelable(Boolean.valueOf(false))
							.setDialogMessage(R.string.a7f0800a3)
							.execute(new String[] { page });
				}
			}
		} else if (!NetworkUtils.isNetworkAvailable(this))
			Toast.makeText(this, R.string.a7f080092, Toast.LENGTH_SHORT).show();
		else
			new LobbyDataTask(this, this).setCancelable(Boolean.valueOf(false))
					.setDialogMessage(R.string.a7f0800a3).execute(new String[] { page });
	}

	// Removes cached lobby and group calendar files
	private void clearCachedFiles() {
		// listFiles returns null when the directory is missing or unreadable, and then nothing is
		// deleted.
		File dir = new File("data/data/com.sollerix.coco/files/");
		File[] lobbyFiles = dir.listFiles();
		if (lobbyFiles == null) {
			return;
		}
		for (int i = 0; i < lobbyFiles.length; i++) {
			File file = lobbyFiles[i];
			// Matching is on a substring of the whole path, so any file whose name contains either
			// word is removed.
			if ((file.getPath().contains("lobbyCalendars"))
					|| (file.getPath().contains("groupCalendars")))
				file.delete();
		}
	}

	/**
	 * A null list, which parseLobbyJson returns on bad input, leaves lobbyItems empty.
	 */
	final void updateLobbyItems(List lobbyList) {
		this.lobbyItems.clear();
		if (lobbyList != null) {
			Iterator it = lobbyList.iterator();
			while (it.hasNext()) {
				GroupCalendarEntity calendar = (GroupCalendarEntity) it.next();
				LobbyItem item = new LobbyItem();
				item.id = calendar.getId();
				item.title = calendar.getTitle();
				item.description = calendar.getDescription();
				item.detail = calendar.getDetail();
				item.type = Calendar365.TYPE_PUBLIC;
				item.extra = calendar.getExtra();
				this.lobbyItems.add(item);
				item.subscribed = false;
				// Relies on calendarItems already being filled. A row becomes subscribed if any
				// subscribed local calendar shares its id, and extra matches just set true again.
				for (LobbyItem localLobbyItem : (List<LobbyItem>) calendarItems) {
					if (item.id == localLobbyItem.id && localLobbyItem.subscribed) {
						item.subscribed = true;
					}
				}
			}
		}
	}

	/**
	 * Returns null for null or empty data or a malformed top-level object. Errors inside the group
	 * or active arrays are caught on their own, so those sections can come back partial while the
	 * rest survives.
	 */
	public List parseLobbyJson(String data) {
		if ((data != null) && (!data.equals(""))) {
			List localGroupList = new ArrayList();
			List localCalendarList = new ArrayList();
			List lobbyList = new ArrayList();
			try {
				JSONObject json = new JSONObject(data);
				if (json.has("active_category_id")) {
					this.activeCategoryId = json
							.getString("active_category_id");
				}
				// Any JSONException in this block, such as a category without an int "sequence",
				// aborts the whole parse and returns null.
				if (json.has("category")) {
					String categories = json.getString("category");
					JSONArray categoryJsonArray = new JSONArray(categories);
					sortBySequence(categoryJsonArray);
					// The tool object joins the categories with its "list" renamed to "calendars".
					// The array is re-sorted so the tool lands by its own sequence.
					if (json.has("tool")) {
						String tool = json.getString("tool");
						JSONObject toolJsonOjbect = new JSONObject(tool);
						JSONObject toolJson = new JSONObject();
						toolJson.put("id", toolJsonOjbect.getString("id"));
						toolJson.put("title",
								toolJsonOjbect.getString("title"));
						toolJson.put("sequence",
								toolJsonOjbect.getInt("sequence"));
						toolJson.put("calendars",
								toolJsonOjbect.getJSONArray("list"));
						categoryJsonArray.put(toolJson);
						sortBySequence(categoryJsonArray);
						// The raw tool JSON is cached under its id, so a later loadLobbyData with
						// that id reads it from cache instead of the network.
						FileStorage.writeFile(
								"lobbyCalendars"
										+ toolJsonOjbect.getString("id")
										+ ".cache", tool);
					}
					// Categories are rebuilt only when the JSON has a "category" key; otherwise
					// the previous categoryItems stay.
					this.categoryItems.clear();
					for (int j = 0; j < categoryJsonArray.length(); j++) {
						CategoryItem categoryItem = new CategoryItem();
						categoryItem.id = categoryJsonArray.getJSONObject(j)
								.getString("id");
						categoryItem.title = categoryJsonArray.getJSONObject(j)
								.getString("title");
						categoryItem.sequence = categoryJsonArray.getJSONObject(j)
								.getString("sequence");
						categoryItem.calendars = null;
						this.categoryItems.add(categoryItem);
					}
					// The whole response is cached under the active category id for later page
					// loads.
					FileStorage.writeFile("lobbyCalendars"
							+ this.activeCategoryId + ".cache", data);
				}
				if (json.has("group_calendars")) {
					String groupCalendars = json.getString("group_calendars");
					if ((groupCalendars != null) && (!groupCalendars.equals(""))) {
						try {
							JSONArray groupJsonArray = new JSONArray(
									groupCalendars);
							for (int i = 0; i < groupJsonArray.length(); i++) {
								GroupCalendarEntity entity = GroupCalendarEntity
										.fromJson(groupJsonArray
												.getJSONObject(i));
								entity.setGroup(true);
								localGroupList.add(entity);
							}
						} catch (JSONException ejb) {
							ejb.printStackTrace();
						}
					}
				}
				if ((json.has("active_calendars")) || (json.has("list"))) {
					String activeCalendars;
					// When both keys exist, "list" wins over "active_calendars".
					if (json.has("list"))
						activeCalendars = json.getString("list");
					else {
						activeCalendars = json.getString("active_calendars");
					}
					if ((activeCalendars != null)
							&& (!activeCalendars.equals(""))) {
						try {
							JSONArray activeJsonArray = new JSONArray(
									activeCalendars);
							for (int i = 0; i < activeJsonArray.length(); i++) {
								GroupCalendarEntity entity = GroupCalendarEntity
										.fromJson(activeJsonArray
												.getJSONObject(i));
								entity.setGroup(false);
								localCalendarList.add(entity);
							}
						} catch (JSONException ejb) {
							ejb.printStackTrace();
						}
					}
				}
				// Group calendars are added before plain ones, then Collections.sort reorders all
				// of them by GroupCalendarEntity's natural ordering.
				lobbyList.addAll(localGroupList);
				lobbyList.addAll(localCalendarList);

				Collections.sort(lobbyList);

				return lobbyList;
			} catch (JSONException ejb) {
				ejb.printStackTrace();
			}
		}
		return null;
	}

	// Sorts the array in place by ascending "sequence"
	public JSONArray sortBySequence(JSONArray jsonArray) throws JSONException {
		// This is an exchange sort with quadratic compares. For sequences [3,1,2], i=0 swaps with
		// j=1 to give [1,3,2], then i=1 swaps with j=2 to give [1,2,3]. An element without an int
		// "sequence" throws.
		for (int i = 0; i < jsonArray.length(); i++) {
			for (int j = i + 1; j < jsonArray.length(); j++) {
				if (jsonArray.getJSONObject(i).getInt("sequence") > jsonArray
						.getJSONObject(j).getInt("sequence")) {
					JSONObject tmp = jsonArray.getJSONObject(j);
					jsonArray.put(j, jsonArray.getJSONObject(i));
					jsonArray.put(i, tmp);
				}
			}
		}

		return jsonArray;
	}

	final void setSubscribed(long id, boolean isSubscribed) {
		// Every row with the id is updated, not just the first; the redraw afterwards makes the
		// flag visible.
		Iterator allItems = this.lobbyItems.iterator();
		while (allItems.hasNext()) {
			LobbyItem currentItem = (LobbyItem) allItems.next();
			if (currentItem.id == id) {
				currentItem.subscribed = isSubscribed;
			}
		}

		CategoryAdapter categoryAdapter = (CategoryAdapter) this.categoryListView
				.getAdapter();
		categoryAdapter.notifyDataSetChanged();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if ((requestCode == 1) || (requestCode == 2) || (requestCode == 3)) {
			if (resultCode == -1) {
				// The Long.MIN_VALUE default matches no row unless one carries that id.
				setSubscribed(intent.getLongExtra("id", Long.MIN_VALUE),
						intent.getBooleanExtra("subbed", false));
			}
			// Result codes 7, 8 and 2 all close the lobby. Opened from a widget, it starts
			// MonthActivity itself; otherwise it returns result 1 with the id to the caller.
			if ((resultCode == 7) || (resultCode == 8) || (resultCode == 2)) {
				if (fromWidget) {
					Intent intentToStartCocoWhen = new Intent(this,
							MonthActivity.class);
					intentToStartCocoWhen.putExtra("id",
							intent.getLongExtra("id", Long.MIN_VALUE));
					startActivity(intentToStartCocoWhen);
				} else {
					Intent result = new Intent();
					result.putExtra("id",
							intent.getLongExtra("id", Long.MIN_VALUE));
					this.setResult(1, result);
				}
				finish();
			}
		}
	}

	/**
	 * Applies a fixed set of style numbers to a ThemeConfig for the given context.
	 */
	public static void setupFeedConfig(Context context) {
		ThemeConfig feedConfig = new ThemeConfig(context);
		feedConfig.setHeaderStyle(3);
		feedConfig.setTitleStyle(3);
		feedConfig.setButtonStyle(3);
		feedConfig.setBackgroundStyle(5);
		feedConfig.setTextStyle(3);
		feedConfig.setListStyle(3);
	}
}
