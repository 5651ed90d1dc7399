/*
 * Shows a birthday guide with two choices. Adding a birthday opens EditBirthdayActivity flagged as
 * coming from the guide, and cancelling simply closes. Each choice logs an analytics event once
 * the screen is finished. Back closes the screen with RESULT_OK.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.manager.ColorManager;

public class QuitBirthGuide extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_birth_guide_layout);

		ColorManager colorManager = new ColorManager(this);
		colorManager.apply(true);
		
		((ImageView)findViewById(R.id.image)).setBackgroundResource(R.drawable.birth_guide);
		
		((TextView)findViewById(R.id.add_birth)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(QuitBirthGuide.this,EditBirthdayActivity.class);
				// Tells the editor it was launched from this guide.
				intent.putExtra("form_guide_in", true);
				startActivity(intent);
				// Finishing here means that leaving the editor does not return to this guide.
				finish();	
				
				MobclickAgent.onEvent(QuitBirthGuide.this, "650_QuitBirthGuide", "创建生日");
			}
		});
		
		((TextView)findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				
				MobclickAgent.onEvent(QuitBirthGuide.this, "650_QuitBirthGuide", "取消引导");
			}
		});
	}
	@Override
	public void onBackPressed() {
		// Only Back sets RESULT_OK. The two buttons finish without setting a result, so a caller
		// receives the framework default, RESULT_CANCELED.
		setResult(RESULT_OK);
    	finish();
	}
}
