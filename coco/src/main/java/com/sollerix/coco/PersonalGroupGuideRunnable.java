package com.sollerix.coco;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollerix.coco.preferences.GuidePrefs;

/**
 * Shows a three-page guide dialog over MainTab.
 */
class PersonalGroupGuideRunnable implements Runnable
{

    PersonalGroupGuideRunnable(MainTab maintab)
    {
        tab = maintab;
    }

    public void run()
    {
        // The runnable can run after MainTab is destroyed, and showing a dialog on a dead window
        // would throw.
        if(!tab.destroyed)
        {
			GuidePrefs guidePrefs=new GuidePrefs(tab);
				if(!guidePrefs.isGuideShown("show_personal_group_calendar_guide")){
					return;
				}
            final LayoutInflater layoutinflater = LayoutInflater.from(tab);
            final Dialog dialog = new Dialog(tab, R.style.guide_dialog);
            RelativeLayout relativelayout = (RelativeLayout)layoutinflater.inflate(R.layout.guide_dialog, null);
            ((ViewPager)relativelayout.findViewById(R.id.guide_pager)).setAdapter(new PagerAdapter() {

                public void destroyItem(ViewGroup viewgroup, int i, Object obj)
                {
                    viewgroup.removeView((View)obj);
                }

                public Object instantiateItem(ViewGroup viewgroup, int i)
                {
                    View view = layoutinflater.inflate(R.layout.guide_page, null);
                    ImageView imageview = (ImageView)view.findViewById(R.id.guide_image);
                    // getCount fixes the guide at three pages; only the third page attaches a
                    // click listener.
                    switch(i)
                    {
                    case 0:
                        imageview.setImageResource(R.drawable.guide_personal_group_1);
                        break;

                    case 1:
                        imageview.setImageResource(R.drawable.guide_personal_group_2);
                        break;

                    case 2:
                        imageview.setImageResource(R.drawable.guide_personal_group_3);
                        (view.findViewById(R.id.guide_close)).setOnClickListener(new PersonalGroupGuideListener(tab, dialog));
                        break;
                    }
                    viewgroup.addView(view);
                    return view;
                }

                public int getCount()
                {
                    return 3;
                }

                public boolean isViewFromObject(View view, Object obj)
                {
                    return view == obj;
                }

            });
            // Content is sized to wrap in both directions.
            dialog.setContentView(relativelayout, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Back and outside taps do not close the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    final MainTab tab;
}
