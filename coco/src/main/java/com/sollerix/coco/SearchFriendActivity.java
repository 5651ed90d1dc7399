/*
 * Searches users by keyword for the calendar named by the "uuid" and "cid" extras, and lists them
 * through friendAdapter. The search button or Enter in the box runs doSearch, which starts a
 * FriendSearchTask that shows a progress dialog the user can cancel. parseFriends turns a JSON
 * reply into FriendItem objects for the adapter. The text watcher shows the clear button only
 * while the box holds text.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFriendActivity extends Activity {
    ListView friendList;
    FriendAdapter friendAdapter;
    long calendarId;
    String uuid;

    @Override   
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.add_admin_calendar);
        friendList = (ListView) findViewById(R.id.friendList);
        friendAdapter = new FriendAdapter(this);
        friendList.setAdapter(friendAdapter);
        uuid = getIntent().getStringExtra("uuid");
        // Falls back to -1 when the intent has no "cid" extra.
        calendarId = getIntent().getLongExtra("cid",-1);
        
        initTopBar();
        bindViews();
    }

    ImageView clearButton;
    private ImageView searchButton;
    private void bindViews(){
        searchButton = (ImageView) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        
        clearButton = (ImageView)findViewById(R.id.clearButton);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				searchInput.setText("");
			}
        	
        });
        searchInput = (EditText) findViewById(R.id.searchInput);
        // clearButton is assigned above before this watcher is attached, so afterTextChanged never
        // sees it null.
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(new OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is consumed and searches. The key-up and all other keys
                // return false so the EditText still handles them, and one Enter press searches
                // once.
                boolean b = ((keyCode == KeyEvent.KEYCODE_ENTER) && (event
                        .getAction() == KeyEvent.ACTION_DOWN));
                    if (b) {
                        doSearch();
                    }
                    return b;
            }
        });
    }
    
    EditText searchInput;
    
    TextWatcher textWatcher = new TextWatcher(){

		@Override
		public void afterTextChanged(Editable s) {
			if(s == null || s.length() == 0){
	            clearButton.setVisibility(View.GONE);
	        }else{
	            clearButton.setVisibility(View.VISIBLE);
	        }
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    	
    };
    
    
    final void doSearch(){
        // Trimmed, so input of only spaces counts as empty: "  " becomes length 0 and shows the
        // prompt toast.
        String keywords = searchInput.getText().toString().trim();
        if(keywords.length()==0){
            Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
        }else{
            new FriendSearchTask(this, this,keywords).setShowProgress(true).setCancelable(true).setProgressMessage(R.string.toast_wait).start();
        }
    }
    
    /**
     * Expects an object whose "list" array holds items with is_existed, user_id, user_name,
     * user_nick and user_type. Any parse error is caught after the loop has already added the
     * earlier entries. If the third entry lacks user_nick, the first two are still shown. userList
     * is never null, so the adapter always gets a list, empty when nothing parsed.
     */
    private void parseFriends(String detail){
        List userList = new ArrayList();
        try{
            JSONObject json = new JSONObject(detail);
            JSONArray arr = json.getJSONArray("list");
            for(int i=0;i<arr.length();i++){
                JSONObject single = arr.getJSONObject(i);
                FriendItem friend = new FriendItem(this);
                friend.isExisted = single.getInt("is_existed");
                friend.userId = single.getLong("user_id");
                friend.userName = single.getString("user_name");
                friend.userNick = single.getString("user_nick");
                friend.userType = single.getString("user_type");
                userList.add(friend);
            }
        }catch(Exception e){
            e.printStackTrace();
            showToast(R.string.no_network);
        }
        if(userList != null){
            friendAdapter.setItems(userList);
        }
    }
    
    private void initTopBar() {
        Button title = (Button) findViewById(R.id.title);
        Button leftButton = (Button) findViewById(R.id.leftbutton);
        Button rightButton = (Button) findViewById(R.id.rightbutton);
        title.setVisibility(View.GONE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setText(R.string.a7f08030e);
    }
    
    private void showToast(int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT)
        .show();
    }

    /**
     * One user of the search reply.
     */
    static class FriendItem {
        int isExisted;
        long userId;
        String userName;
        String userNick;
        String userType;

        FriendItem(SearchFriendActivity activity) {
        }
    }

    /**
     * Asks the server for the users matching the keyword on this calendar and lists the reply;
     * no reply shows the network toast.
     */
    class FriendSearchTask extends com.sollerix.coco.utils.ContextAsyncTask<Void, Void, String> {
        private final String keywords;

        FriendSearchTask(android.content.Context context, SearchFriendActivity activity, String keywords) {
            super(context);
            this.keywords = keywords;
        }

        @Override
        protected String doTask(Void... params) {
            List<com.sollerix.coco.utils.http.NameValuePair> pairs = new ArrayList<com.sollerix.coco.utils.http.NameValuePair>();
            pairs.add(new com.sollerix.coco.utils.http.NameValuePair("calendarID", String.valueOf(calendarId)));
            pairs.add(new com.sollerix.coco.utils.http.NameValuePair("key", keywords));
            return com.sollerix.coco.utils.NetUtils.httpPost(SearchFriendActivity.this,
                    "https://api.appservice.example/coco/findUsers.do", pairs);
        }

        @Override
        protected void onResult(String result) {
            if (result == null) {
                showToast(R.string.no_network);
                return;
            }
            parseFriends(result);
        }
    }

    /**
     * The found users, nick over user name.
     */
    class FriendAdapter extends android.widget.BaseAdapter {
        private List<FriendItem> items = new ArrayList<FriendItem>();

        FriendAdapter(SearchFriendActivity activity) {
        }

        void setItems(List<FriendItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FriendItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).userId;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SearchFriendActivity.this, android.R.layout.simple_list_item_2, null);
            }
            FriendItem item = getItem(position);
            ((android.widget.TextView) convertView.findViewById(android.R.id.text1)).setText(item.userNick);
            ((android.widget.TextView) convertView.findViewById(android.R.id.text2)).setText(item.userName);
            return convertView;
        }
    }
}
