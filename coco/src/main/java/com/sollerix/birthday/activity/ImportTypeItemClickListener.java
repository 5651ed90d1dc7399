/*
 * Acts on the chosen row of the import-type list according to its type. Type 1 imports from
 * contacts: if READ_CONTACTS is not held, it requests it with request code 12. Otherwise it marks
 * the result OK and starts the importer. Type 2 opens ImportFilterActivity with the type and
 * closes this screen; any other type does nothing.
 */
package com.sollerix.birthday.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

class ImportTypeItemClickListener implements AdapterView.OnItemClickListener {
	final ImportTypeActivity activity;

	ImportTypeItemClickListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
		ImportTypeActivity.ImportTypeItem item = (ImportTypeActivity.ImportTypeItem) adapter.getItem(i);
		switch (item.type) {
			case 1:
				// Cleared first so permissions from an earlier tap don't linger;
				// PermissionDialogListener re-requests from this same list.
				activity.pendingPermissions.clear();
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
						!= PackageManager.PERMISSION_GRANTED) {
					activity.pendingPermissions.add(Manifest.permission.READ_CONTACTS);
				}
				if (activity.pendingPermissions.size() >= 1) {
					// On this path nothing is imported; the tap only asks for the permission.
					ActivityCompat.requestPermissions(activity, activity.pendingPermissions.toArray(new String[0]), 12);
				} else {
					MobclickAgent.onEvent(activity, "5'9_ImportTypeActivity", "选择导入类型-通讯录");
					activity.setResult(Activity.RESULT_OK);
					activity.importer.startImport();
				}
				break;
			case 2:
				MobclickAgent.onEvent(activity, "5'9_ImportTypeActivity", "选择导入类型-365日程");
				activity.setResult(Activity.RESULT_OK);
				Intent intent = new Intent();
				intent.setClass(activity, ImportFilterActivity.class);
				intent.putExtra("type", item.type);
				activity.startActivity(intent);
				activity.finish();
				break;
		}
	}

}
