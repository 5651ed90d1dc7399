/*
 * Shows a plain hint screen with the shared title bar. The right title button is hidden, back gets
 * a BackClickListener, and the title text is made non-clickable.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BindHint extends BaseActivity {

	private View topView;
	private View backView;
	private TextView hintText;
	private RelativeLayout hintLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView; the base onCreate runs
		// only after the views are set up.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bind_hint);
		topView = findViewById(R.id.button_Right);
		topView.setVisibility(View.GONE);
		backView = findViewById(R.id.button_back);
		backView.setOnClickListener(new BackClickListener(this));
		hintText = (TextView) findViewById(R.id.title_text);
		hintText.setClickable(false);
		hintLayout = (RelativeLayout) findViewById(R.id.title);
		super.onCreate(savedInstanceState);
	}

}
