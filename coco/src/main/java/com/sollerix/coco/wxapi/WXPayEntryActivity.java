/*
 * Receives WeChat payment results. It shows a toast for success, cancellation or failure and
 * broadcasts the error code and extData within this app on action com.coco.action.payresult. A
 * static lastExtData drops a repeated result for the same payment, and the activity closes after
 * every response.
 */
package com.sollerix.coco.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so the last handled payment is remembered across instances for as long as the
	 * process lives. Example: two responses with extData "A" lead to one broadcast, and a later
	 * "B" is broadcast again.
	 */
	public static String lastExtData = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_loading);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored; this screen acts only on payment responses.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayResp payResp = (PayResp)resp;
		String extData = payResp.extData;
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// ignore a repeated result for the same payment
			if (lastExtData == null || !lastExtData.equals(extData)) {
				Intent intent = new Intent();
				intent.setAction("com.coco.action.payresult");
				intent.setPackage(getPackageName());
				if (resp.errCode == 0){
					//支付成功
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
	
				} else if (resp.errCode == -2){
					//取消支付
					Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
					//支付失败
				}
				intent.putExtra("errcode", resp.errCode);
				intent.putExtra("data", extData);
				sendBroadcast(intent);
				// Stored after the broadcast. A null extData is stored as well, and the next null
				// passes the null check again, so it is broadcast too.
				lastExtData = extData;
			}
		}
		finish();
	}
}
