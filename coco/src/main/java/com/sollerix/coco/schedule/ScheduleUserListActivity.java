/*
 * Lists schedule participants passed in as a serialized ScheduleUser list and, depending on the
 * source extra, offers removal. onCreate reads the extras and finishes early when the list is
 * missing, then reads the signed-in user id and builds the header and the adapter. The adapter
 * draws each row with a rounded avatar, a self marker, an optional origin line and a label whose
 * role depends on source. showRemoveDialog logs an event, asks for confirmation and gives the user
 * and row index to separate confirm and cancel listeners.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;

public class ScheduleUserListActivity extends BaseActivity {
	ArrayList<ScheduleUser> users;
	long cid;
	String title;
	String uuid;
	int peopleNum;
	/**
	 * With source 0 no remove label is set. Sources 1 and 2 let deletable non-creators be removed
	 * through different listeners. Source 3 hides the label except on creator rows, and sources 1
	 * to 3 show the participant count in the header.
	 */
	int source = 0;
	long currentUserId;
	ListView userListView;
	UserAdapter adapter;
	Button actionButton;
	VipPrefs scheduleHelper;
	private void initList(){
		userListView = (ListView)findViewById(R.id.schedule_user_list);
		adapter = new UserAdapter(this);
		userListView.setAdapter(adapter);
	}
	private void initButtons(){
		Button action = (Button) findViewById(R.id.action);
		Button back = (Button)findViewById(R.id.back);
		actionButton = (Button)findViewById(R.id.right_image);
		action.setVisibility(View.GONE);
		
		back.setOnClickListener(new ScheduleUserListBackListener(this));
		// For example, source 2 with people_num 4 shows "参与者(4人)". Any other source shows the
		// title instead.
		if (source == 1 || source == 2 || source == 3){
			actionButton.setText("参与者("+peopleNum+"人)");
		} else {
			actionButton.setText(title);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_user_list);
		Intent intent = getIntent();
		if (intent != null){
			// Without a list the screen finishes before any view setup, because the adapter reads
			// users directly.
			users = (ArrayList<ScheduleUser>)intent.getSerializableExtra("list");
			if ( users == null ) {
				finish();
				return;
			}
			title = intent.getStringExtra("title");
			if(intent.hasExtra("source"))
				source = intent.getIntExtra("source", 0);
			
			if(intent.hasExtra("uuid"))
				uuid = intent.getStringExtra("uuid");
			if(intent.hasExtra("cid"))
				cid = intent.getLongExtra("cid", 0);
			
			if(intent.hasExtra("people_num"))
				peopleNum = intent.getIntExtra("people_num", 0);
		}
		// The fallback title applies when no intent title was given.
		if (title == null) title = "提醒谁看";
		AccountManager accountManager = new AccountManager(this);
		// This id is compared with each row's user id to decide the self marker.
		currentUserId = accountManager.getAccount().getUserId();
		this.scheduleHelper = new VipPrefs(this);
		this.initButtons();
		this.initList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (users != null) users.clear();
	}
	
	class UserAdapter extends BaseAdapter {
		class ViewHolder{
			public ImageView avatar;
			ImageView selfMark;
			TextView nickText;
			FrameLayout divider;
			ImageView badgeIcon;
			TextView removeButton;
			TextView fromText;
		}
		Context context;
		LayoutInflater inflater;
		ImageLoader imageLoader;
	    DisplayImageOptions displayOptions;
		public UserAdapter(Context c){
			context = c;
			inflater = LayoutInflater.from(c);
			imageLoader = ImageLoader.getInstance();
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.showImageForEmptyUri(R.drawable.avatar_male);
			builder.showImageOnFail(R.drawable.avatar_male);
			builder.resetViewBeforeLoading(true)
				   .cacheInMemory(true)
				   .cacheOnDisk(true);
			// RGB_565 uses two bytes per pixel and has no alpha channel.
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			final float scale = c.getResources().getDisplayMetrics().density;
			// The first argument is 23 dp converted to pixels; at density 3.0 it becomes 69.
			builder.displayer(new RoundedBitmapDisplayer((int) (23 * scale), 3));
			displayOptions = builder.build();
		}
		
		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public ScheduleUser getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is none to recycle, and its child views are
			// cached in the tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.schedule_user_item, null);
				holder = new ViewHolder();
				holder.badgeIcon = (ImageView)convertView.findViewById(R.id.sns_icon);
				holder.avatar = (ImageView) convertView.findViewById(R.id.image);
				holder.selfMark = (ImageView)convertView.findViewById(R.id.self_mark);
				holder.nickText = (TextView) convertView.findViewById(R.id.user_nick);
				holder.divider = (FrameLayout)convertView.findViewById(R.id.divider);
				holder.removeButton = (TextView) convertView.findViewById(R.id.btn_remove);
				holder.fromText = (TextView)convertView.findViewById(R.id.from);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			ScheduleUser user = this.getItem(position);
			
			// Recycled rows keep the previous item's state, so each visibility below is set again
			// on every bind.
			holder.badgeIcon.setVisibility(View.GONE);
			
			if (!r.a(user.getHead()))
			{
				imageLoader.displayImage(user.getHead(), holder.avatar, displayOptions);
			}
			else
			{
				holder.avatar.setImageResource(R.drawable.avatar_male);
			}
			
			// The marker needs a positive signed-in id equal to the row's id, and also
			// VipPrefs.isTimezone() returning true.
			if ( currentUserId > 0 && currentUserId == user.getUserId()) {
				if(scheduleHelper.isTimezone())
					holder.selfMark.setVisibility(View.VISIBLE);
				else
					holder.selfMark.setVisibility(View.GONE);
			}
			else holder.selfMark.setVisibility(View.GONE);
			// The divider is hidden only on the last row; a single row is also the last row.
			if (this.getCount() == 1) {
				holder.divider.setVisibility(View.GONE);
			}
			else if(position == this.getCount() - 1){
				holder.divider.setVisibility(View.GONE);
			} else {	 
				holder.divider.setVisibility(View.VISIBLE);
			}
			if (!r.a(user.getNick()))
				holder.nickText.setText(user.getNick());
			else
				holder.nickText.setText("");
			
			String fromDes = user.getFrom();
			if ( r.a(fromDes)){				
				holder.fromText.setVisibility(View.GONE);
			}
			else{
				holder.fromText.setVisibility(View.VISIBLE);
				holder.fromText.setText(fromDes);
			}
			boolean canBeDel = user.isCanBeDel();
			boolean creator = user.isCreator();
			// A creator row gets a grey label with its listener cleared, so a recycled row cannot
			// keep another user's remove action.
			if(source >0){
				holder.removeButton.setVisibility(View.VISIBLE);
				if(creator){
					holder.removeButton.setText("创建者");
					holder.removeButton.setTextColor(Color.parseColor("#adadad"));
					holder.removeButton.setOnClickListener(null);
				
				}else{
					holder.removeButton.setTextColor(Color.parseColor("#e51616"));
					// Cases 1 and 2 differ only in the listener class. Both capture the user and
					// row position, and non-deletable users get no label.
					switch (source) {
						case 1:
							if(canBeDel){
								holder.removeButton.setText("移除");
								holder.removeButton.setOnClickListener(new ScheduleUserItemClickListener(this, user, position));
							}else{
								holder.removeButton.setVisibility(View.GONE);
							}
							break;
							
						case 2:
							if(canBeDel){
								holder.removeButton.setText("移除");
								holder.removeButton.setOnClickListener(new ScheduleUserItemClickHandler(this, user, position));
							}else{
								holder.removeButton.setVisibility(View.GONE);
							}
							break;
						case 3:
							holder.removeButton.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			}
			
			return convertView;
		}
		
	}
	/**
	 * The confirm listener receives the user and index, so removal acts on the row that was
	 * tapped.
	 */
	final void showRemoveDialog(final ScheduleUser user,final int selectedIndex){
		MobclickAgent.onEvent(ScheduleUserListActivity.this, "640_ScheduleUserListActivity", "移除");
		CustomDialog.Builder builder = new CustomDialog.Builder(ScheduleUserListActivity.this);
		builder.setTitle("提示");
		builder.setMessage("确定不让Ta参加此日程？");
		builder.setPositiveButton("确定", new RemoveFollowerConfirmListener(this, user, selectedIndex));
		builder.setNegativeButton("取消", new ScheduleUserRemoveCancelListener(this));
		builder.create().show();
	}
}
