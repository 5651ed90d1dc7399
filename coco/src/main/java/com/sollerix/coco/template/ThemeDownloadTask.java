package com.sollerix.coco.template;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.sollerix.coco.CocoApp;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the theme list of one category (the empty category: the list the server picks).
 * ThemeReplace's answer goes through its parseThemeJson (which caches it) into its category list
 * and grid; ThemeSelector's grid takes the list's themes ("active_themes"). A download that
 * answers nothing gives the default result (true, unless setDefaultResult says otherwise); false
 * tells the user.
 */
class ThemeDownloadTask extends ContextAsyncTask<String, Void, Boolean> {
	final ThemeReplace replace;
	final ThemeSelector selector;
	private boolean defaultResult = true;
	private String response;

	ThemeDownloadTask(Context context, ThemeReplace replace) {
		super(context);
		this.replace = replace;
		this.selector = null;
	}

	ThemeDownloadTask(ThemeSelector selector) {
		super(selector);
		this.replace = null;
		this.selector = selector;
	}

	ThemeDownloadTask setDefaultResult(boolean defaultResult) {
		this.defaultResult = defaultResult;
		return this;
	}

	@Override
	protected Boolean doTask(String... params) {
		String category = params == null || params.length == 0 ? "" : params[0];
		String url = replace != null ? replace.categoryUrl
				: "http://themes.example/theme/getCategoryThemeListV2.do?w=" + CocoApp.screenWidth + "&h=" + CocoApp.screenHeight;
		if (category.length() > 0) {
			url += "&category=" + category;
		}
		response = NetUtils.httpGet(mContext, url);
		if (response == null || response.length() == 0) {
			response = null;
			return defaultResult;
		}
		return true;
	}

	@Override
	protected void onResult(Boolean loaded) {
		if (response == null) {
			if (!loaded) {
				Toast.makeText(mContext, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (replace != null) {
			replace.parseThemeJson(response);
			replace.gridAdapter = new ThemeGridAdapter(replace, replace, replace.themes);
			replace.gridView.setAdapter(replace.gridAdapter);
			replace.listAdapter.notifyDataSetChanged();
		} else {
			selector.themeList.clear();
			selector.themeList.addAll(parseThemes(response));
			selector.themeAdapter = new ThemeAdapter(selector, selector, selector.themeList);
			selector.themeGrid.setAdapter(selector.themeAdapter);
			new Handler().postDelayed(new ThemeLoadRunnable(selector), 300);
		}
	}

	/** The themes ("active_themes") of a theme list; a malformed one is left out. */
	static List parseThemes(String response) {
		List themes = new ArrayList();
		try {
			JSONArray list = new JSONObject(response).optJSONArray("active_themes");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item == null || !item.has("id")) {
					continue;
				}
				ThemeInfo info = new ThemeInfo();
				info.setId(item.optInt("id"));
				info.setName(item.optString("name"));
				info.setSmallBackgroundUrl(item.optString("bgu_small"));
				themes.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return themes;
	}
}
