/*
 * Screen that lists a user's friends on one of two microblog services, chosen by the weiboType
 * intent extra, grouped under upper-case initial letters. On create it builds the views, then
 * loads friends if the account already holds an id for that service, or otherwise opens the login
 * screen. loadFriends parses a cached JSON response into a sorted map kept in friendGroups, shows
 * it at once, and starts a FriendLoadTask. refreshList copies friendGroups into the list adapter,
 * and the selection methods read it. Results from the login and binding screens arrive in
 * onActivityResult, which saves account data and reloads the list.
 */
package com.sollerix.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.util.PinyinUtils;
import app.util.FileStorage;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.Login;
import com.sollerix.coco.R;
import com.sollerix.coco.ThirdPartyAccoutActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 寻找新浪微博的好友的界面，通过登录新浪微博授权以后，从服务器读取已关联的好友列表
 */
public class FindWeiboFriend extends BaseActivity{

	// 配置参数
    private int weiboType;    // 1:新浪；2：腾讯

    // 控件
	EditText searchInput;
	/**
	 * Built in initViews; refreshList and hideKeyboard use it, so they must not run before
	 * initViews.
	 */
	ExpandableListView friendList;   // 好友列表
	private Button bindButton;

	/**
	 * Raw map from group key (one upper-case character) to a List of FriendEntry. It is null until
	 * the first cache parse, and each load replaces it whole. refreshList, hasSelectedFriend and
	 * getSelectedFriends all read it.
	 */
	Map friendGroups = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before initViews calls setContentView, as Android
		// requires. initViews must also run before checkAccountAndLoad, because it reads weiboType
		// from the intent and finds the views that refreshList and hideKeyboard use.
		super.onCreate(savedInstanceState);
		// 不显示Title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化界面
		initViews();

		// 判断是否已经登录并绑定了新浪帐号
		checkAccountAndLoad();
	}
	
	private void checkAccountAndLoad() {
		// Sets the canceled result as the default, so the caller sees RESULT_CANCELED unless a
		// later step sets another result.
		setResult(RESULT_CANCELED);

		AccountManager ah = new AccountManager(FindWeiboFriend.this);
		Account ai = ah.getAccount();

		// The account counts as bound only when it holds a non-empty id for the chosen service:
		// the weibo id for type 1 and the Qt value for type 2.
		if ( (weiboType == 1 && ai.getWeiboId() != null && ai.getWeiboId().length() > 0)
				|| (weiboType == 2 && ai.getQt() != null && ai.getQt().length() > 0) )
		{
			loadFriends();  // 读取好友列表并显示
		}
		else
		{
			if (ai.getUserId() > 0)
			{
				Intent i = new Intent();
				i.setClass(this, ThirdPartyAccoutActivity.class);
				if (weiboType == 1)
				{
				}
				else if (weiboType == 2)
				{
				}
			}
			else
			{
				// Opens login with request code 0. onActivityResult reloads friends for that code
				// whatever result code comes back.
				Intent loginIntent = new Intent();
				loginIntent.setClass(this, Login.class);
				startActivityForResult(loginIntent, 0);
			}
		}

	}

	// 在初始化界面之后和重新绑定新浪帐号之后调用，用于读取数据
	private void loadFriends() {
		// 此处决定是否需要从网络异步读取好友信息
		boolean needRefresh = true;
		
		// 先从cache中读取显示
		if (weiboType == 1)   // 如果是新浪微博，先读取缓存
		{
			// A null or empty cache leaves needRefresh true, and nothing is shown until the load
			// task runs.
			String sinaFriendsResponse = FileStorage.readFile("sinaWeiboFriends.cache");
			if (sinaFriendsResponse != null && ! sinaFriendsResponse.equals(""))
			{
				friendGroups = parseSinaFriends(sinaFriendsResponse);
				refreshList();
				needRefresh = false;
			}
		}
		else if (weiboType == 2)
		{
			String qqFriendsResponse = FileStorage.readFile("qqWeiboFriends.cache");
			if (qqFriendsResponse != null && ! qqFriendsResponse.equals(""))
			{
				friendGroups = parseQqFriends(qqFriendsResponse);
				refreshList();
				needRefresh = false;
			}
		}
		else
		{
			// For a weiboType other than 1 or 2, no cache is read and false is passed to
			// setCached.
			needRefresh = false;
		}

		// Runs after any cached list is shown. setCached receives needRefresh: true when no cached
		// list was displayed, false when one was or when the type is unknown.
		new FriendLoadTask(this, FindWeiboFriend.this, weiboType)
			.setCached(needRefresh)
			.execute();
	}
	
	// 刷新好友列表的显示
	final void refreshList()
	{
		// 添加适配器
		FriendListAdapter fla;
		// The adapter is created on the first call and reused after that, so repeated loads refill
		// one adapter instead of replacing it.
		if (friendList.getExpandableListAdapter() == null)
		{
			fla = new FriendListAdapter(FindWeiboFriend.this, this);
			friendList.setAdapter(fla);
		} 
		else 
		{
			fla = (FriendListAdapter)friendList.getExpandableListAdapter();
		}
    			
        fla.clear();  // 全部清空
    
        if (friendGroups != null) 
        {
          // friendGroups comes from a TreeMap, so groups are added in ascending key order. For
          // example, keys "Z", "A" and "M" show as A, M, Z.
          for (String key : (Set<String>)friendGroups.keySet()) 
          {
            FriendGroup fg = new FriendGroup(FindWeiboFriend.this);
            fg.setName(key);
            List<FriendEntry> feList = (List<FriendEntry>) friendGroups.get(key);
            for (FriendEntry fe : feList) 
            {
              fg.addEntry(fe);
            }
            fla.addGroup(fg);
          }
          // Every group is expanded after the data changes, so each friend is visible without
          // tapping a header.
          fla.notifyDataSetChanged();
          // 打开所有的分组
          for (int i = 0; i < fla.getGroupCount(); i++)
          {
            friendList.expandGroup(i);
          }
        }
        
		// 更新搜索栏
		searchInput.setHint("共" + fla.getFriendCount() + "位好友");
		
		// 强制再隐藏一次键盘
		hideKeyboard();
	}

	/**
	 * Created at field initialisation with this activity; initViews attaches it to the list.
	 */
	ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this); 

	TextWatcher searchWatcher = new SearchTextWatcher(this);
	
	private void initHeader() {
		// 设置header里面的图标和按钮
		TextView headerTitle = (TextView)this.findViewById(R.id.header_text);
		headerTitle.setText((weiboType == 1) ? R.string.find_sina_friend : R.string.find_qq_friend);
		ImageView headerLeftBtn = (ImageView)this.findViewById(R.id.header_left_btn);
		headerLeftBtn.setImageResource(R.drawable.header_back);
		headerLeftBtn.setOnClickListener(new LeftButtonListener(this));
		ImageView headerRightBtn = (ImageView)this.findViewById(R.id.header_right_btn);
		headerRightBtn.setImageResource(R.drawable.header_menu_btn);
		headerRightBtn.setOnClickListener(new RightButtonListener(this));
	}

	private void initViews() {
		// 创建视图
		this.setContentView(R.layout.select_weibo_friend);

		// 获取参数并保存
		Intent i = getIntent();
		// The type defaults to 1 when the extra is missing. initHeader, which runs next, shows the
		// type-2 title for any value other than 1.
		weiboType = i.getIntExtra("weiboType", 1);

		initHeader();

        // 搜索栏的输入框等
        searchInput = (EditText)findViewById(R.id.search_input);
        // The hint stays empty until refreshList writes the friend count into it.
        searchInput.setHint("");
        searchInput.addTextChangedListener(searchWatcher);

		// 完成按钮
		bindButton = (Button) findViewById(R.id.complete_select_btn);
		bindButton.setOnClickListener(new ConfirmClickListener(this));

		friendList = (ExpandableListView)findViewById(R.id.weibo_friend_list);
		friendList.setClickable(true);
		friendList.setOnChildClickListener(childClickListener);
		// A cache colour hint of 0 makes the list draw a transparent background while scrolling.
		friendList.setCacheColorHint(0);
		// A null group indicator removes the expand arrow from group headers.
		friendList.setGroupIndicator(null);
		friendList.setChildDivider(new ColorDrawable(Color.rgb(242,236,230)));
		friendList.setDivider(new ColorDrawable(Color.rgb(242,236,230)));
		friendList.setDividerHeight(1);

		// 隐藏可能弹出来的键盘
		hideKeyboard();
	}

	private void hideKeyboard(){
		InputMethodManager m = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (m != null) {
		  LogUtils.log("hide?");
		  // Closes the soft keyboard for the window that holds the search field.
		  m.hideSoftInputFromWindow(searchInput.getWindowToken(),0);
		}
		else
		{
		  LogUtils.log("hide failed");
		}
		
		// Focus moves from the search field to the list, so the field is not left focused.
		searchInput.clearFocus();
		friendList.requestFocus();
	}

	/**
	 * Returns true as soon as any entry in any group is selected. The break ends only the current
	 * group's loop, which does not change the result.
	 */
	final boolean hasSelectedFriend()
	{
	  	boolean select_any = false;

	  	if (friendGroups != null) 
	    {
	      for (String key : (Set<String>)friendGroups.keySet()) 
	      {
	        List<FriendEntry> feList = (List<FriendEntry>) friendGroups.get(key);
	        for (FriendEntry fe : feList) 
	        {
	          if (fe.isSelected()) {
	        	  select_any = true;
	        	  break;
	          }
	        }
	      }
	    }
	  	
	  	return select_any;
	}

	/**
	 * Collects the ids of selected entries in group key order and, within a group, in list order.
	 * An empty or null friendGroups gives an empty list.
	 */
	final ArrayList getSelectedFriends()
	{
	    ArrayList<String> selectedFriends = new ArrayList<String>();
	    String userId;

	    if (friendGroups != null) 
	    {
	      for (String key : (Set<String>)friendGroups.keySet()) 
	      {
	        List<FriendEntry> feList = (List<FriendEntry>) friendGroups.get(key);
	        
	        for (FriendEntry fe : feList) 
	        {
	          if (fe.isSelected())
	          {
	            userId = fe.getId();
	            selectedFriends.add(userId);
	          }
	        }
	      }
	    }
	    return selectedFriends;
	}
	
	final Map parseSinaFriends(String response)
	{
	  // A TreeMap keeps group keys sorted, which sets the order refreshList shows them in.
	  Map fgs = new TreeMap();
	  try {
	    JSONObject json = new JSONObject(response);

	    // Friends who already use the service are stored with type 0; accounts from the
	    // "weibo-users" list are stored with type 1. Both kinds go into the same letter groups.
	    if (json.has("365-users")) {  // 已是365用户的好友
	       String alreadyFriendStr = json.getString("365-users");
	       // The value is read as text and parsed again as a JSONArray.
	       JSONArray alreadyFriendArray = new JSONArray(alreadyFriendStr);
	       for (int i = 0; i < alreadyFriendArray.length(); i++) {
	         JSONObject singleFriend = alreadyFriendArray.getJSONObject(i);
	         FriendEntry fe = new FriendEntry(FindWeiboFriend.this);
	         fe.setType(0);
	         fe.setSelected(false);
	         if (singleFriend.has("userId")) {
	           fe.setId(singleFriend.getString("userId"));
	         }
	         if (singleFriend.has("userName")) {
	           fe.setUserName(singleFriend.getString("userName"));
	         }
	         if (singleFriend.has("screenName")) {
	           fe.setScreenName(singleFriend.getString("screenName"));
	           // The sort key is derived from the screen name that was just set.
	           fe.setSortKey(PinyinUtils.toPinyin(singleFriend.getString("screenName")));
	         }
	         if (singleFriend.has("profileImageUrl")) {
	           fe.setImageUrl(singleFriend.getString("profileImageUrl"));
	         }
	         // The group key is the first character of the sort key, upper-cased, so "a" and "A"
	         // share one group. An entry without a name or id, or with an empty sort key, fails here
	         // and ends the parse through the catch block.
	         String key = "" + Character.toUpperCase(PinyinUtils.toPinyin(singleFriend.optString("screenName", fe.getId())).charAt(0));
	         if (!fgs.containsKey(key)) {
	           fgs.put(key, new ArrayList());
	         }
	         ((List)fgs.get(key)).add(fe);
	       }
	     }
	     if (json.has("weibo-users")) {
	       String toBindAccountStr = json.getString("weibo-users");
	       JSONArray toBindAccountArray = new JSONArray(toBindAccountStr);
	       // Entries here take their id from weiboUserId, and the same letter-key rule applies.
	       for (int i = 0; i < toBindAccountArray.length(); i++) {
	         JSONObject singleAcountJson = toBindAccountArray.getJSONObject(i);
	         FriendEntry fe = new FriendEntry(FindWeiboFriend.this);
	         fe.setType(1);
	         fe.setSelected(false);
	         if (singleAcountJson.has("weiboUserId")) {
	           fe.setId(singleAcountJson.getString("weiboUserId"));
	         }
	         if (singleAcountJson.has("screenName")) {
	           fe.setScreenName(singleAcountJson.getString("screenName"));
	           fe.setSortKey(PinyinUtils.toPinyin(singleAcountJson.getString("screenName")));
	         }
	         if (singleAcountJson.has("profileImageUrl")) {
	           fe.setImageUrl(singleAcountJson.getString("profileImageUrl"));
	         }
	       
	         String key = "" + Character.toUpperCase(PinyinUtils.toPinyin(singleAcountJson.optString("screenName", fe.getId())).charAt(0));
	         if (!fgs.containsKey(key)) {
	          fgs.put(key, new ArrayList());
	         }
	         ((List)fgs.get(key)).add(fe);
	       }
	     }
	  }
	  catch (Exception e) {
	    e.printStackTrace();
	  }
	  return fgs;
	}
	
	final Map parseQqFriends(String response)
	{
	  // Same shape as parseSinaFriends, but it reads nickName, headImageUrl and qqOpenId in place
	  // of screenName, profileImageUrl and weiboUserId.
	  Map fgs = new TreeMap();

	  try {
	    JSONObject json = new JSONObject(response);

	    if (json.has("365-users")) {  // 已是365用户的好友
	      String alreadyFriendStr = json.getString("365-users");
	      JSONArray alreadyFriendArray = new JSONArray(alreadyFriendStr);
	      for (int i = 0; i < alreadyFriendArray.length(); i++) {
	        JSONObject singleFriend = alreadyFriendArray.getJSONObject(i);
	        FriendEntry fe = new FriendEntry(FindWeiboFriend.this);
	        fe.setType(0);
	        fe.setSelected(false);
	        if (singleFriend.has("userId"))
	          fe.setId(singleFriend.getString("userId"));
	        if (singleFriend.has("userName"))
	          fe.setUserName(singleFriend.getString("userName"));
	        if (singleFriend.has("nickName")) {
	          fe.setScreenName(singleFriend.getString("nickName"));
	          fe.setSortKey(PinyinUtils.toPinyin(singleFriend.getString("nickName")));
	        }
	        if (singleFriend.has("headImageUrl"))
	          fe.setImageUrl(singleFriend.getString("headImageUrl"));
	        // The group key falls back to the id when nickName is absent, as in the other parser.
	        String key = "" + Character.toUpperCase(PinyinUtils.toPinyin(singleFriend.optString("nickName", fe.getId())).charAt(0));
	        if (!fgs.containsKey(key))
	          fgs.put(key, new ArrayList());
	        ((List<FriendEntry>)fgs.get(key)).add(fe);
	      }
	    }
	    if (json.has("weibo-users")) {
	      String toBindAccountStr = json.getString("weibo-users");
	      JSONArray toBindAccountArray = new JSONArray(toBindAccountStr);
	      for (int i = 0; i < toBindAccountArray.length(); i++) 
	      {
	        JSONObject singleAcountJson = toBindAccountArray.getJSONObject(i);
	        FriendEntry fe = new FriendEntry(FindWeiboFriend.this);
	        fe.setType(1);
	        fe.setSelected(false);
	        if (singleAcountJson.has("qqOpenId")) {
	          fe.setId(singleAcountJson.getString("qqOpenId"));
	        }
	        if (singleAcountJson.has("nickName")) {
	          fe.setScreenName(singleAcountJson.getString("nickName"));
	          fe.setSortKey(PinyinUtils.toPinyin(singleAcountJson.getString("nickName")));
	        }
	        if (singleAcountJson.has("headImageUrl")) {
	          fe.setImageUrl(singleAcountJson.getString("headImageUrl"));
	        }
	        String key = "" + Character.toUpperCase(PinyinUtils.toPinyin(singleAcountJson.optString("nickName", fe.getId())).charAt(0));
	        if (!fgs.containsKey(key)) {
	          fgs.put(key, new ArrayList());
	        }
	        ((List)fgs.get(key)).add(fe);
	      }
	    }
	  }
	  catch (Exception e) {
	    e.printStackTrace();
	  }
	  return fgs;
	}
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  
	  // Request codes 1 to 4 are handled only when the result code is 1. Any other result skips
	  // straight to the second switch.
	  if (resultCode == 1) {
		switch (requestCode){
	      case 1:    /* 绑定新浪微博 */
	    	String redirectWeiboUrl = data.getStringExtra("url");
	        // The last occurrence of the success path is used. The parameter text is everything
	        // after the first '=' that follows it.
	        int p = redirectWeiboUrl.lastIndexOf("365rili.com/weibo/m-success.do?");
	        if (p == -1)
	        {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        String para = redirectWeiboUrl.substring(p + "365rili.com/weibo/m-success.do?".length());
	        int q = para.indexOf('=');
	        if (q == -1)
	        {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        String inf = para.substring(q + 1);
	        try {
	        	inf = URLDecoder.decode(inf, "utf-8");
	        } catch (UnsupportedEncodingException e1) {
	        	e1.printStackTrace();
	        }
	        // URL decoding turns '+' into a space, so spaces are turned back into '+' before the
	        // bytes go to c.b. For example, "ab%2Bc d" decodes to "ab+c d" and becomes "ab+c+d".
	        inf = inf.replace(' ', '+');
	        String info = null;
	        try {
	          info = new String(com.funambol.util.c.b(inf.getBytes()));
	        } catch (Exception e) {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        } 
	        String[] infos = info.split(":");
	        // The text returned by c.b must split on ':' into exactly two parts. Any other count,
	        // or an exception from c.b, shows the failure toast and saves nothing.
	        if ((infos == null) || (infos.length != 2)) {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        
	        // 记录微博登录方式
	        this.saveLoginMode("weibo", this);
	        
	        break;
	      case 2:    /* 获取新浪微博关联帐号并绑定（如果还未绑定） */
	    	String callbackUrl = data.getStringExtra("url");
	        // If the URL has no '?', p is -1 and substring(0) takes the whole URL as the query.
	        p = callbackUrl.indexOf('?');
	        String infoStr = callbackUrl.substring(p+1);
	        String infos_[] = infoStr.split("&");
	        Map urls = new HashMap();
	        // Each '&'-separated pair is split at its first '='. Pairs without '=' are skipped,
	        // and a repeated key keeps its last value. For example, "x?weiboId=9&token=t&flag"
	        // gives {weiboId=9, token=t}.
	        for (int i = 0; i < infos_.length; i++) {
	          p = infos_[i].indexOf('=');
	          if (p != -1) {
	        	  urls.put(infos_[i].substring(0, p), infos_[i].substring(p + 1));
	          }
	        }
	        
	        // A callback without weiboId shows the bind-failure toast and leaves the account
	        // unchanged.
	        if (!urls.containsKey("weiboId")) {
	          Toast.makeText(FindWeiboFriend.this, "绑定失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        
	        // 获取到返回的绑定信息，保存之后刷新好友列表
	        // 获取新浪帐号绑定信息并绑定
	        String weiboId = (String)urls.get("weiboId");
	        String ssoToken = (String)urls.get("token");
	        String ssoTokenSecret = (String)urls.get("token_secret");
	        String weiboName = (String)urls.get("screen_name");
	        weiboName = com.funambol.util.c.a(weiboName.getBytes(), "UTF-8");
	        AccountManager ah = new AccountManager(FindWeiboFriend.this);
	        Account mAccountInfo = ah.getAccount();
	        // 保存帐号信息和token信息
	        mAccountInfo.setScreenName(weiboName);
	        mAccountInfo.setWeiboId(weiboId);
	        mAccountInfo.setWeiboToken(ssoToken);
	        mAccountInfo.setWeiboTokenSecret(ssoTokenSecret);
	        // The account is saved before loadFriends runs, so checks that read the account
	        // afterwards see the new weibo id.
	        ah.saveAccount(mAccountInfo);  // 保存新浪帐号信息
	        
	        // 刷新好友列表
	        loadFriends();
	        
	        Toast.makeText(FindWeiboFriend.this, "绑定成功！",Toast.LENGTH_SHORT).show();
	        
	        break;
	      case 3:    /* 绑定腾讯微博帐号 */
	    	String qqRedirectWeiboUrl = data.getStringExtra("url");
	        // Mirrors case 1 for the second service: the same path, '=' and two-part checks apply,
	        // and success records login mode "qq".
	        int qqWp = qqRedirectWeiboUrl.lastIndexOf("365rili.com/qt/m-success.do?");
	        if (qqWp == -1)
	        {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        String qqPara = qqRedirectWeiboUrl.substring(qqWp + "365rili.com/qt/m-success.do?".length());
	        int qqq = qqPara.indexOf('=');
	        if (qqq == -1)
	        {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        String qqInfo = qqPara.substring(qqq + 1);
	        // Unlike case 1, there is no URL decoding or "+" repair here.
	        String qqEncodedInfo = null;
	        try {
	          qqEncodedInfo = new String(com.funambol.util.c.b(qqInfo.getBytes()));
	        } catch (Exception e) {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        // As in case 1, the text returned by c.b must split into exactly two parts.
	        String[] qqInfos = qqEncodedInfo.split(":");
	        if ((qqInfos == null) || (qqInfos.length != 2)) {
	          Toast.makeText(FindWeiboFriend.this, "登录失败！", Toast.LENGTH_LONG).show();
	          return;
	        }
	        
	        // 记录腾讯微博登录方式信息

		    this.saveLoginMode("qq", FindWeiboFriend.this);
		        
		    break;
	      case 4:  /* 获取腾讯微博关联帐号并绑定（如果还未绑定） */
	    	String qqCallbackUrl = data.getStringExtra("url");
	        int pos = qqCallbackUrl.indexOf('?');
	        String qq_info = qqCallbackUrl.substring(pos+1);
	        String infos__[] = qq_info.split("&");
	        // The query is parsed into pairs exactly as in case 2, but no key is required before
	        // saving.
	        Map qq_urls = new HashMap();
	        for (int i = 0; i < infos__.length; i++) {
	          pos = infos__[i].indexOf('=');
	          if (pos != -1) {
	            qq_urls.put(infos__[i].substring(0, pos),
	                infos__[i].substring(pos + 1));
	          }
	        }
	          
	        // 获取到返回的绑定信息，保存之后刷新好友列表
	        // 获取腾讯帐号绑定信息并绑定
	        String qq_nick = (String)qq_urls.get("screen_name");
	        qq_nick = com.funambol.util.c.a(qq_nick.getBytes(), "UTF-8");

	        AccountManager qq_ah = new AccountManager(FindWeiboFriend.this);
	        Account qq_mAccountInfo = qq_ah.getAccount();
	        qq_mAccountInfo.setQtName(qq_nick);
	        // The weibo_id value is stored as the Qt field, which checkAccountAndLoad tests for
	        // type 2.
	        qq_mAccountInfo.setQt((String)qq_urls.get("weibo_id"));
	        qq_ah.saveAccount(qq_mAccountInfo);  // 保存腾讯帐号信息

	        loadFriends();  // 重新读取好友列表
	          
	        Toast.makeText(FindWeiboFriend.this, "绑定成功！",Toast.LENGTH_SHORT).show();

        	break;
		}
	  }
		
	  // Runs for every result code. Returning from login (code 0) reloads friends even when the
	  // login was canceled.
	  switch (requestCode){
      case 0 :  // 从登录界面返回
    	loadFriends();
    	break;
      }
	}
	
	/**
	 * 保存当前用户所使用的登录方式
	 * 
	 * @param item 登录方式
	 */
	public static void saveLoginMode(String item, Context context) {
		// 保存修改
		SharedPreferences settings = context.getSharedPreferences(
				"login_mode_config", MODE_PRIVATE);
		// Each call overwrites the single "login_mode" value in the private "login_mode_config"
		// preferences. commit writes synchronously before the method returns.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("login_mode", item);
		editor.commit();
	}
}
