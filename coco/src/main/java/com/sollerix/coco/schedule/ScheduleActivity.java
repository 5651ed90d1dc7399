/*
 * Hosts one ScheduleFragment in the container layout, replacing whatever the container held each
 * time the activity is created. It also routes the back key to the fragment.
 */
package com.sollerix.coco.schedule;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sollerix.coco.R;

public class ScheduleActivity extends FragmentActivity {

	ScheduleFragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.schedule_container_activity);
		super.onCreate(savedInstanceState);
		fragment = new ScheduleFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the activity closes only if handleBack closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
