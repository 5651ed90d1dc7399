package com.sollerix.coco.template;

import android.content.Context;

import java.util.List;

/**
 * ThemeSelector's grid of themes; the theme picked there (themeName) is shaded.
 */
class ThemeAdapter extends ThemeGridAdapter {
	final ThemeSelector selector;

	ThemeAdapter(Context context, ThemeSelector selector, List themes) {
		super(context, null, themes);
		this.selector = selector;
	}

	@Override
	boolean isPicked(int position) {
		return selector.themeName != null && selector.themeName.equals(((ThemeInfo) themes.get(position)).getName());
	}
}
