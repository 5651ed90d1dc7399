package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;

/**
 * Saves the picked theme: a new calendar's screen (purpose 1) gets it back as the "theme" extra;
 * for a calendar, ThemeCustom previews it first and its RESULT_OK (request 365) stores it.
 */
class ThemeSaveClickListener implements View.OnClickListener {
	final ThemeSelector selector;

	ThemeSaveClickListener(ThemeSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		if (selector.themeJson == null) {
			Toast.makeText(selector, R.string.hint_select_calendar, Toast.LENGTH_SHORT).show();
			return;
		}
		if (selector.purpose == 1) {
			selector.setResult(Activity.RESULT_OK, new Intent().putExtra("theme", selector.themeJson));
			selector.finish();
			return;
		}
		Intent intent = new Intent(selector, ThemeCustom.class);
		intent.putExtra("calendarId", selector.calendarId);
		intent.putExtra("preview", true);
		intent.putExtra("themeId", selector.themeJson);
		selector.startActivityForResult(intent, 365);
	}
}
