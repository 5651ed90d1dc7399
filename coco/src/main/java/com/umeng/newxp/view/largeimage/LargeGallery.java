/*
 * Shows a swipeable gallery of large promoter images that scrolls itself back and forth. work()
 * installs the internal touch listener, signals load start and requests data asynchronously.
 * onDataLoaded keeps only promoters with display_type 1, trims the list to ten entries, builds one
 * page per promoter through onLoadPage, reports the first page as shown and starts an
 * AutoScrollTimer when there is more than one page. Each timer tick calls timeup(), which advances
 * a page only while the gallery is attached, not paused and visible, then schedules the next tick.
 */
package com.umeng.newxp.view.largeimage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.umeng.common.ufp.Log;
import com.umeng.common.ufp.net.ImageLoader;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.PromoterMerger;
import com.umeng.newxp.controller.AutoScroll;
import com.umeng.newxp.controller.AutoScrollTimer;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.controller.XpListenersCenter;
import com.umeng.newxp.net.XpReport;
import com.umeng.newxp.net.XpReportClient;
import com.umeng.newxp.res.Ids;
import com.umeng.newxp.res.Layouts;
import com.umeng.newxp.view.widget.SwipeView;

import java.util.List;

/**
 * <b>自定义大图滚动视图</b>
 */
public class LargeGallery extends SwipeView implements AutoScroll.Callback {

    static final String TAG=LargeGallery.class.getName();
    /**
     * Any listener set from outside lands here, because setOnTouchListener installs only
     * internalTouchListener on the view.
     */
    View.OnTouchListener externalTouchListener;
    final Context context;
    ExchangeDataService dataService;
	LargeGalleryConfig config;
    AutoScrollTimer timer;
    /**
     * Checked on every tick: while true, ticks keep being scheduled but the page is not advanced.
     */
    boolean paused;
    /**
     * Filtered and trimmed in place after arrival, so the index of a child page always equals the
     * index of its promoter here.
     */
    List promoters;

    private View.OnTouchListener internalTouchListener;
    private ViewGroup forefathers;
    private LoadListener loadListener;
    /**
     * With looping true, a list longer than maxPages is cut down to its first maxPages entries in
     * onDataLoaded.
     */
    private final boolean looping = true;
    private final int maxPages = 10;
    /**
     * Step added by computeNextPage; it starts at -1 so the first turn at page 0 flips it to +1
     * and scrolling begins forward.
     */
    private int direction = -1;

    /**
     * 构造函数
     */
    public LargeGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 构造函数
     */
    public LargeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造函数
     */
    public LargeGallery(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * 混合暴露接口:渲染控件
     */
    public void work(ExchangeDataService data, LargeGalleryConfig config) {
        // A null config becomes a default one, so later getPageChangedListener and getParent calls
        // need no null check.
        this.config = config == null? new LargeGalleryConfig(): config;
        this.dataService = data;
        initTouchListener();
        notifyLoadStart();
        // Pages are built only from this callback, via onDataLoaded.
        dataService.requestDataAsyn(context, new ExchangeDataService.CallbackListener() {
            @Override
            public void onDataArrive(List promoters) {
                onDataLoaded(promoters);
            }
        });
    }

    /**
     * 设置图片加载监听器
     */
    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * 初始化触摸监听
     */
    private void initTouchListener() {
        internalTouchListener = new GalleryTouchListener(this);
        setOnTouchListener(internalTouchListener);
    }

    /**
     * Provide the forefather's {@link ViewGroup} whose visibility affect the
     * switching of this specific gallery.
     */
    public void setForefathers(ViewGroup forefather) {
        this.forefathers = forefather;
    }

    @Override
    public final void setOnTouchListener(OnTouchListener listener) {
        // Only the gallery's own listener reaches the view; any other value, null included, is
        // stored as externalTouchListener, so callers cannot replace the internal touch handling.
        if (listener != null && listener == internalTouchListener) {
            super.setOnTouchListener(listener);
        } else {
            externalTouchListener = listener;
        }
    }

    /**
     * Optional filter callback to remove unwanted promoters.<br>
     * This method is called whenever a round of exchange data is returned and
     * before {@link LargeGallery#onLoadPage(Promoter)} is called.<br>
     * Subclass may @Override this method to customize the logic of filtering
     * promoters.
     */
    protected void filterPromoters(List promoters) {
        // Walks from the last index down so a removal never shifts an element not yet visited;
        // e.g. display types [1, 2, 1] lose index 1 and leave two promoters.
        int size = promoters.size();
        while (size > 0) {
            Promoter p = (Promoter) promoters.get(size - 1);
            if (p.display_type != 1) {
                promoters.remove(p);
                Log.debug(TAG,"filter the promoter " + p.ad_words);
            }
            size--;
        }
    }

    /**
     * Load the exchangeData into the <code>SwipeView</code>
     */
    protected void loadPages() {
        // Page building is bracketed by timestamps in dataService.timeLine slots 2 and 3.
        dataService.timeLine[2] = System.currentTimeMillis();
        int size = promoters == null? 0: promoters.size();
        for (int cl = 0; cl < size; ++cl) {
            ViewGroup page = createPage(cl);
            // Pages are added in list order, each filling the gallery.
            addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Log.debug(TAG,"load page  " + cl);
        }
        refreshPageControl();

        final XpListenersCenter.onPageChangedListener onPageChangedListener = config.getPageChangedListener();
        if (onPageChangedListener != null) {
            // No swipe event fires for the initial page, so page 0 is reported here with
            // config.getParent() as container; a non-empty list is assumed, which onDataLoaded
            // guarantees.
            onPageChangedListener.onPageChanged(0, (Promoter) promoters.get(0), config.getParent());
        }
        // Later page changes report the page index together with the promoter at that same index.
        setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
            @Override
            public void pageScrollTo(int page, View pageContainer) {
                if (onPageChangedListener != null) {
                    onPageChangedListener.onPageChanged(page, (Promoter) promoters.get(page), pageContainer);
                }
            }
        });

        // 展示广告后发送show stats
        if (promoters != null && promoters.size() > 0) {
            // Only the first promoter is reported as shown, since it is the page visible right
            // after loading; the report goes out asynchronously with a null callback.
            Promoter displayedPromoter = (Promoter) promoters.get(0);
            XpReport report = new XpReport.Builder(context).setActionType(0).setPageIndex(0).setCategory(3)
                    .setTimeConsuming(dataService.getTimeConsuming()).setLayoutType(dataService.layoutType)
                    .setPromoters(new Promoter[]{ displayedPromoter }).setExtra(PromoterMerger.merge(context, dataService))
                    .setSlotId(dataService.slot_id).setSession(dataService.sessionId, dataService.psid)
                    .build();
            XpReportClient client = new XpReportClient(context);
            client.sendAsync(report, null);
        }
        notifyLoadFinish();
        dataService.timeLine[3] = System.currentTimeMillis();
    }

    /**
     * Refresh the pageControl if provided.
     */
    private void refreshPageControl() {
        // Refresh the pageControl
        setPageControl(getPageControl());
    }

    /**
     * 图片请求开始
     */
    protected void notifyLoadStart() {
        if (loadListener != null) {
            loadListener.onLoadStart();
        }
    }

    /**
     * 图片加载完成
     */
    protected void notifyLoadFinish() {
        if (loadListener != null) {
            loadListener.onLoadFinish();
        }
    }

    /**
     * 没有图片加载
     */
    protected void notifyLoadEmpty() {
        if (loadListener != null) {
            loadListener.onLoadEmpty();
        }
    }

    @Override
    public void timeup() {
        // Once detached, no further timer is scheduled; onAttachedToWindow starts it again.
        if (getWindowToken() == null) {
            timer = null;
            return;
        }
        ViewGroup vg;
        // Visibility is judged on the forefathers view when one was set, otherwise on the direct
        // parent.
        if (forefathers == null) {
            vg = (ViewGroup) getParent();
        } else {
            vg = forefathers;
        }
        // Shown needs a non-empty visible rect on screen plus VISIBLE window and view visibility;
        // a null container counts as hidden.
        boolean shown = vg == null? false: vg.getLocalVisibleRect(new Rect());
        shown = shown && vg.getWindowVisibility() == View.VISIBLE && vg.getVisibility() == View.VISIBLE;
        if (getChildCount() > 0) {
            if (!paused && shown) {
                int currentPage = getCurrentPage();
                Log.debug(TAG,"timeup pos=" + currentPage);
                // The target page comes from computeNextPage, which also updates direction.
                smoothScrollToPage(computeNextPage(getCurrentPage()));
            }
        }
        // While attached, a new timer is started on every tick, even when paused or hidden, so
        // checks keep running until visibility returns.
        timer = new AutoScrollTimer(this);
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-scroll after reattachment, since timeup clears timer on detach; the null
        // check keeps a second timer from starting, and a single page needs none.
        if (timer == null && promoters != null && promoters.size() > 1) {
            timer = new AutoScrollTimer(this);
            timer.start();
        }
    }

    /**
     * The next page moves back and forth between the first and the last page,
     * turning around at either end.
     */
    private int computeNextPage(int currentPage) {
        // Turns around at either end. With 3 pages and direction -1: page 0 flips to +1 and gives
        // 1, page 1 gives 2, page 2 flips to -1 and gives 1. With 2 pages every call flips,
        // alternating 0 and 1.
        if (currentPage == promoters.size() - 1 || currentPage == 0) {
            direction = direction == 1? -1: 1;
        }
        return currentPage + direction;
    }

    /**
     * Called when the promoters are provided.<br>
     * Filters unwanted promoters, loads the pages and starts the timer.
     */
    private void onDataLoaded(List promoters) {
        // The field is set before the checks, so a null list is stored as well.
        LargeGallery.this.promoters = promoters;
        if (LargeGallery.this.promoters == null) {
            notifyLoadEmpty();
        } else {
            filterPromoters(LargeGallery.this.promoters);
            if (LargeGallery.this.promoters.size() == 0) {
                notifyLoadEmpty();
            } else {
                int size = promoters.size();
                if (looping && size > maxPages) {
                    // Removes from the end down to index maxPages, keeping indices 0 to 9; e.g. 13
                    // promoters lose indices 12, 11 and 10.
                    for (int cl = promoters.size() - 1; cl >= maxPages; --cl) {
                        promoters.remove(cl);
                    }
                }
                loadPages();
                // Should start the timer if there are more than 1 promoters
                if (promoters.size() > 1) {
                    timer = new AutoScrollTimer(this);
                    timer.start();
                }
            }
        }
    }

    /**
     * 创建某一页具体的图片视图
     * 
     * @param count
     *            当前页
     */
    private ViewGroup createPage(int count) {
        // count is the page index, which matches the promoter index.
        Promoter promoter = (Promoter) this.promoters.get(count);
        return (ViewGroup) onLoadPage(promoter);
    }

    /**
     * 加载图片并进行点击事件的处理
     */
    public View onLoadPage(final Promoter promoter) {
        final ViewGroup page = (ViewGroup) View.inflate(context, Layouts.largeGalleryPage(context), null);
        final ImageView imageHolder = (ImageView) page.findViewById(Ids.largeGalleryImage(context));
        final ProgressBar progressIndicator = (ProgressBar) page.findViewById(Ids.largeGalleryProgress(context));
        // 创建imageLoader进行图片加载
        if (imageHolder.getDrawable() == null) {
            ImageLoader.loadImage(context, imageHolder, promoter.img, false, new ImageLoader.LoadCallback() {
                @Override
                public void onImageLoadStart(String url) {
                    progressIndicator.setVisibility(View.VISIBLE);
                }

                @Override
                public void onImageLoaded(String url, Drawable d) {
                    progressIndicator.setVisibility(View.GONE);
                }

            });
        }
        // 点击事件
        page.setOnClickListener(new PageClickListener(this, promoter));
        return page;
    }
}
