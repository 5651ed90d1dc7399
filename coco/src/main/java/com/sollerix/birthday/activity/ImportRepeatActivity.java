/*
 * Handles the duplicate-review step of a birthday import. The JSON array in the "import" intent
 * extra is parsed into records that all start selected. Records flagged isDuplicated also go into
 * a second list, and only that list is shown, in a list view sized to its full content height,
 * where names can be edited. saveEdits copies the names from the row views back into their records
 * and passes every parsed record to the importer. Back and the title icon both open a discard
 * dialog.
 */
package com.sollerix.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import birthday.alarm.BirthdayImporter;
import app.event.model.BirthdayRecord;
import app.util.DateTextHelper;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportRepeatActivity extends BaseActivity {

	private BirthdayImporter importer;
	/**
	 * Holds every parsed record. duplicateItems holds some of the same objects rather than copies,
	 * so name edits made through the list reach the records imported from here.
	 */
	private List<BirthdayRecord> allItems = new ArrayList<BirthdayRecord>();
	List<BirthdayRecord> duplicateItems = new ArrayList<BirthdayRecord>();
	ListView listView;
	EditText inputText;
	BirthdayImporter.ImportListener callback = new ImportRepeatResultCallback(this);
	Comparator<BirthdayRecord> comparator = new RepeatItemComparator(this);
	boolean flag;
	
	private void initTitleBar() {
		((TextView)findViewById(2131233019)).setText(R.string.birthday_import_repeat);
		((Button)findViewById(2131232606)).setVisibility(View.INVISIBLE);
		ImageView leftButton = (ImageView)findViewById(2131232122);
		leftButton.setImageResource(2131165395);
		leftButton.setOnClickListener(new ImportRepeatGiveUpClickListener(this));
	}
	
	final void showExitDialog()
	{
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.birthday_import_discard);        
		builder.setPositiveButton(R.string.alert_dialog_ok, new ImportRepeatConfirmGiveUpListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, new ImportRepeatCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * The importer is created and wired before the early return, so saveEdits has one even when no
	 * extra arrived.
	 */
	private void loadImportData() {
		importer = new BirthdayImporter(this);
		importer.setListener(callback);

		Intent intent = getIntent();
		String data = intent.getStringExtra("import");
		// Without the extra, allItems stays empty and the list shows only what duplicateItems
		// already holds.
		if (data == null) {
			return;
		}
		// Only allItems is cleared; duplicateItems keeps whatever it already had.
		allItems.clear();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(data);
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BirthdayRecord record = new BirthdayRecord();
				record.name = jsonObject.getString("name");
				// The JSON "sex" value goes into visibility. getView maps 0 and 1 to two flag
				// images and hides the flag for any other value.
				record.visibility = jsonObject.getInt("sex");
				record.year = jsonObject.getInt("year");
				record.month = jsonObject.getInt("month");
				record.day = jsonObject.getInt("day");
				record.lunar = jsonObject.getBoolean("isLunar");
				record.selected = true;
				record.duplicate = jsonObject.getBoolean("isDuplicated");
				// A duplicate is added to both lists as the same object.
				if(record.duplicate)
					duplicateItems.add(record);
				allItems.add(record);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initListView() {
		ImportRecordAdapter adapter = new ImportRecordAdapter(this);
		listView = (ListView) findViewById(2131232565);
		listView.setFocusableInTouchMode(true);
		listView.setOnItemClickListener(new RepeatItemToggleClickListener(this));
		listView.setDivider(new ColorDrawable(Color.rgb(255, 255, 255)));
		listView.setDividerHeight(2);
		listView.setAdapter(adapter);
		// Must run after setAdapter, because the height is computed from the adapter's rows.
		setListViewHeight(listView);
	}
	
	/**
	 * Needs loadImportData to have run first, since the help text's placeholder is filled with the
	 * duplicate count.
	 */
	private void initCountAndButtons() {
		((TextView)findViewById(2131232582)).setText(String.format(getString(R.string.birthday_repeat_help),duplicateItems.size()));
		((Button)findViewById(2131232771)).setOnClickListener(new SelectAllClickListener(this));
		((Button)findViewById(2131232778)).setOnClickListener(new InvertSelectClickListener(this));
	}
	
	private void initSaveButton() {
		((Button)findViewById(2131232894)).setOnClickListener(new ImportRepeatSubmitClickListener(this));
	}
	
	private void initViews() {
		initTitleBar();
		// The count text is set before the list is built, and both rely on duplicateItems already
		// being filled.
		initCountAndButtons();
		initListView();
		initSaveButton();
	}

	final void saveEdits()
	{
		// Only the list's attached child views are read. For each one, the record is found through
		// the tag that getView put on the check icon.
		int count = listView.getChildCount();
		for (int i = 0; i < count; i ++) {
			ImportRecordAdapter.RecordViewHolder holder = (ImportRecordAdapter.RecordViewHolder) listView.getChildAt(i).getTag();
			BirthdayRecord record = (BirthdayRecord) holder.checkIcon.getTag();
			record.name = holder.nameEdit.getText().toString();
		}
		// Passes allItems, not just the duplicates, so non-duplicate records go to the importer
		// too, each with its selected flag as it stands.
		importer.importBirthdays(allItems);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427447);
		loadImportData();
		initViews();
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
	
	/**
	 * Sets the list's height to the sum of all row heights plus one divider between each pair of
	 * rows. For example, 3 rows of 80 px with a divider of 2 give 240 + 4 = 244 px. With no rows
	 * and a divider of 2 the result is -2, the value of WRAP_CONTENT.
	 */
	public void setListViewHeight(ListView listView) {

		// 获取ListView对应的Adapter
		ImportRecordAdapter listAdapter = (ImportRecordAdapter) listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			// Passing a null convertView inflates a fresh row for each measurement, and that row
			// is then discarded.
			View listItem = listAdapter.getView(i, null, listView);
			// Zero specs mean MeasureSpec.UNSPECIFIED, so each row reports its natural height with
			// no limits applied.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Adapter over duplicateItems only. Each row shows an editable name, a date line, a check icon
	 * and a flag icon.
	 */
	class ImportRecordAdapter extends BaseAdapter {

		public class RecordViewHolder {
			EditText nameEdit;
			TextView dateText;
			ImageView checkIcon;
			RelativeLayout leftLayout;
			LinearLayout rightLayout;
			ImageView flagIcon;
		}

		private Context context;
		private LayoutInflater inflater;
		final ImportRepeatActivity activity = ImportRepeatActivity.this;

		public ImportRecordAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {// 返回的行数
			// 返回需要的重复项的数量
			return duplicateItems.size();
		}

		/**
		 * One watcher and one focus listener are shared by every row's name field.
		 */
		TextWatcher nameWatcher = new RepeatNameEditWatcher(this);
		View.OnFocusChangeListener focusListener = new RepeatNameFocusChangeListener(this);

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is made on each call but kept only when a view is inflated. For a
			// recycled view it is replaced by that view's stored holder.
			RecordViewHolder holder = new RecordViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(2131427448, null);
				holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.left);
				holder.leftLayout.setOnClickListener(new RepeatRowCheckClickListener(this));
				holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right);
				holder.rightLayout.setOnClickListener(new RepeatEditNameClickListener(this));

				holder.checkIcon = (ImageView) convertView.findViewById(2131232770);
				holder.checkIcon.setOnClickListener(new RepeatItemCheckClickListener(this));

				holder.flagIcon = (ImageView) convertView.findViewById(2131232795);

				holder.nameEdit = (EditText) convertView.findViewById(2131232367);
				// Listeners are attached only when a row is inflated, so a recycled row keeps its
				// existing ones instead of stacking more.
				holder.nameEdit.addTextChangedListener(nameWatcher);
				holder.nameEdit.setOnFocusChangeListener(focusListener);

				holder.dateText = (TextView) convertView.findViewById(2131231217);

				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			BirthdayRecord record = getItem(position);
			if(record == null)
				return convertView;
			// This tag is how saveEdits maps a row view back to its record.
			holder.checkIcon.setTag(record);
			if(record.selected)
				holder.checkIcon.setImageResource(2131165412);
			else
				holder.checkIcon.setImageResource(2131165415);
			holder.flagIcon.setVisibility(View.VISIBLE);
			// visibility 0 and 1 pick a flag image; any other value hides the flag with GONE,
			// which also drops its space.
			if(record.visibility == 0)
				holder.flagIcon.setBackgroundResource(2131165431);
			else if(record.visibility == 1)
				holder.flagIcon.setBackgroundResource(2131165410);
			else
				holder.flagIcon.setVisibility(View.GONE);
			// The tag is set before setText because setText fires the shared text watcher, and
			// this way the tag already points at this row's record when it runs.
			holder.nameEdit.setTag(record);
			holder.nameEdit.setText(record.name);
			String date = DateTextHelper.getDateText(context, record.year, record.month, record.day, record.lunar);
			holder.dateText.setText(date);
			return convertView;
		}

		final void focusEditText(EditText editText)
		{
			// java.util.Timer runs the task after 500 ms on the timer's own thread, not on the UI
			// thread.
			new Timer().schedule(new ShowKeyboardTask(this, editText), 500);
		}
		
		@Override
		public BirthdayRecord getItem(int position) {
			// Positions index duplicateItems, which matches getCount.
			return duplicateItems.get(position);
		}

		@Override
		public long getItemId(int position) {// 获得行号
			return position;
		}
	}
}
