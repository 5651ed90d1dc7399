/*
 * Shows the promoters of one exchange category as a scrolling list or grid. It adds a first-page
 * loading view, a footer for later pages and an error view with a click listener. newInstance
 * injects the data service and category. onCreate builds the loader and a thumbnail ImageFetcher
 * with a memory cache. onCreateView inflates the layout and plugs in the content view chosen by
 * the category template. onActivityCreated starts the first load only once, and updateAdapter
 * builds or extends the ImageAdapter from each batch or shows the error view when nothing is
 * listed. The fetcher is paused in onPause, unpaused in onResume and its cache closed in
 * onDestroy.
 */
package com.umeng.newxp.view.handler;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.newxp.NewxpConstants;
import com.umeng.newxp.common.ExchangeCategory;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.handler.ewall.IDMapper;
import com.umeng.newxp.view.handler.ewall.ImageAdapter;
import com.umeng.newxp.view.handler.ewall.PromoterLoader;
import com.umeng.newxp.view.handler.ewall.ViewCreator;
import com.umeng.newxp.view.handler.ewall.utils.ImageCacheParams;
import com.umeng.newxp.view.handler.ewall.utils.ImageFetcher;
import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 每个fragment相对于newxp的逻辑部分，包括view的生命周期和逻辑部分。
 * 至于fragment的逻辑概念不在此考虑。
 **/
public class UMWallFragment extends Fragment {

    static final String TAG = UMWallFragment.class.getCanonicalName();

    /**
     * View declaration
     **/
    AbsListView listView;
    PullToRefreshBase refreshView;
    ImageAdapter adapter;
    View rootView;
    View footView;
    View pageLoadingView; // loading view when page load first time.
    View errorView;

    ExchangeDataService dataService;
    ExchangeCategory category;
    String categoryName;

    /**
     * loadingMore is raised by loadMore. initialized makes the first load in onActivityCreated run
     * once per fragment instance, so a rebuilt view reuses the kept adapter instead.
     */
    volatile boolean loadingMore, hasLoaded, initialized, resumed;
    PromoterLoader loader;


    ImageFetcher imageFetcher;

    FragmentActivity activity;

    /**
     * Fields are set directly, not through arguments. category and dataService must be non-null
     * because both are dereferenced here.
     */
    public static UMWallFragment newInstance(ExchangeDataService dataService, ExchangeCategory category) {
        UMWallFragment thiz = new UMWallFragment();
        thiz.dataService = dataService;
        thiz.category = category;
        thiz.categoryName = category.name;
        Log.i(TAG, dataService.getKeywords() + "  EWallFragment newInstance " + dataService.getKeywords());
        return thiz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, categoryName + "  EWallFragment onCreate.");
        // activity must be stored first: getColumnWidth and the ImageFetcher built next both read
        // it.
        activity = getActivity();
        this.loader = new PromoterLoadTask(this, activity, dataService);
        int thumbnailsize = getColumnWidth();
        imageFetcher = new ImageFetcher(activity, thumbnailsize);
        ImageCacheParams cacheParams = new ImageCacheParams(activity, "thumbs");
        cacheParams.setMemoryCacheSizePercent(0.15f);
        // The cache opened here is flushed in onPause and closed in onDestroy.
        imageFetcher.addImageCache(activity.getSupportFragmentManager(), cacheParams);
    }


    /**
     * item width in case TB type.
     */
    private int getColumnWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only TB items get a thumbnail size, half the screen width: a 1080 px wide screen gives
        // 540. Every other item type gets 0.
        return NewxpConstants.TB_ITEM == category.itemType ? metrics.widthPixels / 2 : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, categoryName + "  EWallFragment onCreateView.");
        FragmentActivity act = activity;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(IDMapper.layout_umeng_xp_ew_fragment(act), container, false);
        ViewGroup layout = (ViewGroup) rootView.findViewById(IDMapper.umeng_xp_ew_content_frame(act));

        View contentView = ViewCreator.createContentView(activity, category.template);

        layout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A pull-to-refresh template wraps the list, so the AbsListView is its refreshable view
        // and refresh gestures go to WallRefreshListener. Any other template must itself be an
        // AbsListView or the cast fails.
        if (contentView instanceof PullToRefreshBase) {
            refreshView = (PullToRefreshBase) contentView;
            listView = (AbsListView) refreshView.getRefreshableView();
            refreshView.setOnRefreshListener(new WallRefreshListener(this));
        } else {
            listView = (AbsListView) contentView;
        }

        footView = rootView.findViewById(IDMapper.umeng_xp_ew_footview(act));
        pageLoadingView = rootView.findViewById(IDMapper.umeng_xp_ew_page_loading(act));
        // The rootView field holds the inner view with the root id, not the inflated view returned
        // below.
        this.rootView = rootView.findViewById(IDMapper.umeng_xp_ew_root(act));
        errorView = rootView.findViewById(IDMapper.umeng_xp_ew_error(act));
        errorView.setOnClickListener(new ErrorViewClickListener(this));
        listView.setOnScrollListener(new WallScrollListener(this));
        return rootView;
    }


    /**
     * load more items, next page
     */
    protected void loadMore() {
        // Flag and footer are set before the request so the footer shows while the next page
        // loads. Markets are not requested for later pages.
        loadingMore = true;
        footView.setVisibility(View.VISIBLE);
        final boolean loadMarkets = false, isLoadMore = true;
        loader.load(loadMarkets, isLoadMore);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, categoryName + "  EWallFragment onActivityCreated.");
        // The first pass shows the page loader and requests the first page with markets. Later
        // passes, when the view is rebuilt for the same instance, hide the loader and reattach the
        // kept adapter. updateAdapter(null, false) then shows the error view only if that adapter
        // is null or empty.
        if (!initialized) {
            pageLoadingView.setVisibility(View.VISIBLE);

            loader.load(true, false);
            initialized = true;

        } else {
            pageLoadingView.setVisibility(View.GONE);
            applyAdapter(adapter);
            updateAdapter(null, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, categoryName + "  EWallFragment onResume.");
        imageFetcher.setPaused(false);
    }

    private void applyAdapter(ListAdapter adapter) {
        // Sets the field this.adapter, which both callers pass as the argument. Only ListView and
        // GridView are handled, so other AbsListView types get no adapter.
        if (listView instanceof ListView) {
            ((ListView) listView).setAdapter(this.adapter);
        } else if (listView instanceof GridView) {
            ((GridView) listView).setAdapter(this.adapter);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause-work is cleared before the fetcher is paused and its cache flushed. onResume only
        // clears the paused flag.
        imageFetcher.setPauseWork(false);
        imageFetcher.setPaused(true);
        imageFetcher.flushCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, categoryName + "  EWallFragment onDestroy.");
        imageFetcher.closeCache();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, categoryName + "  EWallFragment onDestroyView.");
    }


    /**
     * A non-empty batch creates the adapter on first use, or else goes to addPromoters with
     * loadMore passed as its mayClear flag. An empty or null batch leaves a non-empty adapter
     * alone and shows the error view only when nothing is listed. Any exception while building or
     * updating drops the adapter and shows the error view.
     */
    final void updateAdapter(List promoters, boolean loadMore) {
        Log.i(TAG, categoryName + "  EWallFragment adapterChanged " + (adapter == null ? 0 : adapter.getCount()));
        try {
            if (promoters != null && promoters.size() > 0) {
                if (null == adapter) {
                    adapter = new ImageAdapter(activity, promoters, imageFetcher);
                    adapter.setCategory(category);
                    adapter.setExchangeDataService(dataService);
                    applyAdapter(adapter);

                } else {
                    adapter.addPromoters(promoters, loadMore);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter == null || adapter.getCount() == 0) {
                    adapter = null;
                    this.onErrorView();
                }
            }

        } catch (Exception e) {
            com.umeng.common.ufp.Log.e(TAG, "", e);
            adapter = null;
            this.onErrorView();
        }

    }

    public void onErrorView() {
        // Skipped once the fragment is detached, because getActivity() is then null.
        if (getActivity() != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
