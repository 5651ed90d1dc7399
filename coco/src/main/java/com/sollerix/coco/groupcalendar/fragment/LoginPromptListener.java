/*
 * Sends the user to the login prompt screen, with a hint text, when the bound view is clicked.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.view.LoginPromoteActivity;

class LoginPromptListener implements View.OnClickListener {
	final SearchJoinGroupFragment fragment;


	LoginPromptListener(SearchJoinGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent loginIntent = new Intent();
		loginIntent.putExtra("hint", "搜索需要先登录哦");
		loginIntent.setClass(fragment.getActivity(), LoginPromoteActivity.class);
		// Request code 3 routes the login result back to the owning fragment's onActivityResult.
		fragment.startActivityForResult(loginIntent, 3);
	}
}
