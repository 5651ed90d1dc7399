/*
 * Shows the calendars belonging to a group and marks those already stored locally as subscribed.
 * The header comes from intent extras, and the group image loads asynchronously. Local calendar
 * ids are read from the database first. Group calendars then come from a per-group cache file, or
 * from LoadGroupCalendarsTask when the file is missing or empty and the network is up.
 * parseCalendars turns the JSON into entities, showCalendars converts them into list items with
 * subscription flags, and refreshAdapter hands them to the list. A child screen opened with
 * request 1 can either pass an id back up with result 7 or change one item's subscription flag.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import app.util.FileStorage;
import com.sollerix.coco.entities.GroupCalendarEntity;
import com.sollerix.coco.utils.ImageLoadTask;
import com.sollerix.coco.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalendars extends BaseActivity {
	private ListView listView;
	/**
	 * Holds GroupCalendarItem objects with only the id set; they serve only to look up
	 * subscription state in showCalendars.
	 */
	private List localCalendars = new ArrayList();
	private List remoteCalendars = new ArrayList();

	String pendingJson = "";
	String groupId, groupTitle, groupDesc, groupImage;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_calendars);
		groupId = getIntent().getStringExtra("id");
		groupTitle = getIntent().getStringExtra("title");
		groupDesc = getIntent().getStringExtra("desc");
		groupImage = getIntent().getStringExtra("image");
		initAll();
	}

	private void initAll() {
        setupButtons();
        setupHeader();
        // Local ids must be loaded before the group calendars so showCalendars can mark
        // subscriptions. The list and its adapter, created in setupHeader, must exist before
        // refreshAdapter runs.
        loadLocalCalendars();
        loadGroupCalendars();
	}

	private void setupButtons() {
		
		  Button cancelButton = (Button) findViewById(R.id.cancelButton);
		  Button calendarButton = (Button) findViewById(R.id.calendarButton);
		  
		  cancelButton.setBackgroundResource(R.drawable.qr_add_btn_bg);
		  cancelButton.setVisibility(View.GONE);
			
		  calendarButton.setOnClickListener(new CalendarButtonClickListener(this));
	}

	private void setupHeader() {
		ImageView imageView = (ImageView) findViewById(R.id.groupImage);
		imageView.setPadding(2, 2, 2, 2);
		imageView.setBackgroundResource(R.drawable.group_header_background);
		imageView.setTag(groupImage);
		if (groupImage != null) {
			// If the executor refuses the task, the exception is ignored and the header keeps only
			// its background drawable.
			try {
				new ImageLoadTask(GroupCalendars.this, imageView, true, true)
						.execute(new String[] { groupImage });
			} catch (RejectedExecutionException e) {
			}
		}
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(groupTitle);
		TextView descView = (TextView) findViewById(R.id.groupDesc);
		descView.setText(groupDesc);

		listView = (ListView) findViewById(R.id.events);
		listView.setSelector(R.drawable.gridview_bg_selector);
		listView.setAdapter(new GroupCalendarAdapter(this, this));
		listView.setOnItemClickListener(new GroupCalendarItemClickListener(this));
	}

	private void loadGroupCalendars() {
		// The cache name joins the group id into the file name: group id "42" reads
		// "groupCalendars42.cache".
		File cacheFile = new File(FileStorage.getFilePath("groupCalendars"
				+ groupId + ".cache"));
		if (cacheFile.exists()) {
			String content = FileStorage.readFile("groupCalendars"
					+ groupId + ".cache");
			// A cache file that exists but is empty is treated as missing: fetch if connected,
			// otherwise show a toast. Then return without parsing.
			if (content == null || content.equals("")) {
				if (!NetworkUtils.isConnected(this)) {
					Toast.makeText(GroupCalendars.this, R.string.notconnected,
							Toast.LENGTH_SHORT).show();
				} else
					new LoadGroupCalendarsTask(this, groupId)
							.execute(new String[0]);
				return;
			}

			// parseCalendars can return null here; showCalendars then leaves the remote list
			// empty.
			List<GroupCalendarEntity> list = parseCalendars(content);
			showCalendars(list);
			refreshAdapter();
		} else {
			if (!NetworkUtils.isConnected(this)) {
				Toast.makeText(GroupCalendars.this, R.string.notconnected, Toast.LENGTH_SHORT)
						.show();
			} else
				new LoadGroupCalendarsTask(this, groupId)
						.execute(new String[0]);
		}
	}

	/**
	 * Returns null for empty input or JSON that cannot be parsed at the top level. Returns an
	 * empty list when "active_calendars" is absent or empty. If an array error occurs partway,
	 * entities parsed before it are kept.
	 */
	public List parseCalendars(
			String content) {
		if (content == null || content.equals("")) {
			return null;
		}

		List<GroupCalendarEntity> list = new ArrayList<GroupCalendarEntity>();
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.has("active_calendars")) {
				String activeCalendars = jsonObject
						.getString("active_calendars");

				if (activeCalendars == null || activeCalendars.equals("")) {
					return list;
				}
				try {
					JSONArray jsonArray = new JSONArray(activeCalendars);
					for (int i = 0; i < jsonArray.length(); i++) {
						GroupCalendarEntity entity = GroupCalendarEntity
								.fromJson(jsonArray.getJSONObject(i));
						list.add(entity);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	void showCalendars(List list) {
		remoteCalendars.clear();
		if (list != null) {
			// The caller's list is sorted in place by GroupCalendarEntity's natural ordering, so
			// the entities must be Comparable.
			Collections.sort(list);
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				GroupCalendarEntity dbItem = (GroupCalendarEntity) iter.next();
				GroupCalendarItem listItem = new GroupCalendarItem(this);
				listItem.id = dbItem.getId();
				listItem.title = dbItem.getTitle();
				listItem.description = dbItem.getDescription();
				listItem.image = dbItem.getImage();
				listItem.category = Calendar365.DEFAULT_CATEGORY;
				remoteCalendars.add(listItem);

				// marked as subscribed when it is already among the local calendars
				listItem.subscribed = false;
				Iterator localCalendarIter = localCalendars.iterator();
				while (localCalendarIter.hasNext()) {
					GroupCalendarItem localCalendar = (GroupCalendarItem) localCalendarIter
							.next();
					if (listItem.id == localCalendar.id) {
						listItem.subscribed = true;
					}
				}
			}
		}
	}

	private void loadLocalCalendars() {
		localCalendars.clear();
		CalendarDbHelper dbHelper = new CalendarDbHelper(this);
		List<Calendar365> list = dbHelper.getCalendars();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Calendar365 dbItem = (Calendar365) iter.next();
			GroupCalendarItem listItem = new GroupCalendarItem(this);
			listItem.id = dbItem.getId();
			localCalendars.add(listItem);
		}
	}

	/**
	 * The adapter's items are replaced with remoteCalendars and the list is redrawn; this needs
	 * the adapter that setupHeader attached.
	 */
	final void refreshAdapter() {
		GroupCalendarAdapter adapter = (GroupCalendarAdapter) listView
				.getAdapter();
		adapter.setItems(remoteCalendars);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Every remote item with a matching id gets the new flag; the list is redrawn without sorting
	 * again.
	 */
	final void updateSubscription(long oid, boolean subed) {
		Iterator iter = remoteCalendars.iterator();
		while (iter.hasNext()) {
			GroupCalendarItem dbItem = (GroupCalendarItem) iter.next();
			if (dbItem.id == oid) {
				dbItem.subscribed = subed;
			}
		}
		GroupCalendarAdapter adapter = (GroupCalendarAdapter) listView
				.getAdapter();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With result 7 the returned id, or Long.MIN_VALUE if absent, is passed up with result 7
		// and the screen closes. With RESULT_OK the "subbed" flag, false if absent, updates that
		// item.
		if (requestCode == 1) {
			if (resultCode == 7) {
				Intent intent = new Intent();
				intent.putExtra("id", data.getLongExtra("id", Long.MIN_VALUE));
				setResult(7, intent);
				finish();
			}
			if (resultCode == RESULT_OK) {
				long oid = data.getLongExtra("id", Long.MIN_VALUE);
				boolean subed = data.getBooleanExtra("subbed", false);
				updateSubscription(oid, subed);
			}

		}
	}
}
