/*
 * Supplies one MonthView page per month to a ViewPager, with the page count and each page's
 * Calendar coming from DateUtils. Pages are built on demand in getMonthView and kept in an
 * insertion-ordered map that acts as a small most-recently-used cache, so a month scrolled back
 * into view reuses its existing MonthView. Listeners are copied onto a MonthView only when it is
 * first built, and the shown listener fires on every instantiation.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class MonthPagerAdapter extends PagerAdapter {

    private int firstDayOfWeek;
    private Context context;
    private MonthView.OnMonthSelectListener clickListener;
    private MonthView.OnMonthListClickListener listClickListener;
    private MonthView.OnMonthShownListener shownListener;

    /**
     * Keys are pager positions, ordered from least to most recently requested; the eviction in
     * getMonthView relies on that order.
     */
    private LinkedHashMap<Integer, MonthView> monthViews;

    public MonthPagerAdapter(Context context, int firstDayOfWeek) {
        this.context = context;
        this.firstDayOfWeek = firstDayOfWeek;
        this.monthViews = new LinkedHashMap<>();
    }

    public void setOnMonthClickListener(MonthView.OnMonthSelectListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return DateUtils.getMonthCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The shown callback runs before the view is added to the container, for both new and
        // cached views.
        MonthView monthView =  getMonthView(position, true);
        if (shownListener != null) {
            shownListener.onMonthShown(monthView);
        }
        container.addView(monthView);
        return monthView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnMonthListClickListener(MonthView.OnMonthListClickListener listener) {
        this.listClickListener = listener;
    }

    public void setOnMonthShownListener(MonthView.OnMonthShownListener listener) {
        shownListener = listener;
    }

    /**
     * With create false this is a plain lookup that may return null and leaves the order
     * unchanged. Listeners are attached only when a view is built, so setters called later reach
     * only views created after them.
     */
    public MonthView getMonthView(int position, boolean create) {
        MonthView monthView = monthViews.get(position);
        if (create && monthView == null) {
            Calendar cal = DateUtils.getMonthAfterMin(position);
            monthView = new MonthView(context, cal, firstDayOfWeek);
            if (clickListener != null) {
                monthView.setOnMonthClickListener(clickListener);
            }
            if (listClickListener != null) {
                monthView.setOnMonthListClickListener(listClickListener);
            }
            monthViews.put(position, monthView);
            // Keep at most 9 cached month views, dropping the oldest one
            if (monthViews.size() > 9) {
                // Removing the first key evicts the least recently requested month; for example,
                // with positions 0 to 8 cached, creating 9 drops 0.
                Iterator<Integer> keys = monthViews.keySet().iterator();
                keys.next();
                keys.remove();
            }
        } else if (create) {
            // Move the reused view to the end so it counts as most recent
            monthViews.remove(position);
            monthViews.put(position, monthView);
        }
        return monthView;
    }
}
