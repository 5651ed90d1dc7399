/*
 * Receives callbacks from the WeChat SDK. Requests coming from WeChat reopen the main tab.
 * Responses to login, bind, share and invite calls are first broadcast within the app and then
 * handled by transaction name. Login and bind codes go to WXEntryActivityHandler, which starts the
 * next screen, while other successful transactions show a message and close. onCreate and
 * onNewIntent both pass the incoming intent to the SDK, which then calls onReq or onResp.
 */
package com.sollerix.coco.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.view.PromoteDialogs;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {

	/**
	 * Created during field setup, normally on the main thread, so its messages are handled there
	 * on a later pass of the loop.
	 */
	private Handler handler = new WXEntryActivityHandler(this);

	private void showInviteSentToast() {
		Toast.makeText(WXEntryActivity.this, "邀请已发送，若有小伙伴参加您会收到消息提醒",
				Toast.LENGTH_SHORT).show();
	}

	private IWXAPI api;
	private void openMainTabFromWx() {
		openMainTab();
	}

	private void openMainTab() {
		Intent intent = new Intent();
		intent.setClass(WXEntryActivity.this, MainTab.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_loading);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// handleIntent parses the intent and calls back onReq or onResp on this activity; api is
		// kept in a field because onNewIntent reuses it.
		api.handleIntent(getIntent(), this);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes getIntent return the newest intent before the SDK handles it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		// Every request type ends in openMainTab, which starts MainTab and finishes this activity.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			openMainTabFromWx();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			handleShowMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			openMainTab();
			break;
		}
	}

	private void handleShowMessage(ShowMessageFromWX.Req req) {
		openMainTab();
	}

	private String code;

	@Override
	public void onResp(BaseResp resp) {
		
		// Broadcast within this package before any branching, so receivers get the error code for
		// every outcome, including denial and cancellation.
		Intent intent = new Intent("coco.action.wx.share.success");
		intent.setPackage(getPackageName());
		intent.putExtra("errCode", resp.errCode);
		sendBroadcast(intent);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, R.string.errcode_auth_denied, Toast.LENGTH_LONG).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, R.string.errcode_cancel, Toast.LENGTH_LONG).show();
			finish();
			break;
		// Transactions are told apart by the string sent with the request. login and bind must
		// match exactly, and the rest are matched by prefix in this order. For example,
		// "invite_42" raises the invite counter, shows the sent message and finishes.
		case BaseResp.ErrCode.ERR_OK:
			if(resp.transaction.equals("login")){
				try {
					// The cast to SendAuth.Resp works only for auth responses; if it fails, the
					// exception is logged and the activity still finishes.
					code = ((SendAuth.Resp)resp).code;
					LogUtils.logTagged("onResp", "mCode received");
					Message msg = handler.obtainMessage();
					// Code 3 makes the handler open the login screen with this auth code.
					msg.what = 3;
					msg.obj = code;
					handler.sendMessage(msg); 
					LogUtils.logDetailed("WXEntryActivity", "onResp", "code received");
				} catch (Exception e) {
					LogUtils.logTagged("onResp", "微信内部错误");
					e.printStackTrace();
				}
				// finish() is called before the handler processes the posted message, which it
				// does on a later loop pass.
				finish();
			}else if(resp.transaction.equals("bind")){
				try {
					code = ((SendAuth.Resp)resp).code;
					LogUtils.logTagged("onResp", "mCode received");
					Message msg = handler.obtainMessage();
					// Code 4 makes the handler open the third-account screen for binding.
					msg.what = 4;
					msg.obj = code;
					handler.sendMessage(msg); 
					LogUtils.logDetailed("WXEntryActivity", "onResp", "code received");
				} catch (Exception e) {
					LogUtils.logTagged("onResp", "微信内部错误");
					e.printStackTrace();
				}
				finish();
			} else if (resp.transaction.startsWith("invite")) {
				// Raises a static counter that belongs to the participant-adding screen.
				PersonalAddParticipateActivity.inviteSuccessCount++;
				showInviteSentToast();
				finish();
			} else if (resp.transaction.startsWith("contact_invite")) {
				Toast.makeText(WXEntryActivity.this,
						"发送邀请成功，对方接受邀请后将自动成为您的最近联系人", Toast.LENGTH_LONG).show();
				finish();
			} else if (resp.transaction.startsWith("vip_share")) {
				finish();
			} else if (resp.transaction.startsWith("group_invite")) {
				showInviteSentToast();
				finish();
			} else if(resp.transaction.startsWith("purpose_invite_group_member")){
				Toast.makeText(WXEntryActivity.this,"发送邀请成功，对方接受邀请后将自动加入日历", Toast.LENGTH_LONG).show();
				MobclickAgent.onEvent(WXEntryActivity.this,"650_WXEntryActivity","微信邀请成员发送成功");
				finish();
			}else {
				// Any other successful transaction shows the rate dialog and does not finish here;
				// the dismiss listener closes the activity when the dialog goes away.
				PromoteDialogs.showRateDialog(this,new WXEntryDismissListener(this));
				Toast.makeText(this, R.string.errcode_success, Toast.LENGTH_LONG).show();
				
			}
			break;
		// Any error code other than denial, cancel and success shows a generic message and closes.
		default:
			Toast.makeText(this, R.string.errcode_unknown, Toast.LENGTH_LONG)
					.show();
			finish();
			break;
		}
	}
}
