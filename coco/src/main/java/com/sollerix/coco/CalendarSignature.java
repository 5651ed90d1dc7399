/*
 * Lets the user edit a group's signature text against a 30-character limit and save it. onCreate
 * reads the group name, id and current signature from the intent, then either fills the input with
 * that signature or shows the default text as a hint, and writes the first remaining-or-over
 * count. The input gets a SignatureWatcher built with this activity, and the calendar button
 * starts a SaveSignatureTask that also receives this activity. The soft keyboard is raised half a
 * second after creation.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class CalendarSignature extends BaseActivity {

	TextView countView;
	EditText signatureInput;
	int pendingCount = 0;
	boolean firstFocus = true;

	long groupId;
	String groupName;
	private String signature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_signature);
		// The result starts as RESULT_CANCELED, so leaving any way other than the back button
		// reports a cancel; the back button overrides it with 7.
		setResult(RESULT_CANCELED);
		Intent intent = getIntent();
		groupName = intent.getStringExtra("name");
		// Long.MIN_VALUE is the value used when the intent carries no "id" extra.
		groupId = intent.getLongExtra("id", Long.MIN_VALUE);
		signature = intent.getStringExtra("signature");
		// A missing signature becomes empty so the equals and length calls below cannot throw.
		if (signature == null) {
			signature = "";
		}

		RelativeLayout signatureview = (RelativeLayout) findViewById(R.id.signatureview);
		signatureview.setBackgroundResource(R.drawable.listview_background);

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setText(R.string.back);
		cancelButton.setBackgroundColor(0x00000000);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(7);
				finish();
			}
		});

		Button calendarButton = (Button) findViewById(R.id.calendarButton);
		calendarButton.setBackgroundResource(R.drawable.button1);
		calendarButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				saveSignature();
			}
		});

		Button defaultButton = (Button) findViewById(R.id.defaultButton);
		defaultButton.setText(R.string.button_submit);

		TextView headerView = (TextView) findViewById(R.id.header);
		headerView.setText(R.string.signature_header);
		countView = (TextView) findViewById(R.id.count);

		signatureInput = (EditText) findViewById(R.id.title);
		signatureInput.setMinLines(5);
		signatureInput.setSingleLine(false);
		signatureInput.setMaxLines(10);
		signatureInput.setImeOptions(EditorInfo.IME_NULL);
		signatureInput.setGravity(Gravity.LEFT | Gravity.TOP);
		signatureInput.setFocusableInTouchMode(true);
		signatureInput.setFocusable(true);
		signatureInput.requestFocus();
		signatureInput.addTextChangedListener(textWatcher);
		showKeyboardDelayed(signatureInput);

		// remaining characters out of a limit of 30
		int count;
		// When the signature is still the default text it is shown only as a hint with the input
		// left empty, so all 30 remain. Otherwise a 5-character signature gives 25, and a
		// 34-character one gives -4.
		if (signature.equals(getString(R.string.group_signature_default))) {
			count = 30;
			signatureInput.setHint(getString(R.string.group_signature_default));
		} else {
			count = 30 - signature.length();
			signatureInput.setText(signature);
			signatureInput.setSelection(signature.length());
		}
		// A negative count means the text is over the limit, so the over message shows the excess
		// as a positive number: -4 is shown as 4.
		if (count < 0)
			countView.setText(String.format(
					getString(R.string.signature_count_over),
					new Object[] { Integer.valueOf(-count) }));
		else
			countView.setText(String.format(
					getString(R.string.signature_count_left),
					new Object[] { Integer.valueOf(count) }));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// firstFocus is cleared here, so this event is sent only on the first focus gain.
		if (hasFocus && firstFocus) {
			firstFocus = false;
			MobclickAgent.onEvent(this, "funnel_GroupDescSettingViewOpened");

		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Instance initializers run at construction, before onCreate, so this watcher already exists
	 * when it is attached to the input.
	 */
	TextWatcher textWatcher = new SignatureWatcher(this);

	final void saveSignature() {
		// Each click starts a new SaveSignatureTask; nothing here stops a second save while one is
		// running.
		new SaveSignatureTask(this, this).start();
	}

	private void showKeyboardDelayed(final EditText editText) {
		// The task runs once after 500 ms on the Timer's background thread, and cancelling the
		// timer inside run lets that thread end after the single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager =
			    (InputMethodManager)editText.getContext().
			    getSystemService(Context.INPUT_METHOD_SERVICE
			    		);
				inputManager.showSoftInput(editText, 0); 
			}
		}, 500);
	} 

}
