/*
 * Declares, as abstract methods only, the adapter contract a pager needs: creating and destroying
 * page objects, matching them to views, reporting count, width and offset, tracking position
 * changes, and saving and restoring state.
 */
package com.sollerix.coco.guide;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapterBase {

    public PagerAdapterBase() {
    }

    public abstract void startUpdate(ViewGroup container);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public abstract int getItemPosition(Object object);

    /**
     * Left package-private, so only classes in this package can implement the observer methods and
     * thus extend this class.
     */
    abstract void registerDataSetObserver(DataSetObserver observer);

    abstract void unregisterDataSetObserver(DataSetObserver observer);

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract Parcelable saveState();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract int getCount();

    public abstract float getPageWidth(int position);

    public abstract float getPageOffset(int position);

    public abstract boolean isViewFromObject(View view, Object object);

}
