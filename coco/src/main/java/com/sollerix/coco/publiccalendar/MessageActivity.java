/*
 * Shows the messages of one category, chosen by the "cid" extra, loaded by LoadMessagesTask from
 * the "ts" timestamp, with a blurred header drawn from the "bg" extra. Views are built before the
 * intent is read, so the list and footer exist when loading starts. showMessages wraps each
 * Schedule as an unread EventItem, replaces the adapter's items and shows the count in the footer.
 * openMessage opens one message through EventActions and marks it read.
 */
package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.publiccalendar.task.LoadMessagesTask;
import com.sollerix.coco.utils.Blur;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

	private ListView listView;
	MessageListAdapter adapter;
	private View footerView;
	private long categoryId;
	private long timestamp;

	private Button titleButton;
	private Button closeButton;
	ImageView headerImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature, layout and views come before readIntent, so the list and footer are
		// in place when the load and blur start. super.onCreate runs last here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f030095);
		initViews();
		readIntent();
		super.onCreate(savedInstanceState);
	}

	private void initButtons() {
		titleButton = (Button) findViewById(R.id.a7f0600cb);
		titleButton.setText(R.string.a7f080269);

		closeButton = (Button) findViewById(R.id.a7f060027);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		headerImage = (ImageView) findViewById(R.id.a7f060026);
		headerImage.setVisibility(View.INVISIBLE);
		((ImageView) findViewById(R.id.a7f060164)).setVisibility(View.GONE);
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.a7f06006d);
		listView.setOnItemClickListener(itemClickListener);
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.a7f030091, null);
		// The footer gets no click listener of its own.
		footerView.setOnClickListener(null);
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		adapter = new MessageListAdapter(this, this);
		listView.setAdapter(adapter);
	}

	AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	void openMessage(EventItem message) {
		if (message != null) {
			EventActions.open(MessageActivity.this,
					message.schedule.getUuid(), message.schedule.getId(),
					getString(R.string.a7f080158), null);
			// The read flag is set on the in-memory item, and the refresh redraws it as read.
			message.read = true;
			adapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		initButtons();
		initList();
	}

	private void readIntent() {
		// A missing "ts" becomes 0. A missing "cid" gives Long.MIN_VALUE, which finishes the
		// activity without loading anything.
		timestamp = getIntent().getLongExtra("ts", 0L);
		categoryId = getIntent().getLongExtra("cid", Long.MIN_VALUE);
		if (categoryId == Long.MIN_VALUE)
			finish();
		else {
			loadMessages(categoryId, timestamp);
			String bg = getIntent().getStringExtra("bg");
			// The blur load runs only when v.a returns false for bg.
			if (!com.funambol.util.v.a(bg))
				Blur.loadBlurred(MessageActivity.this, bg,
						new HeaderBlurListener(this));
		}
	}

	private void loadMessages(long catId, long ts) {
		new LoadMessagesTask(MessageActivity.this, new MessagesLoadListener(this)).execute(new Long[] { catId, ts });
	}

	void showMessages(List<Schedule> events) {
		// A null or empty list leaves both the adapter and the footer as they were.
		if (events != null && events.size() > 0) {
			List<EventItem> items = new ArrayList<EventItem>();
			for (Schedule e : events) {
				EventItem item = new EventItem();
				item.read = false;
				item.schedule = e;
				items.add(item);
			}

			adapter.setItems(items);
			footerView.setVisibility(View.VISIBLE);
			TextView desc = (TextView)footerView.findViewById(R.id.a7f060089);
			// The footer text is filled in with the message count, so three events put 3 into the
			// string.
			desc.setText(String.format(getString(R.string.a7f08026a), events.size()));
		}
	}
}
