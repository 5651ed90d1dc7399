/*
 * Lets the user pick a new theme for one calendar, identified by the "cid" extra; without it the
 * activity finishes at once. onCreate deletes cached theme lists, wires the list and grid adapters
 * and calls loadThemeList. That method either parses a cached JSON file through parseThemeJson
 * into themes and categories, or starts a ThemeDownloadTask. Later results arrive in
 * onActivityResult: a picked image is handed to ThemeCustom, and the outcome of that editor or of
 * request 365 is stored with saveThemeType and returned to the caller with the calendar id.
 */
package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.android.calendar365.calendar.Calendar365;
import app.util.FileStorage;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.prefs.FirstRunPrefs;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeReplace extends Activity{
	private ListView listView;
	GridView gridView;
	ThemeListAdapter listAdapter;
	ThemeGridAdapter gridAdapter;
	boolean isPublic = false;
	Calendar365 calendar;
    long calendarId;
	/**
	 * Evaluated once when the class loads, from the external storage root.
	 */
	public final static String sdcardPath = Environment.getExternalStorageDirectory().getPath();
	Uri photoUri;
	String pendingPath;
    List categories = new ArrayList<>();
    private Account accountInfo;
    int selectedPosition;
    Bitmap themeBitmap;

    /**
     * Built when the instance is created, so it carries whatever screen size CocoApp holds at that
     * moment.
     */
    public final String categoryUrl = "http://themes.example/theme/getCategoryThemeListV2.do?w=" + CocoApp.screenWidth + "&h=" + CocoApp.screenHeight;

    /**
     * Set only when a parsed response contains "selected_id"; otherwise it keeps the value from an
     * earlier parse.
     */
    String selectedId;
    String themeName;

    boolean isDefault = false;
    int index = 0;
    
    boolean isFirstInTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_select);
        AccountManager accountHelper = new AccountManager(ThemeReplace.this);
        accountInfo = accountHelper.getAccount();
		Button topText = (Button) findViewById(R.id.top_text);
        topText.setText(R.string.title_activity_theme_replace);
        ((Button) findViewById(R.id.back)).setOnClickListener(new BackButtonListener(ThemeReplace.this));
        deleteThemeCaches();
		// The list must exist before loadThemeList clears it below.
		themes = new ArrayList<ThemeInfo>();
        findViewById(R.id.loading_wrapper).setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.themeGrid);
		listView = (ListView) findViewById(R.id.themeList);

        Intent intent = getIntent();
        isFirstInTheme = intent.getBooleanExtra("isFirstInTheme", false);

		listView.setVisibility(View.VISIBLE);
		findViewById(R.id.button_control).setVisibility(View.VISIBLE);
		gridView.setNumColumns(2);
		
		// Default for the flag; replaced by the calendar's own setting once the calendar is loaded
		// below.
		this.isPublic = intent.getBooleanExtra("public", true);
		findViewById(R.id.theme_replace_more).setVisibility(View.GONE);

		calendarId = intent.getLongExtra("cid", -1);
		// Without a calendar id there is nothing to theme, so the activity closes without loading
		// anything.
		if (calendarId == -1) {
			finish();
		} else {
			calendarManager = new CalendarDbHelper(this);
			calendar = calendarManager.getCalendar(calendarId);
			isPublic = calendar.isPublic();
			listAdapter = new ThemeListAdapter(this, this);
			listView.setDividerHeight(0);
			listView.setAdapter(listAdapter);
			listView.setSelector(R.drawable.dim);
			listView.setOnItemClickListener(new ThemeListItemClickListener(this));
			gridView.setCacheColorHint(0);
			// Default result, so leaving by any path that does not set another result reports
			// cancellation.
			setResult(RESULT_CANCELED);
			gridView.setOnItemClickListener(new ThemeGridItemClickListener(this));

			loadThemeList("");
			// Recorded on every open that has a calendar id, whatever loadThemeList managed to do.
			new FirstRunPrefs(ThemeReplace.this).setThemeOpened(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. A first visit broadcasts the lobby-theme action without setting a
		// result; any other visit returns RESULT_OK with the calendar id under "id".
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isFirstInTheme){
                Intent intent = new Intent("coco.action.first_in_lobby_theme");
                sendBroadcast(intent);
            }else{
                Intent intent = new Intent();
                intent.putExtra("id", calendarId);
                setResult(RESULT_OK, intent);
            }
            finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the list for one category from a cache file named "themeCalendars" + category +
	 * ".cache", e.g. "themeCalendars.cache" for the empty category. If the file is missing or
	 * empty, it shows a network toast or starts a download. It then returns with themes already
	 * cleared and the grid adapter untouched. Otherwise the parsed list goes into a new grid
	 * adapter.
	 */
	void loadThemeList(String category) {
		themes.clear();
		File themeCache = new File(FileStorage.getFilePath("themeCalendars" + category  + ".cache"));
		if (!themeCache.exists()) {
			if(!NetworkUtils.isNetworkAvailable(this))
			Toast.makeText(ThemeReplace.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			else new ThemeDownloadTask(this, this)
			.setDefaultResult(false).setShowDialog(true).setDialogTitle(R.string.theme_download_title)
			.setDialogMessage(R.string.theme_download_message).startTask(new String[] { category });
			return;
		} else {

			String themeJson = FileStorage.readFile("themeCalendars" + category + ".cache");
			// A file that exists but holds nothing is treated like a missing one.
			if (themeJson == null || themeJson.equals("")){
				if(!NetworkUtils.isNetworkAvailable(this))
				Toast.makeText(ThemeReplace.this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
				else new ThemeDownloadTask(this, this)
				.setDefaultResult(false).setShowDialog(true).setDialogTitle(R.string.theme_download_title)
				.setDialogMessage(R.string.theme_download_message).startTask(new String[] { category });
				return;
			} else {
				themes = parseThemeJson(themeJson);
				gridAdapter = new ThemeGridAdapter(this, this, themes);
				gridView.setAdapter(gridAdapter);
			}
		}
	}
	
	List themes;
    List cachedThemes = new ArrayList<>();
	CalendarDbHelper calendarManager;


	/**
	 * Returns null only for null input; otherwise it returns the themes field. After a
	 * JSONException, that field holds whatever was parsed before the failure. When "category" is
	 * present, that array is sorted and the raw JSON is written back to a cache named after
	 * selectedId.
	 */
	final List parseThemeJson(String themeJson) {
		if (themeJson != null) {
			try {
				JSONObject json = new JSONObject(themeJson);

				if (json.has("selected_id")) selectedId = json.getString("selected_id");

                JSONArray jsonObj;

				if (json.has("category")) {
                    jsonObj = new JSONArray(json.getString("category"));
                    sortBySequence(jsonObj);
                    String cacheName = "themeCalendars" + selectedId + ".cache";
                    FileStorage.writeFile(cacheName, themeJson);
                } else {
                    jsonObj = new JSONArray();
                }

                // The current category is appended and the whole list sorted again, so categories
                // is rebuilt in sequence order with the current one in its place. categories is
                // only cleared and refilled when "current" exists.
                if (json.has("current")) {
                    String themeCategories = json.getString("current");
                    JSONObject jsonCategories = new JSONObject(themeCategories);

                    JSONObject temp = new JSONObject();
                    temp.put("id", jsonCategories.getString("id"));
                    temp.put("title", jsonCategories.getString("title"));
                    temp.put("sequence", jsonCategories.getInt("sequence"));
                    jsonObj.put(temp);

                    jsonObj = sortBySequence(jsonObj);

                    categories.clear();
                    for (int i = 0; i < jsonObj.length(); i++) {
                        ThemeCategory category = new ThemeCategory();
                        category.id = jsonObj.getJSONObject(i).getString("id");
                        // The sequence is stored as a string even though sorting read it as an
                        // int.
                        category.sequence = jsonObj.getJSONObject(i).getString("sequence");
                        category.title = jsonObj.getJSONObject(i).getString("title");
                        categories.add(category);
                    }
                }

                if (json.has("active_themes")) {
                    String activeThemesJson = json.getString("active_themes");
                    JSONArray activeThemes = new JSONArray(activeThemesJson);
                    activeThemes = sortBySequence(activeThemes);

                    // A malformed theme entry is skipped by the inner catch, so one bad entry does
                    // not drop the rest of the list.
                    themes.clear();
                    for (int i = 0; i < activeThemes.length(); i++) {
                        try {
                            JSONObject theme = activeThemes.getJSONObject(i);

                            ThemeInfo info = new ThemeInfo();
                            info.setId(theme.getInt("id"));
                            info.setName(theme.getString("name"));
                            info.setSmallBackgroundUrl(theme.getString("bgu_small"));

                            // The custom flag comes from the response's selected_id, not from the
                            // theme itself, so every theme in one parse gets the same value.
                            if (selectedId != null && selectedId.equals("31")) {
                                info.setCustom(true);
                            } else {
                                info.setCustom(false);
                            }
                            themes.add(info);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
				// Evaluated after parsing, so it also uses a selectedId left over from a previous
				// parse when this response has none.
				isDefault = "-1".equals(selectedId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return themes;
		}
		return null;
	}


    /**
     * Sorts in place by ascending integer "sequence" and returns the same array. It compares each
     * position with every later one and swaps when the earlier is larger. For sequences 3,1,2: i=0
     * swaps with j=1 giving 1,3,2; i=1 swaps with j=2 giving 1,2,3. An element without an
     * int-readable "sequence" throws JSONException.
     */
    public JSONArray sortBySequence(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i ++) {
            for (int j = i + 1; j < jsonArray.length(); j ++) {

                int before = jsonArray.getJSONObject(i).getInt("sequence");
                int after = jsonArray.getJSONObject(j).getInt("sequence");

                if (before > after) {
                    JSONObject temp = jsonArray.getJSONObject(j);
                    jsonArray.put(j, jsonArray.getJSONObject(i));
                    jsonArray.put(i, temp);
                }
            }
        }
        return jsonArray;
    }

	/**
	 * Deletes every file whose path contains "themeCalendars" in that directory; a null listing,
	 * for a missing or unreadable directory, is ignored.
	 */
	private void deleteThemeCaches(){
		File[] files = new File("data/data/com.sollerix.coco/files/").listFiles();
		if (files == null) return;
		for(int i=0; i < files.length; i++){
			File f = files[i];
			if(f.getPath().contains("themeCalendars")) f.delete();
		}
	}

    /**
     * Reads the current width in pixels from the default display each time it is called.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 101 returns a content Uri that UriUtils turns into a file path; request 100 uses
		// pendingPath instead of the intent data. Both continue in ThemeCustom under request 234.
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				openThemeCustom(UriUtils.getPath(this, uri));
			}
		}else if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				openThemeCustom(pendingPath);
			}
		}

        if (requestCode == 365 && resultCode == RESULT_OK) {
            // Users with an id of zero or below get the theme saved locally and the activity
            // closed with type 0; others first see a confirmation dialog.
            if (accountInfo.getUserId() <= 0) {
                calendar.setTheme(themeName);
                calendarManager.updateCalendar(calendar);
                setResult(RESULT_OK);
                finish();
                saveThemeType(calendarId, 0);
            } else {
                new ThemeConfirmDialog(ThemeReplace.this, ThemeReplace.this).setShowDialog(true)
                        .setDialogTitle(R.string.theme_change_title).setDialogMessage(R.string.theme_change_message)
                        .setCancelable(true).startTask(new String[0]);
            }
        }
        // A finished custom theme is returned with the calendar id and recorded as type 1.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("id", calendarId);
            setResult(RESULT_OK, intent);
            saveThemeType(calendarId, 1);
            finish();
        }
	}

    /**
     * Passes the calendar id, current themeName and image path to ThemeCustom with preview off,
     * and waits for its result as request 234.
     */
    private void openThemeCustom(String imagePath) {
        Intent intent = new Intent(ThemeReplace.this, ThemeCustom.class);
        intent.putExtra("calendarId", calendarId);
        intent.putExtra("preview", false);
        intent.putExtra("theme", themeName);
        intent.putExtra("path", imagePath);
        startActivityForResult(intent, 234);
    }

    /**
     * Stores the type in the "theme_type" preferences under the calendar id as decimal text, e.g.
     * calendar 42 with type 1 gives key "42" = 1. commit writes synchronously.
     */
    void saveThemeType(long calendarId, int type) {
        SharedPreferences sp = getSharedPreferences("theme_type", MODE_PRIVATE);
        sp.edit().putInt(Long.toString(calendarId),type).commit();
    }
}
