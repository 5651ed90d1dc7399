/*
 * Lets the user pick contacts from an expandable list of sections, with a search box above it.
 * onCreate builds the views and then seeds the list from intent extras, either with previously
 * chosen contacts or with a recent-contacts section. It then starts ContactLoaderTask on a new
 * thread and finally applies colors and backgrounds. filterContacts rebuilds the contacts section
 * for a keyword from the static contacts list. The click, touch, long-click and text listeners are
 * separate classes that receive this activity and use its package-private fields.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.contact.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class SelectContact extends Activity {

	public static String SELECT_CONTACT_EXTRA = "SELECT_CONTACT";
	
	/**
	 * Joins the selected names in the search box, so two selected contacts A and B are written as
	 * "A,B,".
	 */
	public static String separator = ",";
	
	ProgressDialog progressDialog;
	
	ExpandableListView contactListView;
	private Button okButton, cancelButton;
	EditText searchInput;
	private Button countButton;
	/**
	 * Recent contacts keyed by group id; a TreeMap, so the recent section lists its groups in
	 * ascending id order.
	 */
	TreeMap<Long, ContactGroup> groupMap = new TreeMap<Long, ContactGroup>();
	Handler handler = new SelectContactHandler(this);
	
	private TextView hintLabel;
	TextView emptyLabel;
	LinearLayout hintLayout;
	int backgroundColor;
	
	/**
	 * Static, so every instance of this activity shares the full contact list while the process
	 * lives; filterContacts treats null or empty as no contacts.
	 */
	static ArrayList contacts = null;
	boolean multiSelect;
	String inputText;
	
	View.OnClickListener clearListener = new CancelClickListener(this);
	private TextView titleText;
	
	View.OnClickListener okListener = new ConfirmClickListener(this);
	
	ContactItem selectedItem = null;
	
	View.OnLongClickListener inputLongListener = new InputLongClickListener(this);
	
	ExpandableListView.OnChildClickListener childClickListener = new ContactChildClickListener(this);
	
	/**
	 * Created in initViews; loadSelected fills it with Contact objects from the selected_contacts
	 * extra.
	 */
	LinkedList selectedList;
	boolean searching = false;
	
	boolean loading = false;
	String inputBuffer = null;
	int initialSelection = 0; 
	
	/**
	 * Rebuilds the contacts section for keyword kw and puts it in adapter slot 1. It reuses the
	 * list's current adapter when one is set, so the recent section in slot 0 stays in place.
	 */
	final void filterContacts(String kw) {
		ContactSection contactSection;
		int offset = 2;
		ContactListAdapter adapter = null;
		int selectedIndex = 0;
		if (contactListView.getExpandableListAdapter() != null)
			adapter = (ContactListAdapter) contactListView.getExpandableListAdapter();
		else {
			adapter = new ContactListAdapter(this, this);
		}

		contactSection = new ContactSection(this, R.string.contacts, 1);
		if (contacts != null && contacts.size() != 0) {
			//新查询到的联系人，用来替换或者添加
			List addedContacts = null;
			// A null or empty keyword shows the whole list unfiltered.
			if (kw != null && kw.length() != 0) {
				addedContacts = new ArrayList();
				// A contact matches when its name or phone contains kw as a case-sensitive
				// substring, or when Contact.matches accepts it.
				for (int i=0; i < contacts.size(); i++) {
					Contact contact = (Contact)contacts.get(i);
					if (contact.getName().indexOf(kw) != -1 || contact.getPhone().indexOf(kw) != -1 || contact.matches(kw)) {
						addedContacts.add(contact);
					}
				}
				
			}
			else
				addedContacts = contacts;
		
				
			if (addedContacts != null) {
				int index = 0;
				for(Iterator it = addedContacts.iterator(); it.hasNext(); ) {
					Contact contact = (Contact)it.next();
					// index is 1-based because it is bumped before the comparison, so the third
					// contact added yields selectedIndex 3.
					index ++;
					ContactItem item = new ContactItem(this, contact.getName(),
							contact.getPhone(), contact.getId());
					// Uses ContactItem.equals to find the earlier selection among the rebuilt
					// items; with no selection, selectedIndex stays 0.
					if (selectedItem != null && selectedItem.equals(item)) {
						selectedIndex = index;
					}
					contactSection.addItem(item);
				}
			}
		}
		else {
			// With no loaded contacts the section still gets one placeholder row with id 0.
			contactSection.addItem(new ContactItem(this, "联系人为空", "", 0));
		}

		// offset - 1 is slot 1, which follows the recent section that loadSelected adds at slot 0.
		adapter.setSection(offset - 1, contactSection);
		// Read after setSection so that it counts the section just set; the scroll at the end
		// targets this last group.
		int lastGroupIndex = adapter.getGroupCount() - 1;
		if (contactListView.getExpandableListAdapter() == null)
			contactListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Expands every group after each refresh, so all sections show their children.
		for (int i = 0; i < adapter.getGroupCount(); i ++) {
			if (!contactListView.isGroupExpanded(i))
				contactListView.expandGroup(i);
		}
		// A match among the first rows (index 1 to 4) scrolls to the top instead; for example, 3
		// becomes 0 while 7 stays 7.
		if (selectedIndex < 5) selectedIndex = 0;
		
			contactListView.setSelectedChild(lastGroupIndex, selectedIndex, true);
	}
	
	/**
	 * Must run first in onCreate: requestWindowFeature has to come before setContentView, and
	 * loadSelected needs the views and the selectedList created here.
	 */
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_contact);
		
		hintLayout = (LinearLayout)findViewById(R.id.hint_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
		
		selectedList = new LinkedList();
		
		cancelButton = (Button)findViewById(R.id.btn_send_cancel);
		cancelButton.setOnClickListener(clearListener);
		okButton = (Button)findViewById(R.id.btn_send_ok);
		okButton.setOnClickListener(okListener);
		okButton.setVisibility(View.VISIBLE);
		
		
		searchInput = (EditText)findViewById(R.id.search_text);
		searchInput.setOnTouchListener(touchListener);
		searchInput.setOnClickListener(inputClickListener);
		searchInput.setMaxLines(10);
		searchInput.setOnLongClickListener(inputLongListener);
		
		contactListView = (ExpandableListView)findViewById(R.id.contact_list);
		contactListView.setClickable(true);
		contactListView.setCacheColorHint(0);
		contactListView.setOnChildClickListener(childClickListener);
		contactListView.setGroupIndicator(null);
		contactListView.setOnTouchListener(touchListener);
		
		titleText = (TextView)findViewById(R.id.label_title);
		
		hintLabel = (TextView)findViewById(R.id.text_hint);
		hintLabel.setOnClickListener(hintClickListener);
		emptyLabel = (TextView)findViewById(R.id.label_title);
		

		countButton = (Button)findViewById(R.id.btn_count);
		countButton.setText(R.string.contact_count);
		countButton.setClickable(false);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();
	}
	
	/**
	 * Seeds the list from intent extras before the full contact list loads. A non-empty
	 * selected_contacts wins, and in that case the recent section is not built.
	 */
	private void loadSelected() {
		ArrayList<String> recentList = getIntent().getStringArrayListExtra("recent_contacts");
		ArrayList<String> selList = getIntent().getStringArrayListExtra("selected_contacts");
		if (selList != null && selList.size() > 0) {
			hintLayout.setVisibility(View.GONE);
			hintLabel.setVisibility(View.GONE);
			emptyLabel.setVisibility(View.GONE);
				StringBuffer buffer = new StringBuffer();
				// selected_contacts is a flat list of triples (name, phone, id as a decimal
				// string), so its size must be a multiple of three; a non-numeric id throws
				// NumberFormatException.
				for (int i=0; i < selList.size(); i+=3) {
					selectedList.add(new Contact(selList.get(i), selList.get(i+1), Integer.parseInt(selList.get(i+2))));
					buffer.append(selList.get(i)+separator);
				}
				// Puts each selected name, followed by the separator, into the search box.
				searchInput.append(buffer.toString());
		}
		else {
			groupMap.clear();
			if (recentList != null) {
				hintLayout.setVisibility(View.GONE);
				hintLabel.setVisibility(View.GONE);
				emptyLabel.setVisibility(View.GONE);
				// recent_contacts is a flat list of quadruples: name, info, group id, contact id.
				// Rows that share a group id merge into one ContactGroup, so two rows with group 7
				// become a single item for group 7.
				for (int i=0; i < recentList.size(); i+=4) {
					String name = recentList.get(i);
					String info = recentList.get(i+1);
					Long groupId = Long.parseLong(recentList.get(i+2));
					int contactId = Integer.parseInt(recentList.get(i+3));
					ContactGroup group = groupMap.get(groupId);
					if (group == null) group = new ContactGroup(this);
					group.addContact(name, info, contactId);
					groupMap.put(groupId, group);
				}
				
				ContactListAdapter adapter = null;
				if (contactListView.getExpandableListAdapter() == null) {
					adapter = new ContactListAdapter(this, this); 
				}
				else 
					adapter = (ContactListAdapter)contactListView.getExpandableListAdapter();
				// The recent section takes slot 0 through addSection; filterContacts later sets
				// slot 1.
				ContactSection section = new ContactSection(this, R.string.last_select, 0);
				section.setIcon(R.drawable.item);
				for (Iterator<Long> it = groupMap.keySet().iterator(); it.hasNext(); ) {
					Long id = it.next();
					ContactGroup group = groupMap.get(id);
					section.addItem(new ContactItem(this, group.getNames(), group.getInfos(), id));
				}
				adapter.addSection(section);
				contactListView.setAdapter(adapter);
				for (int i=0; i < adapter.getGroupCount(); i++)
					contactListView.expandGroup(i);
			}
		}
		// Started only after the seeded sections exist; ContactLoaderTask receives this activity
		// and runs off the UI thread.
		new Thread(new ContactLoaderTask(this)).start();
		
		// Attached after the prefilled names are appended, so that append never reaches the
		// watcher.
		searchInput.addTextChangedListener(textWatcher);
		// Hides the hint only when show_hint is present and false; a missing extra leaves the
		// visibility set above.
		if (getIntent().hasExtra("show_hint") && !getIntent().getBooleanExtra("show_hint", true))
			hintLayout.setVisibility(View.GONE);
	}
	
	int selectedIndex = -1;
	int cursorPosition = 0;
	TextWatcher textWatcher = new InputTextWatcher(this);
	
	View.OnClickListener inputClickListener = new InputClickListener(this);
	
	View.OnTouchListener touchListener = new InputTouchListener(this);
	
	/**
	 * Hides the soft keyboard using the search box's window token; does nothing when the input
	 * service is unavailable.
	 */
	final void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im != null) {
			im.hideSoftInputFromWindow(findViewById(R.id.search_text).getWindowToken(), 0);
		}
	}
	
	View.OnClickListener hintClickListener = new HintClickListener(this);
	private LinearLayout bottomLayout;
	
	/**
	 * Runs last in onCreate. It sets backgrounds and button drawables, gives groups and children a
	 * 1-pixel light divider, and stores backgroundColor for the hint label.
	 */
	private void applyTheme() {
		RelativeLayout content = (RelativeLayout)findViewById(R.id.contact_select_layout);
		content.setBackgroundResource(R.drawable.bg);
		
		((Button)findViewById(R.id.btn_count)).setTextColor(getResources().getColorStateList(R.color.orange));
		((Button)findViewById(R.id.btn_send_cancel)).setBackgroundResource(R.drawable.btn_white);
		((Button)findViewById(R.id.btn_send_ok)).setBackgroundResource(R.drawable.day_btn_orange);
		
		dividerDrawable = getResources().getDrawable(R.drawable.divider);
		contactListView.setChildDivider(new ColorDrawable(Color.rgb(242,236,230)));
		contactListView.setDivider(new ColorDrawable(Color.rgb(242,236,230)));
		contactListView.setDividerHeight(1);
		this.backgroundColor = getResources().getColor(R.color.whiteDeep);
		hintLabel.setBackgroundColor(backgroundColor);
		contactListView.refreshDrawableState();
		
	}
	
	private Drawable dividerDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initViews();
		loadSelected();
		applyTheme();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
