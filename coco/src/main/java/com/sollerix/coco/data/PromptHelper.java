package com.sollerix.coco.data;

import android.content.Context;

import com.sollerix.coco.preferences.GuidePrefs;

/**
 * The one-time notice of the main screen that the holidays have been fixed: shown until the user
 * confirms it.
 */
public class PromptHelper {
	private static final String KEY = "vacation_fixed_prompt";

	private final GuidePrefs prefs;

	public PromptHelper(Context context) {
		prefs = new GuidePrefs(context);
	}

	// GuidePrefs reads an unmarked key as "still to show".
	public boolean shouldShowPrompt() {
		return prefs.isGuideShown(KEY);
	}

	public void setPromptShown() {
		prefs.markGuideShown(KEY);
	}
}
