/*
 * Shows a fixed list of prebuilt Views as ViewPager pages. instantiateItem adds the view for a
 * position to the pager and returns that same view as the page key, isViewFromObject matches keys
 * by identity, and destroyItem removes the view again.
 */
package com.sollerix.coco.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
    List<View> views ;
    Context context;
    public BasePagerAdapter( Context context ,List<View> views ){
        this.views = views;
        this.context = context ;
    }


    //释放itemView所占用资源
    @Override
    public void destroyItem(View container, int position, Object object) {
        // A null list, or a position at or past the list size, is ignored rather than throwing.
        if(null != views && views.size()>position){
            ((ViewPager)container).removeView(views.get(position));
        }
    }

    //返回要滑动的View的个数
    @Override
    public  int getCount() {
        return views.size();
    }

    //用于创建item，类似于adapter里的getView方法
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    //确定item与viewpager的关联，一般是 return view==object；
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
