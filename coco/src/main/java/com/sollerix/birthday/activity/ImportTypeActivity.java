/*
 * Handles the first step of a birthday import: a two-row list offers the phone book and a schedule
 * source, and taps go to ImportTypeItemClickListener. The activity result starts as cancelled. It
 * becomes OK only when request 12 finishes with nothing left in pendingPermissions, and then the
 * importer starts. Any permission still pending brings up a non-cancelable dialog that lists the
 * denied permissions that have labels.
 */
package com.sollerix.birthday.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import birthday.alarm.BirthdayImporter;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportTypeActivity extends BaseActivity {
	BirthdayImporter importer;
	BirthdayImporter.ImportListener callback = new ImportCallback(this);
	/**
	 * Permissions still awaited. onRequestPermissionsResult removes each one the system reports as
	 * granted.
	 */
	final List<String> pendingPermissions = new ArrayList<>();
	/**
	 * Maps permission names to display labels for the denial dialog. A pending permission with no
	 * label is left out of that dialog's list.
	 */
	private Map<String, String> permissionLabels = new HashMap<>();
	{
		// 权限code-权限名字 映射
		permissionLabels.put(Manifest.permission.READ_CONTACTS, "通讯录权限");
	}

	private void initTitleBar() {
		((TextView)findViewById(2131233019)).setText(R.string.birthday_import_type);
		((Button)findViewById(2131232606)).setVisibility(View.INVISIBLE);
		((ImageView) findViewById(2131232122)).setOnClickListener(new ImportTypeBackClickListener(this));
	}
	
	final void showExitDialog()
	{
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.birthday_import_discard);        
		builder.setPositiveButton(R.string.alert_dialog_ok, new AbandonImportConfirmListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, new KeepImportClickListener(this));
		builder.create().show();
	}
	
	private void initImporter() {
		importer = new BirthdayImporter(this);
		importer.setListener(callback);
	}
	
	private void initOptionList() {
		ImportOptionAdapter adapter = new ImportOptionAdapter(this);
		ListView listView = (ListView) findViewById(2131232160);
		listView.setOnItemClickListener(new ImportTypeItemClickListener(this));
		listView.setDivider(new ColorDrawable(Color.rgb(255, 255, 255)));
		listView.setDividerHeight(2);
		listView.setAdapter(adapter);
	}
	
	private void initViews() {
		initTitleBar();
		initOptionList();
	}
	
	class ImportTypeItem
	{
		int type;
		int iconRes;
		int textRes;
	}
	
	private class ImportOptionAdapter extends BaseAdapter {

		class OptionViewHolder
		{
			ImageView icon;
			TextView title;
			RelativeLayout background;
		}
		
		private LayoutInflater inflater;
		private List<ImportTypeItem> items;
		
		public ImportOptionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			items = new ArrayList<ImportTypeItem>();
			// Type 1 is the phone-book entry and type 2 the schedule entry. Adding them in this
			// order fixes them at positions 0 and 1.
			ImportTypeItem token = new ImportTypeItem();
			token.type = 1;
			token.iconRes = 2131165441;
			token.textRes = R.string.birthday_import_from_phone_book;
			items.add(token);
			token = new ImportTypeItem();
			token.type = 2;
			token.iconRes = 2131165390;
			token.textRes = R.string.birthday_import_from_365_schedule;
			items.add(token);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder made here is kept only for an inflated view; a recycled view brings its
			// own.
			OptionViewHolder holder = new OptionViewHolder();
			
			if(convertView == null) {
				convertView = inflater.inflate(2131427441, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.title = (TextView) convertView.findViewById(R.id.text);
				holder.background = (RelativeLayout) convertView.findViewById(2131231045);
				convertView.setTag(holder);
			}
			else {
				holder = (OptionViewHolder) convertView.getTag();
			}
			
			ImportTypeItem item = getItem(position);
			holder.icon.setBackgroundResource(item.iconRes);
			holder.title.setText(item.textRes);
			// The first row gets one background and the last row another. A list with a single row
			// would take only the first branch.
			if(position == 0)
				holder.background.setBackgroundResource(2131165420);
			else if(items.size()-1 == position)
				holder.background.setBackgroundResource(2131165419);
			return convertView;
		}

		@Override
		public ImportTypeItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427440);
		// Cancelled is the default result; only the contacts grant path below switches it to OK.
		setResult(Activity.RESULT_CANCELED);
		initViews();
		initImporter();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Reads permissions and grantResults in pairs by index. List.remove drops only the first
		// matching entry.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				//删除已获取权限
				pendingPermissions.remove(permissions[i]);
		}
		// While anything is still pending, the method returns after the dialog and the import does
		// not start.
		if (pendingPermissions.size() >= 1) {
			List<String> list = new ArrayList<>();
			String isGoSeting = "去设置";
			boolean isfirstTime = false;
			for (String item : pendingPermissions) {
				if (permissionLabels.get(item) != null)
					list.add(permissionLabels.get(item));
				// When the system says a rationale should be shown for any pending item, the
				// button label changes from "go to settings" to "turn on" and
				// PermissionDialogListener receives true. Otherwise it receives false.
				if (ActivityCompat.shouldShowRequestPermissionRationale(ImportTypeActivity.this, item)) {
					isfirstTime = true;
					isGoSeting = "去开启";
				}
			}
			new AlertDialog.Builder(this).setTitle("365日历需要以下权限才可正常使用")
					.setItems(list.toArray(new String[0]), null)
					.setPositiveButton(isGoSeting, new PermissionDialogListener(this, isfirstTime))
					.setNegativeButton("残忍拒绝", new ImportTypeDialogListener(this))
					.setCancelable(false).create().show();
			return;
		}
		// Only request code 12 has handling here. Other codes with nothing pending do nothing.
		switch (requestCode) {
			case 12://申请联系人权限
				MobclickAgent.onEvent(this, "5'9_ImportTypeActivity", "选择导入类型-通讯录");
				// RESULT_OK is set just before the import starts, so the caller sees OK only on
				// this path.
				setResult(RESULT_OK);
				importer.startImport();
				break;
		}
	}
}
