/*
 * Shows the default feedback conversation as a newest-first list, each row with a date, a text or
 * image, and an avatar. loadData runs before setupViews. It prepares the developer and user avatar
 * bitmaps, reads the contact values, and copies and reverses the reply list. setupViews then binds
 * ReplyAdapter over that list. A logo callback may later swap the user avatar and refresh the
 * adapter.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.umeng.fb.util.c;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FeedbackHis extends BaseActivity {
	
	private ListView replyListView;
	/**
	 * Snapshot of the conversation's replies, reversed so the last entry comes first. It is not
	 * refreshed while the screen is open.
	 */
	private List<Reply> replies = new ArrayList<Reply>();
	private Conversation conversation;
	private ReplyAdapter replyAdapter;
	/**
	 * Circular bitmaps shared by every row. onDestroy recycles each one unless it is already
	 * recycled.
	 */
	private Bitmap userAvatar, devAvatar;
	private String phone, qq;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
		setupViews();
	}
	
	@Override
	protected void onDestroy() {
		if(!userAvatar.isRecycled())
			userAvatar.recycle();
		if(!devAvatar.isRecycled())
			devAvatar.recycle();
		super.onDestroy();
	}
	
	private void loadData(){
		Drawable iconDrawable = getResources().getDrawable(R.drawable.group_365_icon);
		devAvatar = BitmapUtils.makeCircleBitmap(((BitmapDrawable)iconDrawable).getBitmap(), null, 0, 0);
		conversation = new FeedbackAgent(this).getDefaultConversation();
		
		UserInfo userInfo = new FeedbackAgent(this).getUserInfo();
		if(userInfo != null){
	        if(userInfo.getContact().get("phone") != null){
	        	phone = userInfo.getContact().get("phone").toString();
	        }
	        if(userInfo.getContact().get("qq") != null){
	        	qq = userInfo.getContact().get("qq").toString();
	        }
		}
		
		replies.addAll(conversation.getReplyList());
		// Only the copy is reversed, so the conversation's own list keeps its order.
		Collections.reverse(replies);
        Account notifySettings = new AccountManager(this).getAccount();
        // The logo is loaded for login modes 365, auto and wx, and for any mode when the account
        // is not auto-registered.
        String iconName = AccountHelper.getLoginMode(this);
        Drawable userAvatarDrawable = getResources().getDrawable(R.drawable.default_face);
        // The default face is shown until a loaded avatar arrives. A non-null bitmap from
        // AccountUtils.loadLogo replaces it, and the list is refreshed so rows on screen show it.
        userAvatar = BitmapUtils.makeCircleBitmap(((BitmapDrawable)userAvatarDrawable).getBitmap(), null, 0, 0);
        // 加载头像
        if(iconName.equals("365") || iconName.equals("auto") || !notifySettings.isAutoReg() || iconName.equals("wx")){
            AccountUtils.loadLogo(this, new AccountUtils.LogoCallback() {
                @Override
                public void onLogoLoaded(Bitmap bitmap) {
                    if(bitmap != null){
                    	userAvatar = bitmap;
                    	// The adapter is null if the callback fires before setupViews creates it.
                    	// Either way, rows read userAvatar when they bind, so they pick up the new
                    	// bitmap.
                    	if(replyAdapter != null)
                    		replyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
	}
	
	private void setupViews(){
		
		setContentView(R.layout.feedback_his);
		
		Button title = (Button) findViewById(R.id.title_text_button);
		title.setText(R.string.fb_see_his_title);
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackHis.this.finish();
            }
		});
		// INVISIBLE hides the right title button but keeps its space in the title bar.
		findViewById(R.id.title_right_button).setVisibility(View.INVISIBLE);
		
		replyListView = (ListView)findViewById(R.id.lv_fb_his);
		replyAdapter = new ReplyAdapter();
		replyListView.setAdapter(replyAdapter);
	}
	
	/**
	 * 获取屏幕宽高中较小的一个
	 */
	private int getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Returns the smaller screen dimension; for example, 1080x1920 gives 1080. Image rows pass
        // this value to the image loader.
        return dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
    }
	
	class ReplyAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return replies.size();
		}
		
		@Override
		public Object getItem(int arg0) {
			return replies.get(arg0);
		}
		
		@Override
		public long getItemId(int arg0) {
			// The position doubles as the item id.
			return arg0;
		}
		
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			final Reply reply = replies.get(arg0);
			// A new row is inflated on every call and the recycled view is not reused. Visibility
			// changes made below therefore never carry over to another row.
			View view = LayoutInflater.from(FeedbackHis.this).inflate(R.layout.fb_his_item, null);
			final TextView contentView = (TextView)view.findViewById(R.id.tv_content);
			TextView dateView = (TextView)view.findViewById(R.id.tv_data);
			ImageView avatarView = (ImageView)view.findViewById(R.id.iv_avatar);
			
			final ImageView fbImage = (ImageView) view.findViewById(R.id.iv_fb);
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(reply.created_at);
			Calendar nowCalendar = Calendar.getInstance();
			// The year is left out when it matches the current year, giving MM-dd HH:mm; otherwise
			// the format is yyyy-MM-dd HH:mm.
			if(calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR))
				dateView.setText(new SimpleDateFormat("MM-dd HH:mm").format(calendar.getTime()));
			else
				dateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
			
			// Text rows hide the image view. Image rows hide the text but keep its space, and a
			// tap opens the preview with from 1. Other content types leave both views as inflated.
			if("text_reply".equals(reply.content_type)){
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(reply.content);
				fbImage.setVisibility(View.GONE);
			}else if("image_reply".equals(reply.content_type)){
					contentView.setVisibility(View.INVISIBLE);
					com.umeng.fb.image.a.a().a(c.b(FeedbackHis.this, reply.reply_id), fbImage, getScreenSize(FeedbackHis.this));
					fbImage.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(FeedbackHis.this, FbImgPreView.class);
							intent.putExtra("from", 1);
							// The preview receives the path of the reply's image file and decodes
							// it itself, whether or not the image has been shown here yet.
							intent.putExtra("path", c.b(FeedbackHis.this, reply.reply_id));
							startActivity(intent);
						}
					});
			}
			
			// Developer replies get the fixed icon, and their content is set again here. Every
			// other type gets the current user avatar.
			if("dev_reply".equals(reply.type)){
				avatarView.setImageBitmap(devAvatar);
				contentView.setText(reply.content);
			}else{
				avatarView.setImageBitmap(userAvatar);
			}
			return view;
		}
		
	}
}
