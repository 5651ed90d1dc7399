/*
 * Shows two groups of friends for the calendar whose id comes in the "cid" extra, drawn from
 * friendsList and pendingList. onCreate finishes when the extra is missing. Otherwise it loads the
 * calendar, sets up the title bar and starts a LoadFriendsTask with this activity. refreshLists
 * rebuilds both containers from the lists, and names become clickable only for the calendar's
 * owner. When request code 200 returns OK with a true "change" extra, the friends are reloaded and
 * this screen's result becomes OK.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;

import java.util.LinkedList;
import java.util.List;

public class CalendarInvite extends BaseActivity {
	
	/**
	 * Holds -1 when the "cid" extra is absent, which makes onCreate finish.
	 */
	long calendarId;
    private Calendar365 calendar;
    TextView countText;
	
	private Account inviteManager;
	
	/**
	 * These are raw lists; refreshLists casts each element to FriendItem, so any other element
	 * type throws ClassCastException when the rows are drawn.
	 */
	List friendsList;
	List pendingList;
	List selectedList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.calendar_invite);
		
		// Stays cancelled unless onActivityResult sees a change.
		setResult(RESULT_CANCELED);
		
		Intent intent=getIntent();
		calendarId=intent.getLongExtra("cid", -1);
		
		friendsList=new LinkedList();
		pendingList=new LinkedList();
		selectedList=new LinkedList();
		
		if(calendarId==-1) {
			// finish() only schedules closing; it is the else branch that keeps the setup from
			// running without a calendar.
			finish();
		}
		else {
			calendar=new CalendarDbHelper(this).getCalendarById(calendarId);
			initViews();
		}
	}
	
	private void initViews() {
		Button leftButton=(Button)findViewById(R.id.title_text);
		// Normal calendars get the invite title; all other kinds get the birthday invite title.
		if(CalendarEdit.isNormalCalendar(calendar)) {
			leftButton.setText(getString(R.string.calendar_invite_item_title));
		}
		else {
			leftButton.setText(getString(R.string.invite_manager_title_birthday));
		}
		
    	RelativeLayout titleBar=(RelativeLayout)findViewById(R.id.title);
		titleBar.setBackgroundResource(R.drawable.title_bar_bg);
		
		// The layout ids are reused with swapped roles: button_back is hidden and button_Right
		// becomes the back control.
		ImageView middleButton=(ImageView)findViewById(R.id.button_back);
		middleButton.setVisibility(View.GONE);
		
		View rightButton=findViewById(R.id.titlebar_dropdown);
		rightButton.setVisibility(View.GONE);
		
		ImageView backButton=(ImageView)findViewById(R.id.button_Right);
		backButton.setImageResource(R.drawable.back_button_bg);
		backButton.setOnClickListener(new InviteBackClickListener(this));
		
		inviteManager=new AccountManager(this).getAccount();
		
		countText=(TextView)findViewById(R.id.text_friendCount);
		
		// An AsyncTask can execute only once, so a new task is built for every load, as
		// onActivityResult also does.
		LoadFriendsTask loadFriendsTask=new LoadFriendsTask(this);
		loadFriendsTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	
	/**
	 * One listener is shared by every name view; each view carries its FriendItem as its tag.
	 */
	View.OnClickListener itemClickListener=new FriendItemClickListener(this);
	
	/**
	 * Rebuilds both friend containers. The first count shows friendsList's size. The second shows
	 * invitedCount, or pendingList's size when invitedCount is negative: for example, -1 shows the
	 * list size, while 3 shows 3 whatever the list holds.
	 */
	final void refreshLists(int invitedCount){
		TextView title = (TextView)findViewById(R.id.invite_set_coco_textView);
		title.setText(friendsList.size() + "");

		TextView inviteCount=(TextView)findViewById(R.id.invite_not_set_coco_textView);
		if(invitedCount<0){
			inviteCount.setText(pendingList.size()+"");
		}else{
			inviteCount.setText(invitedCount+"");
		}
		LinearLayout friendsContainer=(LinearLayout)findViewById(R.id.fiend_set_coco_linearLayout);
		// Old rows are removed first, so repeated refreshes do not duplicate them.
		friendsContainer.removeAllViews();
		// Each friend adds a divider image, then a row with the name on the left and possibly an
		// arrow on the right.
		for(int i=0;i<friendsList.size();i++){
			ImageView divider = new ImageView(this);
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			divider.setLayoutParams(mParams);    
			divider.setBackgroundResource(R.drawable.liebiao_kuang_bg);
			friendsContainer.addView(divider);
			RelativeLayout itemLayout=new RelativeLayout(this);

			TextView nameText=new TextView(this);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			nameText.setLayoutParams(params);
			nameText.setPadding(10, 10, 10, 10);
			nameText.setText(((FriendItem)friendsList.get(i)).name);
			nameText.setTag(friendsList.get(i));
			nameText.setTextColor(Color.parseColor("#1a1d1e"));
			nameText.setTextSize(18);
			
			if(calendar.getPermission()==Calendar365.PERMISSION_OWNER){
				nameText.setOnClickListener(itemClickListener);
			}
			
			itemLayout.addView(nameText);

			ImageView arrowImage=new ImageView(this);
			params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			arrowImage.setLayoutParams(params);
			arrowImage.setBackgroundResource(R.drawable.arrow_right);

			// The arrow appears only for an owned calendar that is not synced and whose account
			// type is null or not exactly "google"; this comparison is case-sensitive.
			if (!calendar.isSynced()
					&& (calendar.getAccountType() == null 
							|| !calendar.getAccountType().equals("google"))){
				if(calendar.getPermission()==Calendar365.PERMISSION_OWNER){
					itemLayout.addView(arrowImage);
				}
				
			}

			friendsContainer.addView(itemLayout);
		}

		LinearLayout friendsContainer1=(LinearLayout)findViewById(R.id.fiend_not_set_coco_linearLayout);
		friendsContainer1.removeAllViews();
		// Pending friends get the same rows, with the same owner-only click and arrow rules.
		for(int i=0;i<pendingList.size();i++){
			ImageView divider = new ImageView(this);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			divider.setLayoutParams(mParams);    
			divider.setBackgroundResource(R.drawable.liebiao_kuang_bg);
			friendsContainer1.addView(divider);
			RelativeLayout itemLayout=new RelativeLayout(this);

			TextView nameText=new TextView(this);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			nameText.setLayoutParams(params);
			nameText.setPadding(10, 10, 10, 10);
			nameText.setText(((FriendItem)pendingList.get(i)).name);
			nameText.setTag(pendingList.get(i));
			nameText.setTextColor(Color.parseColor("#1a1d1e"));
			nameText.setTextSize(18);
			if(calendar.getPermission()==Calendar365.PERMISSION_OWNER){
				nameText.setOnClickListener(itemClickListener);
			}
			
			itemLayout.addView(nameText);

			ImageView arrowImage=new ImageView(this);
			params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			arrowImage.setLayoutParams(params);
			arrowImage.setBackgroundResource(R.drawable.arrow_right);

			if (!calendar.isSynced()
					&& (calendar.getAccountType() == null || 
							!calendar.getAccountType().equals("google"))){
				if(calendar.getPermission()==Calendar365.PERMISSION_OWNER){
					itemLayout.addView(arrowImage);
				}

			}
			friendsContainer1.addView(itemLayout);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for request 200 with RESULT_OK and a true "change" extra; the OK result
		// then passes on to this screen's caller.
		if(requestCode==200){
			if(resultCode==RESULT_OK){
				if(data.getBooleanExtra("change", false)){
					this.setResult(RESULT_OK);
					LoadFriendsTask loadFriendsTask=new LoadFriendsTask(this);
					loadFriendsTask.execute();
				}
			}
		}
	}
}
