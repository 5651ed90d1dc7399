/*
 * Lists recommended apps read from RecommendCache, which the static fetchMenu fills from a web
 * menu service. onCreate builds the title bar and list, then loadRecommendations parses the cached
 * JSON array. Apps already installed are skipped, and each app that is shown is logged as an
 * analytics event. Items go into RecommAdapter, and the list is refreshed once after parsing.
 * fetchMenu does not depend on the screen; it stores the campaign and recommended-software strings
 * for later reads.
 */
package com.sollerix.coco;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.data.RecommendCache;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.PackageUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommApp extends BaseActivity {

	ListView listView;
	private RecommAdapter adapter;
	private RecommendCache cache;
	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; the map starts empty
	 * in the constructor.
	 */
	Map<String, SoftReference<Bitmap>> bitmapCache;

	public RecommApp() {
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a7f03009b);
        initViews();
        initList();
        loadRecommendations();
    }

	private void initViews() {
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.titlebar_layout);
        titleLayout.setBackgroundResource(R.drawable.a7f0202a2);
        Button btnMenu = (Button)findViewById(R.id.button_menu);
        btnMenu.setVisibility(View.INVISIBLE);
        Button btnClose = (Button)findViewById(R.id.button_close);
        btnClose.setBackgroundResource(R.drawable.a7f020030);
        btnClose.setOnClickListener(new RecommCloseListener(this));
        Button btnTitle = (Button)findViewById(R.id.title_text);
        btnTitle.setText(R.string.a7f080142);
	}
	
	private void initList() {
		adapter = new RecommAdapter(this, this);
		listView = (ListView)findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommItemClickListener(this));
	}

	private void loadRecommendations() {
        cache = new RecommendCache(this);
        String json = cache.load();
        // A missing or empty cache leaves the list empty; nothing is fetched from here.
        if (json != null && !json.equals("")) {
            parseApps(json);
        }
	}

    private void parseApps(String json) {
        try {
            JSONArray ary = new JSONArray(json);
            for (int i=0;i<ary.length();i++){
                // getString throws JSONException when a key is missing, which abandons the rest of
                // the array.
                JSONObject obj = (JSONObject)ary.get(i);
                if (PackageUtils.isInstalled(this, obj.getString("package-name"))) {
                    continue;
                }
                RecommAppItem item = new RecommAppItem(this);
                item.name = obj.getString("name");
                item.desc = obj.getString("desc");
                item.iconUrl = obj.getString("icon-url");
                item.downloadUrl = obj.getString("download-url");
                item.packageName = obj.getString("package-name");
                adapter.addItem(item);

            	MobclickAgent.onEvent(this, "5'9_RecommApp", getString(R.string.a7f0800d0) + item.name);
            }
            // A single notify after the loop refreshes the list once for all added items.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a blocking network call through NetUtils, so callers should run it off the main
     * thread.
     */
    public static void fetchMenu(Context context) {
        // The query string carries the platform, the product and the channel from ScreenUtils.
        String url = "http://api.calendar-service.example/coop/menu.do?platform=android&product=coco&channel=" + ScreenUtils.getChannel(context);
        String json = NetUtils.httpGet(context, url);
        // A null response saves nothing, so the cache keeps its earlier contents.
        if (json == null) {
            return;
        }
        RecommendCache cache = new RecommendCache(context);
        try {
            JSONObject jObj = new JSONObject(json);
            // The two keys are handled independently; a key absent from the reply is simply not
            // saved.
            if (jObj.has("campain")) {
                String campain = jObj.getString("campain");
                cache.saveCampaign(campain);
            }
            if (jObj.has("recommended_soft")) {
                String soft = jObj.getString("recommended_soft");
                cache.saveRecommendedSoft(soft);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
