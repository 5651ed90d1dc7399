/*
 * Shares a schedule's text and image to WeChat (chat or timeline) or to Weibo. onCreate reads the
 * schedule id and share text, labels the buttons, binds the three share items to listeners, and
 * sets up both SDK clients last. The Weibo client is handed the launching intent, and onNewIntent
 * hands it every later intent; share results arrive in onResponse as toasts. The shared image
 * lives on the CocoApp application object and is cleared there in onDestroy. The back key returns
 * to Main with the schedule id instead of simply closing.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.sdk.b.c;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.analytics.MobclickAgent;

public class CalendarShare extends Activity implements
		IWeiboHandler.Response {
	/**
	 * Created in initSdks; onNewIntent relies on it already being set.
	 */
	private IWeiboAPI weiboApi = null;

	// 微信AppID
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Stays null until initSdks runs, which is why onDestroy checks it.
	 */
	private com.tencent.mm.sdk.openapi.e wxApi;

	/**
	 * Long.MIN_VALUE when the "id" extra is missing; it is forwarded unchanged to Main.
	 */
	private long scheduleId;
	String shareText;

	// 接入微信并实现微信分享
	private void initSdks() {
		wxApi = com.tencent.mm.sdk.openapi.n.a(this, WECHAT_APP_ID);
		wxApi.a(WECHAT_APP_ID);

		// The Weibo client gets a download listener and is then given the launching intent with
		// this activity as its response handler.
		weiboApi = WeiboSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY", true);
		weiboApi.registerWeiboDownloadListener(new ShareWeiboDownloadListener(this));

		weiboApi.responseListener(getIntent(), this);
	}

	/**
	 * Returns the type followed by the current milliseconds, or the milliseconds alone when type
	 * is null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Nothing is sent unless isWeixinReady passes, and the send's boolean result is discarded.
	 */
	final void shareToWeixin(String text, boolean isTimeline, Bitmap bitmap) {
		if (isWeixinReady())
			sendWeixinMessage(wxApi, text, bitmap, isTimeline);
	}

	private boolean sendWeixinMessage(com.tencent.mm.sdk.openapi.e wechatApi, String text,
			Bitmap bitmap, boolean isTimeline) {
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = getString(R.string.app_share_title);
		msg.description = text;
		// With a bitmap, the message carries the image and a thumbnail from a 150×150 scaled copy;
		// without one, it carries only the text.
		if (bitmap != null) {
			msg.mediaObject = new WXImageObject(bitmap);

			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
			msg.thumbData = c.a(thumbBmp, true);
		} else {
			WXTextObject textObject = new WXTextObject();
			textObject.text = text;
			msg.mediaObject = textObject;
		}

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		// The transaction prefix, "img" or "text", matches the media object chosen above.
		req.a_3 = (bitmap == null) ? buildTransaction("text") : buildTransaction("img");
		req.b = msg;
		req.c = isTimeline ? 1 : 0;
		return wechatApi.a(req);
	}

	private void readIntent() {
		Intent intent = getIntent();
		// The share text may be null when the intent lacks "share".
		scheduleId = intent.getLongExtra("id", Long.MIN_VALUE);
		shareText = intent.getStringExtra("share");
	}

	/**
	 * The right button only shows the invite title and gets no listener; btn_two is relabelled as
	 * save.
	 */
	private void initButtons() {
		((RelativeLayout) this.findViewById(R.id.navi_layout)).setBackgroundResource(
				R.drawable.share_navi_background);

		Button nextBtn = (Button) this.findViewById(R.id.btn_two);
		nextBtn.setText(R.string.btn_save);
		nextBtn.setOnClickListener(new ShareSaveClickListener(this));

		Button backBtn = (Button) this.findViewById(R.id.btn_left);
		backBtn.setBackgroundResource(R.drawable.button_white_in_day);
		backBtn.setOnClickListener(new ShareBackClickListener(this));

		Button title = (Button) this.findViewById(R.id.btn_right);
		title.setText(R.string.invite_title);
	}

	/**
	 * Main receives the schedule id and share_hint_flag set to true, and this screen finishes so
	 * it is not left on the back stack.
	 */
	final void goToMain() {
		Intent intent = new Intent(this, Main.class);
		intent.putExtra("id", scheduleId);
		intent.putExtra("share_hint_flag", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Each failed check shows its own toast and returns false; the checks run in order, so only
	 * the first failure is reported.
	 */
	private boolean isWeixinReady() {
		if (!wxApi.b()) {
			Toast.makeText(this, R.string.weixin_notinstalled_warning,
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!wxApi.c()) {
			Toast.makeText(this, R.string.weixin_unsupported_warning,
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void bindShareItems() {
		((LinearLayout) findViewById(R.id.share_item)).setOnClickListener(new ShareMomentsClickListener(
				this));
		((LinearLayout) findViewById(R.id.weixin_share)).setOnClickListener(new ShareWeixinClickListener(
				this));
		((LinearLayout) findViewById(R.id.weibo_share)).setOnClickListener(new ShareWeiboClickListener(
				this));
	}

	/**
	 * 向微博分享多媒体消息
	 */
	private void shareMultiToWeibo() {
		// 初始化多媒体消息实体对象
    	WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    	// 设置分享的文本消息
    	weiboMessage.textObject = buildTextObject();
    	// 设置分享的图片消息
    	weiboMessage.imageObject = buildImageObject();
        
    	// 根据多媒体消息实体对象生成对应的请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The request carries both shareText and the application's share bitmap, tagged with the
        // current milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        
        // 向支持多媒体消息的微博客户端发起分享请求
        weiboApi.sendRequest(this, request);
	}
    
    /**
     * Sends the image only, without the text, for clients that fall below the multi-message
     * threshold.
     */
    private void shareSingleToWeibo() {
        // 初始化消息实体对象
    	WeiboMessage weiboMessage = new WeiboMessage();
    	// 设置分享的图片消息
    	weiboMessage.mediaObject = buildImageObject();
        
    	// 根据消息实体对象生成对应的请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        
        // 向不支持多媒体消息的微博客户端发起分享请求
        weiboApi.sendRequest(this, request);
    }

    /**
     * 创建图片消息对象。
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject() {
    	ImageObject imageObject = new ImageObject();
    	// The bitmap is whatever CocoApp holds at this moment; onDestroy clears it.
    	imageObject.setImageObject(((CocoApp) getApplication()).getShareBitmap());
        return imageObject;
    }
    
    /**
     * 创建文本消息对象。
     * @return 文本消息对象。
     */
    private TextObject buildTextObject() {
    	TextObject textObject = new TextObject();
    	textObject.text = shareText;
        return textObject;
    }

    /**
     * Three outcomes: not installed gives a toast; supported with a level of 10351 or more sends
     * text and image, and a lower level sends the image alone; otherwise an unsupported toast is
     * shown.
     */
    final void shareToWeibo() {
		if (!weiboApi.isWeiboAppInstalled()) {
			Toast.makeText(this, R.string.weibo_notinstalled_warning,
					Toast.LENGTH_SHORT).show();
		} else if (weiboApi.isWeiboAppSupportAPI()) {
			int supportApi = weiboApi.getWeiboAppSupportAPI();
			if (supportApi >= 10351) {
				shareMultiToWeibo();
	        } else {
	        	shareSingleToWeibo();
	        }
		} else {
			Toast.makeText(this, R.string.weibo_unsupported_warning,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_share);

		readIntent();
		initButtons();
		bindShareItems();
		// SDK setup runs after the views are bound, and it must finish before onNewIntent can use
		// weiboApi.
		initSdks();
	}

	@Override
	protected void onDestroy() {
		// 将此activity持有的finalBitmap置null,回收

		((CocoApp) getApplication()).setShareBitmap((Bitmap) null);
		if (wxApi != null) {
			wxApi.a();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goToMain, so it always opens Main rather than returning to the
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMain();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so the getIntent call below returns the new intent.
		this.setIntent(intent);

		weiboApi.responseListener(getIntent(), CalendarShare.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 show success, cancel and failure toasts, with the failure prefixed by
		// errMsg; any other code is ignored.
		switch (baseResp.errCode) {
        case 0:
            Toast.makeText(this, R.string.weibo_response_success, Toast.LENGTH_LONG).show();
            break;
        case 1:
            Toast.makeText(this, R.string.weibo_response_canceled, Toast.LENGTH_LONG).show();
            break;
        case 2:
            Toast.makeText(this, 
            		    baseResp.errMsg + this.getString(R.string.weibo_response_failed), 
            		    Toast.LENGTH_LONG).show();
             break;
        default:
            break;
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
