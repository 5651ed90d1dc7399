/*
 * Offers ways to invite a friend: rows for Sina Weibo, QQ and WeChat sharing, plus an invite row
 * that starts hidden. The friend id and image source come from the launching intent, which is also
 * handed to a ShareHelper. Each row's click listener is bound to this activity. LoadFriendInfoTask
 * runs once all the rows are set up, and again whenever an activity result comes back as
 * RESULT_OK.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.share.ShareHelper;

public class CalendarInviteFriend extends BaseActivity {

	ShareHelper shareHelper;
	
	private RelativeLayout weiboItem;
	private RelativeLayout qqItem;
	private RelativeLayout wechatItem;
	RelativeLayout inviteItem;
	
	String imageSrc;
	long friendId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_invite_friend);
		
		readIntent();
		
		initTitleBar();
		
		initShareItems();
	}
	
	private void readIntent(){
		Intent intent=getIntent();
		// Long.MIN_VALUE marks a missing "id" extra; imageSrc is null when "img_src" is absent.
		friendId=intent.getLongExtra("id", Long.MIN_VALUE);
		imageSrc=intent.getStringExtra("img_src");
		// The helper receives the whole launching intent, not only the two extras read above.
		shareHelper=new ShareHelper(this,getIntent());
	}
	
	private void initTitleBar(){
    	RelativeLayout titleBar=(RelativeLayout)findViewById(R.id.title);
		titleBar.setBackgroundResource(R.drawable.title_bar_bg);
		
		Button leftButton=(Button)findViewById(R.id.button_back);
		leftButton.setVisibility(View.GONE);
		
		Button rightButton=(Button)findViewById(R.id.button_Right);
		rightButton.setBackgroundResource(R.drawable.back_button_bg);
		rightButton.setOnClickListener(new TitleBackClickListener(this));
		
		Button titleButton=(Button)findViewById(R.id.title_text);
		titleButton.setText(R.string.invite_friend_title);
	}
	
	/**
	 * Every row uses the same item layout, so each is filled through the same child ids:
	 * imageView01 for the icon, textview_Profile_ListItem for the label and imageView2 for the
	 * arrow.
	 */
	private void initShareItems(){
		weiboItem=(RelativeLayout)findViewById(R.id.weiboLayout);
		// Colour 0 is fully transparent, which clears the row's background.
		weiboItem.setBackgroundColor(0);
		weiboItem.setOnClickListener(new WeiboClickListener(this));
		((ImageView)(weiboItem.findViewById(R.id.imageView01))).
		setImageResource(R.drawable.sina_weibo_icon);
		((ImageView)(weiboItem.findViewById(R.id.imageView01))).setBackgroundColor(0);
		((TextView)(weiboItem.findViewById(R.id.textview_Profile_ListItem))).
		setText(R.string.share_to_sina_weibo_item_title);
		((ImageView)(weiboItem.findViewById(R.id.imageView2))).
		setBackgroundResource(R.drawable.arrow_right);

		qqItem=(RelativeLayout) findViewById(R.id.qqLayout);
		qqItem.setBackgroundColor(0);
		((ImageView)(qqItem.findViewById(R.id.imageView01))).
		setImageResource(R.drawable.qq_icon);
		((ImageView)(qqItem.findViewById(R.id.imageView01))).setBackgroundColor(0);
		((TextView)(qqItem.findViewById(R.id.textview_Profile_ListItem))).
		setText(R.string.share_to_qq_item_title);
		((ImageView)(qqItem.findViewById(R.id.imageView2))).
		setBackgroundResource(R.drawable.arrow_right);
		qqItem.setOnClickListener(new QqClickListener(this));
		
		wechatItem=(RelativeLayout) findViewById(R.id.wechatLayout);
		wechatItem.setBackgroundColor(0);
		((ImageView)(wechatItem.findViewById(R.id.imageView01))).
		setImageResource(R.drawable.wechat_icon);
		((ImageView)(wechatItem.findViewById(R.id.imageView01))).
		setBackgroundColor(0);
		((ImageView)(wechatItem.findViewById(R.id.imageView2))).
		setBackgroundResource(R.drawable.arrow_right);
		((TextView)(wechatItem.findViewById(R.id.textview_Profile_ListItem)))
				.setText(R.string.share_to_wechat_item_title);
		wechatItem.setOnClickListener(new WechatClickListener(this));
		
		inviteItem=(RelativeLayout) findViewById(R.id.inviteFriendLayout);
		// The invite row is fully configured and given a listener but stays hidden here; the field
		// is package-visible.
		inviteItem.setVisibility(View.GONE);
		inviteItem.setBackgroundResource(R.drawable.item_bg_bottom);
		
		((ImageView)(inviteItem.findViewById(R.id.imageView01))).
		setImageResource(R.drawable.invite_icon_small);
		((ImageView)(inviteItem.findViewById(R.id.imageView01))).setBackgroundColor(0);
		((TextView)(inviteItem.findViewById(R.id.textview_Profile_ListItem))).
		setText(R.string.calendar_invite_item_title);
		((ImageView)(inviteItem.findViewById(R.id.imageView2))).
		setBackgroundResource(R.drawable.arrow_right);
		((inviteItem)).setOnClickListener(new InviteClickListener(this));
		
		// Runs last, so the task starts only after every row exists.
		loadFriendInfo();
	}
	
	private void loadFriendInfo() {
		// A new task is built each time, because an AsyncTask can execute only once.
		new LoadFriendInfoTask(this).execute();
	}
	

	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any OK result reloads the friend info, whatever the request code.
    	if(resultCode==RESULT_OK){
    		loadFriendInfo();
    	}
    }
}
