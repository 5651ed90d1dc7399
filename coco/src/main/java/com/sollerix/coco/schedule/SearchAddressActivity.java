/*
 * Address search screen using AMap services. On start it loads cached addresses from AddressPrefs,
 * sorts them by descending id, removes entries past the first 20 from the store, and shows the
 * list. The extras detail_location and location each fill the search box and send a nationwide
 * input-tips request; edit_top only fills the box. Typing, clicks, list taps, tips and POI results
 * go to separate listener classes that receive this activity. searchPoi runs an async keyword
 * search for page 0 with 10 results per page.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.funambol.util.r;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.AddressPrefs;
import com.sollerix.coco.preferences.LocationUpdatePrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchAddressActivity extends BaseActivity {
	
    private PoiSearch poiSearch;
	PoiSearch.Query query;
	LocationUpdatePrefs historyStore;

	PoiResult poiResult;
	List<PoiItem> poiItems;
	private TextView confirmButton;
	ListView resultList;
	EditText searchInput;
	AddressAdapter addressAdapter;
	ImageView clearButton;
	TextView emptyView;
	/**
	 * allAddresses keeps every cached entry unsorted, while addressList holds the same entries
	 * sorted for display.
	 */
	List<SearchAddressItem> allAddresses;
	List<SearchAddressItem> addressList;
	AddressPrefs addressCache;
	String detailLocation;
	String location;
	String editTop = "";
	private int page = 0;
	
	String emptyHint = "没有搜索到任何地址";

	View.OnClickListener clickListener = new SearchAddressClickListener(this);
	
	TextWatcher textWatcher = new AddressSearchTextWatcher(this);
	
	private void initViews(){
		confirmButton = (TextView)findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(clickListener);
		
		clearButton = (ImageView)findViewById(R.id.edit_clear);
		clearButton.setOnClickListener(clickListener);
		
		emptyView = (TextView)findViewById(R.id.empty);
		addressCache = new AddressPrefs(this);
		
		searchInput = (EditText)findViewById(R.id.search_input);
		searchInput.addTextChangedListener(textWatcher);
		
		resultList = (ListView)findViewById(R.id.result_list);
		addressAdapter = new AddressAdapter(this);
		resultList.setAdapter(addressAdapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));

		allAddresses = new ArrayList<SearchAddressItem>();
		if (this.addressCache.getAddresses() != null){
			addressList = new ArrayList<SearchAddressItem>();
			Iterator<Map.Entry<String, String>> it = addressCache.getAddresses().entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, String> entry = it.next();
				// Cache keys must be numeric text, or Long.parseLong throws and onCreate fails.
				long key = Long.parseLong(entry.getKey());
				String value = entry.getValue();
				SearchAddressItem item = new SearchAddressItem();
				item.setId(key);
				// cached value is "name,address" or just "name"
				if (value.contains(",")){
					// split keeps only the first two parts: "A,B,C" gives name A and address B.
					// "A," splits to one part, so the address stays null.
					String[] strs = value.split(",");
					item.setName(strs[0]);
					if (strs != null && strs.length > 1){
						item.setAddress(strs[1]);
					}
				}
				else
					item.setName(value);
				addressList.add(item);
				allAddresses.add(item);
			}
			Collections.sort(addressList, new AddressEntryComparator());
			// Trimming only removes entries from the store. The adapter still gets the full sorted
			// list this time.
			this.trimCache(addressList);
			
			addressAdapter.setEntries(addressList);
			addressAdapter.notifyDataSetChanged();
		}
	}
	final void hideKeyboard(){
        Context ctx = getApplicationContext();
        InputMethodManager imm = (InputMethodManager)
                ctx.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }
	private void searchDetailLocation(){
		// Both helpers run from onCreate in order. If both extras are set, the location text
		// replaces this one and a second tips request is sent.
		if (!r.a(detailLocation) ){
			searchInput.setText(detailLocation);
			searchInput.setSelection(detailLocation.length());
			Inputtips inputTips = new Inputtips(this, new SearchInputTipsListener(this));
			try{
	            inputTips.requestInputtips(searchInput.getText().toString(), "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
	        }catch(AMapException e){
	            e.printStackTrace();
	        }
		}
	}
	private void searchLocation(){
		if (!r.a(location)){
			searchInput.setText(location);
			searchInput.setSelection(location.length());
			Inputtips inputTips = new Inputtips(SearchAddressActivity.this, new SearchAddressTipsListener(SearchAddressActivity.this));
			try{
		            inputTips.requestInputtips(searchInput.getText().toString(), "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
		        }catch(AMapException e){
		            e.printStackTrace();
		        }
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 1 is handled. Its location is passed unchanged to
		// this screen's caller.
		if (requestCode == 1 && resultCode == RESULT_OK){
			Intent intent = new Intent();
			intent.putExtra("location", data.getStringExtra("location"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_address);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
        	detailLocation = bundle.getString("detail_location");
        	location = bundle.getString("location");
        	editTop = bundle.getString("edit_top");
        }
        historyStore = new LocationUpdatePrefs(this);
        initViews();
        searchDetailLocation();
        searchLocation();

		// edit_top is applied last, so it replaces any text set by the two searches. The watcher
		// added in initViews also sees this change.
		if(!r.a(editTop)) {
			searchInput.setText(editTop);
			searchInput.setSelection(editTop.length());
		}

    }
	
	/**
	 * Keeps the first 20 entries of the sorted list: with 23 entries, the ids at indices 20, 21
	 * and 22 are removed from the store.
	 */
	public void trimCache(List<SearchAddressItem> addressList){
		if (addressList.size() > 20){
			for(int i = 0; i < addressList.size(); i++){
				if (i >= 20){
					String id = String.valueOf(addressList.get(i).getId());
					this.addressCache.removeAddress(id);
				}
			}
		}
	}

	class AddressEntryComparator implements Comparator<SearchAddressItem>{
		@Override
		public int compare(SearchAddressItem lhs, SearchAddressItem rhs){
			// Larger ids sort first. Comparing instead of subtracting avoids long overflow.
			if (lhs.getId() > rhs.getId()) return -1;
			if (lhs.getId() < rhs.getId()) return 1;
			return 0;
		}
	}
	protected void searchPoi(String key, String cityCode) {
		// Each new keyword search restarts at the first page.
		page = 0;
		query = new PoiSearch.Query(key, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型（多个以”|“分割）第三个参数表示poi搜索区域编码
		query.setPageSize(10);// 设置每页最多返回多少条poi
		query.setPageNum(page);// 设置查第一页
		poiSearch = new PoiSearch(this, query);
		// cityCode is not part of the query. Only the listener receives it, along with the key.
		poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this, key, cityCode));
		poiSearch.searchPOIAsyn();// 异步搜索
	}

    /**
     * id holds the numeric cache key, which is also the sort key.
     */
    class SearchAddressItem
    {
    	long id;
    	String name;
    	String address;
    	public void setId(long id){
    		this.id = id;
    	}
    	public long getId(){
    		return id;
    	}
    	public String getName(){
    		return this.name;
    	}
    	public String getAddress(){
    		return this.address;
    	}
    	public void setName(String name){
    		this.name = name;
    	}
    	public void setAddress(String address){
    		this.address = address;
    	}
    }
    class AddressAdapter extends BaseAdapter{
    	private LayoutInflater inflater;
    	private List<SearchAddressItem> entries = new ArrayList<SearchAddressItem>();
        public AddressAdapter(Context mContext){
        	inflater = LayoutInflater.from(mContext);
        }
        /**
         * Entries are copied into the adapter's own list, so changes to the caller's list show
         * only after another setEntries. A notifyDataSetChanged call must follow.
         */
        public void setEntries(List<SearchAddressItem> c){
        	this.entries.clear();
        	this.entries.addAll(c);
        }
        @Override
		public int getCount() {
			return entries.size();
		}
        @Override
		public Object getItem(int position) {
			return entries.get(position);
		}
        @Override
		public long getItemId(int position) {
			return position;
		}
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ItemViewHolder holder;
            View view = null;
            // Views are reused when given; a new row is inflated only when there is none to
            // recycle.
            if (convertView == null) {
                view = inflater.inflate(R.layout.location_item, null);
                holder = new ItemViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.location_name);
                holder.addressView = (TextView) view.findViewById(R.id.address);
                view.setTag(holder);
            }
            else
            {
                view = convertView;
                holder = (ItemViewHolder)view.getTag();
            }
            SearchAddressItem entryItem = entries.get(position);
            holder.nameView.setText(entryItem.getName());
            holder.addressView.setText(entryItem.getAddress());
            
            return view;
        }
    }
    class ItemViewHolder{
        TextView nameView;
        TextView addressView;
    }
}
