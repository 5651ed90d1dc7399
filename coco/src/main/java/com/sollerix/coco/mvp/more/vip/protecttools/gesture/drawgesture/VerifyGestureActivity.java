/*
 * Screen that checks a drawn gesture against the saved one. It loads the stored pattern hash from
 * a GestureStore in an app directory and lets VerifyPatternListener compare each drawn pattern.
 * showStatus updates the text and the grid, and a match finishes the screen with RESULT_OK. The
 * forgot button hands off to password validation, whose result returns through onActivityResult.
 * When started with is_from_start, the title bar is hidden, fade transitions are used, and
 * stopping while the screen is on closes it.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.ValidationPwdActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.utils.AccountUtils;

public class VerifyGestureActivity extends Activity {
	private RelativeLayout titleBar;
	private TextView statusText;
	private Button forgetButton;
	private boolean fromStart;
	private GestureStore cache;
	/**
	 * SHA-1 hash read from the store in setupPattern; null when nothing was saved under the key.
	 */
	byte[] savedPattern;

	LockPatternView patternView;

	ImageView backgroundImage;

	/**
	 * True while password validation is open, so onStop doesn't close this screen in the meantime.
	 */
	private boolean launchingValidation;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from openPasswordValidation; on success at startup
		// CreateGestureActivity is started, and this screen finishes with RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (fromStart) {
				startActivity(new Intent(this, CreateGestureActivity.class));
			}
			setResult(RESULT_OK);
			finish();
		}
		// Cleared for any result, including a cancel.
		launchingValidation = false;
	}

	final void showStatus(VerifyGestureActivity.Status state) {
		statusText.setText(state.strId);
		statusText.setTextColor(getResources().getColor(state.colorId));
		switch (state) {
		case DEFAULT_MODIFY:
			patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
			break;
		case DEFAULT_START:
			patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
			break;
		case ERROR:
			patternView.setPattern(LockPatternView.DisplayMode.ERROR);
			// Error mode is shown, then the grid is cleared after 600 ms.
			patternView.clearPatternDelayed(600L);
			break;
		case CORRECT:
			patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
			// A match ends the screen at once with RESULT_OK.
			finishVerified();
			break;
		}
	}

	final void openPasswordValidation() {
		Intent doubleCheck = new Intent(this, ValidationPwdActivity.class);
		doubleCheck.putExtra("extra_validate_purpose", 3);
		// Request code 1 is what onActivityResult checks for; the flag is set right after the
		// launch.
		this.startActivityForResult(doubleCheck, 1);
		launchingValidation = true;
	}

	private PowerManager powerManager;
	public boolean screenOn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427380);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Read from the is_from_start extra, default false; it decides the title bar, the status
		// text, the transitions and the onStop rule.
		fromStart = getIntent().getBooleanExtra("is_from_start", false);
		titleBar = ((RelativeLayout) findViewById(R.id.title));
		((TextView) titleBar.findViewById(R.id.title_text)).setText("验证手势密码");
		backgroundImage = ((ImageView) findViewById(R.id.img_background));
		patternView = ((LockPatternView) findViewById(R.id.pattern));
		patternView.setTactileFeedbackEnabled(true);
		statusText = ((TextView) findViewById(R.id.status_text));
		forgetButton = ((Button) findViewById(R.id.btn_forget));
		ProtectToolsPrefs protectToolsPrefs = new ProtectToolsPrefs(this);
		// Stealth mode is set exactly when the gesture-track preference is off.
		patternView.setInStealthMode(!protectToolsPrefs.isGestureTrack());
		titleBar.findViewById(R.id.title_back).setOnClickListener(
				new VerifyFinishClickListener(this));
		forgetButton.setOnClickListener(new VerifyForgetClickListener(this));
		setupPattern();
		MobclickAgent.onEvent(VerifyGestureActivity.this, "681_VerifyGestureActivity_PV");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isInteractive is used from API 20 on; older versions use isScreenOn.
		if (Build.VERSION.SDK_INT >= 20) {
			screenOn = powerManager.isInteractive();
		} else {
			screenOn = powerManager.isScreenOn();
		}
		// Closes with result Integer.MIN_VALUE only when the screen is on, password validation
		// isn't open, the screen was started at startup and CocoApp.isEnabled() holds; a stop
		// caused by the screen turning off keeps it open.
		if (screenOn && !launchingValidation && fromStart && CocoApp.isEnabled()) {
			setResult(Integer.MIN_VALUE);
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}

	/**
	 * Created with this instance as a field initializer; setupPattern attaches it to the view.
	 */
	private LockPatternView.PatternListener patternListener = new VerifyPatternListener(this);

	private void setupPattern() {
		// getDir with mode 0 gives a private app directory; getInstanceAt reuses one store per
		// directory.
		cache = GestureStore.getInstanceAt(getDir("gesture_store", 0));
		// get returns the bytes without any header, or null when the key is missing or expired.
		savedPattern = cache.get("gesture_password");
		patternView.setOnPatternListener(patternListener);
		if (fromStart) {
			titleBar.setVisibility(View.INVISIBLE);
			showStatus(VerifyGestureActivity.Status.DEFAULT_START);
		} else {
			showStatus(VerifyGestureActivity.Status.DEFAULT_MODIFY);
		}
		loadBackground();
	}

	private void finishVerified() {
		setResult(RESULT_OK);
		finish();
		// Fade transitions are used only for the startup case.
		if (fromStart) {
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}

	private void loadBackground() {
		AccountManager accountManager = new AccountManager(this);
		Account account = accountManager.getAccount();
		String loginMode = AccountHelper.getLoginMode(this);
		// the default image is shown unless the login mode is 365, auto or wx, or the account is not auto-registered
		if (!loginMode.equals("365") && !loginMode.equals("auto")
				&& account.isAutoReg() && !loginMode.equals("wx")) {
			Drawable drawable = getResources().getDrawable(2131165541);
			this.backgroundImage.setImageBitmap(((BitmapDrawable) drawable)
					.getBitmap());
		} else {
			// The logo arrives through a callback; VerifyBitmapCallback shows the fixed drawable
			// when no bitmap comes back.
			AccountUtils.loadLogo(this, new VerifyBitmapCallback(this));
		}
	}

	enum Status {
		/**
		 * Each state carries a text resource and a color resource; every state but ERROR uses the
		 * same color value.
		 */
		DEFAULT_MODIFY(R.string.gesture_default, 2131034225), DEFAULT_START(R.string.gesture_default_start,
				2131034225), ERROR(R.string.gesture_error, 2131034317), CORRECT(
				R.string.gesture_correct, 2131034225);

		private int strId;
		private int colorId;

		private Status(int strId, int colorId) {
			this.strId = strId;
			this.colorId = colorId;
		}
	}
}
