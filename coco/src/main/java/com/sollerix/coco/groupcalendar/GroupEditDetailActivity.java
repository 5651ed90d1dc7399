/*
 * Edits either the name or the description of a shared calendar, chosen by the "tag" extra, and
 * saves the change on the server. Save trims the input and submitText checks its length.
 * SensitiveWordCheckTask then asks the server to vet the text, and only an "ok" reply starts
 * UpdateCalendarTask. When that update succeeds, the new text goes back to the caller as
 * "backtext", an update broadcast is sent and the activity closes. A name change is also stored in
 * GroupSyncPrefs and posted on RxBus. fieldType and calendarId are shared by the activity and both
 * inner tasks.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.event.bus.RxBus;
import com.kotlin.entity.GroupCalendarUpdate;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupEditDetailActivity extends BaseActivity {

	EditText editText;

	/**
	 * Comes from the "text" extra. initEditText shows it and places the cursor after it.
	 */
	private String initialText = ""; // 初始的文字
	Button saveButton;

	/**
	 * Comes from the "tag" extra. Every branch in the class tests it against "title" or
	 * "description", so any other value matches nothing and Save does nothing.
	 */
	String fieldType = "";
	/**
	 * Any value other than -1 makes cancel and back ask for confirmation before leaving.
	 */
	int resultCode = -1;

	private long calendarId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group_edit_detail_text_3_0);
		Intent intent=getIntent();
		if(intent!=null){
			// Long.MIN_VALUE marks a missing id, which closes the screen.
			calendarId=intent.getLongExtra("id",Long.MIN_VALUE);
			initialText = intent.getStringExtra("text");
			fieldType = intent.getStringExtra("tag");
			if(calendarId==Long.MIN_VALUE){
				finish();
				return;
			}
		}
		initButtons();
		initEditText();
	}

	private void submitText(String text) {
		if(fieldType.equals("title")){
			if(!text.isEmpty()){
				// Names are limited to 15 characters of trimmed text, so a 16-character name only
				// shows a toast and contacts no server.
				if(text.length()>15){
					Toast.makeText(this, R.string.name_most_15, Toast.LENGTH_SHORT).show();
				}else {
					// The sensitive-word check must pass before the update task is started, and it
					// starts the update itself.
					SensitiveWordCheckTask checkTask = new SensitiveWordCheckTask(this, text);
					checkTask.execute();
				}
			}else {
				Toast.makeText(this, R.string.name_cannot_empty, Toast.LENGTH_SHORT).show();
			}

		}else if(fieldType.equals("description")){
			if(!text.isEmpty()){
				if(text.length()>100){
					Toast.makeText(this, R.string.description_length_most, Toast.LENGTH_SHORT).show();
				}else {
					SensitiveWordCheckTask checkTask = new SensitiveWordCheckTask(this, text);
					checkTask.execute();
				}
			}else {
				Toast.makeText(this, R.string.description_cannot_empty, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void initButtons(){
		saveButton = (Button)findViewById(R.id.title_bar_confirm_btn);
		Button cancelButton = (Button)findViewById(R.id.title_bar_cancel_btn);
		Button titleBarText = (Button)findViewById(R.id.title_bar_text);
		saveButton.setText("保存");
		saveButton.setTextColor(getResources().getColorStateList(R.color.title_bar_confirm_btn_text_selector_edit_detail));
		// Save starts disabled.
		saveButton.setEnabled(false);
		cancelButton.setOnClickListener(v -> {

			if (resultCode != -1) {
				confirmDiscard() ;
			} else {
				finish();
			}
		});
		saveButton.setOnClickListener(v -> {
			String inputText = getInputText();
			// The text is trimmed, so input of only spaces counts as empty.
			if(inputText.isEmpty()){
				Toast.makeText(GroupEditDetailActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
			}else {
				submitText(inputText);
			}
		});
		if(fieldType.equals("title")){
			titleBarText.setText("修改共享日历名称");
		}else if(fieldType.equals("description")){
			titleBarText.setText("修改共享日历简介");
		}
	}

	private void confirmDiscard() {
		//弹出是否确定不保存此次编辑 对话框
		//确定 结束activity； 取消 不执行任何操作
		CustomDialog.Builder builder = new CustomDialog.Builder(GroupEditDetailActivity.this);
		builder.setMessage("确定不保存此次编辑吗？");
		builder.setMessageColor(Color.parseColor("#1b1d1f"));
		builder.setMessageSize(18);
		// Confirming closes the screen without saving. No listener is set for cancel.
		builder.setPositiveButton(R.string.confirm, (dialog, which) -> finish());
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	boolean hasContent() {
		String inputText = getInputText();
		return !inputText.isEmpty();
	}

	private String getInputText() {
		Editable editable = editText.getText() ;
		// An empty editor counts as "", so callers never receive null.
		if(editable == null) {
			return "";
		}
		return editText.getText().toString().trim();
	}


	private void initEditText() {
		editText = (EditText) findViewById(R.id.edit_text);
		editText.setText(initialText);
		if(fieldType.equals("title")){
			editText.setTextColor(Color.parseColor("#000000"));
			// The pattern accepts only ASCII letters, digits and the CJK ideograph range
			// U+4E00–U+9FA5.
			Pattern emoji = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]+$");
			// Each inserted chunk must match as a whole. Typing "ab" passes, but pasting "a b" is
			// rejected entirely, because returning "" drops the insertion and returning null keeps
			// it. Deletions have an empty source and always pass.
			editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
				if (!TextUtils.isEmpty(source) && !emoji.matcher(source.toString()).matches()) {
					Toast.makeText(GroupEditDetailActivity.this,"不能输入特殊字符",Toast.LENGTH_SHORT).show();
					return "";
				}
				return null;
			}});
			editText.addTextChangedListener(new TextLengthWatcher(this));
		}else if(fieldType.equals("description")){
			// Caps input at 100 characters, the same limit submitText enforces for descriptions.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
			editText.setSingleLine(false);
			editText.setTextColor(Color.parseColor("#888e92"));
			editText.addTextChangedListener(new DescriptionTextWatcher(this));
		}
		// Places the cursor at the end of the starting text.
		editText.setSelection(initialText.length());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacting only at repeat count 0 stops a held back key from opening the dialog more than
		// once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (resultCode != -1) {
				confirmDiscard();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//修改日历名称或简介
	class UpdateCalendarTask extends ProgressDialogTask<Void, Void, Boolean> {
		private final String newText;

		public UpdateCalendarTask(Context context,String newText) {
			super(context);
			// The progress message depends on which field is being changed.
			if(fieldType.equals("description")){
				setMessage(R.string.submitting_modification);
			}else if(fieldType.equals("title")){
				setMessage(R.string.modifying_name);
			}
			this.newText = newText;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String url = "";
			String response = "";
			List<HttpParams.NameValuePair> postParams = new ArrayList<>();
			boolean result = false;
			// calendarID is always sent. The field type picks the endpoint and whether the text
			// goes as "desc" or "name".
			postParams.add(new HttpParams.NameValuePair("calendarID", String.valueOf(calendarId)));
			if(fieldType.equals("description")){
				url = "https://api.sharedplanner.example/coco/updateCalendarDesc.do";
				postParams.add(new HttpParams.NameValuePair("desc", newText));
				response = NetUtils.httpPost(GroupEditDetailActivity.this, url, postParams);
			}else if(fieldType.equals("title")){
				url = "https://api.sharedplanner.example/coco/updateCalendarName.do";
				postParams.add(new HttpParams.NameValuePair("name", newText));
				response = NetUtils.httpPost(GroupEditDetailActivity.this, url, postParams);
			}
			LogUtils.print("response = " + response);
			// The result is true only if the reply is JSON with "state" equal to "ok", ignoring
			// case. An empty reply, a null reply, malformed JSON or any other state gives false.
			if (null != response && !response.equals("")) {

				try {
					JSONObject res_json = new JSONObject(response);
					String state = "";
					if (res_json.has("state")) {
						state = res_json.getString("state");
						if(null != state && state.equalsIgnoreCase("ok")){
							result = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void dismissDialog(Boolean result) {
			super.dismissDialog(result);
			if(result){
				if(fieldType.equals("description")){
					Toast.makeText(GroupEditDetailActivity.this, "日历简介修改成功", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();
					intent.putExtra("backtext", newText);
					// The result is set before finish so the calling screen receives "backtext".
					setResult(RESULT_OK, intent);

					Intent descChangedIntent = new Intent("com.coco.action.group.detail.update");
					GroupEditDetailActivity.this.sendBroadcast(descChangedIntent);
					GroupEditDetailActivity.this.finish();
				}else if(fieldType.equals("title")){
					String message =getString(R.string.modify_calendar_name_success);
					Toast.makeText(GroupEditDetailActivity.this, message , Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("backtext", newText);
					setResult(RESULT_OK, intent);

					Intent titleChangedIntent = new Intent("com.coco.action.group.detail.update");
					titleChangedIntent.putExtra("name", newText);
					// Only a name change also saves the name locally and posts a
					// GroupCalendarUpdate, whose third argument is null. Its broadcast also
					// carries the new name under "name".
					GroupSyncPrefs.getInstance(GroupEditDetailActivity.this).setName(calendarId, newText);
					GroupCalendarUpdate calendarUpdate = new GroupCalendarUpdate(calendarId,newText,null);
					RxBus.getDefault().post(calendarUpdate);
					GroupEditDetailActivity.this.sendBroadcast(titleChangedIntent);
					GroupEditDetailActivity.this.finish();
				}
			}else {
				if(fieldType.equals("description")){
					Toast.makeText(GroupEditDetailActivity.this, "日历简介修改失败", Toast.LENGTH_SHORT).show();
				}else if(fieldType.equals("title")){
					String message = getString(R.string.modify_calendar_name_failed);
					Toast.makeText(GroupEditDetailActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	//检测敏感词
	class SensitiveWordCheckTask extends ProgressDialogTask<Void, Void, String> {
		private final String text;

		public SensitiveWordCheckTask(Context context,String inputText) {
			super(context);
			this.text = inputText;
			setMessage(R.string.notice_loading);
		}

		@Override
		protected String doInBackground(Void... params) {
			// The text is URL-encoded, so spaces and CJK characters travel safely in the query
			// string.
			String url = "https://api.sharedplanner.example/group/checkSensitiveWord.do" + "?content=" + Uri.encode(text);
			return NetUtils.httpGet(GroupEditDetailActivity.this, url);
		}

		@Override
		protected void dismissDialog(String response) {
			super.dismissDialog(response);
			if (null != response && !response.equals("")) {
				try {
					JSONObject res_json = new JSONObject(response);
					String state = "";
					if (res_json.has("state")) {
						state = res_json.getString("state");
						// "ok" chains into the update. "invalid" with a "sensitive" field shows
						// the flagged words. Any other state does nothing visible.
						if(state.equalsIgnoreCase("ok")){
							UpdateCalendarTask mUpdateCalendarTask = new UpdateCalendarTask(GroupEditDetailActivity.this, text);
							mUpdateCalendarTask.execute();
						}else if(state.equalsIgnoreCase("invalid") && res_json.has("sensitive") && res_json.getString("sensitive") != null){
							CustomDialog.Builder  builder = new CustomDialog.Builder(GroupEditDetailActivity.this);
							builder.setTitle(R.string.notice);
							// Drops the first and last characters of the "sensitive" value, so
							// "[foo,bar]" is shown as "foo,bar".
							builder.setMessage(res_json.getString("sensitive").substring(1,res_json.getString("sensitive").length() -1) + "\n\n请您修改后重新提交");
							builder.setPositiveButton(R.string.ok, null);
							builder.setNegativeButton(R.string.alert_dialog_cancel, null);

							builder.create().show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// An empty or null reply is treated as a network failure.
				Toast.makeText(GroupEditDetailActivity.this, getString(R.string.network_err), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
