/*
 * Shows the business update prompt, taking a name and password from the launching intent's extras
 * and logging an analytics event on creation. The account_setup view is wired to a click listener
 * that receives this activity. When an activity started for request code 10 returns RESULT_OK, the
 * update hint toast is shown, RESULT_OK is passed back to this screen's caller and the screen
 * closes.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;

public class BusinessUpdateGuide extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result leaves the screen open and unchanged.
		if(requestCode==10 && resultCode==RESULT_OK){
			Toast.makeText(BusinessUpdateGuide.this, R.string.business_information_update_hint, Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		}
	}
	AccountManager accountHelper;

	String userName, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.business_update);

		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras: getExtras() returns null when there are none, and this
		// line would then throw.
		userName = bundle.getString("name");
		password = bundle.getString("password");

		MobclickAgent
				.onEvent(BusinessUpdateGuide.this, "business_update", "商务版提示升级");

		accountHelper = new AccountManager(this);
		TextView submit = (TextView) this.findViewById(R.id.account_setup);
		submit.setOnClickListener(new BusinessUpdateClickListener(this));
	}
	
	

}
