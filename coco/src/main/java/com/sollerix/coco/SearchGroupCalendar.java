/*
 * Searches shared group calendars by keyword and lists the matches. A search starts from the
 * search button, the Enter key, or a calendarId extra at launch. performSearch checks the input
 * and the network, then runs SearchTask, whose fetchGroups parses the server's JSON into GroupInfo
 * objects. onPostExecute moves recommended groups to the front and passes the list to showResults,
 * which feeds GroupAdapter and updates the count line. Tapping a row opens GroupCalendarActivity
 * with that group's id. The static lists are shared by every instance, and each search replaces
 * them.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.utils.AppLog;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupCalendar extends BaseActivity implements View.OnClickListener {

	private ImageView searchButton ;
	private EditText searchInput;
	private ListView resultListView;
	private TextView resultCountText;
	private LinearLayout emptyLayout;
	
	protected float density;
	private ImageView clearButton;
	
	/**
	 * searchResults is rebuilt on each fetchGroups call and sortedResults on each onPostExecute;
	 * being static, they outlive the activity.
	 */
	static List<GroupInfo> cachedGroups = null, searchResults = null, sortedResults = null;
	/**
	 * Taken from the searchType extra in handleIntent; it stays 0 when the extra is absent.
	 */
	int searchType=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_group_calendar);
		density = getResources().getDisplayMetrics().density;
		init();
		// Must run after init, because handleIntent writes into searchInput, which initViews looks
		// up.
		handleIntent();
		//Add zhuge
		JSONObject properties = new JSONObject();
		ZhugeSDK.getInstance().track(this, "600_user_查找群组日历", properties);
	}
	
	private void init(){
		initTitleBar();
		initViews();
	}
	
	private void handleIntent(){
		Intent intent = getIntent();
		if(intent.hasExtra("calendarId")){
			long calId = intent.getLongExtra("calendarId", Long.MIN_VALUE);
			// Setting the text also fires textWatcher, so the clear button appears before the
			// search runs.
			searchInput.setText(calId+"");
			performSearch();
		}
		
		if(intent.hasExtra("searchType")){
			searchType = intent.getIntExtra("searchType", 0);
		}
	}
	
	private void initViews(){
		emptyLayout = (LinearLayout)findViewById(R.id.layout_no_rst);
		searchButton = (ImageView) findViewById(R.id.group_serach_bntton);
		searchInput = (EditText) findViewById(R.id.group_serach_editText);
		resultCountText = (TextView) findViewById(R.id.tv_result_count);
		clearButton = (ImageView) findViewById(R.id.group_serach_clear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchInput.setText("");
			}
		});
		searchInput.setHint(R.string.search_group_edit_hint);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first ACTION_DOWN of Enter searches, so the matching ACTION_UP and
				// auto-repeats do not start extra tasks; returning true consumes the key, while
				// false lets every other key reach the EditText.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN
						&& event.getRepeatCount()==0){
					MobclickAgent.onEvent(SearchGroupCalendar.this, "600_SearchGroupCalendar", "键盘搜索");
					performSearch();
					return true;
				}
				return false;
			}
		});
		searchButton.setOnClickListener(this);
		resultListView = (ListView) findViewById(R.id.group_serach_calendar_list);
		resultListView.setAdapter(new GroupAdapter(this));
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long rowId) {
				// getItemAtPosition goes through GroupAdapter.getItem to getGroup, which returns
				// null while the adapter has no list.
				GroupInfo group = (GroupInfo)parent.getItemAtPosition(position);
				if(group==null) return;
				Intent intent = new Intent(SearchGroupCalendar.this, GroupCalendarActivity.class);
				intent.putExtra("id", group.id);
				startActivity(intent);
			}
		});
	}
	    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.group_serach_bntton:
			performSearch();
		default:
			break;
		}
	}
	
	
	/**
	 * Only afterTextChanged acts. Emptying the field by any means, including the clear button,
	 * drops the results and hides the clear button.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// 输入框中没有文字时，清空显示。
			if(s.toString().length() == 0){
				showResults(null);
				clearButton.setVisibility(View.GONE);
			}else{
				clearButton.setVisibility(View.VISIBLE);
			}
		}
	};
	
	public static class GroupInfo{
		long id;
		String title, desc, creator;
		int sequence, userCount;
		boolean isPublic, isRecommend, flagged;
		String logo, enroll; 
	}
	
	
	/**
	 * The adapter keeps the given list itself rather than a copy, and null makes getCount return
	 * 0, which empties the list view.
	 */
	private void showResults(List<GroupInfo> groups){
		GroupAdapter adapter = (GroupAdapter)resultListView.getAdapter();
		adapter.setItems(groups);
		adapter.notifyDataSetChanged();
		if(groups!=null){
			resultCountText.setVisibility(View.VISIBLE);
			resultCountText.setText("为您找到"+groups.size()+"个相关的共享日历");
		}else{
			resultCountText.setVisibility(View.GONE);
			resultCountText.setText("为您找到0个相关的共享日历");
		}
	}
	
	private void performSearch(){
		String keyword = searchInput.getText().toString().trim();
		// Because of the trim above, input made only of spaces counts as empty and never reaches
		// the network.
		if(keyword==null || keyword.equals("")){
			Toast.makeText(SearchGroupCalendar.this, R.string.search_calendar_no_input, Toast.LENGTH_LONG).show();
			return;
		}
		// Offline, no task starts and any earlier results are cleared; hideKeyboard below runs in
		// both branches but not on empty input.
		if(NetworkUtils.isNetworkAvailable(this)){
			emptyLayout.setVisibility(View.GONE);
			resultListView.setVisibility(View.VISIBLE);
			new SearchTask(this,keyword).executeTask();
		}else{
			Toast.makeText(SearchGroupCalendar.this, R.string.no_network, Toast.LENGTH_LONG).show();
			showResults(null);
		}
		hideKeyboard();
	}
	
	/**
	 * Runs fetchGroups in doInBackground and shows its result in onPostExecute.
	 */
	class SearchTask extends ContextAsyncTask<Void, Void, List<GroupInfo>>{
		String keyword;
		CalendarDao calendarHelper;
		public SearchTask(Context c, String keyword) {
			super(c);
			this.keyword = keyword;
			calendarHelper = new CalendarDao(SearchGroupCalendar.this);
			setProgressMessage(R.string.searching_calendar);
		}
		
		@Override
		protected void onPostExecute(List<GroupInfo> result) {
			super.onPostExecute(result);
			// 搜索结果中，将推荐的部分放前面，做二次排序
			sortedResults = new ArrayList<>();
			// A null result shows the network error toast and leaves the current list as it is.
			if(result!=null){
				if(result.size()>0){
					emptyLayout.setVisibility(View.GONE);
					resultListView.setVisibility(View.VISIBLE);

					for (GroupInfo g : result) {
						if(g.isRecommend) sortedResults.add(g);
					}
					for (GroupInfo g : result) {
						if(!g.isRecommend) sortedResults.add(g);
					}
					showResults(sortedResults);
				}else {
					// An empty list swaps the list view for the no-result layout.
					showResults(null);
					emptyLayout.setVisibility(View.VISIBLE);
					resultListView.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(SearchGroupCalendar.this, getString(R.string.net_error_try_later), Toast.LENGTH_SHORT).show();
			}

		}
		
		@Override
		protected List<GroupInfo> doInBackground(Void... params) {
			return fetchGroups();
		}
		
		/**
		 * Builds a fresh searchResults list on every call. The keyword is encoded before it is
		 * appended to the URL.
		 */
		private List<GroupInfo> fetchGroups(){
			// A new list is built each call. An empty body, a state other than ok, or a missing
			// list all return it empty, which onPostExecute shows as no results; after a
			// JSONException the groups parsed before the bad element are kept.
			searchResults=new ArrayList<GroupInfo>();
			// Uri.encode keeps spaces and & in the keyword from breaking the query; "a b&c" is
			// sent as a%20b%26c.
			String url = "http://api.example/coco/searchGroupCalendar.do?key="+Uri.encode(keyword);
			String json = NetUtils.doGet(SearchGroupCalendar.this, url);
			try {
				if(json==null || json.equals(""))
					return searchResults;
				JSONObject jObject = new JSONObject(json);
				// The state is compared ignoring case, so "OK" is accepted as well.
				if (jObject.has("state")
						&& jObject.getString("state").equalsIgnoreCase("ok")) {
					if(jObject.has("list")){
						// getString coerces a JSON array to its text, so the list may arrive as an
						// array or as a string holding array JSON.
						String jsonString = jObject.getString("list");
						JSONArray array = new JSONArray(jsonString);
						// Stays true only when no element has a sequence field; any element that
						// has one clears it.
						boolean failedToSort = true;
						for (int i = 0; i < array.length(); ++i) {
							JSONObject tmp_object = array.getJSONObject(i);
							GroupInfo group = new GroupInfo();
							if (tmp_object.has("id")){
								long groupId = tmp_object.getLong("id");
								// Ids 1, 2 and 3 are stored as -1, -3 and -2, every other id
								// passes through unchanged, and an element without an id keeps 0.
								if(groupId == 1){
									group.id = -1L;
								}else if(groupId == 2){
									group.id = -3L;
								}else if(groupId == 3){
									group.id = -2L;
								}else{
									group.id = groupId;
								}
							}
							if (tmp_object.has("sequence")) {
								group.sequence = tmp_object.getInt("sequence");
								failedToSort = false;
							}
							if (tmp_object.has("title")) {
								group.title = tmp_object.getString("title");
							}
							if (tmp_object.has("user_count")) {
								group.userCount = tmp_object.getInt("user_count");
							}
							if (tmp_object.has("desc")) {
								group.desc = tmp_object.getString("desc");
							}
							if (tmp_object.has("is_public")) {
								group.isPublic = tmp_object.getBoolean("is_public");
							}
							if (tmp_object.has("creator")) {
								group.creator = tmp_object.getString("creator");
							}
							if (tmp_object.has("is_recommend")) {
								group.isRecommend = tmp_object.getBoolean("is_recommend");	
							}
							// A missing logo becomes "", which makes getView use the bundled
							// default drawable without calling the image loader.
							if (tmp_object.has("logo")) {
								group.logo = tmp_object.getString("logo");	
							} else
								group.logo = "";

							if (tmp_object.has("enroll")) {
								group.enroll = tmp_object.getString("enroll");
							}

							group.flagged = false;
								
							searchResults.add(group);
						}
						if (failedToSort)
							Collections.sort(searchResults, new Comparator<GroupInfo>() {
								public int compare(GroupInfo a, GroupInfo b) {
									return Integer.valueOf(a.sequence).compareTo(Integer.valueOf(b.sequence));
								}
							});
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// This final sort also runs after a JSONException, ordering whatever was parsed; the
			// early return for an empty body skips it.
			if (searchResults != null) {
				Collections.sort(searchResults, comparator);
			}
				
			return searchResults;
		}
	}
	
	/**
	 * Orders ascending by sequence; a group without a sequence field holds 0, so sequences 3, 0, 1
	 * come out as 0, 1, 3. Collections.sort is stable, so ties keep the server order.
	 */
	Comparator<GroupInfo> comparator = new Comparator<GroupInfo>() {
		public int compare(GroupInfo obj1, GroupInfo obj2) {
			return compareBySequence(obj1, obj2);
		};

		public int compareBySequence(GroupInfo obj1, GroupInfo obj2) {
			return obj1.sequence - obj2.sequence;
		}
	};
	
	/**
	 * Hides the right button, makes the left button finish the activity, and sets the title text.
	 */
	private void initTitleBar(){
		Button rightButton = (Button)findViewById(R.id.title_right_button);
		Button leftButton = (Button)findViewById(R.id.title_left_button);
		Button title_name_button=(Button)findViewById(R.id.title_text_button);
		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SearchGroupCalendar.this.finish();
			}
		});
		title_name_button.setText("搜索");
	}
	
	/**
	 * Hides the soft keyboard using the window token of searchInput.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			AppLog.log("hide?");
			inputMethodManager.hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
		} else
			AppLog.log("hide failed");
	}
	
	
	/**
	 * Rows reuse their views through ViewHolder, and ImageLoader loads logos with the rounded
	 * options built in the constructor.
	 */
	public class GroupAdapter extends BaseAdapter{
		Context context;
		private List<GroupInfo> items;
		LayoutInflater inflater;
		ImageLoader imageLoader;
		DisplayImageOptions displayOptions;
		class ViewHolder{
			TextView titleView,countView,descView;
			ImageView logoView;
		}
		
		@Override
		public Object getItem(int position) {
			return getGroup(position);
		}
		
		public GroupAdapter(Context _context){
			this.context = _context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
			// On a failed load or an empty URI, the default logo is shown. Images are cached in
			// memory and on disk and decoded as RGB_565. The corner radius is 23 dp turned into
			// pixels, for example 46 px at density 2.
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.group_default_logo)
			.showImageForEmptyUri(R.drawable.group_default_logo)
			.resetViewBeforeLoading(false)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer((int)(23 * context.getResources().getDisplayMetrics().density), 3))
			.build()
			;
			
		}
		
		public void setItems(List<GroupInfo> items){
			this.items=items;
		}
		
		@Override
		public int getCount() {
			return items==null ? 0 : items.size();
		}
		
		public GroupInfo getGroup(int index){
			// With a list set, an index outside it throws from List.get, so positions must stay
			// below getCount.
			return items!=null ? items.get(index) : null;
		}
		
		@Override
		public long getItemId(int position) {
			// The row id is only the position; onItemClick reads the group's own id from the item
			// instead.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.group_listview_item,null);
				// Only titleView and logoView are looked up, so countView and descView stay null
				// in every holder.
				viewHolder = new ViewHolder();
				viewHolder.titleView = (TextView)convertView.findViewById(R.id.group_title);
				viewHolder.logoView = (ImageView)convertView.findViewById(R.id.icon);
				convertView.setTag(viewHolder);
			}else viewHolder = (ViewHolder)convertView.getTag();
			
			GroupInfo g = getGroup(position);
			// g is null only when no list is set, and then getCount is 0, so a recycled view is
			// not returned unchanged in practice.
			if(g!=null){
				viewHolder.titleView.setText(g.title);
				// 人数和简介的控件未绑定时跳过
				if(viewHolder.countView!=null)
					viewHolder.countView.setText("人数:"+g.userCount+"人  创建人:"+g.creator);
				if(viewHolder.descView!=null){
					if(g.desc!=null && !g.desc.equals(""))
						viewHolder.descView.setText(g.desc);
					else
						viewHolder.descView.setText(getString(R.string.readonly_introduction));
				}
				// Both branches set an image, so a recycled row always has its logo replaced.
				if("".equals(g.logo)){
					viewHolder.logoView.setImageResource(R.drawable.group_default_logo);
				}else{
					imageLoader.displayImage(g.logo, viewHolder.logoView,displayOptions);
				}
			}
			return convertView;
		}
	
	}
}
