/*
 * Forwards straight to MainTab and finishes, so this activity leaves nothing on the back stack.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;

public class Main extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Main.this, MainTab.class);
		startActivity(intent);
		this.finish();
	}
}
