/*
 * Lets the user search for calendars by keyword and shows the matches in a list. doSearch checks
 * the input and the network, starts a SearchTask and hides the keyboard. refreshResults rebuilds
 * the shown list from the static allItems, marking each item subscribed when the local calendar
 * database holds it. An incoming "calendarId" extra fills the box and searches at once. A result
 * from request 1 either refreshes the list or passes the chosen id back to the caller and closes
 * this screen.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.LogUtil;
import com.sollerix.coco.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SearchCalendar extends BaseActivity implements View.OnClickListener {

    private ImageView searchButton;
    private EditText searchInput;
    ImageView clearButton;

    /**
     * Starts at 0 and changes only when the intent carries "searchType". handleIntent reads it
     * after any calendarId search has already started.
     */
    int searchType = 0;

    /**
     * The three item lists are static, so they are shared by every instance of the activity and
     * stay after an instance finishes.
     */
    private ListView resultList;
    
    static List filteredItems = null;
    static List pendingItems = null;
    static List allItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_search);
        initViews();
        handleIntent();
    }

    private void initViews() {
        initTopBar();
        bindViews();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // The id goes into the search box as decimal text, so doSearch treats it as an ordinary
        // keyword: id 42 becomes the search "42".
        if (intent.hasExtra("calendarId")) {
            long calendarId = intent.getLongExtra("calendarId", Long.MIN_VALUE);
            searchInput.setText(calendarId + "");
            doSearch();
        }
        if (intent.hasExtra("searchType")) {
            searchType = intent.getIntExtra("searchType", 0);
        }
    }

    /**
     * A field initializer, so the watcher already exists when bindViews attaches it during
     * onCreate.
     */
    TextWatcher textWatcher = new SearchTextWatcher(this);

    private void bindViews() {
        searchButton = (ImageView) findViewById(R.id.searchButton);
        clearButton = (ImageView) findViewById(R.id.clearButton);
        clearButton.setVisibility(View.GONE);
        searchInput = (EditText) findViewById(R.id.searchInput);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.resultList);
        // showResults and refreshResults cast getAdapter() back to SearchAdapter, so the adapter
        // set here must stay of that type.
        resultList.setAdapter(new SearchAdapter(this,this));
        resultList.setDivider(getResources().getDrawable(
                R.drawable.calendar_list_divider));
        resultList.setOnItemClickListener(new ResultClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.searchButton:
        	MobclickAgent.onEvent(this, "SearchCalendar","搜索");
            doSearch();
            break;
        case R.id.clearButton:
        	MobclickAgent.onEvent(this, "SearchCalendar","清除");
            // Clearing empties the box and passes null to the adapter as the new item list.
            searchInput.setText("");
            showResults(null);
            break;

        default:
            break;
        }
    }

    Comparator comparator = new SearchComparator(this);


    private void showResults(List events) {
    	SearchAdapter adapter = (SearchAdapter)resultList.getAdapter();
    	adapter.setItems(events);
    	adapter.notifyDataSetChanged();
    }

    /**
     * The keyword is not trimmed, so input of only spaces still starts a search. An empty box
     * shows a toast and returns before the keyboard is hidden. With no network the old results are
     * replaced by null; either network branch ends by hiding the keyboard.
     */
    final void doSearch() {
        String keywords = searchInput.getText().toString();
        if (keywords == null || keywords.equals("")) {
            Toast.makeText(SearchCalendar.this, R.string.a7f080195, Toast.LENGTH_LONG).show();
            return;
        }

        if (NetworkUtils.isNetworkAvailable(SearchCalendar.this)) {
            new SearchTask(this, this,keywords).start();
        } else {
            Toast.makeText(SearchCalendar.this, R.string.error_network,
                    Toast.LENGTH_LONG).show();
            showResults(null);
        }

        hideKeyboard();
    }

    /**
     * Requires allItems to be non-null, since it is iterated directly. Each entry is copied field
     * by field into a new CalendarItem, so the copies' subscription flags can change without
     * touching allItems.
     */
    final void refreshResults(long id, boolean subbed) {
        CalendarDbHelper helper = new CalendarDbHelper(SearchCalendar.this);
        
        filteredItems = new ArrayList();
    	Iterator itemIter = allItems.iterator();
        
        while (itemIter.hasNext()) {
        	CalendarItem item = (CalendarItem)(itemIter.next());
        	CalendarItem newItem = new CalendarItem();
        	newItem.id = item.id;
        	newItem.name = item.name;
        	newItem.description = item.description;
        	newItem.ownerName = item.ownerName;
        	newItem.subscriberCount = item.subscriberCount;
        	newItem.logoUrl = item.logoUrl;
        	newItem.eventCount = item.eventCount;
        	newItem.updateTime = item.updateTime;
        	// A null lookup means the calendar is not stored locally, so the copy is unsubscribed
        	// and its calendar field stays unset.
        	Calendar365 c365 = helper.getCalendar(item.id);
        	if (c365 == null) {
        		newItem.subscribed = false;
        	} else {
        		newItem.subscribed = true;
        		newItem.calendar = c365;
        	}
        	filteredItems.add(newItem);
        }
        
    	// The new list replaces the adapter's items, and filteredItems now points to the same
    	// list.
    	SearchAdapter adapter = (SearchAdapter)resultList.getAdapter();
    	adapter.setItems(filteredItems);
    	adapter.notifyDataSetChanged();

    }

    private void initTopBar() {
        Button title = (Button) findViewById(R.id.title);
        Button leftButton = (Button) findViewById(R.id.leftbutton);
        Button rightButton = (Button) findViewById(R.id.rightbutton);
        title.setVisibility(View.GONE);
        leftButton.setOnClickListener(new ClearClickListener(this));
        rightButton.setText(R.string.a7f080193);
    }

    private void applySubscription(long calendarId) {
        // The SubscribeTask starts only with a network connection. The listener gets calendarId so it
        // can act on that calendar when the task finishes.
        if (NetworkUtils.isNetworkAvailable(SearchCalendar.this)) {
            String url = "apply";
            new SubscribeTask(SearchCalendar.this, url, new ApplyResultListener(this,calendarId)).start();
        } else {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            LogUtil.log("hide?");
            // The search box's window token is used, so the keyboard is hidden for the window that
            // holds the input.
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        } else {
            LogUtil.log("hide failed");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches read data, so the detail screen must send an Intent with RESULT_OK or
        // result code 7. Code 7 passes the id on with result code 2 and closes this screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                long id = data.getLongExtra("id", Long.MIN_VALUE);
                boolean subbed = data.getBooleanExtra("subbed", false);
                refreshResults(id, subbed);
            }
            if (resultCode == 7) {
            	Intent intent = new Intent();
            	intent.putExtra("id",data.getLongExtra("id", Long.MIN_VALUE));
                setResult(2, intent);
                finish();
            }
        }
    }

    /**
     * Asks the server for the public calendars matching the keyword; the reply becomes allItems,
     * sorted by comparator, and is shown with each calendar's local subscription. No reply shows
     * the network error.
     */
    class SearchTask extends com.sollerix.coco.utils.ContextAsyncTask<Void, Void, List> {
        private final String keywords;

        SearchTask(android.content.Context context, SearchCalendar activity, String keywords) {
            super(context);
            this.keywords = keywords;
        }

        @Override
        protected List doTask(Void... params) {
            String result;
            try {
                result = com.sollerix.coco.utils.NetUtils.httpGet(SearchCalendar.this,
                        "https://api.calendar.example/coco/searchCalendar.do?key="
                                + java.net.URLEncoder.encode(keywords, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                return null;
            }
            if (result == null || result.length() == 0)
                return null;
            List items = new ArrayList();
            try {
                org.json.JSONObject json = new org.json.JSONObject(result);
                org.json.JSONArray list = json.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    org.json.JSONObject c = list.getJSONObject(i);
                    CalendarItem item = new CalendarItem();
                    item.id = c.optLong("id");
                    item.name = c.optString("name");
                    item.description = c.optString("description");
                    item.ownerName = c.optString("owner_name");
                    item.subscriberCount = c.optInt("subscriber_count");
                    item.logoUrl = c.optString("logo");
                    item.eventCount = c.optInt("event_count");
                    item.updateTime = c.optString("update_time");
                    items.add(item);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                return null;
            }
            return items;
        }

        @Override
        protected void onResult(List items) {
            if (items == null) {
                Toast.makeText(SearchCalendar.this, R.string.error_network, Toast.LENGTH_LONG).show();
                showResults(null);
                return;
            }
            java.util.Collections.sort(items, comparator);
            allItems = items;
            refreshResults(0, false);
        }
    }

    /**
     * The clear mark shows while the search box holds text; the Enter key searches, once per press.
     */
    class SearchTextWatcher extends SearchBoxListener {
        SearchTextWatcher(SearchCalendar activity) {
        }

        @Override
        View clearMark() {
            return clearButton;
        }

        @Override
        void search() {
            doSearch();
        }
    }

    /**
     * The Enter key searches, once per press: the same listener as SearchTextWatcher.
     */
    class SearchKeyListener extends SearchTextWatcher {
        SearchKeyListener(SearchCalendar activity) {
            super(activity);
        }
    }
}
