package com.sollerix.coco.nd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.template.ThemeReplace;
import com.sollerix.coco.template.ThemeSelector;

/**
 * The header laid over a calendar's background for changing its theme: one button picks one of
 * the served themes (ThemeReplace, request 10), the other makes a theme of the user's own
 * (ThemeSelector, request 11). Both screens store the new theme for calendarId; when one comes
 * back with RESULT_OK, the header rereads the calendar's theme and tells themeChangeListener.
 */
public class ThemeHeaderView extends LinearLayout {
	public interface OnThemeChangeListener {
		void onThemeChanged(String theme);
	}

	public long calendarId;
	public OnThemeChangeListener themeChangeListener;
	private String theme;
	/** The bar of buttons at the top; the view itself spans the screen over the background. */
	private final LinearLayout bar;

	public ThemeHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		bar = new LinearLayout(context);
		bar.setGravity(Gravity.RIGHT);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addButton(R.string.title_activity_theme_replace, ThemeReplace.class, 10);
		addButton(R.string.custom, ThemeSelector.class, 11);
	}

	private void addButton(int label, final Class<?> screen, final int requestCode) {
		Button button = new Button(getContext());
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), screen);
				intent.putExtra("cid", calendarId);
				((Activity) getContext()).startActivityForResult(intent, requestCode);
			}
		});
		bar.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** The calendar's theme JSON; the bar takes the theme's first background colour. */
	public void setTheme(String theme) {
		this.theme = theme;
		bar.setBackgroundColor(new CalendarDetail(theme).getBackgroundColors()[0]);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		Calendar365 calendar = new CalendarDao(getContext()).getCalendar(calendarId);
		if (calendar == null || calendar.getTheme() == null || calendar.getTheme().equals(theme)) {
			return;
		}
		setTheme(calendar.getTheme());
		if (themeChangeListener != null) {
			themeChangeListener.onThemeChanged(theme);
		}
	}
}
