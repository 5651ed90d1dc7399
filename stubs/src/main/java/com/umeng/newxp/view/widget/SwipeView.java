/** Stand-in for Umeng newxp promotion SDK: a pager of full-size pages: one page shows at a time; moving to a page tells the listener and the page control. */
package com.umeng.newxp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeView extends FrameLayout {
    private OnPageChangedListener onPageChangedListener;
    private PageControl pageControl;
    private int currentPage;

    public SwipeView(Context context) {
        super(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public PageControl getPageControl() {
        return pageControl;
    }

    public void setPageControl(PageControl pageControl) {
        this.pageControl = pageControl;
        if (pageControl != null) {
            pageControl.setPageCount(getChildCount());
            pageControl.setCurrentPage(currentPage);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void smoothScrollToPage(int page) {
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        if (pageControl != null) {
            pageControl.setCurrentPage(page);
        }
        if (onPageChangedListener != null) {
            onPageChangedListener.pageScrollTo(page, getChildAt(page));
        }
    }

    public interface OnPageChangedListener {
        void pageScrollTo(int page, View pageContainer);
    }

    public interface PageControl {
        void setPageCount(int count);

        void setCurrentPage(int page);
    }
}
